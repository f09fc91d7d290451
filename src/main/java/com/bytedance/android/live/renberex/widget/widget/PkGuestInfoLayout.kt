/*
 * Shows one PK guest's avatar, nickname, a secondary label and a follow button inside a
 * RelativeLayout inflated from a fixed layout. bindGuest fills the views. When following is
 * allowed and authorized, it wires both follow views to followUser and subscribes to the user's
 * follow state, so updateFollowButton keeps the button in step. setConsecutiveWinCount reuses the
 * same address TextView as a win-streak badge. The flags hasScaled and hasSetLabelText, shared
 * with bindGuest, decide whether that label is shown or overwritten. Subscriptions go into
 * compositeDisposable, which is cleared on detach, and the detached flag then makes bindGuest a
 * no-op until the view is attached again.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkGradeView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.loading.ApiException as ApiException2
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.ui.toast.ToastUtils
import app.user.model.GiftViewModelManager
import app.user.model.RequestBuilderFactory
import follow.state.FollowInfo2
import live.search.params.AdTrackContext
import live.search.params.ConnectionEvent
import live.search.params.EndPageLog
import live.search.params.EventParams
import live.search.params.SearchPlaceholder
import app.track.TrackParams
import live.base.robust.link.LinkCrossRoomDataHolder
import io.reactivex.internal.functions.Functions
import live.util2.LiveUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * Each method here first passes its arguments to PatchProxy with the shared changeQuickRedirect;
 * when the result reports isSupported, the method returns at once and its own body does not run.
 */
class PkGuestInfoLayout : RelativeLayout {
    /**
     * Maps view ids to views already found; findCachedView creates it on first use.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow; bindGuest returns early
     * while it is set, so no new subscriptions start on a detached view.
     */
    private var detached: Boolean = false
    /**
     * The current follow-state subscription; bindGuest disposes it before binding again, so only
     * the latest user's status drives the button.
     */
    private var followStateDisposable: Disposable? = null
    /**
     * Holds the follow-state and follow-request subscriptions; it is cleared, not disposed, on
     * detach, so it still accepts new ones after reattach.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()
        set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    27061
                ).isSupported
            ) {
                return
            }
            field = value
        }
    /**
     * When true, neither bindGuest nor setConsecutiveWinCount makes the address label visible;
     * within this class it is only ever set to false.
     */
    var hasScaled: Boolean = false
    /**
     * Set once the address label has been given text, either a city or a win streak; afterwards
     * bindGuest neither rewrites the text nor hides the label for lack of a city, so a win-streak
     * badge survives a later rebind.
     */
    var hasSetLabelText = false

