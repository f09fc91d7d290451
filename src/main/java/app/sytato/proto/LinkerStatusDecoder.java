/*
 * Decodes a UserRef holding a single int64 userId from field 1 and skips other tags until nextTag
 * returns -1. Unlike the sibling decoders, it has no static entry: decode itself makes both
 * PatchProxy checks in order before parsing.
 */
package app.sytato.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LinkerStatusDecoder implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80568);
    if (result.isSupported) {
      return (UserRef) result.result;
    }
    // The decoding body itself is patchable under its own id.
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null,
        changeQuickRedirect, true, 80569);
    // Reached only when the first check is unsupported; a supported result here still skips all
    // parsing.
    if (staticResult.isSupported) {
      return (UserRef) staticResult.result;
    }
    UserRef user_ref_ = new UserRef();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        // The last field 1 wins, and when field 1 is absent this method never assigns userId.
        case 1:user_ref_.userId = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readInt64(reader);
          break;
        
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    reader.endMessage(tmp__token_);
    return user_ref_;
  }
}
