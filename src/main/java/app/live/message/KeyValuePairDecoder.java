/*
 * Decodes a two-field protobuf message into a FollowInfo2: tag 1 goes to targetUserId and tag 2 to
 * followStatus, both read as int64. The static decodeItem holds the loop and can be called
 * directly by other decoders. The instance decode method, required by ProtoDecoder, only checks
 * its own patch hook and then delegates, so both entry points give the same result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class KeyValuePairDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Allocates a fresh FollowInfo2 for each call. Fields whose tags are absent keep their defaults,
   * and a repeated tag keeps the last value read.
   */
  public static SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2 decodeItem(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81147);
    if (proxyResult.isSupported) {
      return (SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2) proxyResult.result;
    }
    SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2 data = new SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        // The token opened by beginMessage is closed here, when nextTag reports -1.
        reader.endMessage(token);
        return data;
      }
      switch (tag) {
        case 1:data.targetUserId = ProtoHelper.readInt64(reader);
          break;
        case 2:data.followStatus = ProtoHelper.readInt64(reader);
          break;
        default:
          // Any tag other than 1 or 2 is skipped together with its payload.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }

  /**
   * Only the instance-level patch is checked here; the static-level check happens inside
   * decodeItem.
   */
  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81146);
    if (proxyResult.isSupported) {
      return (SytaToGuideMessage.LinkFollowEffectContent.FollowInfo2) proxyResult.result;
    }
    return decodeItem(reader);
  }
}
