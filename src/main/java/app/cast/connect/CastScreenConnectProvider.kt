/*
 * Supplies the parts of the cast-screen module for the live-connect screen: the widget class, a
 * toolbar button view model, the layer descriptors and the two view models that hold cast state.
 * Each method first offers the call to PatchProxy. It runs its own body only when that call
 * reports isSupported as false. createWidgets shares its CastScreenConnectDataContext under a key
 * derived from the data center. CastScreenConnectDataContext.find computes the same key to get
 * that context back.
 */
package app.cast.connect

import android.view.View
import app.cast.episode.CastScreenConnectDataContext
import app.event3.CompletableViewModel
import app.event3.scopedViewModel
import app.event3.share
import app.layer.core.LayerList
import app.live.castscreen.CastScreenToolbarButton
import app.live.castscreen.CastScreenViewModel
import app.live.room.InteractionViewModel
import cast.screen.widget.GameCastScreenEntryLayerDescriptor
import cast.screen.widget.GameCastScreenLiveConnectLayerDescriptor
import cast.screen.widget.PortraitLiveCastScreenDescriptor
import cast.screen.widget.PortraitStreamCastScreenMaskDescriptor
import cast.screen.widget.ShadowPlayerLayerDescriptor
import com.bytedance.android.livesdk.castscreen.views.GameCastScreenLiveConnectWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable

class CastScreenConnectProvider : CastScreenModule {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun <T> getWidgetClass(): Class<T> {
        // T is never checked: the same widget class is returned whatever T the caller asks for, so
        // a mismatched T fails only where the result is used.
        @Suppress("UNCHECKED_CAST")
        return GameCastScreenLiveConnectWidget::class.java as Class<T>
    }

    override fun createWidgets(dataCenter: DataCenter): List<Pair<CompletableViewModel, Disposable>> {
        val result = PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 35269)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<Pair<CompletableViewModel, Disposable>>
        }
        val results = ArrayList<Pair<CompletableViewModel, Disposable>>()
        // each holder is shared under a key derived from the data center so it can be looked up again
        val castScreenConnectDataContext = scopedViewModel { CastScreenConnectDataContext() }
        // This offset must stay equal to the one in CastScreenConnectDataContext.find, or find
        // will miss this context; with a hashCode of 0 the key is -1897823386.
        castScreenConnectDataContext.first.share(dataCenter.hashCode() - 1897823386)
        val castScreenViewModelHolder = scopedViewModel { CastScreenViewModel() }
        // Int addition wraps: a hashCode of 1000000000 gives 2242957593, which wraps to
        // -2052009703, and the same data center still gives the same key each time.
        castScreenViewModelHolder.first.share(dataCenter.hashCode() + 1242957593)
        results.add(castScreenConnectDataContext)
        results.add(castScreenViewModelHolder)
        return results
    }

    override fun createViewModel(
        room: Room,
        onClickListener: View.OnClickListener?,
        shareViewModel: InteractionViewModel?
    ): Any {
        val result = PatchProxy.proxy(arrayOf(room, onClickListener, shareViewModel), this, changeQuickRedirect, false, 35270)
        if (result.isSupported) {
            return result.result
        }
        // No patch answered, so each call builds a new toolbar button for the room.
        return CastScreenToolbarButton(room, onClickListener, shareViewModel)
    }

    override fun createItems(): LayerList {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35271)
        if (result.isSupported) {
            return result.result as LayerList
        }
        return LayerList().apply {
            add(GameCastScreenLiveConnectLayerDescriptor())
            add(PortraitStreamCastScreenMaskDescriptor())
            add(GameCastScreenEntryLayerDescriptor())
            add(ShadowPlayerLayerDescriptor())
            add(PortraitLiveCastScreenDescriptor())
        }
    }
}
