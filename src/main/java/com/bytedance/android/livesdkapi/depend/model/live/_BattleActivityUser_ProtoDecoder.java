/*
 * Decodes one protobuf message into an ActivityUser: ten known field numbers fill strings, a
 * 64-bit score, a boolean and nested text and image messages, and any other field is skipped.
 * Repeated field 5 is decoded by _BattleRivalTag_ProtoDecoder and repeated field 10 by
 * _ImageModel_ProtoDecoder, each reading its nested message from the same reader. decode delegates
 * to decodeStatic once its patch check declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.ActivityUser;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattleActivityUser_ProtoDecoder implements ProtoDecoder<ActivityUser> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ActivityUser decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89233);
        if (proxyResult.isSupported) {
            return (ActivityUser) proxyResult.result;
        }
        ActivityUser struct = new ActivityUser();
        // The lists for the two repeated fields are created up front, so absent fields leave them
        // empty, not null.
        struct.badges = new ArrayList<>();
        struct.rivalTags = new ArrayList<>();
        // The token from beginMessage goes back through endMessage after the last field.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    struct.id = ProtoHelper.readString(reader);
                    break;
                case 2:
                    struct.displayText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 3:
                    // Read as a signed 64-bit value; repeated occurrences overwrite, so only the
                    // last score is kept.
                    struct.score = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    struct.nickname = ProtoHelper.readString(reader);
                    break;
                case 5:
                    // Every field-5 entry adds one tag to rivalTags in the order received.
                    struct.rivalTags.add(_BattleRivalTag_ProtoDecoder.decodeStatic(reader));
                    break;
                case 6:
                    struct.schema = ProtoHelper.readString(reader);
                    break;
                case 7:
                    // A message without field 7 leaves highlighted as ActivityUser was
                    // initialised.
                    struct.highlighted = ProtoHelper.readBool(reader);
                    break;
                case 8:
                    struct.title = ProtoHelper.readString(reader);
                    break;
                case 9:
                    struct.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 10:
                    struct.badges.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
                    break;
                // Field numbers not listed are skipped, keeping the reader positioned at the next
                // tag.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return struct;
    }

    /**
     * Gives the same result as decodeStatic; this is the instance path used through the
     * ProtoDecoder interface.
     */
    @Override
    public final ActivityUser decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89234);
        if (proxyResult.isSupported) {
            return (ActivityUser) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
