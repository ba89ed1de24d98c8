/*
 * A collector that creates a NetworkConnectionMonitor on the same context and passes itself in, so
 * the monitor can send connection changes through it.
 */
package app.network;

import android.content.Context;

import sdk.core.data.collection.DataCollector;
import app.collector.ActiveCollector;

public class NetworkManager extends ActiveCollector implements DataCollector {

	public Context context2;
	public NetworkConnectionMonitor connectionMonitor;

	public NetworkManager(Context context) {
		super(context);
		context2 = context;
		connectionMonitor = new NetworkConnectionMonitor(context,this);
	}

}
