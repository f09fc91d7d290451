/*
 * Follows up the panel fetch started by the manager: an error or a successful update requests the
 * area filter channel directly, and a failed update uses the cached load; results reach the
 * handler.
 */
package app.live.areafilter

import app.effect.listener.StatusCallback
import app.net.generic.EffectError
import commerce.filter.callback.EffectConstants

internal class AreaFilterCallback(
    private val manager : AreaFilterManager, private val handler : ChannelResponseHandler
) : StatusCallback
{
    override fun onError(exception : EffectError)
    {
        AreaFilterManager.dataOf(manager).fetchPanelChannel(
            EffectConstants.AREA_FILTER_PANEL, false, handler)
    }

    override fun onUpdate(success : Boolean)
    {
        if (success) AreaFilterManager.dataOf(manager).fetchPanelChannel(EffectConstants.AREA_FILTER_PANEL, false, handler) else (manager.loadEffects(
            handler))
    }

}
