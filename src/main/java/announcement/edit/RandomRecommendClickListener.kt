/*
 * Fetches a random recommended announcement text when clicked. It logs the editor change event,
 * then asks AnnouncementApi for a recommendation based on the current content.
 * LoadingStartConsumer and LoadingEndAction bracket the request with loading states.
 * AnnouncementContentConsumer posts the result to randomContent, and RandomRecommendErrorConsumer
 * posts a failure toast.
 */
package announcement.edit

import android.view.View
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.announcement.AnnouncementApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class RandomRecommendClickListener(private val dialog: AnnouncementSettingDialog) :
    View.OnClickListener {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                34495
            ).isSupported){
            return
        }
        AnnouncementAnalytics.logEditorChangeEvent(
            dialog.requestPage,
            dialog.liveType

        )

        // The analytics event above is logged even when there is no view model and no request is
        // made.
        dialog.viewModel?.apply {
            if (PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    AnnouncementViewModel.changeQuickRedirect,
                    false,
                    34572
                ).isSupported){
                // Exits only the apply block; onClick has nothing after it.
                return@apply
            }
            val api =
                NetworkManager.getInstance().getService(
                    AnnouncementApi::class.java
                )
            // Missing announcement info or content is sent as an empty string.
            val content = announcementInfo.value?.content?:""
            addDisposable(
                api.getRandomRecommendAnnouncementContent(
                    content
                )
                    .compose(RxTransformers.applySchedulers())
                    .doOnSubscribe(  LoadingStartConsumer(this))
                    .doFinally(LoadingEndAction(this))
                    .subscribe( AnnouncementContentConsumer(this),
                        RandomRecommendErrorConsumer(this) )
            )
        }

    }
}
