package app.live.sticker.text

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.live.interaction.InputDialog

/**
 * The text input of the topic sticker (subType 3), which AnchorStickerWrapperWidget opens where it
 * named a topic StickerDialogFragment: the room's input dialog, which also hands back the id of the
 * topic sticker being edited with the text.
 */
class TopicInputDialog : InputDialog() {

    interface InputCallback {
        /** [propId] is the topic sticker's id; [saveContent] whether the text is kept for next time. */
        fun onSubmit(input: String, propId: Long, saveContent: Boolean)

        fun onDismiss(input: String)
    }

    var callback: InputCallback? = null

    init {
        listener = object : InputListener {
            override fun onConfirm(input: String?) {
                callback?.onSubmit(input.orEmpty(), arguments?.getLong(KEY_PROP_ID) ?: 0L, false)
            }

            override fun onDismiss(input: String?) {
                callback?.onDismiss(input.orEmpty())
            }
        }
    }

    fun hideKeyboard() {
        val window = dialog?.window ?: return
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    companion object {
        private const val KEY_PROP_ID = "topic_prop_id"

        @JvmStatic
        fun newInstance(text: String?, hint: String, limitNum: Int, confirmButtonEnabledOnStart: Boolean,
                        safeDismissOnConfirm: Boolean, propId: Long): TopicInputDialog =
            TopicInputDialog().apply {
                arguments = InputDialog.newInstance(text.orEmpty(), hint, limitNum, confirmButtonEnabledOnStart, safeDismissOnConfirm)
                    .arguments?.apply { putLong(KEY_PROP_ID, propId) }
            }
    }
}
