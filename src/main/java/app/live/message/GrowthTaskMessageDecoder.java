/*
 * Decodes a protobuf message into a GrowthTaskMessage, reading tags until nextTag returns -1 and
 * closing the scope with the token from beginMessage. An installed Robust patch, checked first at
 * instance and then at static level, can return its own result instead. Nested parts go to other
 * decoders: tag 4 to UserDeltaDecoder.readDeltaInfo and tag 5, which repeats, to the
 * contributor-rank decoder.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.depend.model.live._GrowthTask_GrowthTaskContributorRank_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._GrowthTask_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class GrowthTaskMessageDecoder implements ProtoDecoder {

    /**
     * Robust hook consulted by both proxy checks at the start of decode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81036);
    if (proxyResult.isSupported) {
      return (GrowthTaskMessage) proxyResult.result;
    }
    PatchProxyResult staticProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81037);
    if (staticProxyResult.isSupported) {
      return (GrowthTaskMessage) staticProxyResult.result;
    }
    GrowthTaskMessage data = new GrowthTaskMessage();
    // Created up front so a message without any tag-5 entries still yields an empty contributors
    // list.
    data.contributors = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      // End of this message; the token from beginMessage is returned before data is handed back.
      if (tag == -1) {
        reader.endMessage(token);
        return data;
      }
      switch (tag) {
        case 1:data.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:data.task = _GrowthTask_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:data.action = ProtoHelper.readInt32(reader);
          break;
        // The nested bytes are read by a helper in this package rather than a generated decoder.
        // It must consume the whole field so that the next tag read stays aligned.
        case 4:data.currentContribution = UserDeltaDecoder.readDeltaInfo(reader);
          break;
        // Each tag-5 field adds one contributor rank in wire order.
        case 5:data.contributors.add(_GrowthTask_GrowthTaskContributorRank_ProtoDecoder.decodeStatic(reader));
          break;
        default:
          // Unknown tags are skipped with their payloads, so newer fields do not break decoding.
          ProtoHelper.skipField(reader);
          break;
      }
    }
  }
}
