/*
 * Decodes the rocket schema message into a MediaInfo.DownloadInfo holding three strings: rSchema
 * from field 1, rToken from field 2 and downloadUrl from field 3. It is reached through field 3 of
 * the UserExtendInfo decoder, the innermost level below User, and it has no nested messages of its
 * own. decode forwards to decodeStatic after the hot-patch check.
 */
package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.user.model2.MediaInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _XiguaUserParams_RocketSchema_ProtoDecoder implements ProtoDecoder<MediaInfo.DownloadInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MediaInfo.DownloadInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // Hot-patch hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3317);
    if (result.isSupported) {
      return (MediaInfo.DownloadInfo) result.result;
    }
    // With no list fields, nothing is pre-created; a string whose tag never appears stays at the
    // constructor's default.
    MediaInfo.DownloadInfo _value = new MediaInfo.DownloadInfo();
    long reader$$token = reader.beginMessage();
    while (true) {
      final int reader$$tag = reader.nextTag();
      if (reader$$tag == -1) {
        // -1 from nextTag marks the end of this embedded message, after which endMessage hands the
        // reader back to the caller's loop.
        break;
      }
      switch(reader$$tag) {
        case 1: {
          _value.rSchema = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          _value.rToken = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          _value.downloadUrl = ProtoHelper.readString(reader);
          break;
        }
        default:
          // Other tags are skipped, so extra fields in the message do not stop decoding.
          ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(reader$$token);
    return _value;
  }

  @Override
  public final MediaInfo.DownloadInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3318);
    if (result.isSupported) {
      return (MediaInfo.DownloadInfo) result.result;
    }
    return decodeStatic(reader);
  }
}
