/*
 * Ends one tracked session: handle removes the session given at construction, not info, from the
 * manager's active list and calls closeListener if none remain.
 */
package app.gift.send

import app.gift.info.BaseRequestPlugin
import app.gift.info.PluginContext
import app.gift.info.PluginResponse

/**
 * 插件生命周期结束回调，在 handle 方法中触发
 * 移除会话对象并检查是否所有会话都已结束
 */
class SessionEndCallback(val manager: GiftSessionManager, val session: PluginContext) : BaseRequestPlugin() {
    override fun handle(info: PluginContext, response: PluginResponse) {
        manager.activeSessions.remove(session)
        if (manager.activeSessions.isEmpty()) {
            manager.closeListener?.onClose()
        }
    }
}
