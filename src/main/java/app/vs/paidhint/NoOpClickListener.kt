/*
 * Click listener singleton that ignores every click it receives.
 */
package app.vs.paidhint

import android.view.View

object NoOpClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
    }

}
