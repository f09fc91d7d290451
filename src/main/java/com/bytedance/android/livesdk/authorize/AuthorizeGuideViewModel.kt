/*
 * Requests the current room's authorization status on resume and passes the result into reactive
 * subjects that observers read. refreshStateIfNeeded runs the request on the io scheduler and
 * emits load-state codes. It then emits either a dismiss action or a dialog followed by up to
 * three info and visibility pairs. Each lateinit subject must be assigned before the first resume,
 * or the first access throws.
 */
package com.bytedance.android.livesdk.authorize

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.auth.model.CertificationInfo
import app.auth.model.ContentInfo
import app.auth.model.RelationInfo
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceManager
import app.network.api.NetworkManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.authorize.AuthorizeApi
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class AuthorizeGuideViewModel : LifecycleObserver {
    /**
     * The setters are internal, so code in the same module assigns the subjects; the
     * BehaviorSubjects replay their latest value to late subscribers, while the two
     * PublishSubjects do not.
     */
    lateinit var contentSubject: BehaviorSubject<CertificationInfo>
        internal set

    lateinit var relationshipSubject: BehaviorSubject<ContentInfo>
        internal set

    lateinit var stateSubject: BehaviorSubject<RelationInfo>
        internal set

    lateinit var contentVisibleSubject: BehaviorSubject<Boolean>
        internal set

    lateinit var relationshipVisibleSubject: BehaviorSubject<Boolean>
        internal set

    lateinit var statusVisibleSubject: BehaviorSubject<Boolean>
        internal set

    lateinit var loadStateSubject: BehaviorSubject<Int>
        internal set

    lateinit var dismissSubject: PublishSubject<DismissAction>
        internal set

    lateinit var dialogSubject: PublishSubject<DialogInfo>
        internal set

    private var needsRefresh = true

    var contentCallback: AbsCallback? = null

    var relationshipCallback: AbsCallback? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refreshStateIfNeeded() {
        // Loads on the first resume and again after a failed request, which sets the flag; the
        // flag is cleared first so one resume starts one request.
        if (!needsRefresh) return
        needsRefresh = false
        // With no current room, or a null id, the request is sent with room id 0.
        val roomId = (ServiceManager.getService(IRoomService::class.java).currentRoom)?.id ?: 0L
        NetworkManager.getInstance().getService(AuthorizeApi::class.java)
            .checkAuthorizationStatus(null, roomId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loadStateSubject.onNext(1) }
            .`as`(AutoDisposeHelper.bind(null))
            .subscribe({
                // 3 is emitted before the body is read, so a null data field still ends with 3 and
                // nothing else is emitted.
                loadStateSubject.onNext(3)
                val data = it.data
                if (data != null) {
                    // When show is false, only the toast text goes out; when it is true, the
                    // dialog goes first, then each non-null block in certification, content,
                    // relation order.
                    if (!data.show) dismissSubject.onNext(DismissAction(data.toast))
                    else {
                        dialogSubject.onNext(DialogInfo(data.title, data.content))
                        data.userCertification?.let {
                            contentSubject.onNext(it)
                            contentVisibleSubject.onNext(it.verified)
                        }

                        data.userContent?.let {
                            relationshipSubject.onNext(it)
                            relationshipVisibleSubject.onNext(it.authorized)
                        }

                        data.userRelation?.let {
                            stateSubject.onNext(it)
                            statusVisibleSubject.onNext(it.authorized)
                        }
                    }
                }
            }) {
                // Failure sets the flag again so the next resume retries, then emits 2.
                needsRefresh = true
                loadStateSubject.onNext(2)
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseCallbacks() {
        // Nulling both callbacks on destroy drops this object's references to them.
        contentCallback = null
        relationshipCallback = null
    }

    abstract class AbsCallback

    data class DismissAction(
        val toastContent: String?
    )

    data class DialogInfo(
        val title: String?,
        val content: String?
    )
}
