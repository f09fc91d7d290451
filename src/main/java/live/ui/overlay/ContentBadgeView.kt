/*
 * A badge view that keeps at most one swappable content view inside contentContainer.
 */
package live.ui.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class ContentBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, deStyle: Int = 0
) : IconBadgeView(
    context, attrs, deStyle
) {

    @set:SuppressLint("RtlHardcoded")
    var contentView: View? = null
        set(p) {
            if (p != field) {
                contentContainer.removeView(field)
                if (p != null) {
                    (p.parent as? ViewGroup)?.removeView(p)
                    contentContainer.addView(p)
                }
                field = p
            }
        }

}
