/*
 * Decodes a protobuf message into a LotteryEventMessage, reading tags until nextTag returns -1 and
 * then closing the scope with the token from beginMessage. A Robust patch, checked first at
 * instance and then at static level, can return its own result before any bytes are read. Tag 1
 * goes to the common-message decoder; the others are scalars read by ProtoHelper and assigned
 * directly, so a repeated tag keeps its last value. The three time fields are stored as raw int64
 * values with no unit conversion.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LotteryEventMessageDecoder implements ProtoDecoder {

    /**
     * Robust hook read by both proxy checks in decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81198);
    if (proxyResult.isSupported) {
      return (LotteryEventMessage) proxyResult.result;
    }
    PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81199);
    if (staticProxyResult.isSupported) {
      return (LotteryEventMessage) staticProxyResult.result;
    }
    // A new message object is created for each call. Fields whose tags never arrive keep their
    // Java defaults.
    LotteryEventMessage data = new LotteryEventMessage();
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
        case 2:data.lotteryId = ProtoHelper.readInt64(reader);
          break;
        // Status is read as int32, while prizeType below is read as int64 and then narrowed.
        case 3:data.lotteryStatus = ProtoHelper.readInt32(reader);
          break;
        case 4:data.lotteryStartTime = ProtoHelper.readInt64(reader);
          break;
        case 5:data.lotteryDrawTime = ProtoHelper.readInt64(reader);
          break;
        case 6:data.lotteryCurrentTime = ProtoHelper.readInt64(reader);
          break;
        case 7:data.lotteryRulePageScheme = ProtoHelper.readString(reader);
          break;
        // The cast keeps only the low 32 bits; for example, 4294967297 read from the wire becomes
        // 1.
        case 8:data.prizeType = (int)ProtoHelper.readInt64(reader);
          break;
        case 9:data.lotteryAuditFailureReason = ProtoHelper.readString(reader);
          break;
        default:
          // Unlisted tags are consumed and ignored so that decoding stays aligned.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
