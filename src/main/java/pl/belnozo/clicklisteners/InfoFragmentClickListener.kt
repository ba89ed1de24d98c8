/*
 * Callback that the info screen's binding invokes when its next button is pressed.
 */
package pl.belnozo.clicklisteners

interface InfoFragmentClickListener {
    fun onNextButtonClicked()
}
