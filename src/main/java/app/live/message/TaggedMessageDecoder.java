/*
 * Decodes a GameStateMessage from a protobuf stream inside decode, once two PatchProxy checks
 * (instance, then static-flagged) have declined to supply the result. Tag 1 becomes the common
 * message data, tag 2 the int64 game id, tag 3 the int32 status and tag 4 the config extra string.
 * Other tags are skipped.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class TaggedMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirects for this method and for the static decode
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80855);
        if (proxyResult.isSupported) {
            return (GameStateMessage) proxyResult.result;
        }
        PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80854);
        if (!staticProxyResult.isSupported) {
            // Fields start at their initial values and each recognised tag overwrites its field.
            // With tags 3, 3 carrying 1 then 2, status ends as 2.
            GameStateMessage message = new GameStateMessage();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    if (nextTag != 1) {
                        if (nextTag != 2) {
                            if (nextTag != 3) {
                                if (nextTag != 4) {
                                    // skipField consumes any tag outside 1 to 4 so the loop can
                                    // continue to the next tag.
                                    ProtoHelper.skipField(reader);
                                } else {
                                    message.configExtra = ProtoHelper.readString(reader);
                                }
                            } else {
                                message.status = ProtoHelper.readInt32(reader);
                            }
                        } else {
                            message.gameId = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    }
                } else {
                    // Only the end marker -1 leaves the loop. endMessage is given the token from
                    // beginMessage before the result is returned.
                    reader.endMessage(token);
                    return message;
                }
            }
        } else {
            return (GameStateMessage) staticProxyResult.result;
        }
    }
}
