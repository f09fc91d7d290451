/*
 * Decodes a GuestBattleMessage.BubbleInfo from a protobuf stream. decode is the interface entry
 * and forwards to the static decodeGuestBattleBubbleInfo, which other decoders can call directly.
 * Each method first asks PatchProxy and returns its result instead when it reports the call as
 * supported. The static method reads tags until nextTag returns -1, fills text, value, extra and a
 * nested detail, and skips any other tag.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class GuestBattleBubbleInfoDecoder implements app.proto.runtime.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.proto.runtime.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80860);
    if (result.isSupported) {
      return (GuestBattleMessage.BubbleInfo) result.result;
    }
    return decodeGuestBattleBubbleInfo(reader);
  }

  public static GuestBattleMessage.BubbleInfo decodeGuestBattleBubbleInfo(app.proto.runtime.ProtoReader2 reader)
      throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80861);
    if (result.isSupported) {
      return (GuestBattleMessage.BubbleInfo) result.result;
    }
    GuestBattleMessage.BubbleInfo nested_item_ = new GuestBattleMessage.BubbleInfo();
    // The token from beginMessage must be handed back to endMessage after the loop, which pairs
    // the two calls around this message's fields.
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        // Tags may arrive in any order, and a repeated tag overwrites the earlier value, so the
        // last occurrence wins.
        case 1:nested_item_.text = app.proto.runtime.ProtoHelper.readString(reader);
          break;
        case 2:nested_item_.value = app.proto.runtime.ProtoHelper.readInt64(reader);
          break;
        case 3:nested_item_.extra = app.proto.runtime.ProtoHelper.readString(reader);
          break;
        case 4:nested_item_.detail = GuestBattleBubbleDetailDecoder.decodeBubbleDetail(reader);
          break;
        
        default:app.proto.runtime.ProtoHelper.skipField(reader);
                break;
      }
    }
    reader.endMessage(tmp__token_);
    return nested_item_;
  }
}
