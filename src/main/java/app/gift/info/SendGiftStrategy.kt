/*
 * Send strategy choices; SendGiftParams defaults to ONE_SEND_ONE_REQUEST.
 */
package app.gift.info

enum class SendGiftStrategy {
    ONE_SEND_ONE_REQUEST,
    REQUEST_AFTER_RESPONSE,
    ONLY_SEND_ONCE
}
