package app.text.dimen

import app.live.config.TorlaRexUpdateHotOptConfig

object Holder {
    /**
     * Exposed as a plain static field for Java callers; null until assigned.
     */
    @JvmField
    var config: TorlaRexUpdateHotOptConfig? = null
}
