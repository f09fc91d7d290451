/*
 * Wraps a widget as a one-argument function that passes each preview event to the widget's
 * onRefreshEvent. It also carries the name, owner and signature that Kotlin reflection reads for a
 * function reference.
 */
package g.a.a.a.l2.f.d.preview

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.previewsongs.KtvPreviewSongsWidget
import app.atmosphere.consumers.KtvPreviewController
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference to [KtvPreviewSongsWidget.onRefreshEvent] bound to a widget.
 */
class RefreshEventHandler(widget: KtvPreviewSongsWidget) :
    Function1<KtvPreviewController.PreviewEvent, Any?>, FunctionReference(1, widget) {
    /**
     * receiver is the widget given to the FunctionReference constructor, which takes arity 1.
     */
    override fun invoke(e: KtvPreviewController.PreviewEvent) {
        (receiver as KtvPreviewSongsWidget).onRefreshEvent(e)
    }

    override val name: String
        get() = "onRefreshEvent"

    override fun getOwner(): KDeclarationContainer {
        return KtvPreviewSongsWidget::class
    }

    override fun getSignature(): String {
        return "onRefreshEvent(Lcom/bytedance/android/livesdk/ktvimpl/ktvroom/previewsongs/KtvPreviewSongsViewModel\$RefreshPreviewCard;)V"
    }
}
