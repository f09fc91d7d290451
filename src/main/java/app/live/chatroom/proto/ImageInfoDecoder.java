/*
 * Decodes one TreasureBox.BoxDescriptionItem from a protobuf message: field 1 is the gift id, 2
 * the number, 3 an image model and 4 the text. The static decodeImageInfo does the work and is
 * called directly by TreasureBoxDecoder for each repeated description entry, while decode serves
 * the ProtoDecoder interface. Both consult PatchProxy first and return its result when it reports
 * isSupported.
 */
package app.live.chatroom.proto;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ImageInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TreasureBox.BoxDescriptionItem decodeImageInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38978);
        if (proxy.isSupported) {
            return (TreasureBox.BoxDescriptionItem) proxy.result;
        }
        TreasureBox.BoxDescriptionItem boxDescriptionItem = new TreasureBox.BoxDescriptionItem();
        // The mark from beginMessage is passed to endMessage once nextTag signals the end, closing
        // this nested message so the caller's loop resumes on its own next field.
        long mark = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                switch (nextTag) {
                    case 1:
                        boxDescriptionItem.giftId = ProtoHelper.readInt64(reader);
                        break;
                    case 2:
                        boxDescriptionItem.number = ProtoHelper.readInt64(reader);
                        break;
                    case 3:
                        boxDescriptionItem.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 4:
                        boxDescriptionItem.text = ProtoHelper.readString(reader);
                        break;
                    default:
                        // Fields absent from the message keep their Java defaults; unrecognised
                        // field numbers are consumed by skipField rather than failing the decode.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                reader.endMessage(mark);
                return boxDescriptionItem;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 38979);
        return proxy.isSupported ? (TreasureBox.BoxDescriptionItem) proxy.result : decodeImageInfo(protoReader2);
    }
}
