/*
 * A dialog that asks for a target sound-wave number, shows the allowed range, and passes the
 * entered value to onConfirmListener on confirm. A TextWatcher on the input field keeps the
 * confirm button disabled and grey unless the text parses to a value from minValue to maxValue.
 * When a typed character pushes the value out of that range, the watcher removes it. onResume
 * focuses the field and opens the soft keyboard after a delay.
 */
package app.ktv.challenge

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.bytedance.android.livesdk.ktvimpl.R
import app.common.util.postToMainThread
import app.ktv.groupdialog.LyricsDialogFragment

class SoundWavePanel : LyricsDialogFragment() {
    /**
     * Inclusive bounds, used both for the range label and for checking input.
     */
    private val maxValue = 9999
    private val minValue = 1

    /**
     * Gets the confirmed value just before the dialog dismisses; if it is null, confirm only
     * dismisses.
     */
    var onConfirmListener: ((soundWave: Int) -> Unit)? = null

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_ktv_challenge_edit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvRange = view.findViewById<TextView>(R.id.sound_wave_range)
        val builder = StringBuilder().apply {
            append("目标音浪应在 ")
            append(minValue)
            append("-")
            append(maxValue)
            append(" 之间")
        }
        tvRange.text = builder.toString()
        view.findViewById<TextView>(R.id.tv_confirm).apply {
            setOnClickListener {
                if (isEnabled) {
                    //确定
                    val et = view.findViewById<EditText>(R.id.et_sound_wave)
                    val text = et.text.toString()
                    // Empty text is ignored, so the dialog stays open.
                    if (!TextUtils.isEmpty(text)) {
                        onConfirmListener?.invoke(text.toInt())
                        dismiss()
                    }
                }
            }
        }
        // Starts disabled; the watcher enables it once the text holds a value from 1 to 9999.
        view.findViewById<TextView>(R.id.tv_confirm).isEnabled = false
        //取消
        view.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<EditText>(R.id.et_sound_wave).addTextChangedListener(object : TextWatcher {
            private fun updateConfirmState(value: Int) {
                // Empty text arrives here as 0, which is below minValue, so clearing the field
                // disables the button.
                if (minValue > value || maxValue < value) {
                    requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = false
                    requireView().findViewById<TextView>(R.id.tv_confirm).setTextColor(Color.parseColor("#B1B1B5"))
                } else {
                    requireView().findViewById<TextView>(R.id.tv_confirm).setTextColor(Color.parseColor("#FE2C55"))
                    requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    val text = s?.toString()
                    val value = text?.toInt() ?: 0
                    if (value > maxValue || value < minValue) {
                        // Drops the last character: typing a fifth digit onto 9999 gives 99999,
                        // which is deleted back to 9999. Typing 0 alone is deleted to empty. Each
                        // delete fires this watcher again with the shorter text.
                        s?.delete(s.length - 1, s.length)
                    } else {
                        updateConfirmState(value)
                    }
                } else {
                    updateConfirmState(0)
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs 500 ms later, so the view is looked up again; the block returns early if the
        // fragment's view is gone by then.
        requireView().findViewById<EditText>(R.id.et_sound_wave).postDelayed({
            val et: EditText = view?.findViewById<EditText>(R.id.et_sound_wave) ?: return@postDelayed
            et.isFocusable = true
            et.isFocusableInTouchMode = true
            et.requestFocus()
            val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(et, 0)
        }, 500)

        postToMainThread(500) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getFragmentTag(): String {
        return "KtvChallengeSounndWaveCustomPanel"
    }
}
