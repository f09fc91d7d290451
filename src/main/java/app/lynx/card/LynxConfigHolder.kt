package app.lynx.card

import app.lynx.config.LynxContext

object LynxConfigHolder {
    lateinit var lynxConfig: LynxContext

    /**
     * Readers should check this flag before touching lynxConfig, which throws if read unassigned.
     */
    @Volatile
    var initialized: Boolean = false

    /** Takes the Lynx containers' config that ConfigInitializer builds; readers see it from then on. */
    fun initialize(config: LynxContext) {
        lynxConfig = config
        initialized = true
    }
}
