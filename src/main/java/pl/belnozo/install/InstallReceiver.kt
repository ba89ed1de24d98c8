/*
 * Android broadcast receiver whose onReceive only has Dagger's AndroidInjection fill its injected
 * fields, with no other handling.
 */
package pl.belnozo.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dagger.android.AndroidInjection

import javax.inject.Inject

import pl.belnozo.utils.MySharedPrefs

class InstallReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "InstallReceiver"
    }

    @Inject
    lateinit var prefs: MySharedPrefs

    override fun onReceive(context: Context?, intent: Intent?) {
        // Prefs is set only by this call; reading it earlier throws, since it is lateinit.
        AndroidInjection.inject(this, context)
    }
}
