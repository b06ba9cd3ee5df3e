/*
 * Callbacks a payment screen receives for an SBP link, a successful payment, and the choice of
 * card, SBP, account or bank.
 */
package com.allalor.project.presentation.activities.payment.views

interface PaymentView {
    fun onGetSbpUrl(url: String)
    fun onPaymentSuccess()
    fun onSelectCard()
    fun onSelectSbp()
    fun onSelectAccount()

    fun onSelectBank(bankName: String?)
}
