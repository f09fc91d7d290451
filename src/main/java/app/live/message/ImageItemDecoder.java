/*
 * Decodes a protobuf body into SytaToArmiesMessage.ArmyGroup.ArmyUser: tag 1 is userId, tag 2 is
 * score, tag 3 is nickname and tag 4 is avatarThumb, read through the ImageModel decoder. decode()
 * serves the ProtoDecoder interface and forwards to the static decodeImageItem(). Each method
 * first asks PatchProxy for a replacement result.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class ImageItemDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81086);
    if (patchProxyResult.isSupported) {
      obj = (SytaToArmiesMessage.ArmyGroup.ArmyUser) patchProxyResult.result;
    } else {
      obj = decodeImageItem(reader);
    }
    return obj;
  }

  /**
   * Expects the reader at the start of an ArmyUser body; beginMessage() and endMessage() bracket
   * the tag loop.
   */
  public static SytaToArmiesMessage.ArmyGroup.ArmyUser decodeImageItem(ProtoReader2 reader) throws IOException  {
    SytaToArmiesMessage.ArmyGroup.ArmyUser obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81087);
    if (patchProxyResult.isSupported) {
      obj = (SytaToArmiesMessage.ArmyGroup.ArmyUser) patchProxyResult.result;
    } else {
      SytaToArmiesMessage.ArmyGroup.ArmyUser armyUser = new SytaToArmiesMessage.ArmyGroup.ArmyUser();
      long j = reader.beginMessage();
      while (true) {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        if (i != 1) {
          if (i == 2) {
            // score is an int but is read with readInt64, so the cast keeps only the low 32 bits;
            // for example, a wire value of 4294967297 becomes 1.
            armyUser.score = (int) ProtoHelper.readInt64(reader);
          } else if (i != 3) {
            if (i != 4) {
              // Tags other than 1 to 4 are skipped, so unknown fields do not stop decoding.
              ProtoHelper.skipField(reader);
            } else {
              armyUser.avatarThumb = _ImageModel_ProtoDecoder.decodeStatic(reader);
            }
          } else {
            armyUser.nickname = ProtoHelper.readString(reader);
          }
        } else {
          armyUser.userId = ProtoHelper.readInt64(reader);
        }
      }
      // Closes the nested message that beginMessage() opened, so the outer decoder carries on after it.
      reader.endMessage(j);
      obj = armyUser;
    }
    return obj;
  }
}
