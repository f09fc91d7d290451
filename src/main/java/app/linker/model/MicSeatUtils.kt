/*
 * Top-level helpers, exposed to Java as static methods of MicSeatUtils, that check link player
 * lists and a member's content for an on-mic or enlarged state. A null list or null content always
 * yields false.
 */
@file:JvmName("MicSeatUtils")

package app.linker.model

import app.sytato.model.SytatoMember
import app.sytato.platform.model.LinkPlayerInfo

fun hasAnyOnMic(adapter: List<LinkPlayerInfo>?): Boolean {
    if (adapter != null) {
        for (info in adapter) {
            if (info.linkStatus == 1) {
                return true
            }
        }
    }
    return false
}

/**
 * The user id must match a non-null user, and linkStatus must be 1, on the same entry. An entry
 * for the user with any other status is skipped rather than ending the search.
 */
fun isUserOnMic(userId: Long, adapter: List<LinkPlayerInfo>?): Boolean {
    if (adapter != null) {
        for (info in adapter) {
            val user = info.user
            if (user != null && user.id == userId && info.linkStatus == 1) {
                return true
            }
        }
    }
    return false
}

fun hasActiveSeat(member: SytatoMember): Boolean {
    val container = member.content
    if (container != null) {
        val audienceContent = container.audienceContent
        if (audienceContent != null && audienceContent.isEnlarged) {
            return true
        }
    }
    return false
}
