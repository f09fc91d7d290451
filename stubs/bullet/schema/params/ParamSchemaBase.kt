// Stand-in for the hybrid-container SDK's schema params base: a container's params, listed by
// getSettingItems (subclasses add theirs after the base's, which are none here).
package bullet.schema.params

import app.params.typed.Parameter

open class ParamSchemaBase {
    open fun getSettingItems(): List<Parameter<*>> = emptyList()
}
