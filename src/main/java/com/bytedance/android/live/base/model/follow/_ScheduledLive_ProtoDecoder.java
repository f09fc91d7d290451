/*
 * Decodes a ScheduledLive wrapper whose only known field, number 1, repeats once per scheduled
 * item. Each occurrence is decoded by the item decoder and appended in wire order, and other
 * fields are skipped. A PatchProxy result replaces decoding in both entry points.
 */
package com.bytedance.android.live.base.model.follow;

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
public final class _ScheduledLive_ProtoDecoder implements ProtoDecoder<ScheduledLive> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ScheduledLive decodeStatic(final ProtoReader2 reader) throws IOException {
    final PatchProxyResult pair = PatchProxy.proxy(new Object[]{ reader }, (Object)null,
            _ScheduledLive_ProtoDecoder.changeQuickRedirect, true, 3058);
    if (pair.isSupported) {
      return (ScheduledLive)pair.result;
    }
    final ScheduledLive scheduledLive = new ScheduledLive();
    // The list is created before reading, so a message with no field 1 yields an empty list rather
    // than null.
    scheduledLive.scheduledLiveRoomList = new ArrayList<ScheduledLiveItem>();
    final long token = reader.beginMessage();
    while (true) {
      final int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      // Every field other than 1 is skipped, keeping the reader aligned for the next tag.
      if (tag != 1) {
        ProtoHelper.skipField(reader);
      }
      else {
        // Items are appended in the order they arrive, so three occurrences of field 1 give a
        // three-item list.
        scheduledLive.scheduledLiveRoomList.add(_ScheduledLiveItem_ProtoDecoder.decodeStatic(reader));
      }
    }
    // The token from beginMessage is returned to close this message before the result is handed
    // back.
    reader.endMessage(token);
    return scheduledLive;
  }

  @Override
  public final ScheduledLive decode(final ProtoReader2 reader) throws IOException {
    final PatchProxyResult pair = PatchProxy.proxy(new Object[]{ reader }, (Object)this,
            _ScheduledLive_ProtoDecoder.changeQuickRedirect, false, 3059);
    if (pair.isSupported) {
      return (ScheduledLive)pair.result;
    }
    return decodeStatic(reader);
  }
}
