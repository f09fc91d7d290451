/*
 * Reads one protobuf message into a GameGuessPredictorData. Tag 1 is a nested base message, tag 2
 * an int64 timestamp and tag 3 an int32 type. Each tag 4 adds one entry decoded by
 * StatisticsDecoder.decodeDirect to the statistics list. decode forwards to the static method, and
 * both return PatchProxy's result first when supported.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ItemListMessageDecoder4 implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GameGuessPredictorData decodeItemListMessage(ProtoReader2 reader) throws IOException {
        // A supported proxy result is returned before the list is created or the reader is used.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81280);
        if (proxy.isSupported) {
            return (GameGuessPredictorData) proxy.result;
        }
        GameGuessPredictorData gameGuessPredictorData = new GameGuessPredictorData();
        // The list is created before any tag is read, so decoding a message with no tag 4 yields
        // an empty list rather than none.
        gameGuessPredictorData.statistics = new ArrayList();
        // The token goes back to endMessage at -1 to close this message.
        long beginMessage = reader.beginMessage();
        while (true) {
            int readTag = reader.nextTag();
            if (readTag != -1) {
                if (readTag != 1) {
                    if (readTag != 2) {
                        if (readTag != 3) {
                            if (readTag != 4) {
                                // Tags other than 1 to 4 are skipped with their payload.
                                ProtoHelper.skipField(reader);
                            } else {
                                // Each tag 4 appends, keeping arrival order: tags 4, 2, 4 give a
                                // two-entry list in that order.
                                gameGuessPredictorData.statistics.add(StatisticsDecoder.decodeDirect(reader));
                            }
                        } else {
                            gameGuessPredictorData.type = ProtoHelper.readInt32(reader);
                        }
                    } else {
                        gameGuessPredictorData.timestamp = ProtoHelper.readInt64(reader);
                    }
                } else {
                    gameGuessPredictorData.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                reader.endMessage(beginMessage);
                return gameGuessPredictorData;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 81281);
        return proxy.isSupported ? (GameGuessPredictorData) proxy.result : decodeItemListMessage(protoReader2);
    }

}
