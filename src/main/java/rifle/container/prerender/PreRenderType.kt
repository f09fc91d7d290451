/*
 * Enumerates pre-render types; PRE_RENDER is the only constant.
 */
package rifle.container.prerender

enum class PreRenderType {
    PRE_RENDER
}
