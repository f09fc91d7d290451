package app.player.tips.service

import android.view.View
import app.logging.LogUtils
import app.toolbar.api.IVSPlayerTipService
import app.toolbar.registry.PlayerTipItem
import app.toolbar.registry.PlayerTipViewModel

class DefaultTipService : IVSPlayerTipService {

    /**
     * Created once on first access and shared by every method of this instance.
     */
    private val presenter by lazy(TipPresenterFactory)
    /**
     * The hash code tells instances apart in logs, e.g. "IVSPlayerTipService[12345]".
     */
    private val logTag = StringBuilder("IVSPlayerTipService[").append(hashCode()).append(']').toString()

    fun resolvePresenter(): PlayerTipViewModel = presenter

    /**
     * Type 0 is a text tip with no anchor view.
     */
    override fun showTipText(key: String, content: CharSequence, needAlpha: Boolean) {
        val item = PlayerTipItem(
            key = key,
            type = 0,
            text = content,
            anchorView = null,
            alphaEnabled = needAlpha,
        )
        LogUtils.debug(logTag, "start post show default tip for $key")
        resolvePresenter().getShowPlayerTipEvent().post(item)
    }

    /**
     * Type 1 carries an anchor view and no text.
     */
    override fun showTipWithAnchor(key: String, anchor: View) {
        val item = PlayerTipItem(
            key = key,
            type = 1,
            text = null,
            anchorView = anchor,
        )
        LogUtils.debug(logTag, "start post show custom tip for $key")
        resolvePresenter().getShowPlayerTipEvent().post(item)
    }

    override fun hideTip(key: String) {
        LogUtils.debug(logTag, "start post hide event for $key")
        // Hiding posts only the key, so it targets whichever tip has that key.
        resolvePresenter().getHidePlayerTipEvent().post(key)
    }

    override fun getTipStyle(): PlayerTipViewModel = resolvePresenter()
}
