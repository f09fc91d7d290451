/*
 * Decodes a BattleModeMessage.StealTowerData from a ProtoReader2 in the static readTaskMessage,
 * which decode calls after its own PatchProxy check. Start time, finish time and attacker id keep
 * full 64-bit values. Duration, target score, win, open score and count are read as 64-bit and
 * narrowed to int. Field 6 is the finish flag. Unknown tags are skipped, and a -1 tag ends the
 * message.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class TaskMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A supported static PatchProxy result replaces the whole decode. Otherwise the loop fills a
     * fresh object, and fields whose tags never appear stay as the new object had them.
     */
    public static BattleModeMessage.StealTowerData readTaskMessage(ProtoReader2 reader) throws IOException {
        BattleModeMessage.StealTowerData _object = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81104);
        if (proxyResult.isSupported) {
            return (BattleModeMessage.StealTowerData) proxyResult.result;
        }
        _object = new BattleModeMessage.StealTowerData();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    _object.startTime = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    _object.finishTime = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // The cast keeps only the low 32 bits, so a duration of 4294967306 becomes 10.
                    _object.duration = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    _object.targetScore = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    _object.attackerId = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    _object.finish = ProtoHelper.readBool(reader);
                    break;
                case 7:
                    // win is stored as an int, not a boolean, so any value is kept as read once
                    // narrowed.
                    _object.win = (int) ProtoHelper.readInt64(reader);
                    break;
                case 8:
                    _object.openScore = (int) ProtoHelper.readInt64(reader);
                    break;
                case 9:
                    _object.count = (int) ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // endMessage closes the scope that beginMessage opened, using the same token.
        reader.endMessage(token);
        return _object;
    }

    /**
     * This is the entry point for ProtoDecoder callers. Its instance-level check uses a different
     * id from the static check inside readTaskMessage.
     */
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81105);
        if (proxyResult.isSupported) {
            return (BattleModeMessage.StealTowerData) proxyResult.result;
        }
        return readTaskMessage(reader);
    }
}
