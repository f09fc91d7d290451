package g.a.r.b.e.h.g

import app.params.typed.ColorParser
import app.params.typed.Param

/**
 * The typed params a kit parsed from a page's schema (RifleContainerView logs the container's
 * background colour, "container_bg_color", once the page loaded). Open, since the containers'
 * own params (ContainerParam) extend it.
 */
open class TypedParams {
    val containerBgColor: Param<app.params.typed.UIColor>? = Param("container_bg_color", ColorParser.colorHolder, app.params.typed.UIColor(0))
}
