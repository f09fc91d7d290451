package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ListMessageDecoder3 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80886);
      if(proxy.isSupported){
          return (AnchorBackRecordMessage)proxy.result;
      }
    return decodeMessage(reader);
  }

  private static AnchorBackRecordMessage decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 80887);
      if(proxy.isSupported){
          return (AnchorBackRecordMessage)proxy.result;
      }
    final AnchorBackRecordMessage result = new AnchorBackRecordMessage();
    // The list is created before reading, so a message with no tag 3 yields an empty list rather
    // than null, and each tag 3 has a list to append to.
    result.tsUrls = new ArrayList<String>();
    final long $token = $reader.beginMessage();
    while (true) {
      final int tag = $reader.nextTag();
      switch (tag) {
        case -1: {
          $reader.endMessage($token);
          return result;
        }
        case 1: {
          result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic($reader);
          continue;
        }
        case 2: {
          String value = ProtoHelper.readString($reader);
          result.m3u8Url = value;
          continue;
        }
        // Each tag 3 occurrence adds one entry in wire order; three such fields give a list of
        // three URLs in the order sent.
        case 3: {
          String value = ProtoHelper.readString($reader);
          result.tsUrls.add(value);
          continue;
        }
        case 4: {
          String value = ProtoHelper.readString($reader);
          result.executionId = value;
          continue;
        }
        case 5: {
          boolean value = ProtoHelper.readBool($reader);
          result.succeed = value;
          continue;
        }
        // startTime and endTime are stored as the raw int64 values, with no conversion.
        case 6: {
          long value = ProtoHelper.readInt64($reader);
          result.startTime = value;
          continue;
        }
        case 7: {
          long value = ProtoHelper.readInt64($reader);
          result.endTime = value;
          continue;
        }
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
