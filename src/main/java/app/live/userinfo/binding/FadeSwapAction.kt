/*
 * Instantly clears the text of show and makes it transparent, while making hide fully opaque.
 */
package app.live.userinfo.binding

import android.view.View
import android.widget.TextView

val FadeSwapAction = { show: TextView, hide: View ->
    show.text = ""
    show.alpha = 0f
    hide.alpha = 1f
}
