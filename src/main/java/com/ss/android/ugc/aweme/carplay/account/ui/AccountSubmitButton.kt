/*
 * Shows a submit button in one of three states. Normal shows enabled, clickable text; disabled
 * shows disabled text; loading hides the text and spins an icon. Each show method records its
 * state code, so setNormalText and setDisableText update the visible label only when that label
 * belongs to the current state. The labels and the starting state come from XML attributes in
 * init.
 */
package com.ss.android.ugc.aweme.carplay.account.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import app.feed.util.formatString
import account.ui.resend.LoadingContainerLazy
import account.ui.resend.LoadingIconLazy
import account.ui.resend.LoadingAnimationProvider
import account.ui.resend.SubmitButtonTextLazy

class AccountSubmitButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private var normalText = ""
    private var disableText = ""
    private val rootView =
        LayoutInflater.from(context).inflate(R.layout.layout_account_submit_button, this, true)

    private val textView: TextView by lazy(SubmitButtonTextLazy(this))
    private val loadingView: ImageView by lazy(LoadingIconLazy(this))
    private val loadingContainer: FrameLayout by lazy(LoadingContainerLazy(this))
    private val rotateAnim: Animation by lazy(LoadingAnimationProvider)
    private var currentStateCode = STATE_NORMAL

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AccountSubmitButton).apply {
            val str = getString(R.styleable.AccountSubmitButton_normal_text)

            // Without attributes, the normal label falls back to the confirm_login string and the
            // disabled label falls back to the normal label. The starting state defaults to
            // disabled.
            normalText = str ?: formatString(R.string.confirm_login)
            disableText =
                getString(R.styleable.AccountSubmitButton_disable_text)
                    ?: normalText
            val state = getInt(R.styleable.AccountSubmitButton_default_state, STATE_DISABLED)
            setDefaultState(state)
        }.recycle()
        // This runs after setDefaultState, so the text starts disabled unless the default state
        // is normal.
        if (currentStateCode != STATE_NORMAL) textView.setEnabled(false)
    }

    fun hideLoading() {
        loadingView.clearAnimation()
        loadingContainer.visibility = GONE
    }

    fun showDisabled() {
        currentStateCode = STATE_DISABLED
        // Clickability is set on the whole FrameLayout, while the enabled flag is set on the inner
        // text.
        setClickable(false)
        hideLoading()
        textView.visibility = VISIBLE
        textView.isEnabled = false
        textView.text = disableText
    }

    fun showLoading() {
        currentStateCode = STATE_LOADING
        setClickable(false)
        textView.visibility = GONE
        loadingContainer.visibility = VISIBLE
        loadingView.startAnimation(rotateAnim)
    }

    fun showNormal() {
        currentStateCode = STATE_NORMAL

        setClickable(true)
        hideLoading()
        textView.visibility = VISIBLE
        textView.isEnabled = true
        textView.text = normalText
    }

    val currentState: Int
        get() = currentStateCode

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the spin stops here. The container and currentState stay as they were, so a
        // detached loading button still reports STATE_LOADING.
        loadingView.clearAnimation()
    }

    fun setDisableText(text: String) {
        disableText = text
        if (currentStateCode == STATE_DISABLED) {
            textView.text = text
        }
    }

    fun setNormalText(text: String) {
        normalText = text
        if (currentStateCode == STATE_NORMAL) {
            textView.text = text
        }
    }

    /**
     * Overwrites both labels and the shown text in any state, even while loading, when the text is
     * hidden.
     */
    fun setText(text: String) {
        normalText = text
        disableText = text
        textView.text = text
    }

    private fun setDefaultState(stateCode: Int) {
        when (stateCode) {
            STATE_NORMAL -> showNormal()
            STATE_DISABLED -> showDisabled()
            STATE_LOADING -> showLoading()
        }
        // An unknown code, such as 0, calls no show method but is still stored, so currentState
        // reports 0 and init then disables the text.
        currentStateCode = stateCode
    }

    companion object {
        const val STATE_NORMAL = 1
        const val STATE_DISABLED = 2
        const val STATE_LOADING = 3
    }
}
