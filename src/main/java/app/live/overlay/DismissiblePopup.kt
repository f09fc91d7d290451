/*
 * Extends BasePopup with a popup that hands the inherited playerView field a Runnable calling its
 * own dismiss. Its dismiss skips the base dismissal when the content view is already hidden.
 * Builder.build creates the popup from the builder unless PatchProxy supplies one.
 */
package app.live.overlay

import android.app.Activity
import android.view.View
import app.anim.bezier.BasePopup
import app.anim.bezier.BasePopup.BasePopupBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissiblePopup(builder: BasePopupBuilder) : BasePopup(builder) {
    init {
        // Runs this popup's dismiss, so whatever later runs playerView goes through the override
        // below.
        val afterDismiss = object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        runnableChangeQuickRedirect,
                        false,
                        44327
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        }
        // The assignment happens only when PatchProxy does not report this call as supported.
        if (!PatchProxy.proxy(
                arrayOf<Any>(afterDismiss),
                this,
                BasePopup.changeQuickRedirect,
                false,
                92708
            ).isSupported
        ) {
            playerView = afterDismiss
        }
    }

    public override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 44329).isSupported) {
            return
        }
        // With a non-null content view whose visibility is GONE, only playerWidgetRoom's onDismiss
        // and onPopupHidden run. Any other case, including a null content view, falls through to
        // super.dismiss.
        if (contentView != null && contentView
                .visibility == View.GONE
        ) {
            playerWidgetRoom?.onDismiss()
            onPopupHidden()
        } else {
            super.dismiss()
        }
    }

    class Builder(activity: Activity) : BasePopupBuilder(activity) {
        override fun build(): BasePopup {
            val proxy = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                44328
            )
            return if (proxy.isSupported) proxy.result as DismissiblePopup else DismissiblePopup(this)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/**
 * Patch hook read by the Runnable built in the DismissiblePopup init block.
 */
private var runnableChangeQuickRedirect: ChangeQuickRedirect? = null
