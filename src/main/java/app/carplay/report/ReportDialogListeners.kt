package app.carplay.report

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import com.ss.android.ugc.aweme.search.migarate.KeyboardUtils

/** The report dialog's description reached its 200 characters: the dialog says so. */
internal class MaxLengthCallback(private val fragment: RippleView) : TextLengthFilter.LimitListener {
    override fun onLimitReached() {
        fragment.showMaxLengthToast()
    }
}

/** The description field hides the keyboard once it loses the focus. */
internal object KeyboardFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(view)
        }
    }
}

/** Shows the description's length against its 200 characters under the field. */
internal class CharCountWatcher(private val fragment: RippleView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.getLengthHint().text = "${s?.length ?: 0}/200"
    }
}

/** The back button: on the form it turns back to the reasons; on the reasons page it closes the report. */
internal class BackClickListener(private val fragment: RippleView) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = fragment.getViewModel()
        if ((viewModel.currentPageLive.value ?: 0) > 0) {
            viewModel.turnPage(-1)
        } else {
            viewModel.initialize()
        }
    }
}

/** Once the reasons are laid out, keeps the dialog within the screen's height, then stops listening. */
internal class MaxHeightLayoutListener(
    private val observer: ViewTreeObserver,
    private val fragment: RippleView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        }
        val window = fragment.dialog?.window ?: return
        val maxHeight = (fragment.resources.displayMetrics.heightPixels * 0.9).toInt()
        val view = fragment.view ?: return
        if (view.height > maxHeight) {
            window.setLayout(window.attributes.width, maxHeight)
        }
    }
}
