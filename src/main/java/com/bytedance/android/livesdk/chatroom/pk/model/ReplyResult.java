package com.bytedance.android.livesdk.chatroom.pk.model;

/**
 * The server's answer to a PK invite reply, handed with the reply value to
 * PkLinkController.onReplyResult; the controller acts on the value only.
 */
public class ReplyResult {
}
