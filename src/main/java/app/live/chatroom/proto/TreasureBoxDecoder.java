/*
 * Decodes a TreasureBox protobuf message using field numbers 1 through 23, filling scalars,
 * strings, flags, a sender user, several image models, a meta block and a repeated list of
 * description items. The private decodeBox owns the single parse loop and hands nested messages to
 * the User, ImageModel, BoxMetaDecoder and ImageInfoDecoder decoders, each of which opens and
 * closes its own message on the same reader. decode is the ProtoDecoder entry and forwards to
 * decodeBox unless PatchProxy reports isSupported.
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
import java.util.ArrayList;

public final class TreasureBoxDecoder implements ProtoDecoder {
   public static ChangeQuickRedirect changeQuickRedirect;

   private static TreasureBox decodeBox(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, (Object)null, changeQuickRedirect, true, 38980);
      if (proxy.isSupported) {
         return (TreasureBox)proxy.result;
      } else {
         TreasureBox box = new TreasureBox();
         // Created up front so a box without any field 13 still has an empty list rather than
         // null.
         box.descriptionList = new ArrayList<>();
         long mark = reader.beginMessage();

         while (true) {
            switch (reader.nextTag()) {
               // nextTag gives -1 once this message's fields are exhausted; endMessage then
               // releases the mark taken by beginMessage.
               case -1:
                  reader.endMessage(mark);
                  return box;
               case 1:
                  box.user = _User_ProtoDecoder.decodeStatic(reader);
                  break;
               case 2:
                  box.boxId = ProtoHelper.readInt64(reader);
                  break;
               case 3:
                  box.sendTime = ProtoHelper.readInt64(reader);
                  break;
               case 4:
                  // delayTime and diamondCount are int fields, so their int64 values are cast down
                  // and keep only the low 32 bits.
                  box.delayTime = (int)ProtoHelper.readInt64(reader);
                  break;
               case 5:
                  box.boxType = ProtoHelper.readInt32(reader);
                  break;
               case 6:
                  box.title = ProtoHelper.readString(reader);
                  break;
               case 7:
                  box.diamondCount = (int)ProtoHelper.readInt64(reader);
                  break;
               // Field 8 goes to skipField together with unknown tags, so its bytes are consumed
               // but nothing is stored.
               case 8:
               default:
                  ProtoHelper.skipField(reader);
                  break;
               case 9:
                  box.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
               case 10:
                  box.isOfficial = ProtoHelper.readBool(reader);
                  break;
               case 11:
                  box.priority = ProtoHelper.readInt32(reader);
                  break;
               case 12:
                  box.large = ProtoHelper.readBool(reader);
                  break;
               case 13:
                  // Every field-13 entry adds one description item in arrival order; for example,
                  // tags 2, 13, 13 set boxId and leave two items in the list.
                  box.descriptionList.add(ImageInfoDecoder.decodeImageInfo(reader));
                  break;
               case 14:
                  box.displayDuration = ProtoHelper.readInt64(reader);
                  break;
               case 15:
                  box.boxStatus = ProtoHelper.readInt32(reader);
                  break;
               case 16:
                  box.flatDuration = ProtoHelper.readInt32(reader);
                  break;
               case 17:
                  box.unpackType = ProtoHelper.readInt32(reader);
                  break;
               case 18:
                  // The nested meta message is decoded by BoxMetaDecoder; a repeated field 18
                  // replaces the earlier meta.
                  box.meta = BoxMetaDecoder.decodeBoxMeta(reader);
                  break;
               case 19:
                  box.rushCondition = ProtoHelper.readInt32(reader);
                  break;
               case 20:
                  box.businessType = ProtoHelper.readInt64(reader);
                  break;
               case 21:
                  box.topCoverImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
               case 22:
                  box.bottomCoverImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
               case 23:
                  // This case has no break, but as the last case of the switch it ends there and
                  // the loop reads the next tag.
                  box.isRiskyOwner = ProtoHelper.readBool(reader);
            }
         }
      }
   }

   @Override
   public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38981);
      return proxy.isSupported ? (TreasureBox)proxy.result : decodeBox(reader);
   }
}
