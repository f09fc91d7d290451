/*
 * A View.OnClickListener singleton whose onClick ignores every click.
 */
package vs.click

import android.view.View

/**
 * 空点击函数。
 */
object SilentClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // silent
    }
}
