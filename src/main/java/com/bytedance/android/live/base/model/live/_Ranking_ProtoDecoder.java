package com.bytedance.android.live.base.model.live;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.live.ranking.model.RankList;

import java.io.IOException;

/**
 * Decodes the Ranking message (one rank list of a rank banner) into a RankList. The wire tags of
 * this message's fields are not known in this code base, so every field is skipped and the model
 * keeps its defaults; the message's bytes are consumed so the enclosing message decodes on.
 */
@Keep
public final class _Ranking_ProtoDecoder implements ProtoDecoder<RankList> {

    public static RankList decodeStatic(ProtoReader2 reader) throws IOException {
        RankList value = new RankList();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }

    @Override
    public final RankList decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
