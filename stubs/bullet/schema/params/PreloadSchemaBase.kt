// Stand-in for the hybrid-container SDK's preload params base: the params a preloaded page reads,
// listed by getPreloadSettingItems (subclasses add theirs after the base's, which are none here).
package bullet.schema.params

import app.params.typed.Parameter

open class PreloadSchemaBase {
    open fun getPreloadSettingItems(): List<Parameter<*>> = emptyList()
}
