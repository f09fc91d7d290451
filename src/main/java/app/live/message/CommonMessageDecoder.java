/*
 * Parses one protobuf message from a ProtoReader2 into a SytaToMessage2 and offers the result
 * through the ProtoDecoder decode method. decode first asks PatchProxy whether it can supply the
 * result. If not, it calls decodeStatic, which asks PatchProxy again and only then reads the
 * fields. Parsing is a single loop over tags, bracketed by beginMessage and endMessage on the
 * shared reader.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class CommonMessageDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    private static SytaToMessage2 decodeStatic(ProtoReader2 reader)
            throws IOException
    {
        // When the proxy reports isSupported, its result is returned at once, and no tag is read
        // or skipped here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80916);
        if (result.isSupported) {
            return (SytaToMessage2) result.result;
        }
        SytaToMessage2 message = new SytaToMessage2();
        // The token from beginMessage is handed back to endMessage after the loop. nextTag returns
        // -1 once this message's fields are used up, which ends the loop.
        long longPos = reader.beginMessage();
        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    // Each case assigns rather than merges, so if a tag appears twice, the later
                    // value wins.
                    message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    message.status = ProtoHelper.readInt32(reader);
                    break;
                case 3:
                    message.text = ProtoHelper.readString(reader);
                    break;
                default:
                    // Unknown tags are skipped instead of rejected, so the loop stays on the next
                    // tag boundary.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }

        // This must run after the loop so that the reader leaves this message's scope before any
        // enclosing decoder reads on.
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80917);
        if (result.isSupported) {
            return (SytaToMessage2) result.result;
        }
        return decodeStatic(reader);
    }
}
