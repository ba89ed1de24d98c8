/*
 * Single no-argument callback fired when the withdrawal form's send is clicked.
 */
package pl.belnozo.clicklisteners

interface WithdrawFormClickInterface {
    fun onFormSendClicked()
}
