/*
 * Click handler bound to PriviNixAudienceWidgetV1 as a Kotlin function reference that toggles the
 * lyrics panel; its receiver is the widget, and name, owner and signature are supplied below. Each
 * click flips lyricsVisible. When lyricsEnabled is set, the lyrics view slides horizontally over
 * 300 ms between x = 0 and x = its own width; otherwise the empty-lyrics view is simply shown or
 * hidden. Only one icon animator is kept, and a running one is cancelled before it is replaced.
 * After the toggle, a toast may appear and the click is reported with an action derived from the
 * widget's state.
 */
package app.ktv.anchor

import android.animation.ObjectAnimator
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v1.PriviNixAudienceWidgetV1
import app.common.util.ToastUtils
import app.ktv.music.stats.KtvLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import live.util2.LiveUtils

/**
 * 图标点击监听
 */
class IconClickHandler(widget: PriviNixAudienceWidgetV1) :
    FunctionReference(1, widget),
    Function1<View, Any?> {
    override fun invoke(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 76285).isSupported) {
            return
        }
        // The widget is the bound receiver passed to the FunctionReference constructor.
        val widget = receiver as PriviNixAudienceWidgetV1
        if (PatchProxy.proxy(arrayOf(widget, v), null, PriviNixAudienceWidgetV1.changeQuickRedirect, true, 76297).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf(v), widget, PriviNixAudienceWidgetV1.changeQuickRedirect, false, 76294).isSupported) {
            return
        }
        widget.apply {
            // Returning from apply skips only the toggle and toast; the report below still runs.
            if (PatchProxy.proxy(arrayOf<Any>(), this, PriviNixAudienceWidgetV1.changeQuickRedirect, false, 76311).isSupported) {
                return@apply
            }
            if (lyricsVisible) {
                lyricsVisible = false
                if (this.lyricsEnabled) {
                    lyricsView?.let { view ->
                        iconAnimator?.apply {
                            // Cancelling fires the old animator's end listeners before they are
                            // removed, so a pending HideOnAnimationEndListener can still set the
                            // view to GONE at this point.
                            if (isRunning) {
                                iconAnimator?.cancel()
                                iconAnimator?.removeAllListeners()
                            }
                        }
                        // Slides out to the right, e.g. a view 200 px wide moves from x 0 to x
                        // 200, and the listener then hides it.
                        iconAnimator = ObjectAnimator.ofFloat(
                                view, "x", 0F, view.width.toFloat()
                        )
                        iconAnimator?.apply {
                            duration = 300L
                            LiveUtils.setBezierInterpolator(0.03f, 0.0f, 0.0f, 1.0f, this)
                            addListener(HideOnAnimationEndListener(view))
                            start()
                        }
                    }
                } else {
                    emptyLyricsView?.visibility = View.GONE
                }
            } else {
                lyricsVisible = true
                if (this.lyricsEnabled) {
                    lyricsView?.let { view ->
                        iconAnimator?.apply {
                            if (isRunning) {
                                iconAnimator?.cancel()
                                iconAnimator?.removeAllListeners()
                            }
                        }
                        // Slides back in from x = width to x = 0.
                        iconAnimator = ObjectAnimator.ofFloat(
                                view, "x", view.width.toFloat(), 0F
                        )
                        iconAnimator?.apply {
                            duration = 300L
                            LiveUtils.setBezierInterpolator(0.03f, 0.0f, 0.0f, 1.0f, this)
                        }
                        // This must come after the cancel above, whose end listener may just have
                        // hidden the view.
                        view.visibility = View.VISIBLE
                        iconAnimator?.start()
                    }
                } else {
                    emptyLyricsView?.visibility = View.VISIBLE
                }
            }
            // The toast depends only on animationIcon and hidePending, not on which way the panel
            // was toggled.
            if (animationIcon?.visibility != View.VISIBLE && !hidePending) {
                ToastUtils.showResToast(R.string.garvinia_ktv_no_song_tips)
            }
        }
        // Gives not_available when widget.animating is false; otherwise gives open or close from
        // the lyricsVisible value just set, e.g. animating and now visible gives open.
        val action = if (!widget.animating) "not_available" else if (widget.lyricsVisible) "open" else "close"
        KtvLogger.instance.reportAudiencePrivinixIconClick(widget.getCurrentUserId().toString(), action, "privinix", "", false)
    }

    override val name: String
        get() = "onIconClick"

    /**
     * Returns the owner from PatchProxy when the call is supported; otherwise returns the Kotlin
     * class of PriviNixAudienceWidgetV1.
     */
    override fun getOwner(): KDeclarationContainer {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 76284)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(PriviNixAudienceWidgetV1::class.java)
    }

    /**
     * JVM signature of onIconClick, taking a View and returning void.
     */
    override fun getSignature(): String {
        return "onIconClick(Landroid/view/View;)V"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
