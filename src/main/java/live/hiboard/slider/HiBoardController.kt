/*
 * Wraps a HiBoardSlider and forwards each call to it, first casting to SlideController or
 * Offsettable where the call needs that interface, so a failed cast turns the call into a no-op.
 * The view holder is fetched once at construction and then returned as is, so it is the same
 * object the slider fills in bindContentView.
 */
package live.hiboard.slider

import android.view.View

class HiBoardController : HiBoardView, SlideController, Offsettable {
    private val delegate: HiBoardView = HiBoardSlider()
    override fun setOffset(offset: Int) {
        val slider = delegate as? Offsettable
        slider?.setOffset(offset)
    }

    override fun snapTo(offset: Int) {
        val slider = delegate as? SlideController
        slider?.snapTo(offset)
    }

    override fun setListener(listener: SlideController.Listener?) {
        val slider = delegate as? SlideController
        slider?.setListener(listener)
    }

    override fun bindContentView(contentView: View) {
        delegate.bindContentView(contentView)
    }

    override fun getState(): SlideController.SlideState {
        val slider = delegate as? SlideController
        // Without a SlideController delegate, each call returns a fresh state at offset 0 with
        // ANY.
        return slider?.getState() ?: SlideController.SlideState(0, SlideAnchor.ANY)
    }

    private var viewHolder = delegate.getViews()
    override fun getViews(): HiBoardView.ViewHolder {
        return viewHolder
    }

    override fun updatePosition(offset: Int) {
        val slider = delegate as? Offsettable
        slider?.updatePosition(offset)
    }

    override fun hide() {
        delegate.hide()
    }

    override fun isVisible(): Boolean {
        return delegate.isVisible()
    }

    override fun show() {
        delegate.show()
    }
}
