package app.live.broadcast.toolbar

class ToolbarConfigManager : ToolbarManager(false) {
    private val configs = linkedMapOf<ToolbarItem2, ToolbarItem3>()

    override fun registerListener(button: ToolbarItem2, listener: ToolbarManager3.ToolbarListener?) {
        // A ToolbarItem3 listener is stored by putConfig under its own button's extended() key;
        // the button argument is not used for it.
        if (listener is ToolbarItem3) {
            putConfig(listener)
        } else {
            super.registerListener(button, listener)
        }
    }

    override fun getListener(config: ToolbarItem2): ToolbarManager3.ToolbarListener? {
        // A stored config's behavior wins; the superclass is asked only when no config is stored
        // for this key or its behavior is null.
        return configs[config]?.getBehavior() ?: super.getListener(config)
    }

    override fun unregisterAll() {
        // Clearing the map stops getListener from returning behaviors of configs stored earlier.
        configs.clear()
        super.unregisterAll()
    }

    fun putConfig(config: ToolbarItem3) {
        val extended = config.button.extended()
        configs[extended] = config
        super.registerListener(config.button.extended(), config.getBehavior())
    }
}
