/*
 * Shows a feedback view, supplied through a FeedbackDialogConfig, inside a DialogFragment anchored
 * to the top or bottom of the screen, and reports FeedbackLayer show and hide transitions through
 * four Unit streams. The caller must pass the config with setConfig before show, since onCreate,
 * onStart and show all read it. show adds the fragment through the config's FragmentManager and
 * acquires the DialogRegistry. onViewCreated finds the host container, onStart moves the config's
 * view into it and emits the will-show and did-show events, and onDismiss releases the registry
 * and emits both hide events. Each method first calls PatchProxy.proxy and, when that reports
 * isSupported, skips its own body, returning the proxy's result where the method has a return
 * value.
 */
package g.a.a.a.v1.feedback.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging.LogUtils
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import app.common.util.dpToPxInt
import app.accessibility.widget.DialogRegistry
import app.feedback.layer.FeedbackLayer
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.DialogFragment as l_2

class LightFeedbackDialogFragment : l_2(), FeedbackLayer {
    companion object Factory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds a new instance unless the proxy supplies one.
         */
        fun create(): LightFeedbackDialogFragment {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60193)
            if (result.isSupported) {
                return result.result as LightFeedbackDialogFragment
            }
            return LightFeedbackDialogFragment()
        }
    }

    /**
     * Set by setConfig and cleared in onDestroyView and onDestroy; while it is null, show does
     * nothing and onCreate falls back to the bottom style.
     */
    private var config: FeedbackDialogConfig? = null
    /**
     * Holds the feedback_container view found in onViewCreated; it stays set after onDestroyView,
     * so onDestroy can still empty and hide it.
     */
    internal var container: ViewGroup? = null
    /**
     * Each of the four reducers starts with Unit and is sent Unit once per transition; each is
     * exposed read-only as the matching FeedbackLayer event.
     */
    private val attachTrigger = ReducerStream(Unit)
    override val willShowEvent: Stream2<Unit> = attachTrigger
    private val displayTrigger = ReducerStream(Unit)
    override val didShowEvent: Stream2<Unit> = displayTrigger
    private val dismissTrigger = ReducerStream(Unit)
    override val willHideEvent: Stream2<Unit> = dismissTrigger
    private val cancelTrigger = ReducerStream(Unit)
    override val didHideEvent: Stream2<Unit> = cancelTrigger

    fun setConfig(config: FeedbackDialogConfig) {
        if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 60195).isSupported) {
            return
        } else {
            this.config = config
        }

    }

    /**
     * Dismisses only when a dialog exists and is showing, so on an unshown fragment this is a
     * no-op, whereas hide always calls dismiss.
     */
    override fun cancel() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60210).isSupported) {
            return
        }
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }

    override fun hide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60204).isSupported) {
            return
        } else {
            dismiss()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 60197).isSupported) {
            return
        } else {
            super.onCreate(bundle)
            val position = config?.position
            // An ordinal of 0 picks the top style; any other position, or no config at all, picks
            // the bottom style, so setConfig must run before creation for the top style to apply.
            this.setStyle(1, if (position != null && position.ordinal == 0) R.style.garvinia_FeedbackTopDialog else R.style.garvinia_FeedbackBottomDialog)
            return
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(layoutInflater, viewGroup, bundle), this, changeQuickRedirect, false, 60200)
        if (proxy.isSupported) return proxy.result as View
        return layoutInflater.inflate(R.layout.garvinia_dialog_feedback_room_bottom, viewGroup, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60207).isSupported) {
            return
        } else {
            super.onDestroy()
            // onDestroyView has already cleared config; the container is emptied and hidden so the
            // config's view no longer hangs from it.
            this.config = null
            container?.apply {
                removeAllViews()
                visibility = View.GONE
            }
            return
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60209).isSupported) {
            return
        } else {
            super.onDestroyView()
            // Clears config, so a recreated view needs setConfig again before its next start.
            config = null
            release()
            return
        }
    }

    override fun onDismiss(di: DialogInterface) {
        if (PatchProxy.proxy(arrayOf<Any?>(di), this, changeQuickRedirect, false, 60208).isSupported) {
            return
        } else {
            // Releases the registry acquired in show before the base dismissal runs; will-hide and
            // did-hide then fire back to back, both after the dialog is gone.
            DialogRegistry.getInstance().release()
            super.onDismiss(di)
            dismissTrigger.send(Unit)
            cancelTrigger.send(Unit)
            return
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60198).isSupported) {
            return
        } else {
            super.onStart()
            // ColorDrawable(0) is fully transparent, so the window adds no background behind the
            // feedback view.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            val container = this.container
            if (container != null) {
                // Nothing is shown when the container or the config's view is missing; otherwise
                // will-show fires before the view is inserted and did-show after it is visible.
                config?.takeIf { it.container != null }?.let { config ->
                    attachTrigger.send(Unit)
                    // Removing old children first detaches an earlier copy of the view from this
                    // container, since adding a view that still has a parent throws.
                    container.removeAllViews()
                    container.addView(config.container)
                    container.applyPositionLayout()
                    container.visibility = View.VISIBLE
                    displayTrigger.send(Unit)
                }
            }
            return
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, changeQuickRedirect, false, 60199).isSupported) {
            return
        } else {
            super.onViewCreated(view, bundle)
            view.initContainer()
            return
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60202).isSupported) {
            return
        } else {
            try {
                val config = this.config
                if (config != null) {
                    // A null or empty tag becomes feedback_dialog; a null fragmentManager throws
                    // at the !! and, like any failure of the show call, is caught and logged, so
                    // the registry is acquired only after a successful show.
                    show(config.fragmentManager!!, config.tag?.takeIf { it.isNotEmpty() } ?: "feedback_dialog")
                    DialogRegistry.getInstance().acquire()
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable("LightFeedbackDialogFragment", "show feedback dialog fail", e)
            }
            return
        }
    }

    internal fun ViewGroup.applyPositionLayout() {
        if (PatchProxy.proxy(arrayOf<Any?>(this), this@LightFeedbackDialogFragment, changeQuickRedirect, false, 60206).isSupported) {
            return
        } else {
            // The cast requires the container to sit in a FrameLayout, or a ClassCastException
            // follows. The top position sets an 8 dp margin converted to pixels with top-centre
            // gravity; otherwise the margin is 0 with bottom-centre gravity, overwriting values
            // from an earlier run.
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                val position = config?.position
                if (position != null && position.ordinal == 0) {
                    topMargin = 8.dpToPxInt()
                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                } else {
                    topMargin = 0
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            }
            return
        }
    }

    private fun View.initContainer() {
        if (PatchProxy.proxy(arrayOf<Any?>(this), this@LightFeedbackDialogFragment, changeQuickRedirect, false, 60201).isSupported) {
            return
        } else {
            // The whole root view gets a DismissClickListener bound to this fragment; if
            // feedback_container is absent, container becomes null and onStart then shows nothing.
            setOnClickListener(DismissClickListener(this@LightFeedbackDialogFragment))
            container = findViewById(R.id.feedback_container)
            return
        }
    }

    // Has no work beyond the patch proxy check.
    internal fun release() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60196).isSupported) {
            return
        }
    }
}
