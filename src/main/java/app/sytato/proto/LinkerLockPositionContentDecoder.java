/*
 * Decodes LinkerLockPositionContent by turning each field-1 entry into a position item through
 * _SytatoPositionItem_ProtoDecoder and collecting it in lockedPositions. decode forwards to the
 * static decodeLockPositionContent, and both consult PatchProxy first and return its result when
 * it reports support. Unknown tags are skipped until nextTag returns -1.
 */
package app.sytato.proto;

import com.bytedance.android.live.renberex.multianchor.model._SytatoPositionItem_ProtoDecoder;
import com.bytedance.android.livesdk.message.linker.LinkerLockPositionContent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class LinkerLockPositionContentDecoder
    implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80577);
    if (result.isSupported) {
      return (LinkerLockPositionContent) result.result;
    }
    return decodeLockPositionContent(reader);
  }

  public static LinkerLockPositionContent decodeLockPositionContent(
      app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80576);
    if (result.isSupported) {
      return (LinkerLockPositionContent) result.result;
    }
    LinkerLockPositionContent linker_lock_position_content_ = new LinkerLockPositionContent();
    // Created before reading, so a message with no locked positions yields an empty list, not
    // null.
    linker_lock_position_content_.lockedPositions = new ArrayList<>();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        // Each field-1 entry appends one item in stream order; for example, two entries give a
        // list of two.
        case 1:linker_lock_position_content_.lockedPositions.add(
          _SytatoPositionItem_ProtoDecoder.decodeStatic(reader));
          break;
        
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    // Closes the message with the token from beginMessage after the loop has reached -1.
    reader.endMessage(tmp__token_);
    return linker_lock_position_content_;
  }
}
