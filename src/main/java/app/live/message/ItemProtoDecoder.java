/*
 * Decodes a GameInviteModels.GameSwitchInfo from protobuf fields 1 to 9, including nested text and
 * item values. Static decodeItem does the reading; the instance decode adds a patch check and then
 * delegates to it.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ItemProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads each field by number into a new GameSwitchInfo and returns when nextTag yields -1,
     * after closing the message; fields that never arrive keep their defaults.
     */
    public static GameInviteModels.GameSwitchInfo decodeItem(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81005);
        if (proxy.isSupported) {
            return (GameInviteModels.GameSwitchInfo) proxy.result;
        }
        GameInviteModels.GameSwitchInfo gameSwitchInfo = new GameInviteModels.GameSwitchInfo();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return gameSwitchInfo;
            } else if (tag == 1) {
                gameSwitchInfo.gameId = ProtoHelper.readInt64(reader);
            } else if (tag == 2) {
                gameSwitchInfo.status = ProtoHelper.readInt32(reader);
            } else if (tag == 3) {
                gameSwitchInfo.updateTime = ProtoHelper.readInt64(reader);
            } else if (tag == 4) {
                // The 64-bit value is narrowed to int, which keeps only the low 32 bits; for
                // example, 4294967297 is stored as 1.
                gameSwitchInfo.order = (int) ProtoHelper.readInt64(reader);
            } else if (tag == 5) {
                gameSwitchInfo.count = (int) ProtoHelper.readInt64(reader);
            } else if (tag == 6) {
                gameSwitchInfo.name = ProtoHelper.readString(reader);
            } else if (tag == 7) {
                // Fields 7 and 8 are nested messages read by their own decoders from the same
                // reader.
                gameSwitchInfo.textValue = TextValueDecoder.readFrom(reader);
            } else if (tag == 8) {
                gameSwitchInfo.nestedItem = NestedItemDecoder.parse(reader);
            } else if (tag != 9) {
                ProtoHelper.skipField(reader);
            } else {
                gameSwitchInfo.extra = ProtoHelper.readString(reader);
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81004);
        // Without a patch, this returns exactly what decodeItem returns for the reader.
        return proxy.isSupported ? (GameInviteModels.GameSwitchInfo) proxy.result : decodeItem(reader);
    }
}
