/*
 * Base for full-height bottom dialogs that move their content up while the soft keyboard is open
 * and that can be stacked on one another. Subclasses supply the layout and tag. onCreateView keeps
 * the inflated view in contentView, and onActivityCreated sizes the window. scheduleKeyboardCheck
 * starts a repeating timer whose ticks run adjustForKeyboard, which compares the visible window
 * frame with the screen height and animates contentView by shiftDistance. moveToBack keeps another
 * dialog in backDialog and shows this one, and onDismiss brings it back while this dialog is still
 * foreground. Most methods first consult PatchProxy.proxy and return early, or return its result,
 * when it reports isSupported.
 */
package app.ktv.groupdialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ActivityUtils
import app.common.util.ScreenUtils2
import app.common.util.rx.RxTransformers
import app.live.ui2.LiveBottomSheetDialog
import app.live.ui2.SheetStatePolicy
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import androidx.fragment.app.FragmentActivity
import app.common.util.dpToPx

abstract class LyricsDialogFragment : CommonDialogFragment() {

    /**
     * The dialog that moveToBack pushed behind this one; onDismiss reshows it, but onCancel and
     * dismissAndClear set it to null first so nothing is reshown.
     */
    var backDialog: LyricsDialogFragment? = null
    var contentView: View? = null
    /**
     * True from scheduleKeyboardCheck until onDestroy; it keeps a second timer from starting and
     * tells onDestroy whether there is anything to stop.
     */
    var scheduled = false
    var keyboardDisposable: Disposable? = null
    /**
     * moveToBack clears this on the dialog it pushes behind; onDismiss reshows backDialog only
     * while this flag is still set.
     */
    var isForeground = true
    /**
     * shifted and animating gate adjustForKeyboard so the content moves up once and back once; in
     * this class only onDestroy writes them, and the animation listeners receive this fragment.
     */
    var shifted = false
    var shiftAnimator: ViewPropertyAnimator? = null
    var restoreAnimator: ViewPropertyAnimator? = null
    var animating = false
    /**
     * Pixels of screen height outside the visible frame, rewritten by isKeyboardActive on every
     * check.
     */
    var shiftAmount = 0
    /**
     * How far contentView moves up when the keyboard shows and back down when it hides: 54 dp
     * converted to pixels.
     */
    var shiftDistance = 54.dpToPx()
    /**
     * showDelayMs is passed to the keyboard timer as its period, and animDurationMs is the length
     * of each shift animation.
     */
    val showDelayMs = 100L
    val animDurationMs = 50L

    /**
     * Reused by every keyboard check instead of allocating a Rect per tick; screenHeight is read
     * once, when the fragment is constructed.
     */
    val visibleFrame = Rect()
    val screenHeight = ScreenUtils2.getSystemScreenHeight()

    abstract fun getLayoutRes(): Int

    abstract fun getFragmentTag(): String


