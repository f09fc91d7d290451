/*
 * Decodes a protobuf message into a DSLimitCalmPeriod. decode is the ProtoDecoder entry point and
 * hands the reader to the static decodePeriod, which walks the message's fields by tag number.
 * Both methods first ask the patch redirect in changeQuickRedirect whether it handles their method
 * id, and if it does they return its result without running their own body.
 */
package app.decode;

import com.bytedance.android.live.core.model.profit.DSLimitCalmPeriod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class LimitCalmPeriodDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult;
    if (!

            (proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 7586)).isSupported) {
      return decodePeriod(reader);
    }
    return (DSLimitCalmPeriod) (proxyResult.result);
  }
  public static DSLimitCalmPeriod decodePeriod(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult;
    if (!

            (proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 7585)).isSupported) {
      DSLimitCalmPeriod period = new DSLimitCalmPeriod();

      // beginMessage returns a token that endMessage receives after the loop, so the two calls
      // bracket every field read for this message.
      long token = reader.beginMessage();
      while (true) {
        int num = reader.nextTag();
        // A tag of -1 ends the loop, and any other value is treated as a field number.
        if (num == -1) {
          break;
        }
        switch (num) {
          case 1:
            period.leftTime = ProtoHelper.readInt64(reader);
            break;
          case 2:
            period.popupText = ProtoHelper.readString(reader);
            break;
          case 3:
            period.needFaceDetect = ProtoHelper.readBool(reader);
            break;
          case 4:
            period.verified = ProtoHelper.readBool(reader);
            break;
          case 5:
            period.verifyType = ProtoHelper.readInt64(reader);
            break;
          // Field numbers other than 1 to 5 are skipped, not rejected. A field missing from the
          // input keeps the value a new DSLimitCalmPeriod starts with, and a repeated field number
          // overwrites the earlier value.
          default:
            ProtoHelper.skipField(reader);
        }
      }
      reader.endMessage(token);
      return period;
    }
    return (DSLimitCalmPeriod) (proxyResult.result);
  }
}
