/*
 * Shows the privacy consent row: a check image whose selected flag holds the consent, a text with
 * colored spans over the login clause and the privacy policy, and a bubble popover anchored to the
 * check image. init reads which side the popover opens on, clears the check, installs the toggle
 * listener and builds the text. Calling setChecked(true) closes the popover and reports a
 * click_confirm_login event; isChecked reads the same selected flag back.
 */
package com.ss.android.ugc.aweme.carplay.account.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import app.account.login.core.EnterParams
import app.account.login.core.reportEvent
import app.feed.util.getGlobalColor
import app.patch6.PolicySpan
import app.patch6.ProtocolSpan
import app.ui.bubble.BubblePopup
import app.ui.bubble.BubblePosition
import app.ui.bubble.PopoverHelper
import account.ui.resend.CheckButtonLazy
import account.ui.resend.PrivacyPopupLazy
import account.ui.resend.PrivacyTextLazy
import account.ui.resend.PrivacyToggleListener

/**
 * 隐私条款同意区域
 */
class AccountPrivacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.layout_account_privacy_view, this, true)
    /**
     * A value of 2 opens the popover above the check image; any other value opens it below.
     */
    private var popupPosition: Int = 2

    private val checkButton: ImageView by lazy(CheckButtonLazy(this))
    private val privacyTextView: TextView by lazy(PrivacyTextLazy(this))
    /**
     * May be null. setChecked calls it with a safe call, while showPopover passes it to
     * PopoverHelper as it is.
     */
    private val popover: BubblePopup? by lazy(PrivacyPopupLazy(this))

    private var lastPosition = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AccountPrivacyView).apply {
            // Defaults to 2 (above the check image) when the attribute is not set.
            popupPosition = getInt(R.styleable.AccountPrivacyView_popup_position, 2)
        }.recycle()
        resetCheckedState()
        resetPrivacyTextView()
    }


    private fun resetPrivacyTextView() {
        val str = context.getString(R.string.account_privacy_text)
        val span = SpannableString(str)
        val clause = context.getString(R.string.douyin_login_clause)
        // Only the first occurrence is styled. Both strings must appear inside
        // account_privacy_text: otherwise indexOf returns -1 and setSpan gets a negative start,
        // which SpannableString rejects. For example, "Agree to A and B" with clause "A" gives
        // start 9 and end 10.
        val clauseStart = str.indexOf(clause)
        val clauseEnd = clauseStart + clause.length

        val policy = context.getString(R.string.privacy_policy)
        val policyStart = str.indexOf(policy)
        val policyEnd = policyStart + policy.length

        span.setSpan(ForegroundColorSpan(getGlobalColor(R.color.link_text)), clauseStart, clauseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(getGlobalColor(R.color.link_text)), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // These spans cover the same ranges as the color spans above.
        span.setSpan(ProtocolSpan(), clauseStart, clauseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(PolicySpan(), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what passes taps on the text to any clickable spans in it.
        privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        privacyTextView.text = span
    }

    fun showPopover() {
        PopoverHelper.showBubble(
            popover,
            checkButton,
            if (popupPosition == 2) BubblePosition.Top else BubblePosition.Bottom,
            0
        )
    }

    private fun resetCheckedState() {
        // The row starts unchecked every time it is constructed.
        setChecked(false)
        checkButton.setOnClickListener(PrivacyToggleListener(this))
    }

    internal fun setChecked(enable: Boolean) {
        checkButton.isSelected = enable
        // Only checking closes the popover and sends the report; unchecking just clears the
        // selection. Each call with true reports again, even if the box was already checked.
        if (enable) {
            popover?.dismiss()
            reportEvent("click_confirm_login") {
                it.putString("enter_method", EnterParams.enterMethod)
            }
        }
    }

    /**
     * Read straight from the check image's selected flag, so it always matches the last setChecked
     * call.
     */
    val isChecked: Boolean
        get() = checkButton.isSelected

}
