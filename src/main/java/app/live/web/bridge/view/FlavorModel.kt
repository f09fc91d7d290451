/*
 * Holds two boolean flavor flags for the scenario; toString prints both by name.
 */
package app.live.web.bridge.view

/**
 * Class: FlavorModel, 描述当前业务场景的 Flavor 信息
 */
data class FlavorModel(val isLynx: Boolean = false, val isDouyin: Boolean = true) {
    override fun toString(): String {
        return """FlavorModel(isLynx=$isLynx, isDouyin=$isDouyin)"""
    }
}
