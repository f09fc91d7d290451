/*
 * Decodes a two-string protobuf body into StringPairContainer.StringPair, reading tag 1 into first
 * and tag 2 into second and skipping anything else. decode() is the ProtoDecoder entry point and
 * defers to the static decodeStringPair(). Both methods consult PatchProxy before decoding.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class StringPairDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81139);
    if (patchProxyResult.isSupported) {
      obj = (StringPairContainer.StringPair) patchProxyResult.result;
    } else {
      obj = decodeStringPair(reader);
    }
    return obj;
  }

  /**
   * Returns a StringPair even for an empty body, with any missing field left as a new StringPair
   * has it.
   */
  public static StringPairContainer.StringPair decodeStringPair(ProtoReader2 reader) throws IOException  {
    StringPairContainer.StringPair obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81138);
    if (patchProxyResult.isSupported) {
      obj = (StringPairContainer.StringPair) patchProxyResult.result;
    } else {
      StringPairContainer.StringPair stringPair = new StringPairContainer.StringPair();
      long j = reader.beginMessage();
      while (true) {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        // Tag 1 is tested first, and any tag other than 2 is then skipped, so only tag 2 reaches
        // the final else. A repeated tag overwrites the earlier string.
        if (i == 1) {
          stringPair.first = ProtoHelper.readString(reader);
        } else if (i != 2) {
          ProtoHelper.skipField(reader);
        } else {
          stringPair.second = ProtoHelper.readString(reader);
        }
      }
      // Must pair with the beginMessage() call above, even when no fields were read.
      reader.endMessage(j);
      obj = stringPair;
    }
    return obj;
  }
}
