/*
 * Decodes a BackupStreamConfig whose field 1 is the boolean useBackupStream and skips other tags
 * until nextTag returns -1. decode forwards to the static decodeLinkerExtInfo, and each method
 * first returns PatchProxy's result when it reports support.
 */
package app.sytato.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class LinkerExtInfoDecoder implements app.accessibility.live.serialization.protobuf.reader.ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this,
        changeQuickRedirect, false, 80566);
    if (result.isSupported) {
      return (BackupStreamConfig) result.result;
    }
    return decodeLinkerExtInfo(reader);
  }

  /**
   * A static entry that other decoders can call without an instance.
   */
  public static BackupStreamConfig decodeLinkerExtInfo(app.accessibility.live.serialization.protobuf.reader.ProtoReader2 reader)
      throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect,
        true, 80567);
    if (result.isSupported) {
      return (BackupStreamConfig) result.result;
    }
    // Builds a fresh config for each call. useBackupStream is written only when field 1 appears,
    // and a later field 1 wins.
    BackupStreamConfig backup_stream_config_ = new BackupStreamConfig();
    long tmp__token_ = reader.beginMessage();
    while (true) {
      int field = reader.nextTag();
      if (field == -1) break;
      switch (field) {
        case 1:backup_stream_config_.useBackupStream = app.accessibility.live.serialization.protobuf.reader.ProtoHelper.readBool(reader);
          break;
        
        // skipField consumes each unknown tag's value so the loop can move on to the next tag.
        default:app.accessibility.live.serialization.protobuf.reader.ProtoHelper.skipField(reader);
                break;
      }
    }
    reader.endMessage(tmp__token_);
    return backup_stream_config_;
  }
}
