/*
 * Confirm listener for the coin-exchange prompt. It reads enterFrom at click time, opens the
 * exchange certification page, then closes the dialog.
 */
package app.live.dslimit

import android.content.DialogInterface

class ExchangeCertificateClickListener(
    private val dialogConsumer: CoinExchangeDialogConsumer
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        CoinExchangeErrorHandler.navigateToExchangeCertificate(
            dialogConsumer.activity,
            dialogConsumer.enterFrom.element
        )
        dialog.dismiss()
    }

}
