/*
 * Decodes a protobuf message into a FollowGuideMessage, reading tags until nextTag returns -1 and
 * then closing the scope with the token from beginMessage. A Robust patch, checked at instance
 * level and then at static level, can return a result before any bytes are read. Tags 1 and 2 go
 * to the common-message and image decoders; the rest are strings or int64 values read by
 * ProtoHelper and assigned directly.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class RichMessageDecoder3 implements ProtoDecoder {

    /**
     * Robust hook consulted by both proxy checks in decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80985);
    if (proxyResult.isSupported) {
      return (FollowGuideMessage) proxyResult.result;
    }
    PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80984);
    if (staticProxyResult.isSupported) {
      return (FollowGuideMessage) staticProxyResult.result;
    }
    // A fresh object per call. Fields whose tags are absent stay at their defaults, and a repeated
    // tag keeps its last value.
    FollowGuideMessage data = new FollowGuideMessage();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        reader.endMessage(token);
        return data;
      }
      switch (tag) {
        case 1:data.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        // The image decoder must consume the whole nested field so that the next nextTag call
        // stays aligned.
        case 2:data.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:data.content = ProtoHelper.readString(reader);
          break;
        case 4:data.hourRankInfo = ProtoHelper.readString(reader);
          break;
        case 5:data.giftId = ProtoHelper.readInt64(reader);
          break;
        // Kept as the raw int64 from the wire with no unit conversion.
        case 6:data.duration = ProtoHelper.readInt64(reader);
          break;
        case 7:data.popupReason = ProtoHelper.readString(reader);
          break;
        default:
          // Tags beyond 7 are skipped with their payloads.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
