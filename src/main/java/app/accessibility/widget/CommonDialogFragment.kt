/*
 * A base dialog fragment for panels that controls how its dialog may be cancelled, dragged and
 * closed with the back key. The cancelableOutside flag feeds into the wrapped drag policy and
 * slide callback, so a panel that can't be cancelled from outside also can't be slid away and asks
 * to expand fully; onActivityCreated also reads it for window setup. onViewCreated installs the
 * key listener and hands the current policy and callback to either sheet dialog type, and the two
 * setters reinstall them on a dialog that already exists. Showing goes through A2 or show2, which
 * acquire the DialogRegistry entry that onDismiss releases.
 */
package app.accessibility.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.live.ui2.LiveBottomSheetDialog
import app.live.ui2.LiveBottomSheetDialog.BehaviorPolicy
import app.live.ui2.LiveBottomSheetDialog.SlideCallback
import app.live.ui2.PanelDialogFragment
import app.live.ui2.SheetDialog
import app.live.ui2.TouchHandlerWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import live.util.ReflectUtils

open class CommonDialogFragment : PanelDialogFragment() {
    /**
     * The wrappers read this each time they are asked, so changing it after showing still affects
     * slide dismissal and expansion, while onActivityCreated reads it only once.
     */
    var cancelableOutside = true
    var customStyleEnabled = false
    /** Set by dialogs whose window spans the screen width (MysteryManProfileDialog lays it out itself). */
    var fullWidth = false
    /**
     * There is a single listener, so a later set replaces an earlier one; it is called after the
     * registry release and the base dismissal.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * This is armed only between onViewCreated and onDestroyView, so a cancel outside that span
     * does not trigger a dismissal.
     */
    var dismissOnCancel = false
        protected set
    protected var dismissPending = false
    /**
     * Until setPullUpProcessor is called, slide dismissal is refused whatever cancelableOutside
     * says.
     */
    private var pullUpProcessor: BehaviorPolicy = DefaultPullUpProcessor
    /**
     * The default callback asks for full expansion exactly when outside cancel is off.
     */
    private var backPressProcessor: SlideCallback = object : SlideCallback {
        override fun shouldFullyExpand(): Boolean {
            return !cancelableOutside
        }
    }

    override fun checkPatch() {}
    /**
     * Every close path here, including onCloseClicked and resetSwitch, ends in a state-loss
     * dismissal, which does not throw after the host has saved its state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    /**
     * Dismisses the panel while its dialog is there; one destroyed with the page that showed it (a
     * room that was left) has no fragment manager to be dismissed from and is left alone.
     */
    open fun dismissDialog() {
        if (dialog != null) dismiss()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // A subclass that has set dismissPending skips window setup because the dialog is about to
        // go.
        if (dismissPending) {
            return
        }
        if (!cancelableOutside) {
            dialog?.let { WindowUtils.setupDialogWindow(it) }
            // fullscreen
            dialog?.window?.addFlags(1024)
        }
    }

