/*
 * Decodes a protobuf payload into GameGiftMessage.MonkeyData: field 1 is a score, fields 2 and 3
 * are flags, and field 4 is popup text. The static method does the work; decode forwards to it
 * behind the same patch check.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class LinkTypeReplyDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GameGiftMessage.MonkeyData decodeLinkTypeReply(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80997);
        if (result.isSupported) {
            return (GameGiftMessage.MonkeyData) result.result;
        }
        GameGiftMessage.MonkeyData object = new GameGiftMessage.MonkeyData();
        // The token returned here must be passed to endMessage after the loop to close this
        // message.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            // A -1 tag ends the loop; flags never seen stay false, the score stays 0 and
            // popupContent stays null.
            if (tag == -1) break;
            switch (tag) {
                case 2: {
                    // A repeated field 2 overwrites the earlier value, so the last occurrence
                    // wins.
                    object.breakRecord = ProtoHelper.readBool(reader);
                    break;
                }
                case 1: {
                    // The cast keeps only the low 32 bits of the 64-bit value: 4294967301 (2^32 +
                    // 5) becomes 5.
                    object.score = (int) ProtoHelper.readInt64(reader);
                    break;
                }
                case 4: {
                    object.popupContent = ProtoHelper.readString(reader);
                    break;
                }
                case 3: {
                    object.needPopup = ProtoHelper.readBool(reader);
                    break;
                }
                default: {
                    // Any field number other than 1 to 4 is skipped so the next tag is read from
                    // the right position.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return object;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80996);
        // Same patch check as the static method, folded into one expression.
        return result.isSupported ? (GameGiftMessage.MonkeyData) result.result : decodeLinkTypeReply(reader);
    }
}
