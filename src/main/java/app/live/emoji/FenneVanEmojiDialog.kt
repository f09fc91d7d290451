package app.live.emoji

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.common.util.room
import app.common.util.rx.RxTransformers
import app.interact.panel.ItemListener
import app.interact.panel.PanelActionListener
import app.interact.panel.PanelItem
import app.link.event.LinkLogger
import app.link.event.LinkPermission
import app.live.avatar.DigitEmojiAdapter
import app.live.emoji.model.EmojiMessage
import app.live.emoji.model.TalkEmoji
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.sytato.pk.dialog.ActivityAwareDialog
import app.live.ui2.CommonDialog
import app.logging.LogUtils
import app.network.api.NetworkManager
import app.renberex.evronex.panel.EmojiSelectListener
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.TalkRoomEmojiListResponse
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.chatroom.ui.RtlViewPagerShower
import com.bytedance.android.livesdk.chatroom.ui.SSGridLayoutManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the interact emoji panels opened on a linked user's seat (VoiceChatInteractEmojiPanel,
 * made by its createEmojiDialog): a paged grid of emojis that are sent into the link, and below it
 * the row of actions on the seat's user (profile, follow, gift, silence, camera, disconnect...)
 * that the subclass lists in getPanelItems. Panel items call back through PanelActionListener; the
 * camera item's onToggleCamera and the add-time item's onHide lead to onSwitchCamera and
 * onAddLinkTime.
 */
