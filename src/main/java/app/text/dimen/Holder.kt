package app.text.dimen

import app.live.config.TorlaRexUpdateHotOptConfig

object Holder {
    /**
     * Exposed as a plain static field for Java callers; null until assigned.
     */
    @JvmField
    var config: TorlaRexUpdateHotOptConfig? = null

    /**
     * Holds the given config when it is valid; returns whether it was taken.
     */
    fun apply(config: TorlaRexUpdateHotOptConfig?): Boolean {
        if (config == null || !TorlaRexUpdateHotOptConfig.isValid(config)) return false
        this.config = config
        return true
    }
}
