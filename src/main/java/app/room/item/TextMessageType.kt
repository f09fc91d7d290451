/*
 * Enumerates text message kinds, including two test kinds and emoji chat.
 */
package app.room.item

enum class TextMessageType {
    GAME_ZHUFEN_BUBBLE_TEXT,
    GAME_ANCHOR_GAME_STATE,
    GAME_OPEN_APP_STATUS,
    DOUBLE_LIKE_SUMMARY,

    TEST_TEXT,
    TEST_CUSTOM_VIEW,
    EMOJI_CHAT
}
