package com.bytedance.android.livesdk.message.model;

/** A rank on a rank list: the place and the kind of list. */
public class RankInfo {
    public int rank;

    public int rankType;
}
