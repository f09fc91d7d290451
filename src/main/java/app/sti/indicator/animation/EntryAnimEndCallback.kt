/*
 * End-of-animation callback for the entry view, taking the finished Animator as its single
 * argument. It detaches the entry view from the animation container, reports EntryEvent.End to the
 * presenter's model, and then unbinds the disposable that was bound so the presenter could end
 * this animation early.
 */
package app.sti.indicator.animation

import android.animation.Animator
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feature.icon.presenter.Presenter.EntryEvent
import app.feature.icon.presenter.Presenter.EntryView
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda

public class EntryAnimEndCallback(
    presenter: StiStatePresenter<*>,
    container: FrameLayout,
    entry: EntryView,
    disposable: Disposable
) : Lambda<Unit>(1), Function1<Animator, Unit> {
    public val presenter: StiStatePresenter<*>
    public val container: FrameLayout
    public val entry: EntryView
    public val disposable: Disposable

    init {
        this.presenter = presenter
        this.container = container
        this.entry = entry
        this.disposable = disposable
    }

    public override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 53536).isSupported) {
            return
        }
        // The view is removed before the model hears End, so the entry is already off screen when
        // the model is told it finished.
        container.removeView(entry.view)
        presenter.model.onEntryEvent(entry, EntryEvent.End)
        // This is the same disposable that StiEventReference bound just before it started the
        // animation.
        presenter.unbindModel(disposable)
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
