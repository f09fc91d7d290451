/*
 * Shows a bottom dialog to a guest who has applied to link in a room. On creation it requests the
 * user's waiting-rank position and fills in the host avatar, the waiting avatars and a count text.
 * It also sets up a change-room entry, placed according to
 * FastMatchSettings.getFastMatchEntryStyle(), along with cancel and apply-reason controls. The
 * request's subscription is kept in disposables, and the dialog registers itself with
 * PlayStateHolder in onCreate; onDetachedFromWindow disposes the one and unregisters the other.
 * The change-room and reason controls dismiss this dialog before opening the next step.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.citymatch.ChatMatchViewModel
import app.common.util.ImageLoader2
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginTop
import app.common.util.setVisibilityInvisible
import app.common.util.dpToPxInt
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.event3.getViewModel
import app.interact.model.WaitingRankResult
import app.link.state.ChangeListener
import app.live.chatroom.listener.FastMatchSettings
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.player.state2.PlayStateHolder
import app.live.ui2.BaseBottomDialog
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.user.model2.UserInfo
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.interact.audience.ui.AudienceInteractWaitingView
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import live.util2.LiveUtils
import live.base.robust.LinkInRoomDataHolder
import renberex.guest.dialog.GuestEditDialog
import renberex.guest.dialog.ReasonInputDialog
import g.a.a.b.a.r.callback.GuestEvroNexService

/**
 * The dialog parameter is a GuestAppliedCallback. When it is non-null, changeRoom shows it instead
 * of starting a match through the view model.
 */
