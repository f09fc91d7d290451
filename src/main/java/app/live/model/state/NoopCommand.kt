package app.live.model.state

import app.live.broadcast.toolbar.ToolbarEvent

/**
 * 里面没有数据的指令
 */
class NoopCommand: ToolbarEvent()