abstract class FenneVanEmojiDialog(context: Context, val dataCenter: DataCenter, val userInfo: LinkPlayerInfo) :
    ActivityAwareDialog(context), EmojiSelectListener, PanelActionListener {

    val rows = 2
    val columns = 4
    val pageSize = rows * columns

    /** The grid position the snap helper last settled on; the page dots follow it. */
    var maxRowCount = 0
    var pageCount = 0
    var currentPage = 0

    /** The page that opened the panel, for the logs. */
    var sourceId = ""

    /** Minimum gap between two sends; the loaded list can raise it, never below 1000 ms. */
    var sendLimitMillis = 1000L
    var sendLimitTip: String = ResUtil.getString(R.string.garvinia_talk_room_emoji_send_limit_tip)

    val isAnchor: Boolean = dataCenter.isAnchor(false)

    val room: Room
        get() = dataCenter.room()

    /** The user on the seat the panel was opened for. */
    val targetUser: User?
        get() = userInfo.user

    var emojiAdapter: DigitEmojiAdapter? = null
    var actionAdapter: ItemListener? = null
    var loadingDialog: CommonDialog? = null
    var presenter: InteractEmojiPresenter? = null
    val disposables = CompositeDisposable()

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_interact_emoji

    /** AppCompatDialog marks the lookup nullable; the views the panel looks up are all in its layout. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = InteractEmojiPresenter(context, room.roomId)
        findViewById<TextView>(R.id.title).text = targetUser?.nickName ?: ""
        initEmojiList()
        initActionList()
        fetchEmojiList()
    }

    fun setSource(requestPage: String) {
        sourceId = requestPage
    }

    private fun initEmojiList() {
        findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view).visibility = View.VISIBLE
        // On a horizontal grid the span count is the number of rows; one page is rows × columns.
        emojiAdapter = DigitEmojiAdapter(rows, columns, isAnchor, sourceId).also { it.emojiSource = this }
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).run {
            layoutManager = SSGridLayoutManager(context, rows, RecyclerView.HORIZONTAL, false)
            adapter = emojiAdapter
            setHasFixedSize(true)
            setItemViewCacheSize(pageSize * 2)
        }
        val snapHelper = EmojiSnapHelper(this)
        snapHelper.setSpanCount(rows).setItemsPerSpan(columns)
        snapHelper.attachToRecyclerView(findViewById(R.id.talk_room_emoji_list))
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).addOnScrollListener(ScrollStateListener(this))
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).apply {
            setMargin(ResUtil.getDimensionInt(R.dimen.garvinia_pager_shower_margin))
            normalDot = ResUtil.getDrawable(R.drawable.garvinia_dynamic_emoji_panel_dot_normal)
            selectedDot = ResUtil.getDrawable(R.drawable.garvinia_dynamic_emoji_panel_dot_selected)
        }
    }

    /** The action row shows the subclass's items; with none, the row and its guide line are gone. */
    fun initActionList() {
        val items = getPanelItems().toMutableList()
        actionAdapter = ItemListener(items)
        findViewById<RecyclerView>(R.id.talk_room_action_list).run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = actionAdapter
            setHasFixedSize(true)
            visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<View>(R.id.guide_line).visibility = findViewById<RecyclerView>(R.id.talk_room_action_list).visibility
    }

    private fun linkApi(): LinkApi = NetworkManager.getInstance().getService(LinkApi::class.java)!!

    private fun fetchEmojiList() {
        disposables.add(linkApi().emojiList(room.roomId, 1)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ onEmojiListLoaded(it) }, { onEmojiListError(it) }))
    }

    fun onEmojiListLoaded(response: ApiResponse<TalkRoomEmojiListResponse>) {
        findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view).visibility = View.GONE
        val data = response.data
        val emojiList = data?.emojiList
        if (emojiList.isNullOrEmpty()) {
            showEmptyTips(true)
            return
        }
        showEmptyTips(false)
        emojiAdapter?.setItems(emojiList)
        pageCount = emojiList.size / pageSize + if (emojiList.size % pageSize > 0) 1 else 0
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).setupDots(pageCount, currentPage)
        findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).visibility =
            if (pageCount == 1) View.INVISIBLE else View.VISIBLE
        sendLimitMillis = if (data.sendLimitTime > 1000) data.sendLimitTime else 1000L
        if (!data.sendLimitDesc.isNullOrEmpty()) {
            sendLimitTip = data.sendLimitDesc
        }
    }

    fun onEmojiListError(error: Throwable) {
        findViewById<DouyinLoadingLayout>(R.id.list_loading_webp_view).visibility = View.GONE
        LogUtils.errorWithThrowable(TAG, "emoji list failed", error)
        showEmptyTips(true)
    }

    fun showEmptyTips(isEmpty: Boolean) {
        findViewById<TextView>(R.id.empty_list_tips).visibility = if (isEmpty) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.talk_room_emoji_list).visibility = if (isEmpty) View.GONE else View.VISIBLE
        if (isEmpty) {
            findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).visibility = View.GONE
        }
    }

    /** Sends the emoji into the link, at most once per sendLimitMillis across all panels. */
    override fun onEmojiSelected(emojiModel: TalkEmoji) {
        if (System.currentTimeMillis() - lastSendTime < sendLimitMillis) {
            ToastUtils.showToast(sendLimitTip)
            return
        }
        lastSendTime = System.currentTimeMillis()
        // The panel closes once the send is answered; clearing the disposables earlier would drop it.
        disposables.add(linkApi().sendEmoji(room.roomId, emojiModel.emojiId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                onEmojiSent(it.data)
                dismiss()
            }, {
                LogUtils.errorWithThrowable(TAG, "send emoji failed", it)
                ToastUtils.showToast(it.message ?: "")
            }))
    }

    private fun onEmojiSent(emojiMessage: EmojiMessage?) {
        val message = emojiMessage?.emojiMsg ?: return
        // Inserted locally with the anchor flag set, so it shows like a pushed message.
        message.setCurrUserIsAnchor(isAnchor)
        val messageManager: IMessageManager? = dataCenter.get("data_message_manager", null)
        messageManager?.insertMessage(message)
        LinkLogger.logEmojiSend(isAnchor, sourceId, KtvLinkHelper.getCurrentScene(), message.emoji)
    }

    fun showLoadingDialog(msgId: Int) {
        if (loadingDialog == null) {
            // Built once and not cancelable; the result callbacks close it.
            val builder = CommonDialog.Builder(context, 2).setMessage(msgId)
            builder.params.cancelable = false
            loadingDialog = builder.create()
        }
        val dialog = loadingDialog
        if (dialog != null && !dialog.isShowing()) {
            dialog.show()
        }
    }

    fun dismissLoadingDialog() {
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
    }

    /** The nickname of the seat's user, cut to maxLength characters with "..." after a cut. */
    fun getTruncatedNickName(userId: Long, maxLength: Int): String {
        val user = targetUser
        val name = if (user != null && user.id == userId) user.nickName ?: "" else ""
        return if (name.length > maxLength) name.substring(0, maxLength) + "..." else name
    }

    /** The current user may not do this operation on the seat. */
    fun showOperationNotAllowed(permission: LinkPermission) {
        LogUtils.info(TAG, "operation not allowed: ${permission.operation}")
        ToastUtils.showResToast(if (isAnchor) R.string.garvinia_admin_not_allow_operate_for_talk_room
            else R.string.garvinia_guest_not_allow_operate_for_talk_room)
    }

    /** The actions offered on the seat's user. */
    abstract fun getPanelItems(): List<PanelItem>

    /** Whether the seat's user is still on a seat of the link. */
    abstract fun isUserOnSeat(): Boolean

    open fun getSeatIndex(): Int = 0

    open fun onSwitchCamera() {
        dismiss()
    }

    open fun onAddLinkTime() {
        dismiss()
    }

    override fun dismiss() {
        disposables.clear()
        presenter?.clear()
        dismissLoadingDialog()
        super.dismiss()
    }

    override fun onToggleCamera() {
        onSwitchCamera()
    }

    override fun onHide() {
        onAddLinkTime()
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onOpen() {}
    override fun onClose() {}
    override fun onEnd() {}
    override fun onLinkStop() {}
    override fun onRefresh() {}
    override fun onReset() {}
    override fun onMute() {}
    override fun onShowProfile() {}
    override fun onPair() {}
    override fun onSendGift() {}
    override fun onFastMatch() {}
    override fun onFollow() {}
    override fun setCameraEnabled(enabled: Boolean) {}
    override fun setInteractEnabled(enabled: Boolean) {}

    companion object {
        private const val TAG = "InteractEmojiPanel"

        @JvmStatic
        private var lastSendTime = 0L

        /** Moves the page dots to the page holding position. */
        @JvmStatic
        fun syncPagerPosition(dialog: FenneVanEmojiDialog, position: Int) {
            val page = position / dialog.pageSize
            if (page >= 0 && page < dialog.pageCount) {
                dialog.currentPage = page
                dialog.findViewById<RtlViewPagerShower>(R.id.pager_bottom_shower).selectDot(dialog.currentPage)
            }
        }
    }
}
