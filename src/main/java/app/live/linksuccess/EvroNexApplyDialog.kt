/*
 * Shows a dialog whose visible button depends on isApplied at creation: video_talk_room_apply when
 * true, cancel_apply when false. When it is false, the dialog also asks LinkAudienceApi for the
 * user's waiting-rank position. A success goes through WaitingRankResponseConsumer to updateTips,
 * and a failure goes to WaitingRankErrorConsumer, which only logs. The request's subscription is
 * kept in disposables and disposed in onDetachedFromWindow. All three click handlers dismiss the
 * dialog, but the cancel_apply handler does so only while SeatFlags.enabled is false.
 */
package app.live.linksuccess

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.interact.model.WaitingRankResult
import app.common.util.common
import app.common.util.rx.RxTransformers
import app.live.sytato.pk.dialog.ActivityAwareDialog
import app.renberex.guest.SeatFlags
import app.network.api.NetworkManager
import g.a.a.b.a.r.callback.GuestEvroNexService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

/**
 * dataCenter may be null, and then no rank request is made. roomId is used only for the apply
 * click's onStatus call; the rank request takes its id from the data center's room instead.
 */
class EvroNexApplyDialog(context: Context, var dataCenter: DataCenter?, var roomId: Int, var isApplied: Boolean) : ActivityAwareDialog(context) {

    /**
     * Holds the rank-request subscription. Once it has been disposed, a CompositeDisposable
     * disposes anything added later at once.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 16095).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Each findViewById uses !!, so every id must exist in the layout from getLayoutId or a
        // NullPointerException is thrown. In the false branch the tips layout is left as the
        // layout defines it and is made visible only by updateTips.
        if (isApplied) {
            findViewById<View>(R.id.video_talk_room_apply)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.cancel_apply)!!.visibility = View.GONE
            findViewById<View>(R.id.layout_apply_waiting_rank_tips)!!.visibility = View.GONE
        } else {
            findViewById<View>(R.id.video_talk_room_apply)!!.visibility = View.GONE
            findViewById<View>(R.id.cancel_apply)!!.visibility = View.VISIBLE
            reqWaitingRank()
        }
        findViewById<View>(R.id.video_talk_room_apply)!!.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, this.changeQuickRedirect, false, 16092).isSupported) {
                    return
                }
                // Reports 101 when this dialog's roomId is positive and 102 otherwise, so roomId 0
                // gives 102. If getService() returns null, nothing is reported, but the dialog is
                // still dismissed.
                GuestEvroNexService.getService()?.onStatus(this@EvroNexApplyDialog.roomId, if (this@EvroNexApplyDialog.roomId > 0) 101 else 102, "video_talk_apply_click")
                this@EvroNexApplyDialog.dismiss()
            }
        })
        findViewById<View>(R.id.cancel_apply)!!.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                // While SeatFlags.enabled is true, this click does nothing and the dialog stays
                // open.
                if (!PatchProxy.proxy(arrayOf<Any?>(v), this, this.changeQuickRedirect, false, 16093).isSupported && !SeatFlags.enabled) {
                    GuestEvroNexService.getService()?.release()
                    this@EvroNexApplyDialog.dismiss()
                }
            }
        })
        findViewById<View>(R.id.cancel)!!.setOnClickListener(object : View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (!PatchProxy.proxy(arrayOf<Any?>(v), this, this.changeQuickRedirect, false, 16094).isSupported) {
                    this@EvroNexApplyDialog.dismiss()
                }
            }
        })
    }

    // Loads the user's position in the waiting queue and shows it as a tip.
    private fun reqWaitingRank() {
        // With no dataCenter there is no request, and the tips stay hidden.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16096).isSupported || dataCenter == null) {
            return
        }
        val commonDc = common(dataCenter!!)
        // The request is also skipped when common(...) or its room is null.
        val room = commonDc?.room ?: return
        // This local roomId shadows the constructor property and holds the room's own id.
        val roomId = room.id
        // The response goes to a new WaitingRankResponseConsumer bound to this dialog, and errors
        // go to the shared WaitingRankErrorConsumer.
        val disposable = NetworkManager.getInstance().getService(LinkAudienceApi::class.java).getUserWaitingRankPosition(roomId, roomId, 8, 0).compose(RxTransformers.applySchedulers()).subscribe(WaitingRankResponseConsumer(this), WaitingRankErrorConsumer)
        disposables.add(disposable)
    }

    /**
     * Internal so that WaitingRankResponseConsumer can call it. It reveals the tips layout and
     * shows data.prompt as the text.
     */
    internal fun updateTips(data: WaitingRankResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 16097).isSupported) {
            return
        }
        findViewById<View>(R.id.layout_apply_waiting_rank_tips)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_waiting_rank)!!.text = data.prompt
    }

    override fun getLayoutId(): Int =
        R.layout.garvinia_dialog_video_fennevan_apply_cancel


    /**
     * Disposing here stops a response that arrives after detach from reaching updateTips.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 16098).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        disposables.dispose()
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Also used by WaitingRankErrorConsumer as its log tag.
         */
        val TAG = "EvroNexRoomApplyCancelDialog"
    }
}
