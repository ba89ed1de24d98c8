/*
 * Single no-argument callback for the settings button on tutorial slide three.
 */
package pl.belnozo.clicklisteners

interface TutorialSlide3ClickListener {
    fun onSettingsButtonCLicked()
}
