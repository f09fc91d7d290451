/*
 * Decodes a protobuf message into a BarrageMessageSource, reading tags until nextTag returns -1
 * and then closing the scope with the token from beginMessage. A Robust patch, checked at instance
 * and then at static level, can return a result before any bytes are read. Tags 1, 2 and 4 go to
 * the common-message, user and public-area decoders. Tags 3, 5 and 6 are scalars read by
 * ProtoHelper and assigned directly, so a repeated tag keeps its last value.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class UserMessageDecoder3 implements ProtoDecoder {

    /**
     * Robust hook read by both proxy checks in decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81253);
    if (proxyResult.isSupported) {
      return (BarrageMessageSource) proxyResult.result;
    }
    PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81252);
    if (staticProxyResult.isSupported) {
      return (BarrageMessageSource) staticProxyResult.result;
    }
    // A new object per call; fields whose tags are absent keep their defaults.
    BarrageMessageSource data = new BarrageMessageSource();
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
        // Each nested decoder must consume its whole field so that the next nextTag call stays
        // aligned.
        case 2:data.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:data.content = ProtoHelper.readString(reader);
          break;
        case 4:data.publicArea = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:data.sourceId = ProtoHelper.readInt64(reader);
          break;
        // Read as int64 and cast, keeping the low 32 bits; a wire value of 4294967299 becomes 3.
        case 6:data.sourceType = (int)ProtoHelper.readInt64(reader);
          break;
        default:
          // Any tag other than 1 to 6 is skipped with its payload.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
