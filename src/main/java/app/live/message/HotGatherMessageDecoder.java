/*
 * Decodes a hot-gather payload into a HotGatherMessage: common data, title, content, two list
 * fields filled through LiveUtils.decodeIntoList, a duration, a sequence id and a list of strings.
 * After the hot-patch hooks decline, one tag loop inside a beginMessage/endMessage scope fills the
 * fields and skips unknown tags.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model.HotGatherMessage;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class HotGatherMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81043);
    if (result.isSupported){
        return (HotGatherMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81042);
    if (staticResult.isSupported) {
        return (HotGatherMessage) staticResult.result;
    } else {
      HotGatherMessage message = new HotGatherMessage();
      // All three lists are created before decoding, so absent tags leave them empty rather than
      // null, and the helpers can append into them directly.
      message.num = new ArrayList<>();
      message.showDuration = new ArrayList<>();
      message.hotList = new ArrayList<String>();
      final long token = reader.beginMessage();
      while (true) {
        final int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1: {
            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 2: {
            message.title = ProtoHelper.readString(reader);
            break;
          }
          case 3: {
            message.content = ProtoHelper.readString(reader);
            break;
          }
          case 6: {
            // Tag 6 uses the same appending helper as tag 4, so repeats of it accumulate in
            // showDuration too; the order of cases in the switch has no effect.
            LiveUtils.decodeIntoList(reader, message.showDuration);
            break;
          }
          case 4: {
            // decodeIntoList appends into the existing list, so several tag-4 occurrences accumulate
            // instead of replacing each other.
            LiveUtils.decodeIntoList(reader, message.num);
            break;
          }
          case 5: {
            // Scalars are assigned, so a repeated tag 5 or 7 keeps only its last value.
            message.duration = ProtoHelper.readInt64(reader);
            break;
          }
          case 7: {
            message.sequenceId = ProtoHelper.readInt64(reader);
            break;
          }
          case 8: {
            // Each tag-8 field carries one string and adds one element in wire order; for example
            // three tag-8 fields give a three-item hotList.
            message.hotList.add(ProtoHelper.readString(reader));
            break;
          }
          default: {
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      // Closes the scope opened above with the same token once nextTag has returned -1.
      reader.endMessage(token);
      return message;
    }
  }
}
