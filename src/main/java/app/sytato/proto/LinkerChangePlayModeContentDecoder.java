/*
 * Decodes LinkerChangePlayModeContent, whose one known field wraps a ChangePlayModeData decoded by
 * ChangePlayModeDecoder. decode forwards to the static decodeChangePlayModeContent, and each
 * method checks PatchProxy first and returns its result when it reports support. Other tags are
 * skipped until nextTag returns -1.
 */
package app.sytato.proto;

import com.bytedance.android.livesdk.message.linker.LinkerChangePlayModeContent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LinkerChangePlayModeContentDecoder
    implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80572);
    if (result.isSupported) {
      return (LinkerChangePlayModeContent) result.result;
    }
    return decodeChangePlayModeContent(reader);
  }

  public static LinkerChangePlayModeContent decodeChangePlayModeContent(
      app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80573);
    if (result.isSupported) {
      return (LinkerChangePlayModeContent) result.result;
    }
    // changePlayModeData is assigned only when field 1 arrives, and a repeated field 1 replaces
    // the earlier result.
    LinkerChangePlayModeContent linker_change_play_mode_content_ = new LinkerChangePlayModeContent();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        // Calls the static method directly, which bypasses ChangePlayModeDecoder.decode and its
        // patch check but still passes through the static method's own PatchProxy check.
        case 1:linker_change_play_mode_content_.changePlayModeData = ChangePlayModeDecoder
          .decodeChangePlayMode(reader);
          break;
        
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    reader.endMessage(tmp__token_);
    return linker_change_play_mode_content_;
  }
}
