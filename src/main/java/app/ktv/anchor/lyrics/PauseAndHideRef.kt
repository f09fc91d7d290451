/*
 * Acts as a Kotlin function reference bound to a PriviNixAnchorWidget: it reports the name, owner
 * and JVM signature of handlePauseAndHide and carries that handler's body in invoke. A true
 * argument hides the container and pauses a playing song first. A false argument shows the
 * container again and resumes only a song that this path paused. Both directions end by sending a
 * force-hide SEI message.
 */
package app.ktv.anchor.lyrics

import android.view.View
import app.ktv.sei.forceHideMessage
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference to PriviNixAnchorWidget.handlePauseAndHide.
 */
class PauseAndHideRef(widget: PriviNixAnchorWidget) : FunctionReference(1, widget),
    Function1<Boolean?, Any?> {
    override val name: String
        get() {
            return "handlePauseAndHide"
        }

    override fun getOwner(): KDeclarationContainer {
        // A supported redirect may supply the owner; otherwise the widget class is reported.
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            PauseAndHideRef.Companion.changeQuickRedirect,
            false, 76659
        )
        return if (proxy.isSupported) {
            proxy.result as KDeclarationContainer
        } else PriviNixAnchorWidget::class
    }

    override fun getSignature(): String {
        return "handlePauseAndHide(Ljava/lang/Boolean;)V"
    }

    override fun invoke(b: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(b), this, PauseAndHideRef.Companion.changeQuickRedirect, false, 76658).isSupported) {
            return
        }
        val widget = receiver as PriviNixAnchorWidget
        // Three redirect checks run in turn, one keyed to this object and two keyed to the widget,
        // and any supported one skips the whole handler.
        if (PatchProxy.proxy(arrayOf<Any?>(widget, b), null, PriviNixAnchorWidget.changeQuickRedirect, true, 76728).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(b), widget, PriviNixAnchorWidget.changeQuickRedirect, false, 76746).isSupported) {
            return
        }
        if (b == true) {
            if (!widget.viewModel.isPaused()) {
                // The flag is set only when this path did the pausing, so a song the user had
                // already paused stays paused when the container is shown again.
                widget.pausedByHide = true
                widget.viewModel.pauseSong()
                widget.viewModel.onHidden()
            }
            widget.containerView?.visibility = View.GONE
            widget.viewModel.sendSeiJson(forceHideMessage(true))
        } else {
            if (widget.pausedByHide) {
                widget.viewModel.pauseOrResume(2)
                widget.pausedByHide = false
            }
            widget.viewModel.onShown()
            widget.containerView?.visibility = View.VISIBLE
            widget.viewModel.sendSeiJson(forceHideMessage(false))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
