/*
 * Inflates the long-press dialog item into itself and exposes its description, icon, active
 * indicator and button area for callers to fill in. The padding comes from companion values, so
 * every instance shares the same pixel sizes, computed once when the companion is first
 * initialized.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.common.util.dpToPxInt

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 长按消息浮层, im联系描述
 */
internal class IMContactDescItemLayoutV2(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * 16 dp and 10 dp are converted to pixels once, on first use of the companion, rather than
         * for each view.
         */
        val horizontalPadding = 16.dpToPxInt()
        val verticalPadding = 10.dpToPxInt()
    }

    var descView: TextView? = null
    var iconView: HSImageView? = null
    var activeView: ImageView? = null
    var buttonArea: View? = null


    init {
        View.inflate(context, R.layout.garvinia_dialog_long_press_im_desc, this)
        gravity = Gravity.CENTER_VERTICAL
        descView = findViewById(R.id.desc)
        iconView = findViewById(R.id.icon)
        activeView = findViewById(R.id.view_active)
        buttonArea = findViewById(R.id.im_button_area)
        // Right padding stays at zero while the left uses horizontalPadding, so children on the
        // right sit flush with the view's right edge.
        setPadding(horizontalPadding, verticalPadding, 0, verticalPadding)
    }


    fun setFragment(fragment: Fragment){
        if (PatchProxy.proxy(arrayOf<Any>(fragment), this, changeQuickRedirect, false, 57068).isSupported) {
            return
        }
    }
}
