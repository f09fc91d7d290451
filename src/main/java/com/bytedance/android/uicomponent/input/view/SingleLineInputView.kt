/*
 * Single-line input on top of InputView that toggles a clear icon as text changes and shows an
 * optional title with a must-fill marker. Text edits reach notifyAfterTextChanged, which shows the
 * clear icon only when clearEnabled is set and the text is non-empty. setTitle stores the title
 * and hands off to updateTitleView. The lateinit views must be assigned before these methods run,
 * or Kotlin throws UninitializedPropertyAccessException.
 */
package com.bytedance.android.uicomponent.input.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.uicomponent.R
import inputview.InputView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 单行输入框
 */
class SingleLineInputView(context: Context, attributeSet: AttributeSet) : InputView(context, attributeSet) {

    private var maxLength: Int = 0
    private var minLength: Int = 0
    private var clearEnabled: Boolean = false
    private var mustFill: Boolean = false
    private var title: String? = null

    private lateinit var mTitleTv: TextView
    private var leftContainer: FrameLayout? = null

    private lateinit var mIsMustFillIv: ImageView
    private lateinit var mClearIV: ImageView
    private var rightContainer: FrameLayout? = null

    private var contentView: View? = null
    private var dividerView: View? = null

    override fun notifyAfterTextChanged(editable: Editable?) {
        if (PatchProxy.proxy(arrayOf(editable) as Array<*>?, this, changeQuickRedirect, false, 92558).isSupported) return

        super.notifyAfterTextChanged(editable)
        // The base handler still runs for a null editable, but the clear icon then keeps its
        // current visibility.
        if (editable == null) {
            return
        }

        // Example: text "a" with clearEnabled shows the icon; deleting back to "" or having
        // clearEnabled false hides it.
        val hasText = editable.toString().length > 0
        if (hasText && clearEnabled) {
            setClearIconVisible(true)
        } else {
            setClearIconVisible(false)
        }
    }

    fun setClearIconVisible(show: Boolean) {
        if (PatchProxy.proxy(arrayOf(show) as Array<*>?, this, changeQuickRedirect, false, 92560).isSupported) return

        if (show) {
            mClearIV.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden icon gives up its layout space.
            mClearIV.visibility = View.GONE
        }
    }

    fun updateTitleView(){
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 92556).isSupported) return
        // With no title nothing changes; when mustFill is false the marker's visibility is left
        // untouched rather than hidden.
        if (title == null) {
            return
        }
        // show title
        this.mTitleTv.visibility = View.VISIBLE
        this.mTitleTv.text = title
        if (this.mustFill) {
            this.mIsMustFillIv.visibility = View.VISIBLE
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.uicomponent_inputview_type_line
    }

    fun setTitle(title: String) {
        if (PatchProxy.proxy(arrayOf<Any>(title), this, changeQuickRedirect, false, 92552).isSupported) return
        this.title = title
        updateTitleView()
    }

    companion object {
        @JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
