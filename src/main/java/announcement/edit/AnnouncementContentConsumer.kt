package announcement.edit

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.livesdk.announcement.entities.AnnouncementRandomContent
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Announcement content received, post value to live data.
 */
internal class AnnouncementContentConsumer<T>(private val viewModel: AnnouncementViewModel) : Consumer<T> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }

    /**
     * The cast assumes the stream emits ApiResponse2 of AnnouncementRandomContent. Any other
     * type throws ClassCastException.
     */
    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf(t as ApiResponse2<AnnouncementRandomContent>),
                this,
                changeQuickRedirect,
                false,
                34559
            ).isSupported){
            return
        }
        (viewModel.randomContent as MutableLiveData<AnnouncementRandomContent?>).postValue(t.data )
    }

}
