/*
 * Inherits all of VSPlayerServiceImpl's behavior unchanged and adds nothing of its own.
 */
package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.chatroom.vs.player.VSPlayerServiceImpl;

public class IVSPlayerService$$Impl extends VSPlayerServiceImpl {
}
