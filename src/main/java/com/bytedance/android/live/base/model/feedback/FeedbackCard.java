package com.bytedance.android.live.base.model.feedback;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * A feedback card that a feed entry or a room carries: the questions asked about the room, when
 * they may be shown (condition) and how far the card has got (status).
 */
@Keep
public class FeedbackCard {
    /** Where a card stands: not shown yet, on screen, or answered/dismissed. */
    public enum Status {
        DEFAULT,
        SHOWING,
        SHOWN,
        COMPLETE
    }

    /** When the card may show: watch-time window and the actions that count. */
    @Keep
    public static class Condition {
        @SerializedName("from_time")
        public Long fromTime;

        @SerializedName("to_time")
        public Long toTime;

        @SerializedName("action_type")
        public Long actionType;

        @SerializedName("action_ids")
        public List<Long> actionIds;
    }

    @SerializedName("feedback_id")
    public long feedbackId;

    @SerializedName("feedback_type")
    public int feedbackType;

    @SerializedName("index")
    public int index;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("room")
    public Room room;

    @SerializedName("title")
    public String title;

    @SerializedName("log_info")
    public String logInfo;

    @SerializedName("bgm")
    public ImageModel bgm;

    @SerializedName("question")
    public List<Question> question;

    @SerializedName("condition")
    public Condition condition;

    @SerializedName("show_directly")
    public boolean showDirectly;

    public transient Status status = Status.DEFAULT;

    public transient boolean fromPreview;

    private transient int backToLeaveRoomAction;

    private transient boolean slideUpToLeaveRoom;

    public FeedbackCard() {
    }

    /**
     * Decodes the card from a FeedItem's nested message. The wire tags of this message's fields are
     * not known in this code base, so every field is skipped and the card keeps its defaults; the
     * message's bytes are consumed so the enclosing FeedItem decodes on.
     */
    public FeedbackCard(ProtoReader2 reader) throws IOException {
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
    }

    /** Whether the card is shown at once, without waiting for its triggers. */
    public boolean canShowDirectly() {
        return showDirectly;
    }

    public void updateFeedbackStatus(Status status) {
        this.status = status;
    }

    public int getBackToLeaveRoomAction() {
        return backToLeaveRoomAction;
    }

    public void setBackToLeaveRoomAction(int backToLeaveRoomAction) {
        this.backToLeaveRoomAction = backToLeaveRoomAction;
    }

    public boolean isSlideUpToLeaveRoom() {
        return slideUpToLeaveRoom;
    }

    public void setSlideUpToLeaveRoom(boolean slideUpToLeaveRoom) {
        this.slideUpToLeaveRoom = slideUpToLeaveRoom;
    }
}
