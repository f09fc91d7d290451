package app.recharge.exchange

import android.view.View

/**
 * Shared singleton click listener whose onClick ignores every click.
 */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
