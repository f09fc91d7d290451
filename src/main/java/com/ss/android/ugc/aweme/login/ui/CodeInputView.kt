package com.ss.android.ugc.aweme.login.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field of the SMS sign-in step where the six-digit code is typed. Each edit is told to the
 * [Callback]: the step shows its content again and gets the code so far, and the whole code once
 * all six digits are in.
 */
class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface Callback {
        fun onCodeChanged(result: String)

        fun onCodeInputComplete(result: String)

        fun onBackToContent()
    }

    private var callback: Callback? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                val cb = callback ?: return
                cb.onBackToContent()
                cb.onCodeChanged(code)
                if (code.length == CODE_LENGTH) {
                    cb.onCodeInputComplete(code)
                }
            }
        })
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun showCursor() {
        isCursorVisible = true
    }

    /** Takes the focus with the cursor after the digits already typed. */
    fun requestFocusCursor() {
        requestFocus()
        setSelection(text?.length ?: 0)
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
