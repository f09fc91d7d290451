/*
 * Watches the follow state of targetUserId through the user service and maps each FollowInfo to a
 * feedback session: status 1 or 2 dispatches code 1, and status 0 dispatches code 3. Any other
 * status, a null status or a null FollowInfo dispatches nothing. The subscription is made and
 * bound with bindDisposable each time startObserve runs.
 */
package app.live.slide

import app.logging.LogUtils
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import g.a.a.a.v1.feedback.trigger.FeedbackEvent
import g.a.a.a.v1.feedback.trigger.TypedFeedbackTrigger
import com.bytedance.android.live.base.model.user.FollowInfo
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FollowAction(private val targetUserId: Long) : TypedFeedbackTrigger() {

    override fun getId(): FeedbackEvent = FeedbackEvent.FOLLOW

    override fun startObserve() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, FollowAction.changeQuickRedirect, false, 59937).isSupported) {
            return
        }
        super.startObserve()
        // targetUserId is fixed at construction, so one instance watches only that user.
        val disposable = ServiceLocator.getService(IUserService::class.java).user().observeFollowState(targetUserId).compose(RxTransformers.applySchedulers<FollowInfo>()).subscribe(object : Consumer<FollowInfo> {
            override fun accept(t: FollowInfo?) {
                val it = t
                if (PatchProxy.proxy(arrayOf(it), this, FollowAction.changeQuickRedirect, false, 59934).isSupported) {
                    return
                }
                val followStatus = it?.followStatus
                // status 1 and 2 mean followed, 0 means unfollowed
                if ((followStatus == null || followStatus != 1L) && (followStatus == null || followStatus != 2L)) {
                    if (followStatus != null && followStatus == 0L) {
                        logEvent("on action：取关")
                        LogUtils.debug(tag, "on action：取关")
                        val action = createSession(3L)
                        dispatch(action)
                        return
                    }
                    // A status other than 0, 1 or 2, or a null status, ends here without a
                    // dispatch.
                    return
                }
                logEvent("on action：关注")
                LogUtils.debug(tag, "on action：关注")
                val action2 = createSession(1L)
                dispatch(action2)
            }
        })
        disposable.bindDisposable()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
