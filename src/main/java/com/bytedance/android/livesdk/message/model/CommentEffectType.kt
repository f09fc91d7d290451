package com.bytedance.android.livesdk.message.model

/**
 * Effect type carried by a VS comment (VSChatMessage.effectType, "effect_type"). The sender marks a
 * comment FOLLOW_FONT_COLOR when its colour style is unlocked at fan club level 0
 * (CommentSendPresenter.getEffectType); other comments carry 0.
 */
enum class CommentEffectType(val value: Long) {
    FOLLOW_FONT_COLOR(1001L)
}
