/*
 * Decodes a chat payload into a VSChatMessage: common data, an episode id, the comment text and
 * flags, the sender, display settings for public and landscape areas, images, colour strings and
 * comment configuration. Hot-patch hooks run first; otherwise one tag loop within a nested scope
 * reads each field, passing nested messages to their own static decoders and skipping unknown
 * tags. Field numbers come in groups (1 to 7, 20, 30 and 31, 40 to 44), and numbers in the gaps
 * fall to the default case.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._LandscapeAreaCommon_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._OfficialCommentConfig_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class RoomMessageDecoder4 implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81414);
    if (result.isSupported){
        return (VSChatMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81415);
    if (staticResult.isSupported) {
        return (VSChatMessage) staticResult.result;
    } else {
      VSChatMessage message = new VSChatMessage();
      // Created before the loop so a payload without tag 41 still gives an empty, non-null list.
      message.colorValues = new ArrayList<String>();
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
            // Scalar and nested fields are assigned, not merged, so if a tag repeats the last
            // occurrence wins.
            message.episodeId = ProtoHelper.readInt64(reader);
            break;
          }
          case 3: {
            message.content = ProtoHelper.readString(reader);
            break;
          }
          case 4: {
            message.agreeMsgId = ProtoHelper.readInt64(reader);
            break;
          }
          case 5: {
            message.visibleToSender = ProtoHelper.readBool(reader);
            break;
          }
          case 6: {
            message.priorityLevel = ProtoHelper.readInt32(reader);
            break;
          }
          case 7: {
            message.effectType = ProtoHelper.readInt32(reader);
            break;
          }
          case 20: {
            message.user = _User_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 30: {
            message.publicAreaCommon = _PublicAreaCommon_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 31: {
            message.landscapeAreaCommon = _LandscapeAreaCommon_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 40: {
            message.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 41: {
            // Each tag-41 field appends one string in wire order; for example, two tag-41 fields
            // give a two-element list.
            message.colorValues.add(ProtoHelper.readString(reader));
            break;
          }
          case 42: {
            // Tags 40 and 42 share the image decoder and differ only in the target field.
            message.giftImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 43: {
            message.officialCommentConfig = _OfficialCommentConfig_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 44: {
            // Delegates to CommentRoleConfigDecoder's static reader for the nested comment-role message.
            message.commentRole=CommentRoleConfigDecoder.parseRoleConfig(reader);
            break;
          }
          default: {
            // Skipping keeps the reader aligned on the next field, so unknown tags do not abort
            // decoding.
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      // Receives the same token beginMessage returned, closing the scope that nextTag reported
      // finished with -1.
      reader.endMessage(token);
      return message;
    }
  }
}
