/*
 * Corner slots to which CardService.bindProvider attaches a ProviderService.
 */
package card.provider

enum class CardPosition {
    /**
     * 左上角
     */
    TOP_LEFT,

    /**
     * 右上角
     */
    TOP_RIGHT;
}
