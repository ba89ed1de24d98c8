/*
 * Works out which onboarding step the app should show next by checking the stored preferences, the
 * permissions and the tutorial setting in a fixed order, and returns the first unmet step as an
 * ActivityState.
 */
package pl.belnozo.repository

import android.app.Application

import pl.belnozo.utils.ActivityState
import pl.belnozo.utils.Helper
import pl.belnozo.utils.MySharedPrefs
import pl.belnozo.utils.PermissionHelper
import pl.belnozo.utils.PrefsKeys

class AppFlowWorker(val prefs: MySharedPrefs, val permissionHelper: PermissionHelper, val app: Application) {

    /**
     * Checks run in order and the first that fails decides the result, so accepted regulations
     * with one permission missing give PERMISSIONS_NOT_GRANTED even when no email is stored; a
     * null or empty stored email both count as missing.
     */
    fun getAppState(): ActivityState {

        if (!prefs.getBooleanData(PrefsKeys.IS_REGULATION_GRANTED, false)) {
            return ActivityState.REGULATIONS_NOT_ACCEPTED
        }

        if (!permissionHelper.isAllPermissionGranted()) {
            return ActivityState.PERMISSIONS_NOT_GRANTED
        }

        if (prefs.getStringData(PrefsKeys.PICKED_EMAIL, "").isNullOrEmpty()) {
            return ActivityState.EMPTY_EMAIL
        }

        if (Helper.isShowTutorialSetting(app)) {
            return ActivityState.START_SHOWCASE_TUTORIAL
        }

        if (!Helper.isShowTutorialSetting(app) && !prefs.getBooleanData(PrefsKeys.IS_SIGN_UP_FRAGMENT_CHECKED, false)) {
            return ActivityState.SIGN_UP_FRAGMENT
        }

        if (!prefs.getBooleanData(PrefsKeys.SHOW_MAIN_FRAGMENT, false)) {
            return ActivityState.MAIN_FRAGMENT
        }

        return ActivityState.UNKNOWN


    }

}