class GuestAppliedDialog(
    context: Context,
    private val dataCenter: DataCenter,
    private val dialog: GuestAppliedCallback?
) : BaseBottomDialog(context), ChangeListener<Int> {
    /**
     * Assigned in onCreate. While it is null, or its isMatchingLiveData value is null, the
     * change-room entry is drawn in its not-matching form.
     */
    private var chatMatchWidget: ChatMatchViewModel? = null
    /**
     * Read from the dataCenter key "data_room" and may be null. In that case the rank request
     * sends 0L for both room-id arguments.
     */
    private val room = dataCenter.get<Any?>("data_room") as Room?
    private val currentUser: UserInfo? =
        LiveUtils.getCurrentUserInfo(ServiceLocator.getService(IUserService::class.java), "ServiceManager.getServic…java).user().currentUser")
    /**
     * Holds the rank request's subscription. It is disposed in onDetachedFromWindow, so a late
     * response cannot touch this dialog's views after detach.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_chat_room_guest_applied
    }

    /**
     * Called by PlayStateHolder once onCreate registers this dialog as an observer. A state of 2
     * or 0 dismisses the dialog; any other value, including null, leaves it open.
     */
    override fun onChanged(o: Int?) {
        // When changeQuickRedirect is set and PatchProxy.proxy reports the call as supported, the
        // method returns here and skips its own body. Every method and listener below repeats this
        // check with its own number.
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 26837).isSupported) return
        val currentState = o as Int?
        if (currentState == 2 || currentState == 0) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                26839
            ).isSupported
        ) return
        super.onCreate(savedInstanceState)
        // Looked up before the change-room section below, which reads isMatchingLiveData from it.
        chatMatchWidget = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
        val scene = ServiceLocator.getService<IInteractService>(
            IInteractService::class.java
        ).currentScene
        val api = NetworkManager.getInstance().getService(
            LinkAudienceApi::class.java
        )
        // Sends the room id twice, plus the current scene. The success handler fills the avatar
        // and count views; the error handler dismisses the dialog and shows the error.
        val disposable = api.getUserWaitingRankPosition(
            room?.roomId ?: 0L, room?.roomId ?: 0L, scene, 2
        ).compose(RxTransformers.applySchedulers<ApiResponse3<WaitingRankResult>>()).subscribe(
            { response ->
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf(response),
                        this,
                        changeQuickRedirect,
                        false,
                        26829
                    ).isSupported
                ) return@subscribe
                // A null response is ignored, so the views keep whatever the layout gives them.
                if (response == null) {
                    return@subscribe
                }
                val anchor = findViewById<HSImageView>(R.id.anchor_avatar)
                ImageLoader2.loadImage(anchor, room?.owner?.avatarThumb)

                val waitingView = findViewById<AudienceInteractWaitingView>(R.id.waiting_view)
                // A response with null data leaves the avatars unchanged.
                response.data?.let { waitingView?.updateAvatars(it.waitingUsers, currentUser) }

                // Null data or a null totalCount gives 0.
                val count = response.data?.totalCount?.toInt() ?: 0
                val waitingCount = findViewById<TextView>(R.id.waiting_count)!!
                // The entry-style 2 branch below sets waiting_count to GONE. When it is not
                // visible, the count goes to has_apply_link instead. For example, a count of 3
                // fills the formatted string with 3, while a count of 0 or 1 uses the plain
                // waiting text.
                if (waitingCount.visibility == View.VISIBLE) {
                    waitingCount?.text =
                        interactWaitingCountString(count)
                } else {
                    val hasApplyLink = findViewById<TextView>(R.id.has_apply_link)!!
                    hasApplyLink.text = if (count > 1) ScreenUtils2.getFormattedString(
                        R.string.garvinia_interact_audience_has_apply_and_count,
                        count
                    ) else ScreenUtils2.getString(R.string.garvinia_interact_audience_has_apply_and_wait)
                }
            }
        ) { e: Throwable? ->
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    arrayOf(e),
                    this,
                    changeQuickRedirect,
                    false,
                    26830
                ).isSupported
            ) return@subscribe
            // The dialog is dismissed first, and the error is then shown through the dialog's
            // context.
            dismiss()
            ErrorToaster.showError(context, e)
        }
        // Only a non-null subscription is added, so disposing later covers exactly this request.
        if (disposable != null) {
            disposables.add(disposable)
        }

        //换房
        if (FastMatchSettings.getFastMatchEntryStyle() == 1) {
            val fmTagView = findViewById<TextView>(R.id.change_room_from_top)!!
            fmTagView.visibility = View.VISIBLE
            // The value is cast to Boolean?, so null counts the same as false.
            val isInMatchingRoom: Boolean =
                chatMatchWidget?.isMatchingLiveData?.value as Boolean? == true;
            if (isInMatchingRoom) {
                val fmTagView1 = findViewById<TextView>(R.id.change_room_from_top)!!
                fmTagView1.text =
                    ScreenUtils2.getString(R.string.garvinia_anchor_link_window_matching)
                val animationView =
                    findViewById<DoubleColorBallAnimationView>(R.id.change_room_top_loading_view)!!
                animationView.visibility = View.VISIBLE
                findViewById<DoubleColorBallAnimationView>(R.id.change_room_top_loading_view)!!.startAnimation()
            } else {
                val fmTagView1 = findViewById<TextView>(R.id.change_room_from_top)!!
                val instance = PlayStateHolder.getInstance()
                // endTime is reset to 0 after the recolor, so the recolor happens once for each
                // endTime. For example, with endTime at 10 000 ms and now at 75 000 ms, the gap is
                // 65 000 ≥ 60 000, so the text is recolored. At 50 000 ms nothing changes.
                if (instance.endTime > 0 && (System.currentTimeMillis() - instance.endTime) >= 60 * 1000) {
                    fmTagView1.setTextColor(Color.parseColor("#CCFE2C55"))
                    PlayStateHolder.getInstance().endTime = 0
                }
                fmTagView1.text = ScreenUtils2.getString(R.string.garvinia_anchor_link_window_change_room_top)
            }

            val cancel = findViewById<TextView>(R.id.change_room_from_top)!!
            cancel.setOnClickListener(
                View.OnClickListener { v: View? ->
                    if (changeQuickRedirect != null && PatchProxy.proxy(
                            arrayOf(v),
                            this,
                            changeQuickRedirect,
                            false,
                            26831
                        ).isSupported
                    ) return@OnClickListener
                    // The top entry and the bottom entry both lead to changeRoom.
                    changeRoom()
                }
            )
            val topGap = findViewById<View>(R.id.change_room_top_gap)!!
            topGap.visibility = View.VISIBLE
        } else if (FastMatchSettings.getFastMatchEntryStyle() == 2) {
            val fmTagView = findViewById<LinearLayout>(R.id.change_room_from_bottom)!!
            fmTagView.visibility = View.VISIBLE
            val isInMatchingRoom: Boolean =
                chatMatchWidget?.isMatchingLiveData?.value as Boolean? == true;
            if (isInMatchingRoom) {
                val fmTagView1 = findViewById<TextView>(R.id.change_room_from_bottom_tv)!!
                // While matching, the bottom text is recolored and its icon is made invisible.
                // Unlike GONE, invisible keeps the icon's space in the row.
                fmTagView1.setTextColor(Color.parseColor("#7F161823"))
                fmTagView1.text =
                    ScreenUtils2.getString(R.string.garvinia_anchor_link_window_matching_other_room)
                val imageView =
                    findViewById<ImageView>(R.id.change_room_from_bottom_iv)!!
                imageView.setVisibilityInvisible()
            } else {
                val fmTagView1 = findViewById<TextView>(R.id.change_room_from_bottom_tv)!!
                fmTagView1.text =
                    ScreenUtils2.getString(R.string.garvinia_anchor_link_window_change_room_bottom)
            }
            val cancel = findViewById<LinearLayout>(R.id.change_room_from_bottom)!!
            cancel.setOnClickListener(
                View.OnClickListener { v: View? ->
                    if (changeQuickRedirect != null && PatchProxy.proxy(
                            arrayOf(v),
                            this,
                            changeQuickRedirect,
                            false,
                            26832
                        ).isSupported
                    ) return@OnClickListener
                    changeRoom()
                }
            )

            // The bottom style hides the waiting count and moves both the reason button and the
            // reason container down by 18 dp, whichever of the two is visible.
            val tag = findViewById<TextView>(R.id.waiting_count)!!
            tag.visibility = View.GONE

            val reasonButton = findViewById<Button>(R.id.btn_reason)!!
            reasonButton.setLayoutMarginTop(18.dpToPxInt())

            val reasonContainer = findViewById<LinearLayout>(R.id.reason_container)!!
            reasonContainer.setLayoutMarginTop(18.dpToPxInt())
        }
        // If PlayStateHolder's value is 1, audio rooms post code 9 through putCodeHolder under
        // "cmd_interact_state_change". Other rooms call release on GuestEvroNexService when that
        // service is present. The dialog is dismissed in every case.
        findViewById<TextView>(R.id.cancel)!!.setOnClickListener { v: View? ->
            if (changeQuickRedirect != null && PatchProxy.proxy(
                    arrayOf(v),
                    this,
                    changeQuickRedirect,
                    false,
                    26833
                ).isSupported
            ) return@setOnClickListener
            if ((PlayStateHolder.getInstance().value as Int?) == 1) {
                if (room?.isLiveTypeAudio() == true) {
                    LiveUtils.putCodeHolder(9, dataCenter, "cmd_interact_state_change")
                } else {
                    GuestEvroNexService.getService()?.release()
                }
            }
            dismiss()
        }
        // Paired with removeObserver in onDetachedFromWindow. Between the two calls, onChanged can
        // dismiss the dialog.
        PlayStateHolder.getInstance().addObserver(this)


        // A null or empty applyReason shows the add-reason button. Otherwise the container shows
        // the stored reason, and the button is hidden.
        if (TextUtils.isEmpty(LinkInRoomDataHolder.inst().applyReason)) {
            val layout = findViewById<LinearLayout>(R.id.reason_container)
            layout?.visibility = View.GONE
            val button = findViewById<Button>(R.id.btn_reason)
            button?.visibility = View.VISIBLE
        } else {
            val layout = findViewById<LinearLayout>(R.id.reason_container)
            layout?.visibility = View.VISIBLE
            val button = findViewById<Button>(R.id.btn_reason)
            button?.visibility = View.GONE
            val text = findViewById<TextView>(R.id.apply_reason)
            text?.text = LinkInRoomDataHolder.inst().applyReason
        }
        val applyLottie = findViewById<LottieAnimationView>(R.id.apply_lottie)!!
        // Loaded by asset file name from the app's assets.
        applyLottie.setAnimation("link_apply_waiting.json")

        // Logged once each time onCreate runs, whether or not a reason is already stored.
        GuestConnectionLogger.logApplicationAddShow()
        findViewById<Button>(R.id.btn_reason)!!
            .setOnClickListener { v: View? ->
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        26834
                    ).isSupported
                ) return@setOnClickListener
                // Without a room the click does nothing, and the dialog stays open.
                if (room == null || context == null) {
                    return@setOnClickListener
                }
                // This dialog closes before ReasonInputDialog opens, so the two are never shown
                // together.
                dismiss()
                GuestConnectionLogger.logApplicationAddClick()
                ReasonInputDialog(context, dataCenter, room!!).show()
            }
        findViewById<LinearLayout>(R.id.reason_container)!!
            .setOnClickListener { v: View? ->
                if (changeQuickRedirect != null && PatchProxy.proxy(
                        arrayOf(v),
                        this,
                        changeQuickRedirect,
                        false,
                        26835
                    ).isSupported
                ) return@setOnClickListener
                // Tapping the existing reason opens GuestEditDialog with the same dataCenter and
                // room.
                dismiss()
                GuestConnectionLogger.logApplicationAddClick()
                GuestEditDialog(context, dataCenter, room!!).show()
            }
        // Runs after the reason-visibility choice above, so third-party rooms never show the
        // add-reason button, even when no reason is stored.
        if (room?.isThirdParty == true) {
            val button = findViewById<Button>(R.id.btn_reason)!!
            button.visibility = View.GONE;
        }
    }

    override fun onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                26844
            ).isSupported
        ) return
        super.onDetachedFromWindow()
        // Disposing stops any pending rank response. Removing the observer ends the onChanged
        // calls that began in onCreate.
        disposables.dispose()
        PlayStateHolder.getInstance().removeObserver(this)
    }

    /**
     * Returns PatchProxy's result as String? when the call is supported. Otherwise a count of 0 or
     * 1 gives the waiting-for-host text, and a larger count fills the pending title with count
     * minus one; for example, 5 gives "4".
     */
    private fun interactWaitingCountString(count: Int): String? {
        if (changeQuickRedirect != null) {
            val proxyResult = PatchProxy.proxy(
                arrayOf(count),
                this,
                changeQuickRedirect,
                false,
                26841
            )
            if (proxyResult.isSupported) return proxyResult.result as String?
        }
        return if (count == 0 || count == 1) {
            ScreenUtils2.getString(R.string.garvinia_interact_waiting_anchor_pass)
        } else ScreenUtils2.getFormattedString(
            R.string.garvinia_interact_pending_title_with_waiting_count,
            (count - 1).toString()
        )
    }

    private fun changeRoom() {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                26843
            ).isSupported
        ) return
        // With no callback, the change-room request flag is set before startMatching(room). If the
        // view model lookup returns null, only dismiss runs. With a callback, that callback's
        // dialog is shown. This dialog is dismissed on every path.
        val cachedDialog = dialog
        if (cachedDialog == null) {
            val viewModel = getViewModel("ChatMatchWidget", ChatMatchViewModel::class.java)
            if (viewModel != null) {
                viewModel.isChangeRoomRequested = true
                viewModel.startMatching(room)
            }
        } else {
            cachedDialog.show()
        }
        dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
