/*
 * Decodes an OwnRoom message into two lists: numeric room ids from field 1 and string room ids
 * from field 2. decodeStatic does the work, and the User decoder calls it directly for its field
 * 33. decode is the interface entry and forwards to it after the hot-patch check.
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
import java.util.ArrayList;

@Keep
public final class _User_OwnRoom_ProtoDecoder implements ProtoDecoder<User.OwnRoom> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static User.OwnRoom decodeStatic(ProtoReader2 reader) throws IOException {
    // Hot-patch hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3311);
    if (result.isSupported) {
      return (User.OwnRoom) result.result;
    }
    User.OwnRoom _value = new User.OwnRoom();
    // Both lists are created before reading, so they are empty rather than null when the message
    // carries no ids. For example, a message with tags 1, 1 and 2 yields two roomIds entries and
    // one roomIdStrings entry.
    _value.roomIdStrings = new ArrayList<>();
    _value.roomIds = new ArrayList<>();
    long reader$$token = reader.beginMessage();
    while (true) {
      // The loop ends only when nextTag returns -1, after which endMessage closes this level with
      // the token from beginMessage.
      final int reader$$tag = reader.nextTag();
      if (reader$$tag == -1) {
        break;
      }
      switch(reader$$tag) {
        case 1: {
          // One id per tag occurrence, as field 2 adds one string per tag.
          _value.roomIds.add(ProtoHelper.readInt64(reader));
          break;
        }
        case 2: {
          _value.roomIdStrings.add(ProtoHelper.readString(reader));
          break;
        }
        default:
          // Any other tag is skipped, so the loop stays aligned on the next field instead of
          // failing on data it does not know.
          ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(reader$$token);
    return _value;
  }

  @Override
  public final User.OwnRoom decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3312);
    if (result.isSupported) {
      return (User.OwnRoom) result.result;
    }
    return decodeStatic(reader);
  }
}
