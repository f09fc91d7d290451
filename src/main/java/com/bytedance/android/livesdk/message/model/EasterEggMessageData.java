package com.bytedance.android.livesdk.message.model;

/** The state of the room's easter egg: whether there is one, its stage and its counts. */
public class EasterEggMessageData {
    public boolean hasEasterEgg;

    public long stage;

    public long totalStage;

    public long effectsNum;

    public long startCount;

    public long endCount;

    public long count;
}
