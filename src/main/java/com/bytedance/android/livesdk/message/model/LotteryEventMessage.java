package com.bytedance.android.livesdk.message.model;

import app.live.message.BaseMessage;
import message.type.MessageType;

/** A change of a room lottery: its status, times, rule page and prize type. */
public class LotteryEventMessage extends BaseMessage {
    public long lotteryId;

    public int lotteryStatus;

    public long lotteryStartTime;

    public long lotteryDrawTime;

    public long lotteryCurrentTime;

    public String lotteryRulePageScheme;

    public int prizeType;

    public String lotteryAuditFailureReason;

    public LotteryEventMessage() {
        this.type = MessageType.LOTTERY_V2_EVENT;
    }
}
