/*
 * Shows the result card of a finished karaoke challenge from a ViewStub, and lets the viewer open
 * the singer's profile or follow the singer. Each view field is lazy, so the stub is inflated only
 * when a view is first needed, and each clickable view registers this card as its listener then.
 * show() stores the message and gift count that sendFollowRequest() and onClick() later read. A
 * follow click sends the request at once when logged in, or loads the current user through the
 * login dialog otherwise. Follow subscriptions are gathered in disposables.
 */
package app.ktv.challenge

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ErrorToaster
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.event3.findViewModel
import app.live.message.KtvChallengeRankMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.user.model.GiftViewModelManager
import app.user.model.RequestBuilderFactory
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import follow.state.FollowInfo2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ChallengeRankCard(private val context: Context, private val viewStub: ViewStub?) : View.OnClickListener {
    var challengeInfo: KtvChallengeRankMessage? = null
    var giftNum: Long = 0

    /**
     * Lazy makes inflate() run at most once, which matters because a ViewStub can be inflated only
     * once; with a null stub every view below is null and the safe calls do nothing.
     */
    private val cardView: View? by lazy {
        viewStub?.inflate()
    }

    /**
     * The listener is attached inside the lazy block, so the avatar, nickname, song and follow
     * views are wired only once show() first touches them.
     */
    private val singerAvatarView: HSImageView? by lazy {
        cardView?.findViewById<HSImageView>(R.id.singerAvatar)?.also { it.setOnClickListener(this@ChallengeRankCard) }
    }

    private val singerNickNameView: TextView? by lazy {
        cardView?.findViewById<TextView>(R.id.singerNickName)?.also { it.setOnClickListener(this@ChallengeRankCard) }
    }

    private val singSongNameView: TextView? by lazy {
        cardView?.findViewById<TextView>(R.id.singSongName)?.also { it.setOnClickListener(this@ChallengeRankCard) }
    }

    internal val followSingerBtn: TextView? by lazy {
        cardView?.findViewById<TextView>(R.id.followSingerBtn)?.also { it.setOnClickListener(this@ChallengeRankCard) }
    }

    val rankFirstGroup: RankViewHolder by lazy {
        RankViewHolder(cardView?.findViewById<ViewGroup>(R.id.rankFirstUserGroup))
    }

    val rankSecondGroup: RankViewHolder by lazy {
        RankViewHolder(cardView?.findViewById<ViewGroup>(R.id.rankSecondUserGroup))
    }

    val rankThirdGroup: RankViewHolder by lazy {
        RankViewHolder(cardView?.findViewById<ViewGroup>(R.id.rankThirdUserGroup))
    }

    /**
     * Collects the follow request subscriptions added in sendFollowRequest().
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Shows the result card of a finished challenge: the singer, the song sung and the first
     * three of the rank. [giftNum] is kept for the follow event's gift_num; a null message shows
     * nothing.
     */
    fun show(message: KtvChallengeRankMessage?, giftNum: Long, songName: String?) {
        // The return happens before the assignment, so a null message keeps the earlier
        // challengeInfo and leaves the card as it was.
        challengeInfo = message ?: return
        this.giftNum = giftNum
        ImageLoader.showModelHS(singerAvatarView, message.singer_avatar_thumb)
        singerNickNameView?.text = message.singer_nickname
        singSongNameView?.text = songName
        followSingerBtn?.text = ResUtil.getString(R.string.garvinia_ktv_challenge_rank_card_follow)
        val groups = listOf(rankFirstGroup, rankSecondGroup, rankThirdGroup)
        val users = message.users ?: emptyList()
        // Each slot takes the user at its own index: with two users, slots 0 and 1 are bound and
        // shown, and getOrNull(2) is null so the third slot is hidden; a null users list hides all
        // three.
        groups.forEachIndexed { idx, group ->
            val user = users.getOrNull(idx)
            if (user == null) {
                group.hide()
            } else {
                group.bind(user, idx)
                group.show()
            }
        }
        cardView?.visibility = View.VISIBLE
    }

    /** Hides the card; a card never shown stays uninflated. */
    fun hide() {
        // challengeInfo is set only by show(), so this guard keeps hide() from inflating the stub
        // just to hide it.
        if (challengeInfo == null) return
        cardView?.visibility = View.GONE
    }

    fun sendFollowRequest() {
        // Returns without any request when no message has been shown or it has no singer id.
        val userId = challengeInfo?.singer_id?.toLong() ?: return
        val liveRoomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        val room = liveRoomViewModel?.getCurrentRoom()?.value
        // Falls back to room id 0 when there is no current room.
        val roomId = room?.roomId ?: 0L
        val disposable = ServiceLocator.getService(IUserService::class.java).user()
                .follow(RequestBuilderFactory.newBuilder()
                        .withTimeout(roomId)
                        .withId(userId)
                        .build())
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer { followInfo: FollowInfo2 ->
                    if (!TextUtils.isEmpty(followInfo.prompts)) {
                        ToastUtils.showToast(followInfo.prompts)
                    } else {
                        followSingerBtn?.text = ResUtil.getString(R.string.garvinia_ktv_challenge_rank_card_followed)
                    }
                }, ErrorConsumer)
        RxUtils.addTo(disposable, disposables)

        //事件
        val to_user_type = if (room?.ownerUserId == userId) "anchor" else "guest"
        // The event is logged right after subscribing, without waiting for the result, so it is
        // sent whether or not the follow succeeds; to_user_type is anchor only when the singer
        // owns the room.
        val eventParamsMap = HashMap<String, String>()
        eventParamsMap["to_user_id"] = userId.toString()
        eventParamsMap["to_user_type"] = to_user_type
        eventParamsMap["gift_num"] = giftNum.toString()
        eventParamsMap["user_type"] = getExtraUserType()
        val clearModeViewModel = LiveRoomViewModel.getOrCreate()
        // Missing view model or null flag both log "0".
        eventParamsMap["if_clear_mode"] = if (clearModeViewModel?.isCleanMode2?.value == true) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_follow", eventParamsMap, Room::class.java)
    }

    /**
     * One shared instance reports any follow error through ErrorToaster with the app context.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorToaster.showError(ResUtil.context, e)
        }
    }

    override fun onClick(v: View?) {
        if (null == v) {
            return
        }
        val id = v.id

        // 点击头像、昵称 出查看资料卡
        if (R.id.singerAvatar == id || R.id.singerNickName == id) {
            // Opens the singer's profile in half mode with ktv_challenge_player_type set to "1";
            // without a shown message the click is ignored.
            val userId = challengeInfo?.singer_id?.toLong() ?: return
            val extras = HashMap<String, String>()
            extras["ktv_challenge_player_type"] = "1"
            ServiceLocator.getService(IRoomService::class.java).actionHandler().showUserProfile(userId, "half", extras)
            return
        }

        // follow for user
        if (R.id.followSingerBtn == id) {
            // Logged-in users follow at once; others go through loadCurrentUser with the login
            // dialog message, and RefreshSubscriber receives the result.
            val isLoginCurrentUser = isLoggedIn()
            if (isLoginCurrentUser) {
                sendFollowRequest()
            } else {
                val consumer = RefreshSubscriber(this)
                val iUserService = ServiceLocator.getService(IUserService::class.java)
                val user = iUserService.user()
                // Returns without the login dialog when the user service already reports a login.
                if (user.isLogin()) {
                    return
                }
                val builder = GiftViewModelManager.newBuilder()
                builder.key = ResUtil.getString(R.string.garvinia_login_dialog_message)
                builder.level = -1
                val observable = user.loadCurrentUser(context, builder.build())
                observable.subscribe(consumer)
            }
        }
    }

    private fun isLoggedIn(): Boolean {
        // A missing service or user counts as not logged in.
        val isLoginCurrentUser = ServiceLocator.getService(IUserService::class.java)?.user()?.isLogin() ?: false
        return isLoginCurrentUser
    }
}
