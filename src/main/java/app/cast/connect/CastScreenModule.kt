/*
 * Declares what a cast-screen module supplies to its host: a widget class, layer items, view
 * models built for a DataCenter and each paired with a Disposable, and a view model for a room.
 * CastScreenConnectProvider implements it.
 */
package app.cast.connect

import android.view.View
import app.event3.CompletableViewModel
import app.layer.core.LayerList
import app.live.room.InteractionViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable

interface CastScreenModule {
    fun <T> getWidgetClass(): Class<T>
    fun createItems(): LayerList
    fun createWidgets(dataCenter: DataCenter): List<Pair<CompletableViewModel, Disposable>>
    fun createViewModel(
        room: Room,
        onClickListener: View.OnClickListener?,
        shareViewModel: InteractionViewModel?
    ): Any?
}
