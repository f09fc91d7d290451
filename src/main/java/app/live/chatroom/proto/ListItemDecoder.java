/*
 * Turns one embedded protobuf message into a RushResult.RushedUser, reading text and nickName as
 * strings, user through the shared User decoder and image through the ImageModel decoder.
 * ListResultDecoder calls the static decodeItem once per occurrence of its field 7, so each call
 * consumes exactly one nested message between beginMessage and endMessage. When PatchProxy reports
 * isSupported, its result replaces the whole decode.
 */
package app.live.chatroom.proto;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * Decodes a single RushedUser entry of a RushResult.
 */
public final class ListItemDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   public static RushResult.RushedUser decodeItem(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 38984);
      if (proxy.isSupported) {
         return (RushResult.RushedUser)proxy.result;
      } else {
         RushResult.RushedUser item = new RushResult.RushedUser();
         long mark = reader.beginMessage();

         while (true) {
            // Tags arrive in stream order, not field order; a tag seen twice keeps the last value,
            // so text "a" followed by text "b" ends as "b".
            int tag = reader.nextTag();
            if (tag != -1) {
               switch (tag) {
                  case 1:
                     item.text = ProtoHelper.readString(reader);
                     break;
                  case 2:
                     item.user = _User_ProtoDecoder.decodeStatic(reader);
                     break;
                  case 3:
                     item.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                     break;
                  case 4:
                     item.nickName = ProtoHelper.readString(reader);
                     break;
                  default:
                     // Any other field number, such as 5, is skipped so the reader moves past its
                     // bytes.
                     ProtoHelper.skipField(reader);
               }
            } else {
               reader.endMessage(mark);
               return item;
            }
         }
      }
   }

   @Override
   public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38985);
      return proxy.isSupported ? (RushResult.RushedUser)proxy.result : decodeItem(reader);
   }
}
