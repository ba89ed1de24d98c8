/*
 * Two no-argument callbacks, one for the next button and one for the more button.
 */
package pl.belnozo.clicklisteners

interface IntroFragmentClickListener {
    fun onNextButtonClicked()

    fun onMoreButtonClicked()
}
