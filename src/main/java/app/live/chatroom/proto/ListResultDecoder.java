/*
 * Reads a RushResult protobuf message holding success and expiry flags, a diamond count, an image,
 * a text and any number of nested rushed-user entries. Only the private decodeResult parses;
 * decode forwards to it unless PatchProxy reports isSupported, in which case that patched result
 * is returned.
 */
package app.live.chatroom.proto;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes a RushResult, including the repeated list of rushed users.
 */
public final class ListResultDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   private static RushResult decodeResult(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 38983);
      if (proxy.isSupported) {
         return (RushResult)proxy.result;
      } else {
         RushResult result = new RushResult();
         // The list is created before parsing, so callers get an empty, non-null list when field 7
         // never appears.
         result.rushedList = new ArrayList<>();
         long mark = reader.beginMessage();

         while (true) {
            switch (reader.nextTag()) {
               case -1:
                  reader.endMessage(mark);
                  return result;
               case 1:
                  result.succeed = ProtoHelper.readBool(reader);
                  break;
               case 2:
                  result.expired = ProtoHelper.readBool(reader);
                  break;
               case 3:
                  // The int64 value is narrowed to int, keeping only its low 32 bits.
                  result.diamondCount = (int)ProtoHelper.readInt64(reader);
                  break;
               // Field 4 has no target here and is skipped like any unknown field.
               case 4:
               default:
                  ProtoHelper.skipField(reader);
                  break;
               case 5:
                  result.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
               case 6:
                  result.text = ProtoHelper.readString(reader);
                  break;
               case 7:
                  // Each field-7 occurrence is a nested message decoded by ListItemDecoder and
                  // appended, so three occurrences give a list of size three in stream order.
                  result.rushedList.add(ListItemDecoder.decodeItem(reader));
            }
         }
      }
   }

   @Override
   public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38982);
      return proxy.isSupported ? (RushResult)proxy.result : decodeResult(reader);
   }
}
