/*
 * Shows a bottom-anchored dialog with one text field for entering at most 10 characters, with a
 * live "(n/10)" counter beside it. Typing runs through textWatcher into updateInputLimit, and the
 * keyboard's send action trims non-blank text and hands it to onSubmit before
 * hideKeyboardAndDismiss closes the dialog. onCreateView must run first because it fills the
 * lateinit views that every later callback reads. onResume registers this dialog with the root
 * layout's keyboard observable and raises the keyboard through a one-shot focus listener, and
 * onPause unregisters it. Tapping the root view or the keyboard being reported hidden also
 * dismisses the dialog.
 */
package app.ui.input

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.app.Dialog
import app.live.keyboard.InputPanelListener
import app.ui.util.KeyboardUtil
import app.ui.util.SimpleTextWatcher
import com.bytedance.android.live.common.keyboard.MeasureLinearLayout
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import androidx.fragment.app.DialogFragment as l_2

class SingleLineInputDialog : l_2(), InputPanelListener {

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class, including those inside the
         * anonymous listeners. When a call reports isSupported, its result replaces the rest of
         * that method body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }

    /**
     * Assigned in onCreateView; reading it, etSingleLineInput or tvInputLimit earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: MeasureLinearLayout
    private lateinit var etSingleLineInput: EditText
    private lateinit var tvInputLimit: TextView
    /**
     * Receives the trimmed text only when send is pressed with non-blank input; when null, sending
     * just hides the keyboard and dismisses.
     */
    var onSubmit: ((String) -> Unit)? = null

    private val textWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(s, start, before, count), this, changeQuickRedirect, false, 41285).isSupported) {
                return
            }
            updateInputLimit(s)
        }
    }

    /**
     * Only IME_ACTION_SEND is consumed; returning false for other actions or blank text leaves the
     * editor's default handling in place and the dialog open.
     */
    private val editorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v, actionId, event), this, changeQuickRedirect, false, 41284)
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Null text gives null == false, so it falls to the false branch like blank
                    // text; for example "  hi " submits "hi", while "   " returns false.
                    if (etSingleLineInput.text?.isBlank() == false) {
                        val input = etSingleLineInput.text.toString().trim()
                        onSubmit?.invoke(input)
                        hideKeyboardAndDismiss()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 41291).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style is set here because setStyle has to run before onCreateDialog builds the
        // dialog.
        setStyle(1, R.style.garvinia_emoji_input_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 41293)
        if (result.isSupported) {
            return result.result as View?
        } else {
            // The passed inflater is not used; the view is inflated from the fragment's context
            // instead.
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_single_line_input, container, false)
            etSingleLineInput = view.findViewById(R.id.et_single_line_input)
            tvInputLimit = view.findViewById(R.id.tv_input_limit)
            etSingleLineInput.addTextChangedListener(textWatcher)
            etSingleLineInput.setOnEditorActionListener(editorActionListener)
            // The cap of 10 here has to match the 10 hard-coded in updateInputLimit, or the
            // counter and the real limit will disagree.
            etSingleLineInput.setFilters(arrayOf(LengthInputFilter(10, resources.getString(R.string.garvinia_telnotro_input_length_prompt))))
            // IME_ACTION_SEND gives the keyboard a send key that routes to editorActionListener.
            etSingleLineInput.setImeOptions((268435456 /* IME_FLAG_NO_EXTRACT_UI 无全屏模式*/) or EditorInfo.IME_ACTION_SEND)
            etSingleLineInput.inputType = InputType.TYPE_CLASS_TEXT
            rootView = view.findViewById(R.id.root_view)
            // A tap on the root view, outside the text field, closes the dialog the same way as a
            // submit, without calling onSubmit.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 41286).isSupported) {
                        return
                    }
                    hideKeyboardAndDismiss()
                }
            })
            // Shows "(0/10)" before the user types anything.
            updateInputLimit("")
            return view
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateInputLimit(text: CharSequence?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 41299).isSupported) {
            return
        } else {
            val length = text?.length ?: 0
            tvInputLimit.text = "($length/10)"
            if (length == 10) {
                tvInputLimit.setTextColor(Color.parseColor("#FE2C55"))
            } else {
                tvInputLimit.setTextColor(Color.parseColor("#3D000000"))
            }
            return
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41304).isSupported) {
            return
        } else {
            super.onDestroyView()
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41290)
            return
        }
    }

    /**
     * Called by the keyboard observable that onResume registers; height is ignored, and a hidden
     * keyboard closes the dialog.
     */
    override fun onStateChanged(isShow: Boolean, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (isShow) 1 else 0).toByte(), height), this, changeQuickRedirect, false, 41303).isSupported) {
            return
        } else {
            if (!isShow) {
                hideKeyboardAndDismiss()
            }

            return
        }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41302).isSupported) {
            return
        } else {
            super.onPause()
            // Pairs with the addListener in onResume, so each resume registers this dialog once
            // and a paused dialog gets no keyboard events.
            rootView.keyBoardObservable.removeListener(this)
            return
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41296).isSupported) {
            return
        } else {
            super.onResume()
            rootView.keyBoardObservable.addListener(this)
            // The posted task runs after the listener below is installed. If the field already has
            // focus, requestFocus would fire no focus change, so the listener is invoked directly
            // to still raise the keyboard.
            etSingleLineInput.post(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41287).isSupported) {
                        return
                    } else {
                        val listener = etSingleLineInput.onFocusChangeListener
                        if (etSingleLineInput.hasFocus() && listener != null) listener.onFocusChange(etSingleLineInput, true) else etSingleLineInput.requestFocus()
                        return
                    }
                }
            })
            // The listener is one-shot: it removes itself at the end, so the keyboard is raised
            // once per resume.
            etSingleLineInput.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(v, (if (hasFocus) 1 else 0).toByte()), this, changeQuickRedirect, false, 41289).isSupported) {
                        return
                    } else {
                        // The isAdded check drops the delayed show if the fragment was detached
                        // during the 100 ms delay. ADJUST_NOTHING stops the host activity's window
                        // from resizing when the keyboard opens.
                        v.postDelayed(object: Runnable {
                            override fun run() {
                                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41288).isSupported) {
                                    return
                                } else if (!isAdded) {
                                    return
                                } else {
                                    if (activity != null) {
                                        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                                    }
                                    KeyboardUtil.showSoftKeyboard(context, etSingleLineInput)
                                    return
                                }
                            }
                        }, 100)
                        etSingleLineInput.setOnFocusChangeListener(null)
                        return
                    }
                }
            })
            return
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 41301)
        if (result.isSupported) {
            return result.result as Dialog
        } else {
            val d = super.onCreateDialog(savedInstanceState)
            // Outside touches do not cancel the dialog; with FLAG_NOT_TOUCH_MODAL below, they pass
            // to the windows behind instead.
            d.setCanceledOnTouchOutside(false)
            val window: Window? = d.window
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setBackgroundDrawable(ColorDrawable(0))
                // The keyboard starts hidden and is raised later by the focus flow in onResume.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }

            return d
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 41300).isSupported) {
            return
        } else {
            super.onActivityCreated(savedInstanceState)
            // -1 is MATCH_PARENT, so this replaces the WRAP_CONTENT height set in onCreateDialog
            // and makes the window fill the screen in both directions.
            dialog?.window?.setLayout(-1, -1)

            return
        }
    }

    /**
     * The keyboard is hidden while etSingleLineInput is still attached, before dismiss tears the
     * dialog down. This path is shared by send, root taps and onStateChanged.
     */
    private fun hideKeyboardAndDismiss() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 41295).isSupported) {
            return
        } else {
            KeyboardUtil.hideSoftKeyboard(context, etSingleLineInput)
            dismiss()
            return
        }
    }
}
