/*
 * Decodes a PredictorMessage.PredictorOption from protobuf: an id, a name, and 64-bit votes,
 * percent and rank. The loop lives in the static decodeDirect, which checks its own PatchProxy
 * hook first. The instance decode checks a different hook and, if that is unsupported, delegates
 * to decodeDirect, so a full call can pass through two patch checks.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class StatisticsDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PredictorMessage.PredictorOption decodeDirect(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81283);
        if (proxy.isSupported) {
            return (PredictorMessage.PredictorOption) proxy.result;
        }
        // Fields not in the stream keep the defaults of a new option object.
        PredictorMessage.PredictorOption predictorOption = new PredictorMessage.PredictorOption();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    // Only tags 1 to 5 are known; any other tag is skipped, and a
                                    // repeated tag overwrites the earlier value.
                                    ProtoHelper.skipField(reader);
                                } else {
                                    predictorOption.rank = ProtoHelper.readInt64(reader);
                                }
                            } else {
                                // percent is read as a raw 64-bit integer and this decoder applies
                                // no scaling, so a value of 42 is stored as 42.
                                predictorOption.percent = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            predictorOption.votes = ProtoHelper.readInt64(reader);
                        }
                    } else {
                        predictorOption.name = ProtoHelper.readString(reader);
                    }
                } else {
                    predictorOption.id = ProtoHelper.readInt64(reader);
                }
            } else {
                // endMessage receives the token from beginMessage; apart from an exception from a
                // read, the loop has no other exit.
                reader.endMessage(token);
                return predictorOption;
            }
        }
    }

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PredictorMessage.PredictorOption predictorOption;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81282);
        if (proxy.isSupported) {
            predictorOption = (PredictorMessage.PredictorOption) proxy.result;
        } else {
            predictorOption = decodeDirect(reader);
        }
        return predictorOption;
    }
}
