/*
 * Handles a tap on the anchor's follow button by asking FollowManager to follow the episode owner,
 * moving the results to the main thread and applying them to VSAnchorInfoWidget's follow UI. The
 * Runnable handed to follow puts the widget into its loading state. The status delivered to onNext
 * decides whether the follow container stays visible, and both onComplete and onError bring the
 * follow button back. Each method first asks PatchProxy whether a redirect installed in
 * changeQuickRedirect handles the call, and if it does, the method's own body is skipped.
 */
package app.live.vs.listener

import android.app.Activity
import android.view.View
import app.common.util.ToastUtils
import app.common.util.vsCompatRoom
import app.follow.FollowManager
import follow.state.FollowInfo2
import app.loading.ApiException as ApiException2
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.VSAnchorInfoWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AnchorFollowClickListener(@JvmField val widget: VSAnchorInfoWidget) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 54786).isSupported) {
            return
        }
        // The follow flow runs only when the view's context is an Activity; any other context
        // makes the tap do nothing.
        val activity: Activity? = v.context as? Activity
        if (activity != null) {
            widget.dataCenter.put("data_user_follow_sate", 32)
            // When the episode, its owner or the owner id is missing, -1 is sent as the user id.
            // If follow returns null, nothing is subscribed and only the data-center write above
            // has happened.
            val observable = FollowManager.getInstance().follow(activity,
                    widget.episodeInfo?.owner?.getId() ?: -1L,
                    vsCompatRoom(widget.dataCenter),
                    widget.dataCenter, "top_left_follow", "audience_to_official_account",
                    object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 54781).isSupported) {
                                return
                            }
                            // Passed to FollowManager as a callback, so FollowManager decides when
                            // the loading state is shown.
                            widget.setFollowLoading()
                        }
                    })
                    ?.observeOn(AndroidSchedulers.mainThread())
            observable?.subscribe(object : Observer<FollowInfo2> {
                override fun onComplete() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 54784).isSupported) {
                        return
                    }
                    widget.showFollowButton(widget)
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 54782).isSupported) {
                        return
                    }
                    widget.showFollowButton(widget)
                    // An ApiException's own prompt is shown as it is; any other error falls back
                    // to the generic operation-error string.
                    if (e is ApiException2) {
                        ToastUtils.showToastWithContext(widget.context, e.getPrompt())
                    } else {
                        ToastUtils.showResToast(R.string.garvinia_vs_operation_error)
                    }
                }

                override fun onNext(followInfo: FollowInfo2) {
                    if (PatchProxy.proxy(arrayOf<Any>(followInfo), this, changeQuickRedirect, false, 54785).isSupported) {
                        return
                    }
                    // A clamped status of 0 keeps the follow container visible; any other value
                    // hides it, passing false to hideFollowContainerSafe.
                    val status = followInfo.clampFollowStatus()
                    if (status != 0) {
                        widget.hideFollowContainerSafe(widget, false)
                    } else {
                        widget.showFollowContainerSafe(widget)
                    }
                }

                override fun onSubscribe(disposable: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 54783).isSupported) {
                        return
                    }
                    // Adding the disposable to the widget's disposables lets the widget cancel
                    // this request along with its other subscriptions.
                    widget.disposables.add(disposable)
                }
            })
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
