package com.bytedance.android.livesdk.message.linker;

import java.util.List;

import app.sytato.model.SeatState;

/** The linker message's content when seats were locked or unlocked: the positions' states. */
public class LinkerLockPositionContent {
    public List<SeatState> lockedPositions;
}
