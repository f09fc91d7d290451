/*
 * Decodes a battle-info protobuf payload into a BattleInfoMessage from a ProtoReader2 positioned
 * at that message. Two hot-patch hooks run first and can return a ready result. Otherwise a loop
 * reads tags until the scope ends, hands nested messages to their own static decoders and reads
 * scalars through ProtoHelper. Tag 6 is a map field: each occurrence is one key/value entry,
 * parsed in its own nested scope and put into userInfoMap. Unknown top-level tags are skipped, and
 * a scalar or nested field seen twice keeps its last value.
 */
package app.live.message;

import app.live.model3.BattleUserInfo;
import com.bytedance.android.livesdkapi.depend.model.live._BattleMode_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleOperationalPlay_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleTask_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleUserInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.HashMap;

public final class BattleInfoDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;



  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    // Robust hot-patch hooks: a patched implementation supplies the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader},this,changeQuickRedirect,false,81101);
    // The instance hook runs first; only when it declines does the static hook, with a null
    // receiver, get a chance.
    if (result.isSupported){
        return (BattleInfoMessage)result.result;
    }
    PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81100);
    if (staticResult.isSupported) {
        return (BattleInfoMessage) staticResult.result;
    } else {
      BattleInfoMessage message = new BattleInfoMessage();
      // Created before any tag is read, so a payload with no tag 6 still yields an empty, non-null
      // map.
      message.userInfoMap = new HashMap<Long, BattleUserInfo>();
      // The token from beginMessage is handed back to endMessage below to close this same scope;
      // nextTag returns -1 once the scope has no more fields.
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
            message.battleSetting = _BattleSetting_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 3: {
            message.mode = _BattleMode_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 4: {
            message.task = _BattleTask_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 5: {
            message.battleId = ProtoHelper.readInt32(reader);
            break;
          }
          case 6: {
            // map entry: key at tag 1, value at tag 2
            final long token2 = reader.beginMessage();
            // Both start null so that a missing key or value can be detected after the entry scope
            // closes.
            Long key2 = null;
            BattleUserInfo value2 = null;
            while (true) {
              final int tag2 = reader.nextTag();
              if (tag2 == -1) {
                break;
              }
              switch (tag2) {
                case 1: {
                  key2 = ProtoHelper.readInt64(reader);
                  break;
                }
                case 2: {
                  value2 = _BattleUserInfo_ProtoDecoder.decodeStatic(reader);
                  break;
                }
                default: {
                  // other entry fields are not skipped
                }
              }
            }
            // endMessage runs before the null checks, so the entry scope is closed even when a
            // check then throws.
            reader.endMessage(token2);
            // Either check failing throws out of decode entirely, so nothing is returned for the
            // whole payload.
            if (key2 == null) {
              throw new IllegalStateException("Map key must not be null!");
            }
            if (value2 == null) {
              throw new IllegalStateException("Map value must not be null!");
            }
            // A later entry with the same key replaces the earlier value.
            message.userInfoMap.put(key2,value2);
            break;
          }
          case 7: {
            message.operationalPlay = _BattleOperationalPlay_ProtoDecoder.decodeStatic(reader);
            break;
          }
          case 10: {
            message.enabled = ProtoHelper.readBool(reader);
            break;
          }
          default: {
            // Skips unlisted tags such as 8 and 9 so the next nextTag call starts at a field
            // boundary.
            ProtoHelper.skipField(reader);
            break;
          }
        }
      }
      reader.endMessage(token);
      return message;
    }
  }
}
