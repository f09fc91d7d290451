/*
 * Decodes a protobuf message into an InteractItem, mapping tags 1 to 9 onto its id, name, icon
 * URLs, rank, group type, extra, player count, live modes and entrances. decode defers to the
 * static decodeInteractItem, which InteractListDecoder also calls for each list element. Both
 * first try a patch hook and use its result when supported. The tag dispatch is a nested if/else
 * chain with a switch for tags 6 to 9, and unknown tags are skipped.
 */
package app.live.interact.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import live.util2.LiveUtils;

public final class InteractItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 4181);
        return proxy.isSupported ? (InteractItem) proxy.result : decodeInteractItem(reader);
    }

    public static InteractItem decodeInteractItem(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 4180);
        if (proxy.isSupported) {
            return (InteractItem) proxy.result;
        }
        InteractItem interactItem = new InteractItem();
        // Fresh lists replace the constructor's, so the returned item has non-null lists that stay
        // empty when their tags are absent.
        interactItem.iconUrls = new ArrayList();
        interactItem.liveModeList = new ArrayList();
        interactItem.entranceList = new ArrayList();
        long limit = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(limit);
                return interactItem;
            } else if (nextTag == 1) {
                interactItem.interactId = ProtoHelper.readInt64(reader);
            } else if (nextTag != 2) {
                if (nextTag == 3) {
                    interactItem.iconUrls.add(ProtoHelper.readString(reader));
                } else if (nextTag == 4) {
                    // Rank and supportPlayers are read as int64 and cast to int, keeping the low
                    // 32 bits; for example, 4294967297 becomes 1.
                    interactItem.rank = (int) ProtoHelper.readInt64(reader);
                } else if (nextTag != 5) {
                    switch (nextTag) {
                        case 6:
                            interactItem.extra = ProtoHelper.readString(reader);
                            break;
                        case 7:
                            interactItem.supportPlayers = (int) ProtoHelper.readInt64(reader);
                            break;
                        case 8:
                            // Tags 8 and 9 pass the reader and the target list to
                            // LiveUtils.decodeIntoList rather than reading a single value here.
                            LiveUtils.decodeIntoList(reader, interactItem.liveModeList);
                            break;
                        case 9:
                            LiveUtils.decodeIntoList(reader, interactItem.entranceList);
                            break;
                        default:
                            ProtoHelper.skipField(reader);
                            break;
                    }
                } else {
                    interactItem.groupType = ProtoHelper.readInt64(reader);
                }
            } else {
                interactItem.name = ProtoHelper.readString(reader);
            }
        }
    }
}
