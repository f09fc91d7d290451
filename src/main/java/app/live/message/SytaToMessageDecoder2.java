/*
 * Builds a LinkerContributeMessage from a protobuf body. Every tag-4 entry is collected into
 * userContributeList, and the other known tags fill the common data, userId, totalScore,
 * microTimeStamp, two score strings and a nested lannoLor object. The list is created before the
 * loop, so repeated tag-4 fields append in stream order. The instance and then the static
 * PatchProxy checks can return a result before any decoding.
 */
package app.live.message;

import com.bytedance.android.live.renberex.plantform.model._SytaToLannoLor_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class SytaToMessageDecoder2 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81191);
    if (patchProxyResult.isSupported) {
      obj = (LinkerContributeMessage) patchProxyResult.result;
    } else {
      Object[] objArr = {reader};
      patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 81190);
      if (patchProxyResult.isSupported) {
        obj = (LinkerContributeMessage) patchProxyResult.result;
      } else {
        LinkerContributeMessage linkerContributeMessage = new LinkerContributeMessage();
        // Assigned before the loop, so a decoded message has a non-null list, which is empty when
        // no tag 4 appears.
        linkerContributeMessage.userContributeList = new ArrayList<>();
        long j = reader.beginMessage();
        while (true) {
          int i = reader.nextTag();
          if (i == -1) {
            break;
          }
          switch (i) {
            case 1:
              linkerContributeMessage.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
              break;
            case 2:
              // userId, totalScore and microTimeStamp are 64-bit reads. totalScoreRealStr and
              // totalScoreStr arrive as separate strings, and nothing here keeps them in step with
              // totalScore.
              linkerContributeMessage.userId = ProtoHelper.readInt64(reader);
              break;
            case 3:
              linkerContributeMessage.totalScore = ProtoHelper.readInt64(reader);
              break;
            case 4:
              // Tag 4 is repeated: each occurrence is decoded by ImageAssetDecoder.decodeBody and
              // appended, so three tag-4 fields give a list of size 3 in arrival order.
              linkerContributeMessage.userContributeList.add(ImageAssetDecoder.decodeBody(reader));
              break;
            case 5:
              linkerContributeMessage.microTimeStamp = ProtoHelper.readInt64(reader);
              break;
            // Tag 6 shares the default branch and is skipped like an unknown tag. Placing these
            // labels before cases 7 to 9 does not change matching, because switch jumps straight
            // to the matching label.
            case 6:
            default:
              ProtoHelper.skipField(reader);
              break;
            case 7:
              linkerContributeMessage.totalScoreRealStr = ProtoHelper.readString(reader);
              break;
            case 8:
              linkerContributeMessage.totalScoreStr = ProtoHelper.readString(reader);
              break;
            case 9:
              linkerContributeMessage.lannoLor = _SytaToLannoLor_ProtoDecoder.decodeStatic(reader);
              break;
          }
        }
        reader.endMessage(j);
        obj = linkerContributeMessage;
      }
    }
    return obj;
  }
}
