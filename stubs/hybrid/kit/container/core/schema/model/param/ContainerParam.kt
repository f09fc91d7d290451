// Stand-in for the hybrid-container SDK's container params: what a page's schema asks of its
// container activity (status bar colour "status_bar_color", "disable_transition_anim").
package hybrid.kit.container.core.schema.model.param

import app.params.typed.ColorParser
import app.params.typed.Param
import app.params.typed.ParamType
import app.params.typed.UIColor
import g.a.r.b.e.h.g.TypedParams

open class ContainerParam : TypedParams() {
    val statusBarColor: Param<UIColor>? = Param("status_bar_color", ColorParser.colorHolder, UIColor(0))
    val disableTransitionAnim: Param<Boolean>? = Param("disable_transition_anim", ParamType(Boolean::class.javaObjectType), false)
}
