/*
 * Decodes a protobuf GiftMessage, then picks its receiver from one of three user parts according
 * to giftType. Field values may arrive in any order. The choice is made only once nextTag reports
 * -1, so giftType can come before or after the user parts. PatchProxy gets instance-level and
 * static-level chances first.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdk.gift.model._Portal_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class GiftMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81250);
        if (result.isSupported) {
            return (GiftMessage) result.result;
        }
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81251);
        if (staticResult.isSupported) {
            return (GiftMessage) staticResult.result;
        }
        GiftMessage instance = new GiftMessage();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                // The receiver is whichever decoded part matches the gift type.
                switch (instance.giftType) {
                    // Example: giftType 2 or 4 makes receiver the userPair from field 6. Any value
                    // outside 1 to 4 leaves receiver unassigned here, and a selected part that
                    // never arrived stays at its default.
                    case 1:
                        instance.receiver = instance.userHolder;
                        break;
                    case 2:
                    case 4:
                        instance.receiver = instance.userPair;
                        break;
                    case 3:
                        instance.receiver = instance.userWrapper;
                        break;
                }
                return instance;
            }
            // Fields 5, 6 and 7 each have their own nested decoder. Only the part matching
            // giftType becomes receiver, but all decoded parts stay set on the instance.
            switch (tag) {
                case 1:
                    instance.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                    break;
                case 2:
                    // Narrowed from int64 by an int cast, so only the low 32 bits reach the
                    // receiver switch. A wire value of 4294967297 becomes 1 and selects
                    // userHolder.
                    instance.giftType = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    instance.giftId = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    instance.comboCount = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    instance.userHolder = UserHolderDecoder.decodeUserHolder(reader);
                    break;
                case 6:
                    instance.userPair = UserPairDecoder.decodeUserPair(reader);
                    break;
                case 7:
                    instance.userWrapper = UserWrapperDecoder.decodeBody(reader);
                    break;
                case 8:
                    instance.portal = _Portal_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    instance.sendCount = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
