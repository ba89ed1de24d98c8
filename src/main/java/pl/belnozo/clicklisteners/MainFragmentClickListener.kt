/*
 * Single no-argument callback that an implementer receives when close is clicked.
 */
package pl.belnozo.clicklisteners

interface MainFragmentClickListener {
    fun onCloseButtonClicked()
}