    override fun onCancel(dlg: DialogInterface) {
        if (dismissOnCancel) {
            try {
                // If dismiss throws IllegalStateException, the state-loss dismissal is called
                // directly so a cancel still closes the dialog.
                dismiss()
            } catch (ex: IllegalStateException) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissOnCancel = false
    }

    override fun onDestroyView() {
        // This is disarmed before the base teardown, so a cancel fired while the view is destroyed
        // does not dismiss again.
        dismissOnCancel = false
        super.onDestroyView()
        checkPatch()
    }

    override fun onDismiss(dlg: DialogInterface) {
        // Each dismissal releases once, pairing with the acquire in A2 or show2.
        DialogRegistry.getInstance().release()
        super.onDismiss(dlg)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dlg)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        dismissOnCancel = true
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dlg: DialogInterface?, keycode: Int, key: KeyEvent): Boolean {
                // Only the one key code and action pair reaches interceptBack; every other event
                // returns false, so the dialog handles it as usual.
                return if (4 != keycode || 1 != key.action) {
                    false
                } else interceptBack()
            }
        })
        if (dialog is LiveBottomSheetDialog) {
            (dialog as LiveBottomSheetDialog).setCancelable(true)
            (dialog as LiveBottomSheetDialog).setSlideListener(backPressProcessor)
            (dialog as LiveBottomSheetDialog).setDragPolicy(pullUpProcessor)
        }
        // SheetDialog gets the same callback as the other sheet type, but through its own setter,
        // and it takes the policy wrapped in TouchHandlerWrapper.
        if (dialog is SheetDialog) {
            (dialog as SheetDialog).setCancelable(true)
            (dialog as SheetDialog).setSlideProcessor(backPressProcessor)
            (dialog as SheetDialog).setTouchHandler(TouchHandlerWrapper(pullUpProcessor))
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /** Closes the dialog; a subclass first resets what it switched on for the dialog. */
    open fun resetSwitch() {
        dismiss()
    }

    open fun interceptBack(): Boolean {
        return false
    }

    open fun onCloseClicked() {
        dismiss()
    }

    fun setPullUpProcessor(processor: BehaviorPolicy) {
        // Three checks are forwarded unchanged, but canDismissOnSlide is ANDed with
        // cancelableOutside; for example, a processor returning true still cannot slide the panel
        // away while cancelableOutside is false.
        pullUpProcessor = object : BehaviorPolicy {
            override fun canSwipeDown(): Boolean {
                return processor.canSwipeDown()
            }

            override fun canHide(): Boolean {
                return processor.canHide()
            }

            override fun canExpand(): Boolean {
                return processor.canExpand()
            }

            override fun canDismissOnSlide(): Boolean {
                return processor.canDismissOnSlide() && cancelableOutside
            }
        }
        // A dialog that already exists gets the new policy at once; otherwise onViewCreated
        // installs it later.
        if (dialog is LiveBottomSheetDialog) {
            (dialog as LiveBottomSheetDialog).setDragPolicy(pullUpProcessor)
        }
        if (dialog is SheetDialog) {
            (dialog as SheetDialog).setTouchHandler(TouchHandlerWrapper(pullUpProcessor))
        }
    }

    fun setBackPressProcessor(processor: SlideCallback) {
        backPressProcessor = object : SlideCallback {
            override fun onStateChanged(param: Int): Boolean {
                return processor.onStateChanged(param)
            }

            override fun shouldFullyExpand(): Boolean {
                // This is an OR: with cancelableOutside false, full expansion is requested
                // whatever the processor returns.
                return processor.shouldFullyExpand() || !cancelableOutside
            }
        }
        if (dialog is LiveBottomSheetDialog) {
            (dialog as LiveBottomSheetDialog).setSlideListener(backPressProcessor)
        }
        if (dialog is SheetDialog) {
            (dialog as SheetDialog).setSlideProcessor(backPressProcessor)
        }
    }

    fun isShowingDialog(): Boolean {
        // The result is false while no dialog exists, such as before creation or after teardown.
        return dialog?.isShowing ?: false
    }

    /** DialogFragment's show, through [A2]. */
    override fun show(manager: FragmentManager, tag: String?) {
        A2(manager, tag)
    }

    /**
     * Shows the dialog as [show] does, unless the manager has already saved its state (the host
     * is stopping), when showing would throw; then nothing is shown.
     */
    open fun showSafely(manager: FragmentManager, tag: String) {
        if (manager.isStateSaved) {
            return
        }
        show(manager, tag)
    }

    open fun A2(manager: FragmentManager?, tag: String?) {
        // A fragment that is already added returns early, so a second show neither adds it twice
        // nor acquires the registry twice.
        if (isAdded) {
            return
        }
        DialogRegistry.getInstance().acquire()
        // keep the fragment's internal show state consistent
        ReflectUtils.setFieldValue(this, "mDismissed", false)
        ReflectUtils.setFieldValue(this, "mShownByMe", true)
        // commit is asynchronous, so the fragment is not yet added when this returns; show2
        // differs only by using commitNow.
        manager?.beginTransaction()?.add(this, tag)?.commit()
    }

    open fun show2(manager: FragmentManager?, tag: String?) {
        if (isAdded) {
            return
        }
        DialogRegistry.getInstance().acquire()
        // keep the fragment's internal show state consistent
        ReflectUtils.setFieldValue(this, "mDismissed", false)
        ReflectUtils.setFieldValue(this, "mShownByMe", true)
        manager?.beginTransaction()?.add(this, tag)?.commitNow()
    }

    companion  object {
        @JvmStatic
        fun showDialog(activity: FragmentActivity?, dialog: DialogFragment?) {
            // The tag is the dialog's canonical class name, so two dialogs of one class share a
            // tag; nothing is shown if either argument is null.
            val mTag = dialog?.javaClass?.canonicalName
            val manager = activity?.supportFragmentManager
            if (manager != null && dialog != null) {
                dialog.show(manager, mTag ?: dialog.javaClass.canonicalName)
            }
        }
    }

    /**
     * Only canDismissOnSlide is overridden, so the other checks keep the defaults declared by
     * BehaviorPolicy.
     */
    object DefaultPullUpProcessor : BehaviorPolicy {
        override fun canDismissOnSlide(): Boolean {
            return false
        }
    }
}
