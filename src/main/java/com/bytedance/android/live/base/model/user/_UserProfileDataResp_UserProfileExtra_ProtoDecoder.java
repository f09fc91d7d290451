/*
 * Decodes a UserProfileExtra message from a protobuf reader, taking a boolean from field 1 and a
 * string from field 2. decodeStatic does the work and can be called directly when the message is
 * nested inside another. decode is the interface entry and only forwards to it. Both methods first
 * give a loaded hot patch the chance to return its own result.
 */
package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _UserProfileDataResp_UserProfileExtra_ProtoDecoder implements ProtoDecoder<UserProfileDataResp.UserProfileExtra> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static UserProfileDataResp.UserProfileExtra decodeStatic(ProtoReader2 reader) throws IOException {
    // Hot-patch hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3309);
    if (result.isSupported) {
      return (UserProfileDataResp.UserProfileExtra) result.result;
    }
    // Fields whose tags never appear keep whatever default the constructor gives them. If a tag
    // appears twice, the later value overwrites the earlier one.
    UserProfileDataResp.UserProfileExtra _value = new UserProfileDataResp.UserProfileExtra();
    // The token from beginMessage must be handed back to endMessage once this message's tags are
    // consumed.
    long reader$$token = reader.beginMessage();
    while (true) {
      final int reader$$tag = reader.nextTag();
      // A tag of -1 ends the loop and marks the end of this message's fields.
      if (reader$$tag == -1) {
        break;
      }
      switch(reader$$tag) {
        case 1: {
          _value.anonymousIsSilence = ProtoHelper.readBool(reader);
          break;
        }
        case 2: {
          _value.mysteryDetailJumpSchema = ProtoHelper.readString(reader);
          break;
        }
        // Unknown tags are skipped, so fields this decoder does not know still leave the reader
        // positioned at the next tag.
        default:
          ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(reader$$token);
    return _value;
  }

  @Override
  public final UserProfileDataResp.UserProfileExtra decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3310);
    if (result.isSupported) {
      return (UserProfileDataResp.UserProfileExtra) result.result;
    }
    return decodeStatic(reader);
  }
}
