package com.bytedance.android.live.base.model.explore;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/** The interest-explore card of a feed entry: the room it stands for. */
@Keep
public class InterestExploreCard {
    @SerializedName("room")
    public Room room;

    public InterestExploreCard() {
    }

    /**
     * Decodes the card from a FeedItem's nested message. The wire tags of this message's fields are
     * not known in this code base, so every field is skipped and the card keeps its defaults; the
     * message's bytes are consumed so the enclosing FeedItem decodes on.
     */
    public InterestExploreCard(ProtoReader2 reader) throws IOException {
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
    }

    /** The room this card stands for (dislikes and unread marks apply to it). */
    public Room signRoom() {
        return room;
    }
}
