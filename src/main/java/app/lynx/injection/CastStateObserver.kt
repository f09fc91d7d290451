/*
 * Declares four injection steps, each given one page object: the page state, the Lynx container,
 * the host view and the fragment.
 */
package app.lynx.injection

import app.live.bridge.LiveLynxFragment
import app.live.bridge.LynxContainer
import app.services.config.PageState
import app.services.stats.LynxHostView

interface CastStateObserver {
    fun injectComponent(pageState: PageState)

    fun injectDataSources(lynxContainer: LynxContainer)

    fun injectConfig(lynxHostView: LynxHostView)

    fun injectServiceLocators(liveLynxFragment: LiveLynxFragment)
}
