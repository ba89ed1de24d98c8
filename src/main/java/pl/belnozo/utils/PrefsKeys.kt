/*
 * Holds the string keys under which the app stores its SharedPreferences values; the view model
 * watches seven of them to recompute its activity state.
 */
package pl.belnozo.utils

class PrefsKeys {
    companion object {
        /**
         * The values, not the constant names, are what is stored, so changing a value here leaves
         * data saved under the old key unread.
         */
        const val APP_INSTALL_TS = "app_install_TS"
        const val CURRENT_FCM_TOKEN = "current_sent_token"
        const val IS_REGULATION_GRANTED = "regulation_granted"
        const val IS_USAGE_ACCESS_PEERMISSION_CHANGED = "history_permission_changed"
        const val IS_INFORMATION_FRAGMENT_CHECKED = "information_fragment"
        const val PICKED_EMAIL = "picked_email"
        const val PERMISSION_ATTEMPT = "permission_attempt"
        const val IS_SIGN_UP_FRAGMENT_CHECKED = "sign_up_fragment"
        const val IS_INTRO_FRAGMENT_CHECKED = "intro_fragment"
        const val REFERRER = "referrer"
        const val STARTUP_SURVEY_ID = "startup_survey_id"
        const val WAS_SENT_FROM_RECEIVER= "was_sent_from_receiver"
        const val WAS_SENT_FROM_ACTIVITY= "was_sent_from_activity"
        const val SHOW_MAIN_FRAGMENT ="show_main_fragment"
        const val NOTIFICATION_COUNTER ="noti_last_id"
    }
}
