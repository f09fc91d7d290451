/*
 * Decodes the user extend info message into a MediaInfo.UserExtendInfo: two strings from fields 1
 * and 2 and, from field 3, a DownloadInfo produced by the rocket schema decoder. It sits between
 * the MediaInfo decoder, which calls it for field 7, and the rocket schema decoder below it.
 * decode forwards to decodeStatic after the hot-patch check.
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
public final class _XiguaUserParams_UserExtendInfo_ProtoDecoder implements ProtoDecoder<MediaInfo.UserExtendInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MediaInfo.UserExtendInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // Hot-patch hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3319);
    if (result.isSupported) {
      return (MediaInfo.UserExtendInfo) result.result;
    }
    // Fields absent from the input keep the constructor's defaults; nothing here is pre-created
    // because there are no list fields.
    MediaInfo.UserExtendInfo _value = new MediaInfo.UserExtendInfo();
    long reader$$token = reader.beginMessage();
    while (true) {
      final int reader$$tag = reader.nextTag();
      if (reader$$tag == -1) {
        break;
      }
      switch(reader$$tag) {
        case 1: {
          _value.shareUrl = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          _value.rSchemaUrl = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          // rocketSchemaInfo stays at its default when field 3 is absent; if field 3 appears
          // twice, the second DownloadInfo replaces the first.
          _value.rocketSchemaInfo = _XiguaUserParams_RocketSchema_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default:
          // Skipping unknown tags keeps the reader aligned for the next field.
          ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(reader$$token);
    return _value;
  }

  @Override
  public final MediaInfo.UserExtendInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3320);
    if (result.isSupported) {
      return (MediaInfo.UserExtendInfo) result.result;
    }
    return decodeStatic(reader);
  }
}
