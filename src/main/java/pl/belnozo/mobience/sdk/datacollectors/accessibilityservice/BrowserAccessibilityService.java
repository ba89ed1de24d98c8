package pl.belnozo.mobience.sdk.datacollectors.accessibilityservice;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import java.util.HashMap;

import app.collector.ActiveCollector;

/**
 * Once the user enables it, stores a hit each time another app's window (a browser's, say) comes
 * to the front: its package and window class.
 */
public class BrowserAccessibilityService extends AccessibilityService {
    public ActiveCollector collector;
    public CharSequence lastPackage;

    @Override
    protected void onServiceConnected() {
        collector = new ActiveCollector(getApplicationContext());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        CharSequence packageName = event.getPackageName();
        if (collector != null && packageName != null && !packageName.equals(lastPackage)) {
            lastPackage = packageName;
            HashMap<String, Object> window = new HashMap<>();
            window.put("package", packageName.toString());
            window.put("class", String.valueOf(event.getClassName()));
            collector.sendAsync(window, "browser");
        }
    }

    @Override
    public void onInterrupt() {
    }
}