    /**
     * backDialog is dropped before dismiss, so onDismiss finds no dialog to bring back.
     */
    fun dismissAndClear() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74516).isSupported) {
            return
        }
        backDialog = null
        dismiss()
    }

    fun hideKeyboard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74508).isSupported) {
            return
        }
        val dialog = dialog
        val context = context
        if (dialog == null || context == null) {
            return
        }
        // The keyboard is hidden through the focused view's window token, so with no focused view
        // nothing is hidden.
        val focusView = dialog.currentFocus ?: return
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive)
            inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)

    }

    private fun isKeyboardActive(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74514)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val window = dialog!!.window ?: return false

        // 可见区域比屏幕高度少四分之一以上时，视为软键盘已弹出
        visibleFrame.setEmpty()
        window.decorView.getWindowVisibleDisplayFrame(visibleFrame)

        // For example, a screenHeight of 2400 with a visible frame from 0 to 1500 gives a
        // shiftAmount of 900, which is above 600, so the keyboard counts as shown; a frame 2400
        // tall gives 0 and false.
        shiftAmount = screenHeight - (visibleFrame.bottom - visibleFrame.top)
        return shiftAmount > screenHeight * 0.25
    }

    private fun adjustForKeyboard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74517).isSupported) {
            return
        }
        // Runs on each timer tick; the when leaves the view alone while an animation is running or
        // when its position already matches the keyboard state.
        val keyboardVisible = isKeyboardActive()
        when {
            keyboardVisible && !shifted && !animating -> {
                // translationYBy is relative, so a move up followed by a move down returns the
                // view to its starting offset; a null contentView leaves the animator null and
                // nothing starts.
                shiftAnimator = contentView
                    ?.animate()
                    ?.translationYBy(-shiftDistance)
                    ?.setDuration(animDurationMs)
                    ?.setListener(ShiftUpListener(this))
                shiftAnimator?.start()
            }

            !keyboardVisible && shifted && !animating -> {
                restoreAnimator = contentView
                    ?.animate()
                    ?.translationYBy(shiftDistance)
                    ?.setDuration(animDurationMs)
                    ?.setListener(ShiftDownListener(this))
                restoreAnimator?.start()
            }
        }
    }

    fun scheduleKeyboardCheck() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74513).isSupported) {
            return
        }
        if (scheduled) {
            return
        }
        scheduled = true

        // A timer is built only when none exists or the old one was disposed; it is given 0 and
        // showDelayMs in milliseconds, and each value it emits runs adjustForKeyboard.
        if (keyboardDisposable == null || keyboardDisposable?.isDisposed == true) {
            keyboardDisposable = IntervalTimer.interval(0L, showDelayMs, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long) {
                        if (PatchProxy.proxy(
                                arrayOf(t),
                                this,
                                changeQuickRedirect,
                                false,
                                74499
                            ).isSupported
                        ) {
                            return
                        }
                        adjustForKeyboard()
                    }
                })
        }
    }

    open fun showInFragmentManager(context: Context?) {
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                74512
            ).isSupported
        ) {
            return
        }
        // Showing needs the FragmentActivity's fragment manager; any other context passes a null
        // manager.
        val activity = context as? FragmentActivity
        A2(activity?.supportFragmentManager, getFragmentTag())
    }

    /**
     * Puts toBackDialogFragment behind this dialog. It is marked as not foreground, so its own
     * onDismiss will not reshow anything. It is dismissed if asked, kept as backDialog, and then
     * this dialog is shown.
     */
    open fun moveToBack(
        context: Context?, toBackDialogFragment: LyricsDialogFragment,
        dismiss: Boolean = true
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, toBackDialogFragment, (if (dismiss) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                74518
            ).isSupported
        ) {
            return
        }


        toBackDialogFragment.isForeground = false
        if (dismiss) {
            toBackDialogFragment.dismiss()
        }
        backDialog = toBackDialogFragment
        showInFragmentManager(context)
    }

    open override fun interceptBack(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74519)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val service =
            ActivityUtils.getActivity(context)?.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imeStyle = service as? InputMethodManager
        // While the input method reports active, the back press is not consumed and the dialog
        // stays; otherwise the dialog dismisses itself, which lets onDismiss bring back
        // backDialog.
        if (imeStyle != null && imeStyle.isActive) {
            return false
        }
        dismiss()
        return true
    }

    /**
     * Sheet callback handed to setBackPressProcessor; it asks to be fully expanded and leaves each
     * state change to SheetStatePolicy.allowStateChange.
     */
    object AlwaysVisibleListener :
        LiveBottomSheetDialog.SlideCallback {
        override fun onStateChanged(state: Int) = SheetStatePolicy.allowStateChange(this, state)

        override fun shouldFullyExpand() = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                74510
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the fragment creates its dialog, so the theme
        // applies to it.
        setStyle(STYLE_NO_TITLE, R.style.garvinia_ktv_dialog_with_status_bar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect, false, 74515
        )
        if (result.isSupported) {
            return result.result as View
        }
        val layoutRes = getLayoutRes()
        // Inflated without attaching to container, since the dialog window hosts it; keeping it in
        // contentView gives adjustForKeyboard the view to move.
        val inflate = inflater.inflate(layoutRes, container, false)
        contentView = inflate
        return inflate

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect, false, 74524
            ).isSupported
        ) {
            return
        }

        // Window features must be requested before content is added, and super.onActivityCreated
        // adds the content for a DialogFragment, so these calls come first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)

        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.apply {

            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            val lp = attributes
            // The height leaves out the status bar and the gravity is BOTTOM, so the window fills
            // the screen below the status bar; for example, 2400 minus an 80 pixel status bar
            // gives 2320.
            lp.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
            attributes = lp
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            attributes = attributes
        }
        setBackPressProcessor(AlwaysVisibleListener)
    }

    override fun onCancel(dialog: DialogInterface) {
        if (PatchProxy.proxy(
                arrayOf(dialog),
                this,
                changeQuickRedirect,
                false,
                74511
            ).isSupported
        ) {
            return
        }
        hideKeyboard()
        // A cancel runs before the dialog's dismissal, so clearing backDialog here means that
        // cancelling does not bring back the dialog behind.
        backDialog = null
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(
                arrayOf(dialog),
                this,
                changeQuickRedirect,
                false,
                74525
            ).isSupported
        ) {
            return
        }
        hideKeyboard()
        super.onDismiss(dialog)

        // 当前弹窗仍在前台时，重新显示被压到后面的弹窗
        val previousDialog = backDialog?.takeIf { !it.isShowingDialog() && isForeground }
        if (previousDialog != null) {
            previousDialog.isForeground = true
            previousDialog.showInFragmentManager(context)
            backDialog = null
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                74526
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        checkPatch()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect,
                false, 74523
            ).isSupported
        ) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 74521).isSupported) {
            // With no timer scheduled, neither animators nor a subscription were started from
            // scheduleKeyboardCheck, so only super runs.
            if (!scheduled) {
                super.onDestroy()
                return
            }

            // Animators are cancelled before the flags are reset, so a reshown dialog starts with
            // content that is not shifted.
            shiftAnimator?.cancel()
            restoreAnimator?.cancel()
            // Reset here, since a reshown dialog starts from a fresh, untranslated content view.
            animating = false
            shifted = false

            val d = keyboardDisposable
            if (d != null && !d.isDisposed)
                d.dispose()

            // Clearing scheduled lets a later scheduleKeyboardCheck start a new timer.
            scheduled = false
        }
        super.onDestroy()
    }

    override fun checkPatch() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                74509
            ).isSupported
        ) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
