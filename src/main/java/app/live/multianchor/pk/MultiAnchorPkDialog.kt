/*
 * Runs a bottom dialog where the host picks connected anchors and starts a multi-anchor PK. The
 * init block takes the presenter from MultiAnchorService, and onCreate registers a listener on it
 * and binds its members to anchor_view. Each member reload refreshes two flags that can block the
 * start button, and selection changes enable or disable that button. A start click logs an event,
 * then sends battleOpen with the selected ids and a configured duration, and closes the dialog
 * whether the request succeeds or fails. onDetachedFromWindow cancels the request and removes the
 * listener added in onCreate.
 */
package app.live.multianchor.pk

import android.content.Context
import android.os.Bundle
import app.common.util.ErrorToaster
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import g.a.a.b.a.r.callback.RoomCallbacks
import g.a.a.b.a.r.callback.MultiAnchorService
import app.sytato.automatch.LinkRankState
import app.sytato.model.SytatoMember
import app.network.api.NetworkManager
import app.prefs.LiveSettingKeys2
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorLinkInfoSelectPkView
import com.bytedance.android.live.renberex.multianchor.pk.MultiAnchorPkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.ttlive_multi_anchor_select_pk.*
import java.util.ArrayList
import java.util.HashMap

class MultiAnchorPkDialog(context: Context, private var dataCenter: DataCenter) :
    BaseBottomDialog(context) {
    private val disposables = CompositeDisposable()
    private val anchorItems: MutableList<SytatoMember> = ArrayList()
    private var pkPresenter: LinkRankState? = null
    /**
     * Reloads replace anchorItems wholesale. If anchor_view then shows no anchors, the dialog
     * closes without updating the flags.
     */
    private val listener: RoomCallbacks.EmptyRoomCallbacks = object : RoomCallbacks.EmptyRoomCallbacks() {
        override fun onLoaded(version: Int, items: List<SytatoMember>) {
            val args = arrayOf(version, items)
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 18807).isSupported) {
                return
            }

            anchorItems.clear()
            anchorItems.addAll(items)
            anchor_view?.bindAnchors(pkPresenter?.members ?: arrayListOf(), dataCenter)
            if (anchor_view != null && anchor_view.showingCount == 0) {
                dismiss()
                return
            }

            // Only members with linkStatus 1 count here. Those with roleType 4 set
            // hasApplyingAnchor and any other roleType sets hasInvitingAnchor, so both flags can
            // be true at once.
            val filtered = anchorItems.filter {
                it.linkStatus == 1
            }

            val isApplying = filtered.any {
                it.roleType == 4
            }
            val isInviting = filtered.any {
                it.roleType != 4
            }

            hasApplyingAnchor = isApplying
            hasInvitingAnchor = isInviting
        }
    }

    /**
     * These flags are written only by the listener and read by the start_pk click handler, which
     * checks hasInvitingAnchor first.
     */
    private var hasApplyingAnchor = false
    private var hasInvitingAnchor = false

    init {
        // The presenter may be null, so every later use is null-safe.
        val mgr = MultiAnchorService.provider.getInstance()
        pkPresenter = mgr?.getModule()
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_multi_anchor_select_pk
    }

    fun updateStartPkButton(data: List<Long>?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 18813).isSupported) {
            return
        }

        // If the redirect does not supply a Boolean, the button needs at least two ids. Null
        // counts as zero, so the call from onCreate disables it, while ids [11, 22] enable it.
        val canClick
                = PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 18816)
            .takeIf { it.isSupported }?.result as? Boolean
            ?: ((data?.size ?: 0) >= 2)

        start_pk?.isEnabled = canClick
        start_pk?.setBackgroundResource(
            if (canClick) R.drawable.garvinia_bg_pk_cancel else R.drawable.garvinia_bg_pk_disable
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 18815).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        pkPresenter?.addListener(listener)
        pkPresenter?.members?.let {
            anchor_view?.bindAnchors(it, dataCenter)
        }

        // The back button swaps this dialog for MultiAnchorPkStartDialog instead of only closing.
        back.setOnClickListener {
            dismiss()
            MultiAnchorPkStartDialog(context, dataCenter).show()
        }

        updateStartPkButton(null)
        anchor_view?.setOnSelectedAnchorChangedListener(object : MultiAnchorLinkInfoSelectPkView.OnSelectedAnchorChangedListener {
            override fun onSelectedAnchorsChanged(anchorsId: MutableList<Long>?) {
                val args = arrayOf(anchorsId)
                if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 18809).isSupported) {
                    return
                }

                updateStartPkButton(anchorsId)
                // This replaces the drawable that updateStartPkButton just set. Fewer than two ids
                // gets the gray drawable.
                if (anchorsId?.size ?: 0 < 2) {
                    start_pk.setBackgroundResource(R.drawable.garvinia_bg_live_gray_btn_user)
                } else {
                    start_pk.setBackgroundResource(R.drawable.garvinia_bg_pk_cancel)
                }
            }
        })
        start_pk?.setOnClickListener {
            if (hasInvitingAnchor) {
                ToastUtils.showResToast(R.string.garvinia_interact_anchor_start_pk_failed_for_inviting)
                return@setOnClickListener
            }
            if (hasApplyingAnchor) {
                ToastUtils.showResToast(R.string.garvinia_interact_anchor_start_pk_failed_for_applying)
                return@setOnClickListener
            }
            // This guard also keeps idStr non-empty, so the trimming below always has a comma to
            // cut.
            if (anchor_view.selectedAnchorsId.size < 2) {
                return@setOnClickListener
            }
            sendPkData(anchor_view.selectedAnchorsId)
            // 每个id后都跟一个逗号，下面再去掉末尾的逗号
            val stringBuilder = StringBuilder()
            for (id in anchor_view.selectedAnchorsId) {
                stringBuilder.append(id)
                stringBuilder.append(",")
            }
            val idStr = stringBuilder.toString()
            val api = NetworkManager.getInstance().getService(MultiAnchorPkApi::class.java)
            val roomId = LinkCrossRoomDataHolder.getInstance().channelId
            // For ids 11 and 22, idStr is "11,22," and subSequence drops the last character to
            // send "11,22".
            val disposable = api.battleOpen(roomId, idStr.subSequence(0, idStr.length - 1).toString(), LiveSettingKeys2.PK_DURATION.value.toLong())
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    dismiss()
                }, Consumer {
                    ErrorToaster.showError(context, it)
                    dismiss()
                })
            disposables.add(disposable)
        }
        // This runs after the selection listener is installed, so a change that selectAll reports
        // can update the button.
        anchor_view?.selectAll()
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18819).isSupported) {
            return
        }

        super.onDetachedFromWindow()
        // This cancels a pending battleOpen, so its callbacks cannot run after the dialog leaves
        // the window.
        disposables.dispose()
        pkPresenter?.removeListener(listener)
    }

    private fun sendPkData(anchorsId: List<Long>?) {
        if (PatchProxy.proxy(arrayOf(anchorsId), this, changeQuickRedirect, false, 18818).isSupported) {
            return
        }

        val dt = HashMap<String, String>()
        dt.put("channel_id",
            LinkCrossRoomDataHolder.getInstance().channelId.toString()
        )
        dt.put("pk_anchor_cnt", (anchorsId?.size ?: 0).toString())
        dt.put("connection_anchor_cnt", (pkPresenter?.members?.size
            ?: 0).toString())
        // guest_in is "0" only when the selected count equals the connected member count. With 3
        // members and 2 selected, it is "1".
        dt.put("guest_in", if (anchorsId?.size == pkPresenter?.members?.size) "0" else "1")
        EventTracker.getInstance().sendLog("livesdk_start_pk_click", dt, Room::class.java)
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
