/*
 * Mutable load flags with listener lists; initialized starts true, enabled false.
 */
package bullet.model

/**
 * 状态保存类，保存例如是否初始化，是否可用等状态
 */
class LoadState {

    var enabled = false
    var initialized = true

    val initializedListeners = mutableListOf<() -> Unit>()
    val enabledListeners = mutableListOf<() -> Unit>()
}
