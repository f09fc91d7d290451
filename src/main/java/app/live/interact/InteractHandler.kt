package app.live.interact

import jsbridge.permission.BaseHybridHandler

abstract class InteractHandler<P, R>(private val eventName: String = "interactEvent") : BaseHybridHandler<P, R>() {
    override fun getName(): String = eventName
}
