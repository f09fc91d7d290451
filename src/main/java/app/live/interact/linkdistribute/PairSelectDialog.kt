/*
 * Shows a bottom dialog that lists ranked users for the guest in a GuestInvestorPair and lets one
 * of them be chosen as that guest's new pair. onCreate reads the guest's id and nickname, sets up
 * the list, and loads the rank list from LinkApi into the adapter. A row click calls onUserClick,
 * which sends the guest id and the clicked user's id to LinkAnchorApi, hands the returned pairs to
 * PairCallback and closes the dialog. Both requests go into one CompositeDisposable, which is
 * disposed when the window detaches.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ErrorToaster
import app.common.util.rx.RxTransformers
import app.common.util.ScreenUtils2
import app.feedback.model.RankListInfo
import app.sytato.platform.model.GuestInvestorPair
import app.live.room.LiveRoomViewModel
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal class PairSelectDialog(
    context: Context,
    dataCenter: DataCenter,
    private var pairUser: GuestInvestorPair,
    private var callback: PairCallback
) : BaseBottomDialog(context), RankListAdapter.RankViewHolder.UserClickCallback {
    /**
     * Guest user id, set in onCreate. It stays 0 if the pair has no guest user, and that 0 is then
     * sent as the pair id in updatePairUser.
     */
    private var pairUserId: Long = 0
    private val disposables = CompositeDisposable()
    private val adapter = RankListAdapter(context, this)

    interface PairCallback {
        fun onPairUsersUpdated(users: List<GuestInvestorPair>)
    }

    override fun onUserClick(user: User) {
        // A missing id falls back to 0.
        val userId = user?.id ?: 0L
        val roomTracePair =
            LiveRoomViewModel.getOrCreate() ?: return
        val room = roomTracePair.currentRoom?.value ?: return
        val disposable = NetworkManager.getInstance().getService(
            LinkAnchorApi::class.java
        ).updatePairUser(
            room.id,
            pairUserId,
            userId
        )
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                // On success the caller gets the server's updated pair list before the dialog
                // closes. On failure an error toast is shown and the dialog stays open for another
                // pick.
                callback.onPairUsersUpdated(it.data.users)
                dismiss()
            }, { throwable: Throwable ->
                ErrorToaster.showError(
                    context,
                    throwable
                )
            })
        disposables.add(disposable)
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_video_friend_select_pair
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        (findViewById<View>(R.id.iv_back) as FrameLayout).setOnClickListener { v: View? -> this.dismiss() }
        val guestUser = pairUser.guest?.user
        if (guestUser != null) {
            // onUserClick relies on this value, so clicks are only meaningful after onCreate has
            // run.
            pairUserId = guestUser.id
        }
        (findViewById<View>(R.id.tv_select_pair_title) as TextView).text =
            ScreenUtils2.getFormattedString(
                R.string.garvinia_live_video_friend_select_pair_title,
                pairUser.guest?.user?.nickName ?: ""
            )
        (findViewById<View>(R.id.rv_pair_guest_rank) as RecyclerView).adapter = adapter
        (findViewById<View>(R.id.rv_pair_guest_rank) as RecyclerView).layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        val liveRoomViewModelTracePair =
            LiveRoomViewModel.getOrCreate() ?: return
        // With no current room the rank list is never requested and the list stays empty.
        val room = liveRoomViewModelTracePair.currentRoom?.value ?: return
        var disposable = NetworkManager.getInstance().getService(
            LinkApi::class.java
        ).getLinkerRankList(
            room.id,
            room.owner.secUid,
            pairUser.guest?.user?.secUid ?: "",
            8
        )
            .compose(RxTransformers.applySchedulers())
            .subscribe({ ranks: ApiResponse3<RankListInfo?>? ->
                if (ranks != null && ranks.data != null) {
                    val rankInfo: RankListInfo? = ranks.data
                    if (rankInfo?.ranks != null) {
                        // Lists of 100 or more entries are cut by removing from index 99 to the
                        // end; for example, 150 ranks leave indices 0 to 98, which is 99 entries.
                        if (rankInfo.ranks.size >= 100) {
                            rankInfo.ranks.removeAll(
                                rankInfo.ranks.subList(
                                    99,
                                    rankInfo.ranks.size
                                )
                            )
                        }
                        // The adapter's contents are replaced as a whole and then redrawn. A null
                        // response or a null rank list leaves the adapter unchanged.
                        adapter.data.clear()
                        adapter.data.addAll(rankInfo.ranks)
                        adapter.notifyDataSetChanged()
                    }
                }
            }, IgnoreErrorConsumer)
        // Tracked so that a pending load is disposed if the dialog detaches first.
        disposable?.let { disposables.add(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing the composite cancels pending requests, so their callbacks no longer run after
        // detach. In RxJava, any later add to a disposed composite is disposed at once.
        disposables.dispose()
    }

    /**
     * Error handler for the rank-list load. Failures are dropped without any message, so the list
     * simply stays as it was.
     */
    internal object IgnoreErrorConsumer : Consumer<Throwable?> {
        @Throws(Exception::class)
        override fun accept(ignored: Throwable?) {
            // ignored
        }
    }
}
