/*
 * Bound function reference that updates a KtvPreviewSongsWidget row when a song's TuningState
 * changes. invoke takes the song id from state.source and then finds the matching row holder. The
 * holder comes either from a PatchProxy result or from searching the adapter's songs and asking
 * previewSongsListView for that position. invoke then sets the row's chooseView text and
 * clickability according to the state type. A missing source, song detail or holder makes the
 * update a no-op. name, getOwner and getSignature describe the referenced member for Kotlin
 * reflection.
 */
package g.a.a.a.l2.f.d.preview

import app.common.util.ScreenUtils2
import app.ktv.tuning.model.TuningState
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.previewsongs.KtvPreviewSongsWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class DownloadProgressFunction(widget: KtvPreviewSongsWidget) : FunctionReference(1, widget), Function1<TuningState, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override operator fun invoke(state: TuningState) {
        if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 78766).isSupported) {
            return
        }
        // receiver is the widget bound through the constructor, and every update below goes to its
        // list.
        val widget = receiver as KtvPreviewSongsWidget
        if (PatchProxy.proxy(arrayOf<Any?>(widget, state), null, KtvPreviewSongsWidget.changeQuickRedirect, true, 78789).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(state), widget, KtvPreviewSongsWidget.changeQuickRedirect, false, 78786).isSupported) {
            return
        }
        // The elvis return stops here when state has no source or the source has no songDetail, so
        // nothing is looked up.
        val songInfo = state.source?.songDetail ?: return
        val songId = songInfo.id
        // If this hook claims the lookup, its result is used as the holder, possibly null, and the
        // search below is skipped.
        val result = PatchProxy.proxy(arrayOf<Any?>(songId), widget, KtvPreviewSongsWidget.changeQuickRedirect, false, 78788)
        val holder: SongViewHolder?
        if (!result.isSupported) {
            // Find the visible row that shows the song whose download changed
            val position = widget.adapter?.songs?.indexOfFirst { it.songDetail.id == songId } ?: -1
            // position is -1 when adapter is null, its songs list is null or no song has this id.
            // findViewHolderForAdapterPosition gives null for a position without a laid-out
            // holder, so rows off screen are not updated.
            val viewHolder = widget.previewSongsListView.findViewHolderForAdapterPosition(position)
            // as? turns a holder of any other type into null instead of throwing.
            holder = viewHolder as? SongViewHolder
        } else {
            holder = result.result as SongViewHolder?
        }
        // Three states change the row. IndexedTuningState shows the formatted progress and
        // disables taps. ActiveTuningState shows the select text and enables taps. IdleTuningState
        // shows the selected text and disables taps. Any other state leaves the row as it is.
        when (state) {
            is TuningState.IndexedTuningState -> {
                if (holder != null) {
                    // state.index is the single format argument of garvinia_ktv_download_progress.
                    // Each holder update is also guarded by its own SongViewHolder hook.
                    val progress = state.index
                    if (!PatchProxy.proxy(arrayOf<Any?>(progress), holder, SongViewHolder.changeQuickRedirect, false, 78759).isSupported) {
                        holder.chooseView.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_download_progress, progress)
                        holder.chooseView.isClickable = false
                    }
                }
            }
            is TuningState.ActiveTuningState -> {
                if (holder != null && !PatchProxy.proxy(arrayOfNulls<Any>(0), holder, SongViewHolder.changeQuickRedirect, false, 78763).isSupported) {
                    holder.chooseView.text = ScreenUtils2.getString(R.string.garvinia_ktv_tab_select)
                    holder.chooseView.isClickable = true
                }
            }
            is TuningState.IdleTuningState -> {
                if (holder != null && !PatchProxy.proxy(arrayOfNulls<Any>(0), holder, SongViewHolder.changeQuickRedirect, false, 78761).isSupported) {
                    holder.chooseView.text = ScreenUtils2.getString(R.string.garvinia_ktv_tab_selected)
                    holder.chooseView.isClickable = false
                }
            }
            else -> {
            }
        }
    }

    override val name: String
        get() = "onDownloadProgressUpdated"

    /**
     * The owner is the KClass of KtvPreviewSongsWidget unless the hook supplies another container.
     */
    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 78767)
        if (result.isSupported) {
            return result.result as KDeclarationContainer
        }
        return Reflection.getOrCreateKotlinClass(KtvPreviewSongsWidget::class.java)
    }

    override fun getSignature(): String {
        return "onDownloadProgressUpdated(Lcom/bytedance/android/livesdk/ktvimpl/privinix/v2/anchor/model/DownloadProgressEvent;)V"
    }

}
