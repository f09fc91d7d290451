package app.settings.model

import app.settings.provider.BooleanDefaultProvider

/**
 * Default of the "ttplayer_enabled" switch: off, on under Monkey runs (the BooleanDefaultProvider
 * rule). The debug flavor list calls create() by name; the settings read it through get().
 */
class TTPlayerConfig : BooleanDefaultProvider() {
    /** The default as a boxed Boolean, as the generated settings code reads it. */
    fun get(): Boolean? = create() as Boolean
}
