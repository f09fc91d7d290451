/*
 * Decodes a BetOption from seven tagged protobuf fields holding numbers, a string and two
 * booleans, and skips any other tag. decode returns a PatchProxy result when one is supported;
 * otherwise it calls decodeTimerConfig. That method is public and static, so it can also be called
 * without an instance.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class TimerConfigDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 80895);
        if (result.isSupported) {
            return (BetOption) result.result;
        }
        BetOption message = decodeTimerConfig(reader);
        return message;
    }

    public static BetOption decodeTimerConfig(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 80894);
        if (result.isSupported) {
            return (BetOption) result.result;
        }
        // No common message data is read here, unlike the top-level message decoders; tag 1 is the
        // id.
        BetOption message = new BetOption();
        long baseToken = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            switch (tag){
            case -1 : break;
            case 1 : message.id = ProtoHelper.readInt64(reader); continue;
            case 2 : message.optionName = ProtoHelper.readString(reader); continue;
            // money, rate and canBetMoney keep their full 64-bit values with no narrowing.
            case 3 : message.money = ProtoHelper.readInt64(reader); continue;
            case 4 : message.rate = ProtoHelper.readInt64(reader); continue;
            case 5 : message.win = ProtoHelper.readBool(reader); continue;
            case 6 : message.canBet = ProtoHelper.readBool(reader); continue;
            case 7 : message.canBetMoney = ProtoHelper.readInt64(reader); continue;
            default : ProtoHelper.skipField(reader); continue;
            }
            break;
        }
        reader.endMessage(baseToken);
        return message;
    }
}
