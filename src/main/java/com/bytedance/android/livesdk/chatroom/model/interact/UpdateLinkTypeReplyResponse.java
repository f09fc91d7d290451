/*
 * Adds no members; Gson parses it exactly like UpdateLinkTypeResponse.
 */
package com.bytedance.android.livesdk.chatroom.model.interact;

import androidx.annotation.Keep;

@Keep
public class UpdateLinkTypeReplyResponse extends UpdateLinkTypeResponse {

}
