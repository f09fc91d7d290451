/*
 * Inflates the fast-gift combo layout and applies a bundled font to its two combo count text
 * views.
 */
package com.bytedance.android.livesdk.gift.fastgift

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.common.helper.CommonHelper
import com.bytedance.android.live.gift.R
import com.meituan.robust.ChangeQuickRedirect
import live.gift.fastgift.FastGiftViewModel

class FastGiftComboView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_view_fast_gift_combo, this)

        // The context must be a FragmentActivity, because the cast throws otherwise. The view
        // model obtained here is scoped to that activity.
        val vm = ViewModelProviders.of(context as FragmentActivity)
            .get(FastGiftViewModel::class.java) as FastGiftViewModel

        // If the font asset is missing or unreadable, the error is logged and both text views keep
        // their default typeface. The safe calls skip any view that is absent from the layout.
        try {
            val font = Typeface.createFromAsset(
                (context as FragmentActivity).assets,
                "font/garvinia_base_gift_combo_font.ttf"
            )
            findViewById<TextView>(R.id.combo_count)?.typeface = font
            findViewById<TextView>(R.id.combo_count_x)?.typeface = font
        } catch (e: Exception) {
            CommonHelper.logError(e, CommonHelper.buildMessage(e, "load font asset exception: "), "FastGiftComboView")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
