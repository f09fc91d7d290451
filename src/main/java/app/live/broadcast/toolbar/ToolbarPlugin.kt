/*
 * Adds extra toolbar buttons to the broadcast toolbar. onAttach registers handlers on the
 * ToolbarManager2 instance for MORE, INTERACT_GAME_EXIT and, when the game service supplies a
 * matching listener, GAME_GUESS. onButtonsLoaded and onButtonsUpdated append those buttons to the
 * lists passed in. ToolbarPluginProvider gives the service registry one shared instance.
 */
package app.live.broadcast.toolbar

import android.content.Context
import app.core.ServiceLocator
import app.live.listeners.ServiceRegistry.ProviderConfig
import app.live.listeners.ServiceRegistry.ProviderConfig.ServiceConfig
import app.live.toolbar.FenraZoExitHandler
import app.live.toolbar.PortraitToolbarMoreBehavior
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter

public class ToolbarPlugin : ToolbarListener {

    override fun onAttach(dataCenter: DataCenter, context: Context) {
        val toolbarHost = ToolbarManager2.getInstance()
        // Handlers are keyed by the extended() form of each button.
        toolbarHost.registerListener(ToolbarButton.MORE.extended(), PortraitToolbarMoreBehavior(context, dataCenter))
        toolbarHost.registerListener(ToolbarButton.INTERACT_GAME_EXIT.extended(), FenraZoExitHandler())
        val listener = ServiceLocator.getService(
            IInteractGameService::class.java
        ).createGameFloatBollBehavior(1)
        // Registered only when the returned object implements ToolbarManager3.ToolbarListener;
        // otherwise GAME_GUESS gets no handler here.
        if (listener is ToolbarManager3.ToolbarListener) {
            toolbarHost.registerListener(ToolbarButton.GAME_GUESS.extended(), listener)
        }
        return
    }

    override fun onButtonsLoaded(configList: MutableList<ToolbarButton>) {
        // Appended unconditionally, so calling this twice on the same list adds GAME_GUESS twice.
        configList.add(ToolbarButton.GAME_GUESS)
    }

    override fun onButtonsUpdated(configList: MutableList<ToolbarButton>) {
        // Added in this order, INTERACT_GAME_EXIT before MORE, at the end of the list.
        configList.add(ToolbarButton.INTERACT_GAME_EXIT)
        configList.add(ToolbarButton.MORE)
        return
    }

    class ToolbarPluginProvider : ProviderConfig<ToolbarListener> {
        override fun configure(config: ServiceConfig<ToolbarListener>): ServiceConfig<ToolbarListener> {
            config.instance = ToolbarPlugin()
            // singleton true makes the registry reuse the one instance created above.
            config.singleton = true
            return config
        }
    }
}
