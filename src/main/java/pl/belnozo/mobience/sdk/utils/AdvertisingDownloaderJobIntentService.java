/*
 * Fetches the advertising ID from Google Play services on a background thread, stores it in the
 * "JRASharedPrefsRemote" preferences, and then asks Utils to refresh the identifiers. Callers
 * start it through enqueueAdvertisingIdRefresh, and every request uses the same job ID, as
 * JobIntentService expects for work on one service class.
 */
package pl.belnozo.mobience.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingDownloaderJobIntentService extends JobIntentService {

    public static void enqueueAdvertisingIdRefresh(Context context) {
        enqueueWork(context, AdvertisingDownloaderJobIntentService.class, 5152776, new Intent(context, AdvertisingDownloaderJobIntentService.class));
    }

    @Override
    public void onHandleWork(Intent intent) {
        AdvertisingIdClient.Info idInfo = null;
        try {
            // getAdvertisingIdInfo blocks and must not run on the main thread; onHandleWork runs
            // on a worker thread.
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.getApplicationContext());
            SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("JRASharedPrefsRemote", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            if (idInfo != null) {
                String advId = idInfo.getId();
                // An empty or null ID leaves the stored value unchanged, but the identifier
                // refresh below still runs.
                if (!TextUtils.isEmpty(advId)) {
                    edit.putString("advertisingID", advId).apply();
                    String refreshMessage = "Refreshed advertising ID: " + advId;
                    // Only a true limit-tracking value is written; a false reading leaves any
                    // stored value as it was.
                    if (idInfo.isLimitAdTrackingEnabled()) {
                        edit.putBoolean("advertisingID_limitTracking", true).apply();
                    }
                }

                Utils.refreshIdentifiers(getApplicationContext());
            }
        } catch (IOException e) {
            // Each of the three Play services failures is caught here, so nothing is stored and
            // the identifier refresh is skipped.
            String errorMessage = "EX onHandleWork() Exception: " + e.getMessage();
        } catch (GooglePlayServicesNotAvailableException e) {
            String errorMessage = "EX onHandleWork() Exception: " + e.getMessage();
        } catch (GooglePlayServicesRepairableException e) {
            String errorMessage = "EX onHandleWork() Exception: " + e.getMessage();
        }
    }
}
