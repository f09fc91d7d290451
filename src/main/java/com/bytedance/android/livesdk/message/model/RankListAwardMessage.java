package com.bytedance.android.livesdk.message.model;

import app.linker.model.BadgeImages;
import app.live.message.BaseMessage;
import com.bytedance.android.live.base.model.ImageModel;
import message.type.MessageType;

/** An award for a place on a rank list: the rank, its medal, the gift asset and its priority. */
public class RankListAwardMessage extends BaseMessage {
    public int giftAssetId;

    public boolean effectOpen;

    public int rankType;

    public int rank;

    public BadgeImages gradeMedal;

    public String scheme;

    public ImageModel assetImage;

    public int playPriority;

    public RankListAwardMessage() {
        this.type = MessageType.DAILY_RANK_AWARD;
    }
}
