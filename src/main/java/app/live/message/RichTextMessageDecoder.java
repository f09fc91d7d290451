/*
 * Decodes a block-notice payload into an IllegalBlockMessage with a title, a block type, a reason,
 * several rich-text sections, URLs and a duration in seconds. After the two hot-patch hooks
 * decline, a tag loop inside one nested scope routes each field: nested Text values to the shared
 * Text decoder, strings and int64 values to ProtoHelper. Unknown tags are skipped and repeated
 * fields keep their last value.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RichTextMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81310);
    if (result.isSupported){
        return (IllegalBlockMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81311);
    if (staticResult.isSupported) {
        return (IllegalBlockMessage) staticResult.result;
    } else {
      // No field is pre-set here, so any tag missing from the payload leaves its field as the
      // message class constructs it.
      IllegalBlockMessage message = new IllegalBlockMessage();
      final long token = reader.beginMessage();
      while (true) {
        final int tag = reader.nextTag();
        if (tag == -1) {
          break;
        }
        switch (tag) {
          case 1: {
            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 2: {
            message.title = ProtoHelper.readString(reader);
            break;
          }
          case 3: {
            // The int64 is cast to int, keeping only its low 32 bits: 5 stays 5, while 4294967301
            // (2^32 + 5) also becomes 5.
            message.blockType = (int) ProtoHelper.readInt64(reader);
            break;
          }
          case 4: {
            message.reason = ProtoHelper.readString(reader);
            break;
          }
          case 5: {
            // Tags 5 to 8, 10, 11, 14 and 15 all decode through the same Text decoder and differ
            // only in the target field.
            message.headerText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 6: {
            message.bodyText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 7: {
            message.footerText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 8: {
            message.buttonText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 9: {
            // Tags 9, 13 and 16 are plain strings, read the same way as title and reason.
            message.buttonUrl = ProtoHelper.readString(reader);
            break;
          }
          case 10: {
            message.extraText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 11: {
            message.hintText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 12: {
            // Narrowed to int the same way as blockType at tag 3.
            message.durationSeconds = (int) ProtoHelper.readInt64(reader);
            break;
          }
          case 13: {
            message.linkUrl = ProtoHelper.readString(reader);
            break;
          }
          case 14: {
            message.noteText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 15: {
            message.tipText = _Text_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 16: {
            message.tipUrl = ProtoHelper.readString(reader);
            break;
          }
          default: {
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      // Closes the scope opened at the start with its token, after nextTag has reported -1.
      reader.endMessage(token);
      return message;
    }
  }
}
