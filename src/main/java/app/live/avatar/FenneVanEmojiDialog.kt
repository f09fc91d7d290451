/*
 * Shows a sideways-scrolling, paged grid of talk emojis for a live room and sends the tapped one
 * through AvatarViewModel's talkEmojiChannel, with a send throttle. onCreate builds the grid,
 * attaches EmojiSnapHelper and EmojiScrollListener, sets up the dot indicator and two action
 * buttons, then requests the emoji list and hands the result to two consumers that hold this
 * dialog. A successful non-empty response is saved in a PluginProperty, and onEmojiListLoadFailed
 * falls back to that saved list. currentPosition, currentPage and pageCount are shared with the
 * snap helper, which keeps the dots in step through syncPagerToPosition.
 */
package app.live.avatar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.common.util.room
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.link.event.LinkLogger
import live.digitavatar.AvatarType
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.pk.dialog.ActivityAwareDialog
import app.renberex.evronex.panel.EmojiSelectListener
import app.live.emoji.model.TalkEmoji
import app.network.api.NetworkManager
import app.prefs.PluginProperty
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import live.base.robust.JsonUtils

class FenneVanEmojiDialog(context: Context,
                          private val dataCenter: DataCenter,
                          private val requestPage: String) : ActivityAwareDialog(context), EmojiSelectListener {

    private var adapter: DigitEmojiAdapter? = null

    /**
     * Written by EmojiSnapHelper each time it finds a snap view or picks a fling target.
     */
    var currentPosition: Int = 0

    /**
     * In the shown code, only syncPagerToPosition sets this, and only to a page in 0 until
     * pageCount.
     */
    var currentPage: Int = 0
    var pageCount: Int = 0

    private val rowCount = 4
    private val spanCount = 2
    /**
     * Items per page: 4 × 2 = 8, so position 17 falls on page 2.
     */
    val pageSize = rowCount * spanCount

    /**
     * Minimum gap between sends. A loaded response replaces it but can never lower it below 1000
     * ms.
     */
    private var sendLimitMillis = 1000L
    var sendLimitTip: String = ResUtil.getString(R.string.garvinia_talk_room_emoji_send_limit_tip)

    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_digit_avatar_emoji
    }

    /**
     * Only the empty branch hides the dots. The non-empty branch leaves them for showEmojiList to
     * set.
     */
    fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            findViewById<TextView>(R.id.empty_list_tips)!!.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.talk_room_emoji_list)!!.visibility = View.INVISIBLE
            findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.empty_list_tips)!!.visibility = View.GONE
            findViewById<RecyclerView>(R.id.talk_room_emoji_list)!!.visibility = View.VISIBLE
        }
    }

    override fun onEmojiSelected(emoji: TalkEmoji) {

        // 限制发送频率
        if (System.currentTimeMillis() - lastSendTime < sendLimitMillis) {
            ToastUtils.showToast(sendLimitTip)
            return
        }

        // The timestamp, log and dismiss still happen when AvatarViewModel has no instance.
        lastSendTime = System.currentTimeMillis()
        AvatarViewModel.getInstance()?.talkEmojiChannel?.send(emoji)

        LinkLogger.logEmojiSend(
            isAnchor = dataCenter.isAnchor(false), requestPage = requestPage,
            scene = KtvLinkHelper.getCurrentScene(),
            emoji = emoji)

        dismiss()
    }

    fun showEmojiList(emojiList: List<TalkEmoji>) {
        adapter?.setItems(emojiList)
        // Ceiling division: 17 items give 2 + 1 = 3 pages, while 16 items give exactly 2.
        pageCount = (emojiList.size / pageSize) + (if (emojiList.size % pageSize > 0) 1 else 0)
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower)!!.setupDots(pageCount, currentPage)
        // With one page, the dots keep their space but are not drawn.
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower)!!.visibility =
            if (pageCount == 1) View.INVISIBLE else View.VISIBLE
    }

    fun onEmojiListLoaded(response: TalkRoomEmojiListResponse) {
        findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view)!!.setVisibilityGone()
        val emojiList = response.emojiList
        // A missing or empty list is not cached, so any earlier cached list stays available to the
        // failure path.
        if (emojiList.isNullOrEmpty()) {
            setEmptyState(true)
        } else {
            setEmptyState(false)
            showEmojiList(emojiList)
            saveEmojiListCache(response)
        }
        val sendLimitTime = response.sendLimitTime
        // Clamps to at least one second: 500 becomes 1000, and 1500 stays 1500.
        sendLimitMillis = if (sendLimitTime <= 1000) 1000L else sendLimitTime
        val sendLimitDesc = response.sendLimitDesc
        // Without a server description, the tip from resources stays.
        if (!sendLimitDesc.isNullOrEmpty()) {
            sendLimitTip = response.sendLimitDesc
        }
    }

    fun onEmojiListLoadFailed(throwable: Throwable) {
        findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view)!!.setVisibilityGone()
        // Fall back to the last cached list
        val emojiList = getCachedEmojiList()
        // With no cache, the adapter keeps whatever it already showed.
        if (emojiList != null) {
            showEmojiList(emojiList)
        }
        val adapter = adapter
        // The empty state appears only when neither the cache nor an earlier load filled the
        // adapter. Before onCreate the adapter is null, so this step is skipped.
        if (adapter != null && adapter.itemCount == 0) {
            setEmptyState(true)
        }
    }

    private fun getCachedEmojiList(): List<TalkEmoji>? {
        // Uses the same key and empty default as saveEmojiListCache, so an unset cache returns
        // null without parsing.
        val cache = PluginProperty("digit_avatar_emoji_list", "").getValue()
        if (!StringUtils.isEmpty(cache)) {
            // The whole response is stored, but only its emoji list is read back. Cached send
            // limits and tips are not restored.
            return JsonUtils.getGson().fromJson(cache, TalkRoomEmojiListResponse::class.java).emojiList
        }
        return null
    }

    private fun saveEmojiListCache(response: TalkRoomEmojiListResponse) {
        PluginProperty("digit_avatar_emoji_list", "").setValue(JsonUtils.getGson().toJson(response))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view)!!.setVisibilityVisible()
        adapter = DigitEmojiAdapter(spanCount, rowCount, dataCenter.isAnchor(false), requestPage).also {
            it.setItemClickListener(this) }
        findViewById<RecyclerView>(R.id.talk_room_emoji_list)!!.run {
            // Horizontal grid with spanCount spans, matching the adapter's span and row counts.
            layoutManager = SSGridLayoutManager(this@FenneVanEmojiDialog.context, spanCount, RecyclerView.HORIZONTAL, false)
            adapter = this@FenneVanEmojiDialog.adapter
            setHasFixedSize(true)
            // Keeps two pages of item views, which is 16 with the current sizes.
            setItemViewCacheSize(pageSize * 2)
        }
        // The height is set to spanCount item heights, so the list shows exactly that many items
        // across its height.
        findViewById<RecyclerView>(R.id.talk_room_emoji_list)!!.layoutParams.height =
            spanCount * ResUtil.getDimensionInt(R.dimen.garvinia_digit_avatar_emoji_item_height)

        val snapHelper = EmojiSnapHelper(this)
        // Given the same span and row counts as the adapter, so snapping follows pageSize.
        snapHelper.setSpanCount(spanCount).setItemsPerSpan(rowCount)
        snapHelper.attachToRecyclerView(findViewById(R.id.talk_room_emoji_list))
        findViewById<RecyclerView>(R.id.talk_room_emoji_list)!!.addOnScrollListener(EmojiScrollListener(this))

        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower)!!.apply {
            setMargin(ResUtil.getDimensionInt(R.dimen.garvinia_pager_shower_margin))
            normalDot = ResUtil.getDrawable(R.drawable.garvinia_dynamic_emoji_panel_dot_normal)
            selectedDot = ResUtil.getDrawable(R.drawable.garvinia_dynamic_emoji_panel_dot_selected)
        }

        findViewById<TextView>(R.id.recognitionBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Without a FragmentActivity the click does nothing, not even dismiss, because the
                // recognition dialog needs its fragment manager.
                val activity = ActivityUtils.getFragmentActivity(context)
                if (activity != null) {
                    dismiss()
                    KtvAnalytics.reportModelReset(dataCenter.isAnchor(false), "anchor_emoji_panel")
                    AvatarRecognitionDialog.showModeDialog(context, activity.supportFragmentManager, dataCenter,
                        true, InteractType.VIDEO_TALK)
                }
            }
        })

        findViewById<TextView>(R.id.stopAvatarBtn)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
                KtvAnalytics.logAvatarCloseClick(dataCenter.isAnchor(false))
                // Both writes are skipped when no AvatarViewModel instance exists.
                AvatarViewModel.getInstance()?.localSet = true
                AvatarViewModel.getInstance()?.avatarType?.value = AvatarType.VIDEO
            }
        })

        // The subscription is held in disposables and cleared on detach, so a late response never
        // touches views that are gone.
        disposables.add(NetworkManager.getInstance().getService(LinkApi::class.java)!!
            .getFenneVanEmojiList(dataCenter.room().roomId, KtvLinkHelper.getCurrentScene(), 1, 2)
            .compose(RxTransformers.applySchedulers()).subscribe(
                EmojiListSuccessConsumer(this),
                EmojiListErrorConsumer(this)
            )
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear() disposes pending requests but leaves the container usable if onCreate runs
        // again.
        disposables.clear()
    }

    override fun show() {
        super.show()
        LinkLogger.logEmojiPanelShow(
            dataCenter.isAnchor(false),
            requestPage, false, true)
    }

    companion object {
        /**
         * Shared by every dialog, so reopening the panel does not reset the send throttle.
         */
        @JvmStatic
        private var lastSendTime = 0L

        /** Builds the panel for the given source page and shows it. */
        @JvmStatic
        fun show(context: Context, dataCenter: DataCenter, requestPage: String) {
            FenneVanEmojiDialog(context, dataCenter, requestPage).show()
        }

        @JvmStatic
        fun syncPagerToPosition(dialog: FenneVanEmojiDialog, position: Int) {
            // Integer division: position 9 with pageSize 8 gives page 1. A page outside the range
            // leaves the dots unchanged.
            val page = position / dialog.pageSize
            if (page >= 0 && page < dialog.pageCount) {
                dialog.currentPage = page
                dialog.findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower)!!.selectDot(dialog.currentPage)
            }
        }
    }
}
