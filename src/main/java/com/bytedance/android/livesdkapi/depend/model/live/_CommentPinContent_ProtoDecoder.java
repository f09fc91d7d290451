/*
 * Decodes a CountdownComment message with ten known fields. content and commenterNickname are
 * strings, countdownStyle (9) is a 32-bit integer, and the rest are 64-bit integers: id,
 * commentMsgId, commenterId, the three time values eventTime, msgTime and endTime, and operatorId.
 * Unknown fields are skipped. decode delegates to decodeStatic unless a patch returns a result
 * first.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.CountdownComment;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _CommentPinContent_ProtoDecoder implements ProtoDecoder<CountdownComment> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static CountdownComment decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89291);
    if(result.isSupported) {
    return (CountdownComment)result.result;
    }
    // Fields missing from the stream keep constructor values, so callers cannot tell an absent
    // field from one sent with that same value.
    CountdownComment object = new CountdownComment();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          object.content = ProtoHelper.readString(reader);
          break;
        }
        case 2: {
          object.id = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // Ids are kept as 64-bit longs, with no narrowing.
          object.commentMsgId = ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          object.commenterId = ProtoHelper.readInt64(reader);
          break;
        }
        case 5: {
          object.commenterNickname = ProtoHelper.readString(reader);
          break;
        }
        case 6: {
          // The three time fields are stored exactly as read; this decoder applies no unit
          // conversion or ordering check between them.
          object.eventTime = ProtoHelper.readInt64(reader);
          break;
        }
        case 7: {
          object.msgTime = ProtoHelper.readInt64(reader);
          break;
        }
        case 8: {
          object.endTime = ProtoHelper.readInt64(reader);
          break;
        }
        case 9: {
          // The only field read as 32-bit, unlike its 64-bit neighbours.
          object.countdownStyle = ProtoHelper.readInt32(reader);
          break;
        }
        case 10: {
          object.operatorId = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Skipping unknown numbers, such as 11 and above, keeps the reader aligned for the next
          // tag.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes the message after nextTag has returned -1.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final CountdownComment decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89292);
    if(result.isSupported) {
    return (CountdownComment)result.result;
    }
    return decodeStatic(reader);
  }
}
