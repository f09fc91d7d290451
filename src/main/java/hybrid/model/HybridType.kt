/*
 * Kinds of hybrid container that a config can name.
 */
package hybrid.model

enum class HybridType {
    COMMON,
    H5,
    Lynx
}
