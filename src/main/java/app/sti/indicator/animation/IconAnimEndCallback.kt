/*
 * End-of-animation callback for the icon view, taking the finished Animator. If this animation
 * attached the icon to the container, it removes it again. Either way, it unbinds the disposable
 * that let the presenter end the animation early.
 */
package app.sti.indicator.animation

import android.animation.Animator
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.feature.icon.presenter.ViewAnimation
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Lambda

public class IconAnimEndCallback(
    presenter: StiStatePresenter<*>,
    addedIcon: Boolean,
    container: FrameLayout,
    iconPresenter: ViewAnimation,
    disposable: Disposable
) : Lambda<Unit>(1), Function1<Animator, Unit> {
    public val presenter: StiStatePresenter<*>
    /**
     * This is true only when the icon view had no parent when the animation began and was added to
     * the container for it.
     */
    public val addedIcon: Boolean
    public val container: FrameLayout
    public val iconPresenter: ViewAnimation
    public val disposable: Disposable

    init {
        this.presenter = presenter
        this.addedIcon = addedIcon
        this.container = container
        this.iconPresenter = iconPresenter
        this.disposable = disposable
    }

    public override fun invoke(animator: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animator), this, changeQuickRedirect, false, 53537).isSupported) {
            return
        }
        // Only detach the icon if it was attached for this animation.
        if (addedIcon) {
            container.removeView(iconPresenter.view)
        }
        // Runs whether or not the view was removed, so the presenter drops this disposable once
        // the animation is over.
        presenter.unbindModel(disposable)
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
