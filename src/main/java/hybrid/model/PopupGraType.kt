/*
 * Placement values held by HybridConfig's popupGraType field.
 */
package hybrid.model

enum class PopupGraType {
    BOTTOM,
    OTHER
}
