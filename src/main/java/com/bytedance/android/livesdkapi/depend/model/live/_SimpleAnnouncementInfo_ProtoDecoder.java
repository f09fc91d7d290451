/*
 * Decodes a SimpleAnnouncementInfo from a protobuf message: tags 1 and 2 become the strings
 * scheduledTimeText and content, and tag 3 becomes the boolean subscribed. decode forwards to
 * decodeStatic, where a single loop reads tags until nextTag returns -1 and then closes the
 * message.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _SimpleAnnouncementInfo_ProtoDecoder  implements ProtoDecoder<SimpleAnnouncementInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final SimpleAnnouncementInfo decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89410);
    if (proxyResult.isSupported) {
      return (SimpleAnnouncementInfo) proxyResult.result;
    }
    SimpleAnnouncementInfo result = decodeStatic(reader);
    return result;
  }

  
  public static SimpleAnnouncementInfo decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89409);
    if (proxyResult.isSupported) {
      return (SimpleAnnouncementInfo) proxyResult.result;
    }
    // A field missing from the message keeps the value it had after construction; this code does
    // not replace an absent string with an empty one.
    SimpleAnnouncementInfo result = new SimpleAnnouncementInfo();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      // Tags can arrive in any order, and each case assigns directly, so a repeated tag leaves the
      // last value read.
      switch (reader.nextTag()) {
        case 1:
          result.scheduledTimeText = ProtoHelper.readString(reader);
          break;
        case 2:
          result.content = ProtoHelper.readString(reader);
          break;
        case 3:
          result.subscribed = ProtoHelper.readBool(reader);
          break;
        case -1:
          break readFields;
        default: {
          // Tags other than 1 to 3 are skipped, so extra fields in the message do not stop the
          // decode.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    reader.endMessage(mark);
    return result;
  }
}
