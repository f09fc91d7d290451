/*
 * Decodes ChangePlayModeData from a protobuf stream. decode forwards to the static
 * decodeChangePlayMode, which LinkerChangePlayModeContentDecoder also calls for its field 1. Both
 * methods first defer to PatchProxy when it reports support. The static method loops over tags
 * until -1 and appends repeated linked users and play modes. It hands nested RTC and live-core
 * info to their own decoders and reads two strings and a version.
 */
package app.sytato.proto;

import com.bytedance.android.live.renberex.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.bytedance.android.livesdk.chatroom.model.interact._MultiLiveCoreInfo_ProtoDecoder;
import com.bytedance.android.livesdk.chatroom.model.interact._MultiRtcInfo_ProtoDecoder;
import com.bytedance.android.livesdk.message.linker.ChangePlayModeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ChangePlayModeDecoder implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80564);
    if (result.isSupported) {
      return (ChangePlayModeData) result.result;
    }
    return decodeChangePlayMode(reader);
  }

  public static ChangePlayModeData decodeChangePlayMode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader)
      throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80565);
    if (result.isSupported) {
      return (ChangePlayModeData) result.result;
    }
    ChangePlayModeData change_play_mode_data_ = new ChangePlayModeData();
    // Both lists are created before the loop, so they are empty rather than null when the stream
    // has no field 1 or field 6 entries.
    change_play_mode_data_.playModes = new ArrayList<>();
    change_play_mode_data_.mLinkedUsers = new ArrayList<>();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        // A repeated field: each occurrence appends one decoded user, so three field-1 entries
        // yield a list of three in stream order.
        case 1:change_play_mode_data_.mLinkedUsers
          .add(_AnchorLinkUser_ProtoDecoder.decodeStatic(reader));
          break;
        case 2:change_play_mode_data_.rtcExtInfo = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readString(reader);
          break;
        case 3:change_play_mode_data_.liveCoreExtInfo = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readString(reader);
          break;
        case 4:change_play_mode_data_.multiRtcInfo = _MultiRtcInfo_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:change_play_mode_data_.multiLiveCoreInfo = _MultiLiveCoreInfo_ProtoDecoder
          .decodeStatic(reader);
          break;
        case 6:change_play_mode_data_.playModes
          .add(Integer.valueOf(app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readInt32(reader)));
          break;
        // Scalar fields are overwritten, so if version appears twice the second value is kept.
        case 7:change_play_mode_data_.version = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readInt64(reader);
          break;
        
        // Tags this switch does not list are passed to skipField, so the loop moves on rather than
        // failing.
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    reader.endMessage(tmp__token_);
    return change_play_mode_data_;
  }
}
