/*
 * Two no-argument callbacks, for the FB login button and the survey button.
 */
package pl.belnozo.clicklisteners

interface SignUpClickListener {
    fun onFBLoginButtonCLicked()

    fun onSurveyButtonClicked()
}
