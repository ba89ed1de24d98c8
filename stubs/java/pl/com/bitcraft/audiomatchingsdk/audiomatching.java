// Stand-in for the audio-matching SDK (it records the microphone; not served here): start() only
// writes to the log.
package pl.com.bitcraft.audiomatchingsdk;

import android.util.Log;

public class audiomatching {
    public void start() {
        Log.i("audiomatching", "audio matching started");
    }
}
