/*
 * Toggles the subscription to a room owner's announcements when the live-end title's follow
 * control is tapped. onClick cancels the widget's earlier request, asks IAnnouncementService for
 * the opposite of the current subscribed flag on an IO thread and delivers the outcome on the main
 * thread. SubscribeResultConsumer then flips the shared SimpleAnnouncementInfo flag and redraws
 * the icon, while AnnounceErrorConsumer only shows a toast and leaves the flag as it was. Each
 * method first offers the call to PatchProxy and returns at once when a patch reports it handled.
 */
package app.live.end

import android.view.View
import app.core.ServiceLocator
import app.common.util.ToastUtils
import com.bytedance.android.livesdkapi.depend.model.live.SimpleAnnouncementInfo
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LiveEndFollowClickListener(private val titleWidget: LiveEndTitleWidget, private val room: Room, private val announcementInfo: SimpleAnnouncementInfo) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 37694).isSupported) {
            return
        }
        // Disposing the earlier subscription first means that after two quick taps only the latest
        // request can change the flag.
        val previousDisposable = titleWidget.subscribeDisposable
        if (previousDisposable != null) {
            previousDisposable.dispose()
        }
        val announcementService = ServiceLocator.getService(IAnnouncementService::class.java)
        // Requests the inverse state: with subscribed false the call asks for true. An owner
        // without a secUid is sent as an empty string, and a missing service makes the stored
        // disposable null.
        titleWidget.subscribeDisposable = announcementService
            ?.subscribeAnnouncement(room.owner?.secUid ?: "", !announcementInfo.subscribed)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(SubscribeResultConsumer(this), AnnounceErrorConsumer.instance)
        val subscribeDisposable = titleWidget.subscribeDisposable
        if (subscribeDisposable != null) {
            titleWidget.disposables.add(subscribeDisposable)
        }
    }

    /** Flips the subscription state once the request succeeded and refreshes the title widget. */
    private class SubscribeResultConsumer(private val listener: LiveEndFollowClickListener) : Consumer<Any?> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(result: Any?) {
            if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, 37692).isSupported) {
                return
            }
            val widget = listener.titleWidget
            // The flag is flipped only after success and only while the widget still has a context
            // and a valid view, so a late reply leaves the info untouched.
            if (widget.context != null && widget.isViewValid) {
                val info = listener.announcementInfo
                val subscribed = !info.subscribed
                info.subscribed = subscribed
                if (!PatchProxy.proxy(arrayOf<Any?>(widget, subscribed), null,
                        LiveEndTitleWidget.changeQuickRedirect, true, 37714).isSupported) {
                    widget.updateSubscribeIcon(subscribed)
                }
            }
        }
    }

    class AnnounceErrorConsumer<T> : Consumer<Throwable> {
        companion object {
            @JvmField
            val instance = AnnounceErrorConsumer<Any?>()

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(t: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 37693).isSupported) {
                return
            }
            ToastUtils.showToast("操作失败")
        }
    }
}
