/*
 * Watches connectivity broadcasts and reports changes in the kind of active network to the owning
 * NetworkManager. On each broadcast, the inner receiver asks getConnectionType for a code. When
 * the code differs from lastConnectionType, the receiver stores it, turns it into a text label,
 * wraps it with buildConnectionInfo and passes the map to the owner's sendAsync under the
 * "networkConnection" tag. lastConnectionType is the only state kept between broadcasts.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import sdk.core.data.collection.collectors.listeners.ConnectionObserver;

import java.util.ArrayList;
import java.util.HashMap;

import pl.belnozo.mobience.sdk.utils.Utils;

public class NetworkConnectionMonitor implements ConnectionObserver {
    public NetworkManager owner;
    public Context context;
    /**
     * Starts at -1, which getConnectionType never returns, so the first broadcast always counts as
     * a change.
     */
    public int lastConnectionType = -1;
    public ConnectivityReceiver receiver;

    public class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int connectionType = NetworkConnectionMonitor.this.getConnectionType(context);
            // Repeated broadcasts for the same kind are dropped here, for example two wifi events
            // in a row.
            if (connectionType != NetworkConnectionMonitor.this.lastConnectionType) {
                Utils.log(context, Log.INFO, "Broadcast fired", "NetworkConnectionManager");
                // Updated before the owner check, so a change seen while owner is null is recorded
                // but never reported later.
                NetworkConnectionMonitor.this.lastConnectionType = connectionType;
                if (NetworkConnectionMonitor.this.owner != null) {
                    HashMap<String, Object> data = null;
                    String strType = null;
                    if (connectionType == 1) {
                        strType = "wifi";
                    } else if (connectionType == 2) {
                        strType = "mobile data";
                    } else if (connectionType == 0) {
                        strType = "no connection";
                    }
                    // strType would stay null only for a code other than 0, 1 or 2, and
                    // getConnectionType produces none.
                    data = NetworkConnectionMonitor.this.buildConnectionInfo(strType);
                    NetworkConnectionMonitor.this.owner.sendAsync(data, "networkConnection");
                }
            }
        }
    }

    public NetworkConnectionMonitor(Context context, NetworkManager owner) {
        this.context = context;
        this.owner = owner;
        this.receiver=new ConnectivityReceiver();
    }

    /**
     * Builds {"connection": [{"ts": current time in ms, "locTs": true, "type": label}]}, a
     * one-entry list under a single key.
     */
    public final HashMap<String, Object> buildConnectionInfo(String connectionType) {
        HashMap<String, Object> connData = new HashMap();
        ArrayList<Object> entries = new ArrayList();
        HashMap<String, Object> connEntry = new HashMap();
        connEntry.put("ts", System.currentTimeMillis());
        connEntry.put("locTs", true);
        connEntry.put("type", connectionType);
        entries.add(connEntry);
        connData.put("connection", entries);
        return connData;
    }

    // 1 = wifi, 2 = mobile data, 0 = no (or other) connection
    public final int getConnectionType(Context context) {
        // Any other type, a missing service or no active network maps to 0.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        if (activeNetwork == null) {
            return 0;
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 0;
    }
}
