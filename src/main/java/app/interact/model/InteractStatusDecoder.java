/*
 * Decodes a protobuf message into a FightPlayer: a user id, a numeric score, a score text, a fuzzy
 * score text and a nested contributors list read through ItemListDecoder. The static method does
 * the decoding, and the instance decode required by ProtoDecoder delegates to it.
 */
package app.interact.model;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class InteractStatusDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static FightPlayer decodeInteractStatus(
            ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39116);
        if (proxyResult.isSupported) {
            return (FightPlayer) proxyResult.result;
        }
        FightPlayer fightPlayer = new FightPlayer();
        // This loop breaks on -1 and closes the message after the loop, and endMessage still
        // receives the token from beginMessage.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag == 1) {
                fightPlayer.userId = ProtoHelper.readInt64(reader);
            } else if (tag == 2) {
                fightPlayer.score = ProtoHelper.readInt64(reader);
            } else if (tag == 3) {
                fightPlayer.scoreStr = ProtoHelper.readString(reader);
            } else if (tag == 4) {
                fightPlayer.scoreFuzzy = ProtoHelper.readString(reader);
            } else if (tag != 5) {
                ProtoHelper.skipField(reader);
            } else {
                // A repeated field 5 replaces the contributors from an earlier one.
                fightPlayer.contributors = ItemListDecoder.decodeItemList(reader);
            }
        }
        reader.endMessage(token);
        return fightPlayer;
    }

    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39117);
        return proxyResult.isSupported ? (FightPlayer) proxyResult.result : decodeInteractStatus(reader);
    }
}
