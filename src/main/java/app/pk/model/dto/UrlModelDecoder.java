/*
 * Decodes a nested protobuf message into RivalExtraInfo.GameInfo. Tag 1 is read into gameText and
 * tag 2 into gameName as strings, and other tags are skipped. RoomInfoDecoder calls parseUrlModel
 * for its tag 9. The decode method offers the same parse through the ProtoDecoder interface after
 * the PatchProxy check.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UrlModelDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38750);
        if (proxy.isSupported) {
            return (RivalExtraInfo.GameInfo) proxy.result;
        }
        return parseUrlModel(reader);
    }

    public static RivalExtraInfo.GameInfo parseUrlModel(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 38749);
        if (proxy.isSupported) {
            return (RivalExtraInfo.GameInfo) proxy.result;
        }
        // Absent tags leave gameText or gameName null, and a repeated tag keeps the last string
        // read.
        RivalExtraInfo.GameInfo urlModel = new RivalExtraInfo.GameInfo();
        long position = protoReader.beginMessage();
        while (true) {
            int readTag = protoReader.nextTag();
            if (readTag == -1) {
                protoReader.endMessage(position);
                return urlModel;
            } else if (readTag == 1) {
                urlModel.gameText = ProtoHelper.readString(protoReader);
            } else if (readTag != 2) {
                ProtoHelper.skipField(protoReader);
            } else {
                urlModel.gameName = ProtoHelper.readString(protoReader);
            }
        }
    }
}
