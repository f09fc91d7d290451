/*
 * Fills in panel addresses just before a panel is created, and acts only for the Default entrance
 * type. Web panels take the repository's current group URL. Lynx panels take whatever address the
 * resolver returns for the entrance type. URL panels take the group URL as a fallback, plus the
 * resolved address as the primary URL when there is one.
 */
package app.live.cyvalia.entrance

import android.net.Uri
import app.profit.provider.EntranceParams
import app.profit.provider.CyvaLiaViewModelApi
import app.cyvalia.panel.CyvaLiaUrlResolver
import app.cyvalia.panel.PanelListener
import app.cyvalia.panel.PanelState
import app.browser.panel.BrowserPanelFactory.UrlPanelParams
import app.browser.panel.LynxPanelFactory.LynxPanelParams
import app.browser.panel.WebPanelFactory.WebPanelParams
import app.ui.util.UrlParams
import app.state.rx.ReducerStream

class CyvaLiaEntrance(
    private val repo: CyvaLiaViewModelApi,
    private val lynxConfigService: CyvaLiaUrlResolver,
) : PanelListener {

    override fun <P : PanelState> onBeforeCreate(panelType: Int, entranceParams: EntranceParams, panelParams: P) {
        when (entranceParams.type) {
            EntranceParams.DialogParamsBuilder.Default -> {
                when (panelParams) {
                    is WebPanelParams -> {
                        // Requires the stream's current value to be a non-null String; any other
                        // value makes the cast throw.
                        val map = (repo.groupUrlLiveData as ReducerStream<*>).value as String
                        val uri = Uri.parse(map)
                        panelParams.setUrl(UrlParams(uri))
                    }
                    is LynxPanelParams -> {
                        val uri = lynxConfigService.resolveUri(entranceParams.type)
                        uri?.let { panelParams.setUrl(UrlParams(it)) }
                    }
                    is UrlPanelParams -> {
                        val map = (repo.groupUrlLiveData as ReducerStream<*>).value as String
                        panelParams.fallbackUrl = UrlParams(Uri.parse(map))

                        // The fallback is set first, so a null result from the resolver still
                        // leaves the panel with the group URL as its fallback.
                        val uri = lynxConfigService.resolveUri(entranceParams.type)
                        uri?.let {
                            panelParams.url = UrlParams(it)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
