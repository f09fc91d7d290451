/*
 * Turns each tip request into an event posted on one lazily created PlayerTipViewModel. Text tips
 * become show items of type 0 carrying content and needAlpha. Anchor-view tips become type 1 items
 * carrying the view. Hide requests post only the key to the hide event, and getTipStyle returns
 * that same view model.
 */
package app.player.tips.service

import android.view.View
import app.logging.LogUtils
import app.toolbar.registry.VSPlayerTipItem
import app.toolbar.registry.PlayerTipViewModel
import app.widget.host.TipDisplayer

class DefaultTipService : TipDisplayer {

    /**
     * Built by the factory on first access and then reused for every call on this instance.
     */
    private val presenter by lazy(TipPresenterFactory)
    /**
     * Including the hash code lets logs tell apart tips posted by different service instances.
     */
    private val logTag = StringBuilder("IVSPlayerTipService[").append(hashCode()).append(']').toString()

    fun resolvePresenter(): PlayerTipViewModel = presenter

    override fun showTipText(key: String, content: CharSequence, needAlpha: Boolean) {
        val item = VSPlayerTipItem(
            key = key,
            type = 0,
            content = content,
            customView = null,
            needAlpha = needAlpha,
        )
        LogUtils.debug(logTag, "start post show default tip for $key")
        resolvePresenter().mShowPlayerTipEvent.post(item)
    }

    override fun showTipWithAnchor(key: String, anchor: View) {
        val item = VSPlayerTipItem(
            key = key,
            type = 1,
            content = null,
            customView = anchor,
        )
        LogUtils.debug(logTag, "start post show custom tip for $key")
        resolvePresenter().mShowPlayerTipEvent.post(item)
    }

    override fun hideTip(key: String) {
        LogUtils.debug(logTag, "start post hide event for $key")
        resolvePresenter().mHidePlayerTipEvent.post(key)
    }

    override fun getTipStyle(): PlayerTipViewModel = resolvePresenter()
}
