// Stand-in for the hybrid-container SDK's preload params base: the params a preloaded page reads,
// listed by getPreloadSettingItems (subclasses add theirs after the base's: here only whether the
// page hides its title bar, "hide_nav_bar").
package bullet.schema.params

import app.params.typed.Parameter
import bullet.schema.params.typed.BooleanParam
import g.a.r.b.e.h.g.TypedParams

open class PreloadSchemaBase : TypedParams() {
    @JvmField
    val hideNavBar: BooleanParam = BooleanParam("hide_nav_bar", false)

    open fun getPreloadSettingItems(): List<Parameter<*>> = listOf(hideNavBar)
}
