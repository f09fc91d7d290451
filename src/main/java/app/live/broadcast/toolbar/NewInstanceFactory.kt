package app.live.broadcast.toolbar

class NewInstanceFactory(val instance: Class<out ToolbarBehavior.ToolbarListener>) : (BridgeParams) -> ToolbarBehavior.ToolbarListener {
    override fun invoke(params: BridgeParams): ToolbarBehavior.ToolbarListener {
        // Params are ignored; each call builds a new instance through the class's no-argument
        // constructor.
        return instance.newInstance()
    }
}
