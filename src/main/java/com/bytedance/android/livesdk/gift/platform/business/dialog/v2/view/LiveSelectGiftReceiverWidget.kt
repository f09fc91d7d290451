/*
 * Shows the chosen gift receiver's avatar and nickname in the gift panel. When tapped, it opens
 * either a hybrid web dialog or a native user-list dialog for picking the receiver. onInit binds
 * the views and subscribes to gift panel state, which redraws the receiver and pushes the guest
 * list. It also subscribes to admin change events, which push the guest list as well. The open web
 * dialog is held in jsBridge, which is released on recycle, before each new web dialog and when
 * opening one fails.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.app.Activity
import androidx.lifecycle.Observer
import android.graphics.Point
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.live.admin.event.AdminChangeEvent as AdminOperation
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import hybrid.view.fragment.BaseDialog
import app.events.EventBus
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.grouplive.anchorlist.GiftUserListDialog
import app.feature.pageselect.rules.GiftPanelState
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.message3.GiftReporter
import app.gift.helper.GiftViewModels
import app.gift.helper.getReceiverUser
import app.gift.helper.getReceiverUserList
import app.live.stats.RoomParamsReporter
import app.live.config.SettingBitUtils
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LiveSelectGiftReceiverWidget(private val viewModel: RoomGiftViewModel) : LiveRecyclableWidget(), View.OnClickListener {

    companion object {
        /**
         * Adds the height as a query parameter to the URL from the setting, so 300 gives
         * "height=300". An empty setting returns Uri.EMPTY, which onClick reads as no web dialog.
         */
        private fun getSyntheticH5Entry(height: Int): Uri {
            val url = LiveConfigSettingKeys.LIVE_GIFT_CHOOSE_RECEIVER_DIALOG.value
            return if (url.isNotEmpty()) {
                Uri.parse(url).buildUpon().apply {
                    appendQueryParameter("height", height.toString())
                }.build()
            } else {
                Uri.EMPTY
            }
        }
    }

    /**
     * Kept so that a second tap while this dialog is still showing opens no second one.
     */
    private var giftUserListFragment: GiftUserListDialog? = null
    private lateinit var mUserAvatarView: ImageView
    private var nameView: TextView? = null
    private var subscription: Disposable? = null
    /**
     * Handle to the open web dialog, null when there is none; guest list updates are sent through
     * it.
     */
    private var jsBridge: BaseDialog? = null

    /**
     * Sends the linked users as "guest_list" to the web dialog; with no dialog open this does
     * nothing.
     */
    private fun sendGuestListUpdate() {
        jsBridge?.let { bridge ->
            bridge.sendJsEvent(
                "H5_linkerContributeDidUpdate", JSONObject().apply {
                    put("guest_list", GiftSendHelper.getLinkUsersJson())
                }
            )
        }
    }

    override fun onRecycle() {
        releaseJsBridge()
    }

    /**
     * mUserAvatarView is lateinit, so updateReceiverView must not run before this assignment.
     */
    override fun onInit(args: Array<Any?>?) {
        mUserAvatarView = findViewById(R.id.user_avatar)
        nameView = findViewById(R.id.user_name)
        containerView.setOnClickListener(this)

        // State
        GiftViewModels.observeGiftState(
            "GiftReceiverViewModel",
            this@LiveSelectGiftReceiverWidget,
            object : Observer<GiftPanelState.PanelState> {
                override fun onChanged(t: GiftPanelState.PanelState?) {
                    updateReceiverView()
                    // Notify JS
                    sendGuestListUpdate()
                }
            }
        )

        // Updates
        subscription =
            EventBus.getInstance().observeMain(AdminOperation::class.java).subscribe(object : Consumer<AdminOperation> {
            override fun accept(event: AdminOperation) {
                sendGuestListUpdate()
            }
            })
    }

    override fun onBind(args: Array<Any?>?) {
        updateReceiverView()
    }

    override fun onReleaseData() {
        subscription?.dispose()
    }

    /**
     * Returns the gift receiver from getReceiverUser, which is a different user from
     * viewModel.getCurrentUser used in sendShowEvent.
     */
    fun getCurrentUser(): User {
        val receiverUser = getReceiverUser()
        return receiverUser
    }

    fun sendShowEvent() {
        val userCount = getReceiverUserList().size
        val currentUserId = getReceiverUser().id
        // The receiver counts as "anchor" only when its id equals the room owner's id; a null room
        // or owner gives "guest".
        val receivingState = when (currentUserId == viewModel.room?.owner?.id) {
            true -> "anchor"
            false -> "guest"
        }
        val linkMode = ServiceLocator.getService(IInteractService::class.java).changeMode2String(
            viewModel.getDataLinkState()
        )
        // When the view model has no current user, 0 is logged as the id.
        GiftReporter.logSendShow(
            viewModel.getCurrentUser()?.id ?: 0L,
            userCount,
            receivingState,
            linkMode
        )
    }

    fun showUserListDialog() {
        // A local copy lets the null check smart-cast the mutable field.
        val giftUserListFragment = giftUserListFragment
        if (giftUserListFragment != null && giftUserListFragment.isShowingDialog()) {
            return
        }
        // When a user is chosen, receiver events are posted together with the refresh flag from
        // GiftSendHelper.
        this.giftUserListFragment = GiftUserListDialog.Companion.createGiftUserListDialog(viewModel, context, {
            GiftSendHelper.postReceiverEvents(it, GiftSendHelper.isShouldRefreshGiftList())
        })
        // This cast requires the widget's context to be a FragmentActivity.
        this.giftUserListFragment?.showSafely((context as FragmentActivity).supportFragmentManager, "GiftUserListFragment")
    }

    fun releaseJsBridge() {
        jsBridge?.release()
        jsBridge = null
    }

    fun updateReceiverView() {
        // A missing thumbnail shows the default head image; otherwise the image is loaded at the
        // view's current width and height.
        if (getCurrentUser().avatarThumb != null) {
            ImageLoader.showModelSizedWithPlaceholder(mUserAvatarView, getCurrentUser().avatarThumb, mUserAvatarView.width, mUserAvatarView.height, R.drawable.garvinia_ic_default_head_small)
        } else {
            ImageLoader.showResource(mUserAvatarView, R.drawable.garvinia_ic_default_head_small)
        }
        nameView?.setText(getCurrentUser().nickName)
    }

    // Space between the bottom of this widget and the bottom of the screen
    private fun getFullDisplayHeightPx(): Int {
        // Display height minus the widget's top in the window minus its height, converted to dp.
        // For example, 2000 − 1500 − 100 = 400 px before conversion.
        val location = IntArray(2)
        containerView.getLocationInWindow(location)
        val point = Point()
        val windowManager = (context as Activity).windowManager
        windowManager.defaultDisplay.getSize(point)
        return ScreenUtils2.pxToDp(point.y - location[1] - containerView.height).toInt()
    }

    override fun getLayoutId(): Int {
        // Bit 1 of this setting selects the newer layout.
        return if (SettingBitUtils.isBitSet(LiveSettingKeys.LIVE_GIFT_MULTIPLE_SEND_OPTIMIZE, 1))
            R.layout.garvinia_dialog_select_gift_receiver_widget_new
        else
            R.layout.garvinia_dialog_select_gift_receiver_widget
    }

    override fun onClick(view: View?) {
        if (SettingBitUtils.isBitSet(LiveSettingKeys.LIVE_GIFT_MULTIPLE_SEND_OPTIMIZE, 2)) {
            // Releases any earlier web dialog first, so at most one handle is kept.
            releaseJsBridge()
            val heightPx = getFullDisplayHeightPx()
            val webUri = getSyntheticH5Entry(heightPx)
            // Uri.EMPTY prints as an empty string, so an unset URL falls back to the native
            // dialog.
            if (webUri.toString().isEmpty()) {
                showUserListDialog()
            } else {
                try {
                    // The show event is logged only after the dialog opens. On an exception the
                    // handle is released and a debug report is sent, and no native dialog is
                    // opened.
                    jsBridge = ServiceLocator.getService(IBrowserService::class.java).showHybridDialog(context, webUri, null)
                    sendShowEvent()
                } catch (e: Exception) {
                    releaseJsBridge()
                    RoomParamsReporter.getInstance().reportDebug("LiveSelectGiftReceiverWidget", e.toString())
                }
            }
        } else {
            showUserListDialog()
        }
    }
}
