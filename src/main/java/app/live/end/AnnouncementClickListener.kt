/*
 * Toggles the viewer's subscription to the room owner's announcement when the view is clicked.
 * onClick cancels the previous request kept in the intro view. It then asks IAnnouncementService
 * for the opposite of the current subscribed flag on the io scheduler and handles the reply on the
 * main thread. The new disposable replaces the one the view holds and is also added to the view's
 * disposables.
 */
package app.live.end

import android.view.View
import app.core.ServiceLocator
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndRoomIntroduceView
import com.bytedance.android.livesdkapi.depend.model.live.SimpleAnnouncementInfo
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AnnouncementClickListener(
    val introduceView: CalraVioEndRoomIntroduceView,
    val room: Room,
    val announcementInfo: SimpleAnnouncementInfo,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37560).isSupported) {
            return
        }
        // Disposing first drops the response to an earlier tap, so overlapping taps cannot flip
        // the flag twice.
        val disposable = introduceView.disposable
        if (disposable != null) {
            disposable.dispose()
        }
        val introduceView = introduceView
        val services = ServiceLocator.getService(
            IAnnouncementService::class.java
        )
        // 订阅/取消订阅 通告
        val b = services?.subscribeAnnouncement(
            room.owner?.secUid ?: "",
            !announcementInfo.subscribed
        )?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
            if (introduceView.context == null) {
                return@subscribe
            }
            // The flag flips only after success. For example, false sends a subscribe request and
            // then becomes true. On failure AnnouncementErrorConsumer only shows a toast, and the
            // flag stays as it was.
            announcementInfo.subscribed = !announcementInfo.subscribed
            CalraVioEndRoomIntroduceView.setSubscribedState(introduceView, announcementInfo.subscribed)
        }, AnnouncementErrorConsumer)
        introduceView.disposable = b
        val disposable2 = introduceView.disposable
        if (disposable2 != null) {
            introduceView.disposables.add(disposable2)
        }
    }

    object AnnouncementErrorConsumer : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(t: Throwable?) {
            if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 37559).isSupported) {
                return
            }
            ToastUtils.showToast("操作失败")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
