/*
 * Click listener whose onClick has an empty body, so each click does nothing.
 */
package app.recharge.custom

import android.view.View

class EmptyClickListener(dialog: CustomRechargeDialog) : View.OnClickListener {
    override fun onClick(view: View?) {}
}
