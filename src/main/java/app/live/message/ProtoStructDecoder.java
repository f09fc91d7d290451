/*
 * Decodes a protobuf message into an AuthNotifyMessage.UserRelationInfo: two booleans at tags 1
 * and 2, and three strings at tags 3 to 5. The public static decodeStruct holds the loop so other
 * decoders can call it for a nested field. The instance decode method checks its own patch hook
 * and then delegates to it. Each path can be short-circuited by a Robust patch result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ProtoStructDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80884);
    if (proxyResult.isSupported) {
      return (AuthNotifyMessage.UserRelationInfo) proxyResult.result;
    }
    // Delegating means instance and static callers share one decoding path and get the same
    // result.
    return decodeStruct(reader);
  }

  public static AuthNotifyMessage.UserRelationInfo decodeStruct(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80885);
    if (proxyResult.isSupported) {
      return (AuthNotifyMessage.UserRelationInfo) proxyResult.result;
    }
    // One new object per call; fields whose tags are absent keep their defaults, and a repeated
    // tag keeps the last value.
    AuthNotifyMessage.UserRelationInfo data = new AuthNotifyMessage.UserRelationInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        // Closing with the token from beginMessage ends this nested scope before the caller reads
        // its next tag.
        reader.endMessage(token);
        return data;
      }
      switch (tag) {
        case 1:data.show = ProtoHelper.readBool(reader);
          break;
        case 2:data.authorized = ProtoHelper.readBool(reader);
          break;
        case 3:data.title = ProtoHelper.readString(reader);
          break;
        case 4:data.content = ProtoHelper.readString(reader);
          break;
        case 5:data.detail = ProtoHelper.readString(reader);
          break;
        default:
          // Any tag outside 1 to 5 is consumed and dropped.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
