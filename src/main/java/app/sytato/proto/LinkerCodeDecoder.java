/*
 * Decodes a SourceInfo holding a single int32 source from field 1 and skips any other tag until
 * nextTag returns -1. decode delegates to the static decodeLinkerCode, and both return
 * PatchProxy's result instead when it reports support.
 */
package app.sytato.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LinkerCodeDecoder implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80574);
    if (result.isSupported) {
      return (SourceInfo) result.result;
    }
    return decodeLinkerCode(reader);
  }

  public static SourceInfo decodeLinkerCode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80575);
    if (result.isSupported) {
      return (SourceInfo) result.result;
    }
    // source is assigned only when field 1 arrives; otherwise it keeps whatever value SourceInfo's
    // construction gives it.
    SourceInfo source_info_ = new SourceInfo();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        // A repeated field 1 overwrites the earlier value, so the last value read is returned.
        case 1:source_info_.source = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readInt32(reader);
          break;
        
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    // Must receive the token that beginMessage returned, which pairs the two calls around the
    // loop.
    reader.endMessage(tmp__token_);
    return source_info_;
  }
}
