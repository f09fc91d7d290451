/*
 * Names each kind of input panel, with a readable name for each type.
 */
package panel.bridge

enum class PanelType(val typeName: String) {
    NONE("none"),
    KEYBOARD("keyboard"),
    RIGHTS("rights"),
    EMOJI("emoji"),
    SCREEN_CHAT("screen_chat"),
    RECOMMEND_EMOJI("recommend emoji")
}
