/*
 * Decodes a SourcedUser that pairs an int32 source with a User decoded by _User_ProtoDecoder.
 * decode forwards to the static decodeLinkerUserInfo, and each method returns PatchProxy's result
 * first when it reports support. Fields may arrive in any order, and other tags are skipped until
 * nextTag returns -1.
 */
package app.sytato.proto;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LinkerUserInfoDecoder implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80571);
    if (result.isSupported) {
      return (SourcedUser) result.result;
    }
    return decodeLinkerUserInfo(reader);
  }

  public static SourcedUser decodeLinkerUserInfo(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader)
      throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80570);
    if (result.isSupported) {
      return (SourcedUser) result.result;
    }
    // Each call builds a new SourcedUser; fields absent from the stream are left as its
    // construction sets them.
    SourcedUser sourced_user_ = new SourcedUser();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        case 1:sourced_user_.source = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readInt32(reader);
          break;
        // The nested decoder reads the whole embedded user message, and a second field 2 replaces
        // the first user.
        case 2:sourced_user_.user = _User_ProtoDecoder.decodeStatic(reader);
          break;
        
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    reader.endMessage(tmp__token_);
    return sourced_user_;
  }
}
