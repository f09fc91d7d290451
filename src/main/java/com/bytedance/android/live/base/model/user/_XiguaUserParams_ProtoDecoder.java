/*
 * Decodes the message that User reads from its field 48 into a MediaInfo object. Strings, two
 * 64-bit ids and a verification flag are read directly. Field 7 goes to the UserExtendInfo
 * decoder, which in turn uses the RocketSchema decoder. decodeStatic is the shared entry for
 * nested use, and decode forwards to it after the hot-patch check.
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
public final class _XiguaUserParams_ProtoDecoder implements ProtoDecoder<MediaInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static MediaInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // Hot-patch hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3315);
    if (result.isSupported) {
      return (MediaInfo) result.result;
    }
    // Fields absent from the input keep the defaults MediaInfo's constructor sets, and a repeated
    // tag keeps the last value read.
    MediaInfo _value = new MediaInfo();
    long reader$$token = reader.beginMessage();
    while (true) {
      final int reader$$tag = reader.nextTag();
      if (reader$$tag == -1) {
        break;
      }
      switch(reader$$tag) {
        case 1: {
          _value.userAuthInfo = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          _value.ugcPublishMediaId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          _value.mediaId = ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          _value.authorDesc = ProtoHelper.readString(reader);
          break;
        }
        case 5: {
          _value.description = ProtoHelper.readString(reader);
          break;
        }
        case 6: {
          _value.userVerified = ProtoHelper.readBool(reader);
          break;
        }
        case 7: {
          // The nested decoder brackets the embedded message with its own beginMessage and
          // endMessage pair before this loop reads the next tag.
          _value.userExtendInfo = _XiguaUserParams_UserExtendInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default:
          // Unknown tags are skipped rather than rejected, so extra fields do not end decoding
          // early.
          ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(reader$$token);
    return _value;
  }

  @Override
  public final MediaInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3316);
    if (result.isSupported) {
      return (MediaInfo) result.result;
    }
    return decodeStatic(reader);
  }
}
