/*
 * Display modes for launching the hybrid container.
 */
package hybrid.model

enum class HybridUiType {
    /**
     * 拉起容器全屏
     */
    FULLSCREEN,
    /**
     * 拉起容器半屏
     */
    POPUP
}
