package app.roommanage.telnotro

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.live.room.InteractionViewModel
import app.live.tasks.Dismissible
import app.ui.input.TelnoTroFlowController
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Hosts the block word page and drives a TelnoTroFlowController through attach and detach.
 */
class TelnoTroView(context: Context) : FrameLayout(context), Dismissible {
    /**
     * Holds the Robust redirect that each PatchProxy.proxy call in this class consults; when a
     * call reports isSupported, the patched path replaces the method body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;
    }
    var attached = false
    /**
     * Created lazily on the first attach and kept across detaches, so a later attach reuses it
     * with the room and orientation read when it was built.
     */
    var flowController: TelnoTroFlowController? = null

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41487)
                .isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        val proxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41490)
        // A patched result wins; otherwise the stored controller is reused, or one is built from
        // the current room in InteractionViewModel and stored before use.
        val flowController = if (proxyResult.isSupported) {
            proxyResult.result as TelnoTroFlowController
        } else {
            this@TelnoTroView.flowController ?: run {
                val vm = InteractionViewModel.getOrCreate()!!
                val room: Room? = vm.getCurrentRoom().value
                val isLandscape: Boolean = vm.isPortraitInteraction2.value
                TelnoTroFlowController(this, room, isLandscape, true).also {
                    this@TelnoTroView.flowController = it
                    it.onAttachedToWindow()
                }
            }
        }
        flowController.onAttachedToWindow()
        // 仅在首次 attach 时调用
        if (!attached) {
            flowController.setupViews()
        }
        // Read through the field, so a controller that has already shown is not shown again when
        // the view is reattached.
        if (this@TelnoTroView.flowController?.hasShown != true) {
            flowController.show()
        }
        // Set only after setup, so setupViews runs once per view instance.
        attached = true
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 41491)
                .isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        // Only forwards the event; the controller stays in the field for reuse.
        flowController?.onDetachedFromWindow()
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.garvinia_pager_room_block_word_manage, this, true)
    }


    /**
     * Empty, so dismissing through Dismissible has no effect on this view.
     */
    override fun dismiss() {
    }
}