    /**
     * Inflates the guest layout with this view as the attached parent, so the child ids become
     * reachable through findViewById, then resets both label flags.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 27059).isSupported) {
            LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_pk_guestinfo, this, true)
            hasScaled = false
            hasSetLabelText = false
        }
    }

    
    /**
     * Fills the views for one user. isAnchor is passed on to followUser for tracking, and
     * showFollow decides whether the follow controls can appear at all.
     */
    fun bindGuest(user: User, isAnchor: Boolean, showFollow: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    user,
                    (if (isAnchor) 1 else 0).toByte(),
                    (if (showFollow) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 27060
            ).isSupported
        ) {
            return
        }
        if (detached) {
            return
        }
        // Drops the subscription of any previous bind before a new one may be created.
        followStateDisposable?.dispose()
        followStateDisposable = null
        (findCachedView(R.id.tv_nick_name) as TextView).text = user.remarkNameOrRealNickName
        // With bitmap crop enabled, the avatar is requested at 28 dp square instead of its full
        // size; both paths fall back to the default head drawable.
        if (!LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
            ImageLoader.showModelWithDefault(
                (findCachedView(R.id.head_view) as VHeadView),
                user.avatarThumb,
                R.drawable.garvinia_ic_default_head_small
            )
        } else {
            ImageLoader.showModelSizedWithPlaceholder(
                (findCachedView(R.id.head_view) as VHeadView),
                user.avatarThumb,
                ScreenUtils2.dpToPxInt(28.0f),
                ScreenUtils2.dpToPxInt(28.0f),
                R.drawable.garvinia_ic_default_head_small
            )
        }
        val fontScale = ScreenUtils2.getFontScale()
        // The avatar grows with the font scale only above 1. For example, a scale of 1.3 gives a
        // size of 28 * 1.3 = 36.4 dp, converted to pixels.
        if (fontScale > 1) {
            UIUtils.updateLayout(
                (findCachedView(R.id.head_view) as VHeadView),
                ScreenUtils2.dpToPxInt(28 * fontScale),
                ScreenUtils2.dpToPxInt(28 * fontScale)
            )
        }
        // The grade view and the address label share space: a visible grade view always hides the
        // address. Otherwise a non-empty city is shown only while hasScaled is false and written
        // only if no label text was set before; with no city, the label is hidden only if nothing
        // has written to it yet.
        if ((findCachedView(R.id.grade_container) as PkGradeView).visibility == View.VISIBLE) {
            (findCachedView(R.id.tv_address) as TextView).visibility = View.GONE
        } else if (user.locationCity.isNotEmpty()) {
            if (!hasScaled) {
                (findCachedView(R.id.tv_address) as TextView).visibility = View.VISIBLE
            }
            if (!hasSetLabelText) {
                (findCachedView(R.id.tv_address) as TextView).text = user.locationCity
            }
            hasSetLabelText = true
        } else if (!hasSetLabelText) {
            (findCachedView(R.id.tv_address) as TextView).visibility = View.GONE
        }
        // Follow UI appears only when showFollow is set and both authorization flags on the user
        // hold. In every other case the icon is GONE and the touch area INVISIBLE, so it keeps its
        // layout space.
        if (showFollow) {
            if (user.isVcdContentAuthorized && user.isVcdRelationAuthorized) {
                // Seeds the button from the user model before the live status arrives.
                updateFollowButton(user.isFollowing)
                (findCachedView(R.id.iv_follow) as ImageView).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    view
                                ), this, changeQuickRedirect, false, 27053
                            ).isSupported
                        ) {
                            return
                        }
                        followUser(user, isAnchor)
                    }
                })
                findCachedView(R.id.view_follow).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {

                        if (PatchProxy.proxy(
                                arrayOf<Any>(
                                    view
                                ), this, changeQuickRedirect, false, 27054
                            ).isSupported
                        ) {
                            return
                        }
                        followUser(user, isAnchor)
                    }
                })
                // Watches follow info for the user id on the io scheduler and updates the button
                // on the main thread; a followStatus above 0 counts as followed, so 0 or a
                // negative value shows the button again.
                val disposable = ServiceLocator.getService(IUserService::class.java)
                    .user().observeUserRooms(user.id.toLong())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<FollowInfo2> {
                        override fun accept(followInfo: FollowInfo2) {

                            if (PatchProxy.proxy(
                                    arrayOf<Any>(
                                        followInfo
                                    ), this, changeQuickRedirect, false, 27055
                                ).isSupported
                            ) {
                                return
                            }
                            updateFollowButton(followInfo.followStatus > 0)
                        }
                    })
                // Kept on its own so the next bindGuest can dispose just this stream, and in the
                // composite so detach clears it.
                followStateDisposable = disposable
                compositeDisposable.add(disposable)
                return
            }
            (findCachedView(R.id.iv_follow) as ImageView).visibility = View.GONE
            findCachedView(R.id.view_follow).visibility = View.INVISIBLE
            return
        }
        (findCachedView(R.id.iv_follow) as ImageView).visibility = View.GONE
        findCachedView(R.id.view_follow).visibility = View.INVISIBLE
    }

    /**
     * Turns the address label into a win-streak badge. Above 99 a fixed upper-limit string
     * replaces the number, so 150 shows the limit text while 42 is formatted into the count
     * string.
     */
    fun setConsecutiveWinCount(winningStreak: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(winningStreak),
                this,
                changeQuickRedirect,
                false,
                27064
            ).isSupported
        ) {
            return
        }
        if (winningStreak > 99) {
            (findCachedView(R.id.tv_address) as TextView).text =
                ScreenUtils2.getString(R.string.garvinia_interact_pk_consecutive_upper_limit_win_count)
        } else {
            (findCachedView(R.id.tv_address) as TextView).text =
                ScreenUtils2.getFormattedString(
                    R.string.garvinia_interact_pk_consecutive_win_count,
                    winningStreak
                )
        }
        // Marks the label as set, so a later bindGuest keeps this text instead of writing a city
        // over it.
        hasSetLabelText = true
        (findCachedView(R.id.tv_address) as TextView).background =
            ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_pk_guest_consecutive_win_info)
        (findCachedView(R.id.tv_address) as TextView).setTextColor(Color.parseColor("#B3000000"))
        (findCachedView(R.id.tv_address) as TextView).setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            8.0f
        )
        (findCachedView(R.id.tv_address) as TextView).setPadding(
            ScreenUtils2.dpToPxInt(5.0f),
            0,
            ScreenUtils2.dpToPxInt(5.0f),
            0
        )
        // Visibility follows the same rules as in bindGuest: shown unless hasScaled is set, then
        // hidden again if the grade view is visible.
        if (!hasScaled) {
            (findCachedView(R.id.tv_address) as TextView).visibility = View.VISIBLE
        }
        if ((findCachedView(R.id.grade_container) as PkGradeView).visibility == View.VISIBLE) {
            (findCachedView(R.id.tv_address) as TextView).visibility =
                View.GONE
        }
    }

    /**
     * Logs two tracking events, then either opens the login flow for a signed-out user or sends a
     * follow request. The request's success has no handler; the button changes only through the
     * follow-state subscription started in bindGuest.
     */
    fun followUser(user: User, isAnchor: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>(user, (if (isAnchor) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                27065
            ).isSupported
        ) {
            return
        }
        // Event values are strings, so the clean-mode flag is encoded as "1" or "0"; a null view
        // model or a null value counts as "0".
        val event = HashMap<String, String>()
        event.put("to_user_id", user.id.toString())
        event.put(
            "connection_type",
            (ServiceLocator.getService(
                IInteractService::class.java
            ) as IInteractService).linkConnectionType
        )
        event.put(
            "anchor_cnt",
            (ServiceLocator.getService(
                IInteractService::class.java
            ) as IInteractService).linkAnchorCount
        )
        event.put(
            "if_clear_mode",
            if (LiveRoomViewModel.getOrCreate()?.isCleanMode2?.value == true) "1" else "0"
        )
        EventTracker.getInstance()
            .track(
                "livesdk_follow",
                event,
                Room::class.java,
                TrackParams("", user.id),
                EventParams::class.java,
                SearchPlaceholder::class.java,
                ConnectionEvent::class.java,
                AdTrackContext.create(),
                EndPageLog::class.java
            )
        // The second event records whether the follower is an anchor or audience, using the
        // isAnchor flag passed through from bindGuest.
        val disEvent = HashMap<String, String>()
        LiveUtils.putUserId(user, disEvent, "follow_anchor_id")
        disEvent.put(
            "follow_identity",
            if (isAnchor) "anchor" else "audience"
        )
        EventTracker.getInstance().track(
            "livesdk_connection_counterpart_follow",
            disEvent,
            LinkCrossRoomDataHolder.getInstance().getLogParams(),
            Room::class.java,
            EventParams::class.java
        )
        // A signed-out user gets the login flow with a follow prompt instead of a request. The
        // result of loadCurrentUser is subscribed with no handler and the method returns, so no
        // follow is sent on this tap.
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            val userCenter = ServiceLocator.getService(IUserService::class.java).user()
            val loginContext = context
            val builder = GiftViewModelManager.newBuilder()
            builder.key = ScreenUtils2.getString(R.string.garvinia_core_login_dialog_2_1_follow)
            builder.level = -1
            builder.label = "pk"
            builder.tag = "guest"
            LiveUtils.subscribeEmpty(
                userCenter.loadCurrentUser(
                    loginContext,
                    builder.build()
                )
            )
            return
        }
        // On error, an ApiException2 shows its server prompt and any other error shows a generic
        // failure string; the subscription goes into compositeDisposable, so detaching the view
        // clears a pending request.
        val disposable = ServiceLocator.getService(IUserService::class.java)
            .user().follow(
                RequestBuilderFactory.newBuilder().withId(user.id.toLong()).build()
            )
            .subscribe(
                Functions.emptyConsumer(),
                object : Consumer<Throwable?> {
                    override fun accept(p0: Throwable?) {

                        if (PatchProxy.proxy(
                                arrayOf<Any?>(
                                    p0
                                ), this, changeQuickRedirect, false, 27052
                            ).isSupported
                        ) {
                            return
                        }
                        p0!!.printStackTrace()
                        if (p0 is ApiException2) {
                            ToastUtils.showText(context, p0.prompt)
                        } else {
                            ToastUtils.showToast(
                                context,
                                R.string.garvinia_live_follow_failed
                            )
                        }
                    }
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Once the user is followed, hides the icon entirely and makes the touch area INVISIBLE, so it
     * keeps its size but is not drawn; otherwise shows both.
     */
    fun updateFollowButton(followed: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any>((if (followed) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                27063
            ).isSupported
        ) {
            return
        }
        if (followed) {
            (findCachedView(R.id.iv_follow) as ImageView).visibility = View.GONE
            findCachedView(R.id.view_follow).visibility = View.INVISIBLE
        } else {
            (findCachedView(R.id.iv_follow) as ImageView).visibility = View.VISIBLE
            findCachedView(R.id.view_follow).visibility = View.VISIBLE
        }
    }

    /**
     * Clears the detached flag so bindGuest works again once the view is back in a window.
     */
    override fun onAttachedToWindow() {

        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                27056
            ).isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        detached = false
    }

    override fun onDetachedFromWindow() {

        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                27069
            ).isSupported
        ) {
            return
        }
        super.onDetachedFromWindow()
        // clear() disposes the current subscriptions but leaves the composite usable for later
        // binds.
        compositeDisposable.clear()
        detached = true
    }

    /**
     * Returns the child view for an id, searching the tree once and reusing the stored view
     * afterwards.
     */
    fun findCachedView(id: Int): View {

        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                id
            ), this, changeQuickRedirect, false, 27067
        )
        if (result.isSupported) {
            return result.result as View
        }
        // Looked-up views are kept so each id is resolved only once
        viewCache = if (viewCache == null) HashMap<Int, View>() else viewCache
        var view = viewCache!![id.toInt()]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id.toInt()] = view
        }
        return view
    }

    /**
     * changeQuickRedirect starts null and is shared by every instance; each PatchProxy call in the
     * class receives it.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
