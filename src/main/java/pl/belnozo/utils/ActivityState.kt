/*
 * Enumerates nine activity states, with UNKNOWN as the catch-all value.
 */
package pl.belnozo.utils

enum class ActivityState {
    INTRO_NOT_ACCEPTED, REGULATIONS_NOT_ACCEPTED, EMPTY_EMAIL, PERMISSIONS_NOT_GRANTED, START_SHOWCASE_TUTORIAL, INFO_FRAGMENT, MAIN_FRAGMENT, SIGN_UP_FRAGMENT, UNKNOWN
}
