/*
 * Three-valued rendering choice; code switching on it must handle all three constants.
 */
package bullet.model

/**
 * 渲染的模式，提供三种，预渲染，重用和不缓存
 */
enum class RenderMode {
    PRE_RENDER,
    REUSE,
    NONE;
}
