/*
 * Single no-argument callback for accepting the regulations; implementers decide what acceptance
 * does.
 */
package pl.belnozo.clicklisteners

interface RegulationsFragmentClickInterface {
    fun onRegulationsAcceptClicked()
}
