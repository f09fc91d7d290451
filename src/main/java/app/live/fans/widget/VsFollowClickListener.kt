/*
 * Handles a tap on the follow control of a VSAnchorInfoWidget. It marks the follow state in the
 * data center, gets the shared UserRepository and builds an Observable that follows the room
 * owner. A logged-in user follows directly; otherwise a login step runs first, and a tracking
 * event is sent beforehand unless redirected. Results are observed on the main thread and the
 * Disposable is kept in the widget's disposables; onNext updates the follow views, while an error
 * or completion restores the button. After subscribing, a livesdk_follow event logs the owner id,
 * live type and clear-mode flag.
 */
package app.live.fans.widget

import android.app.Activity
import android.view.View
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.VSAnchorInfoWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import follow.state.FollowInfo2
import app.common.util.LiveTypeHelper
import app.common.util.ToastUtils
import app.common.util.vsCompatRoom
import app.core.ServiceLocator
import app.loading.ApiException as ApiException2
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import app.live.stats.EventTracker as StatsEventTracker
import app.settings.util.SettingItem2
import app.user.model.GiftViewModelManager
import live.search.params.AdTrackContext
import live.search.params.EndPageLog
import live.search.params.EventParams
import app.track.TrackParams
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VsFollowClickListener(@JvmField val widget: VSAnchorInfoWidget) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                changeQuickRedirect,
                false,
                56004
            ).isSupported
        ) return
        // The login and follow flow needs an Activity, so a tap from any other context ends here
        // with no state change.
        val activity = view.getContext() as? Activity
        if (activity == null) {
            return
        }
        // This is written before any request starts, so it stays set even if the request later
        // fails.
        widget.dataCenter.put("data_user_follow_sate", 32)
        val instanceResult = PatchProxy.proxy(
            arrayOf<Any>(),
            null,
            UserRepository.changeQuickRedirect,
            true,
            56045
        )
        // When no redirect answers, the repository is the SingletonHolder instance, so every click
        // uses the same repository.
        val repository: UserRepository = if (instanceResult.isSupported) {
            instanceResult.result as UserRepository
        } else {
            UserRepository.SingletonHolder.INSTANCE
        }
        val owner = widget.room?.owner
        // A missing room or owner gives -1, e.g. widget.room == null makes uid -1.
        val uid: Long? = owner?.id ?: -1L
        val valvoDorInfo = vsCompatRoom(widget.dataCenter)
        val dataCenter = widget.dataCenter
        var observable: Observable<*>? = null
        // The operation is passed to the repository's follow call. When it runs, it hides the
        // follow button and shows the progress indicator, unless either widget redirect handles it
        // first.
        val operation: Runnable = object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        55999
                    ).isSupported
                ) return
                if (PatchProxy.proxy(
                        arrayOf<Any>(widget),
                        null,
                        VSAnchorInfoWidget.changeQuickRedirect,
                        true,
                        56014
                    ).isSupported
                ) return
                if (PatchProxy.proxy(
                        arrayOf<Any>(),
                        widget,
                        VSAnchorInfoWidget.changeQuickRedirect,
                        false,
                        56009
                    ).isSupported
                ) return
                widget.vsAnchorFollow.visibility = View.INVISIBLE
                widget.vsFollowProgress.visibility = View.VISIBLE
            }
        }
        // The repository's redirect may supply the whole follow Observable; only when none answers
        // is it built locally below.
        val followResult = PatchProxy.proxy(
            arrayOf<Any?>(
                activity,
                uid,
                valvoDorInfo,
                dataCenter,
                "top_left_follow",
                "audience_to_official_account",
                operation
            ),
            repository,
            UserRepository.changeQuickRedirect,
            false,
            56042
        )
        if (followResult.isSupported) {
            observable = followResult.result as Observable<*>?
        } else {
            // Click tracking belongs to the local path and is skipped if its own redirect answers.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(uid, dataCenter, "top_left_follow", "audience_to_official_account"),
                    repository,
                    UserRepository.changeQuickRedirect,
                    false,
                    56039
                ).isSupported
            ) {
                // The DEFAULT tracker is used only when there is no data center. The params record
                // target id, relation type and follow position, e.g. to_user_id "-1" when no owner
                // is known.
                var tracker = EventTracker.DEFAULT
                if (dataCenter != null) {
                    tracker = EventTracker.of(dataCenter)
                }
                val params = HashMap<String, String>()
                params["to_user_id"] = uid.toString()
                params["vs_click_relation_type"] = "audience_to_official_account"
                params["vs_follow_position"] = "top_left_follow"
                if (VsPlayerContext.findByCenter(dataCenter) != null) {
                    VsPlayerContext.findByCenter(dataCenter)!!.pkState.value as Boolean
                }
                tracker.track("follow", params)
            }
            observable = if (uid == null) {
                Observable.error<Any>(IllegalArgumentException("activity or user id is null"))
            } else if (!ServiceLocator.getService(IUserService::class.java).user().isLogin()) {
                // Log in first, then follow
                val userCenter = ServiceLocator.getService(IUserService::class.java).user()
                // For a logged-out user, loadCurrentUser runs with a request built from the follow
                // text and follow image settings at level 0. The follow itself runs in
                // UserFetchFunction only after that call emits, through flatMap.
                val builder = GiftViewModelManager.newBuilder()
                builder.key = SettingItem2.getFollowText()
                builder.value = SettingItem2.getFollowImageUrl()
                builder.level = 0
                userCenter.loadCurrentUser(activity, builder.build())
                    .flatMap(UserFetchFunction(repository, activity, uid, operation))
            } else {
                // A logged-in user goes straight to fetchUser with the same uid and operation.
                repository.fetchUser(activity, uid, operation)
            }
        }
        // If observable is null, nothing is subscribed and no view changes follow, but the
        // tracking below still runs.
        observable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<Any?> {
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(d),
                            this,
                            changeQuickRedirect,
                            false,
                            56001
                        ).isSupported
                    ) return
                    // The subscription's Disposable is stored in the widget's disposables rather
                    // than being dropped.
                    widget.disposables.add(d)
                }

                override fun onNext(t: Any) {
                    val followResponse = t as FollowInfo2
                    if (PatchProxy.proxy(
                            arrayOf<Any>(followResponse),
                            this,
                            changeQuickRedirect,
                            false,
                            56003
                        ).isSupported
                    ) return
                    // Any followStatus other than 0, such as 1 or 2, calls updateCyvaLia with
                    // false; exactly 0 calls updateFollowContainer.
                    if (followResponse.followStatus != 0) {
                        VSAnchorInfoWidget.updateCyvaLia(widget, false)
                    } else {
                        VSAnchorInfoWidget.updateFollowContainer(widget)
                    }
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(e),
                            this,
                            changeQuickRedirect,
                            false,
                            56000
                        ).isSupported
                    ) return
                    // The follow button is restored on each error that is not redirected. An
                    // ApiException2 shows its own prompt, and any other error shows a generic
                    // resource message.
                    VSAnchorInfoWidget.showFollowButton(widget)
                    if (e is ApiException2) {
                        ToastUtils.showToastWithContext(widget.context, e.prompt)
                        return
                    }
                    ToastUtils.showResToast(R.string.garvinia_live_profile_action_error)
                }

                override fun onComplete() {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            changeQuickRedirect,
                            false,
                            56002
                        ).isSupported
                    ) return
                    // Completion restores the follow button that the operation may have replaced
                    // with the progress indicator.
                    VSAnchorInfoWidget.showFollowButton(widget)
                }
            }
            )
        // Tracking runs right after subscribing and does not wait for the outcome, so
        // livesdk_follow is logged even when the request later fails.
        val trackRoom = widget.room
        // Two redirect checks, first the static one and then the instance one, can each take over
        // the logging.
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget, trackRoom),
                null,
                VSAnchorInfoWidget.changeQuickRedirect,
                true,
                56016
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf<Any?>(trackRoom),
                widget,
                VSAnchorInfoWidget.changeQuickRedirect,
                false,
                56020
            ).isSupported
        ) return
        val trackParams = HashMap<String, String>()
        // toString on the nullable owner id gives "null" when there is no room, and TrackParams
        // then uses owner id 0.
        trackParams["to_user_id"] = (trackRoom?.ownerUserId).toString()
        trackParams["live_type"] = LiveTypeHelper.typeToString(trackRoom?.streamType)
        val roomViewModel = LiveRoomViewModel.getOrCreate()
        val clearMode = roomViewModel?.isCleanMode2
        // The flag is "1" only when the clean-mode holder exists and its value is true; a missing
        // view model or holder gives "0".
        val clearModeFlag = if (clearMode != null && clearMode.value as Boolean) {
            "1"
        } else {
            "0"
        }
        trackParams["if_clear_mode"] = clearModeFlag
        StatsEventTracker.getInstance().sendLog(
            "livesdk_follow",
            trackParams,
            TrackParams("live", trackRoom?.ownerUserId ?: 0L),
            TrackParams::class.java,
            Room::class.java,
            EndPageLog::class.java,
            AdTrackContext::class.java
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
