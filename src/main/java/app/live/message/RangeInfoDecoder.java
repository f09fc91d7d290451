/*
 * Decodes a protobuf message into a FallbackUrlBuilder.ActionListener, filling start, end, style,
 * color and text from tags 1 to 5 and skipping other tags. decode hands off to the public static
 * decodeRangeInfo. Each of the two methods is gated by a Robust patch check.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RangeInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 80848);
        if (proxy.isSupported) {
            return (FallbackUrlBuilder.ActionListener) proxy.result;
        }
        return decodeRangeInfo(reader);
    }

    public static FallbackUrlBuilder.ActionListener decodeRangeInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 80849);
        if (proxy.isSupported) {
            return (FallbackUrlBuilder.ActionListener) proxy.result;
        }
        FallbackUrlBuilder.ActionListener rangeInfo = new FallbackUrlBuilder.ActionListener();
        long token = reader.beginMessage();
        while (true) {
            int fieldTag = reader.nextTag();
            // -1 marks the end of the message
            if (fieldTag == -1) {
                reader.endMessage(token);
                return rangeInfo;
            } else if (fieldTag == 1) {
                // start and end arrive as int64 but are narrowed to int, so only the low 32 bits
                // survive. For example, 4294967301 becomes 5, and 2147483648 becomes -2147483648.
                rangeInfo.start = (int) ProtoHelper.readInt64(reader);
            } else if (fieldTag == 2) {
                rangeInfo.end = (int) ProtoHelper.readInt64(reader);
            } else if (fieldTag == 3) {
                // style and color are read as int32, so they are stored without narrowing.
                rangeInfo.style = ProtoHelper.readInt32(reader);
            } else if (fieldTag == 4) {
                rangeInfo.color = ProtoHelper.readInt32(reader);
            } else if (fieldTag != 5) {
                ProtoHelper.skipField(reader);
            } else {
                rangeInfo.text = ProtoHelper.readString(reader);
            }
        }
    }
}
