/*
 * Decodes a PredictorAnchorStatusMessage.PredictorQuiz from protobuf fields. The static
 * decodeColorInfo does the reading so other decoders can call it for a nested quiz without an
 * instance, and the instance decode only adds a patch check before delegating to it.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class ColorInfoProtoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads fields 1 to 9 into a new PredictorQuiz and returns it once nextTag yields -1, after
     * closing the message with the token from beginMessage; absent fields keep their defaults and
     * unknown ones are skipped.
     */
    public static PredictorAnchorStatusMessage.PredictorQuiz decodeColorInfo(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81272);
        if (proxy.isSupported) {
            return (PredictorAnchorStatusMessage.PredictorQuiz) proxy.result;
        }
        PredictorAnchorStatusMessage.PredictorQuiz predictorQuiz = new PredictorAnchorStatusMessage.PredictorQuiz();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return predictorQuiz;
            }
            switch (tag) {
                case 1:
                    predictorQuiz.quizId = ProtoHelper.readString(reader);
                    break;
                case 2:
                    predictorQuiz.quizTitle = ProtoHelper.readString(reader);
                    break;
                case 3:
                    // Options arrive as one string, not as a repeated field, so any list structure
                    // inside it is left for the caller to parse.
                    predictorQuiz.options = ProtoHelper.readString(reader);
                    break;
                case 4:
                    predictorQuiz.quizStatus = ProtoHelper.readInt32(reader);
                    break;
                case 5:
                    // countdownTime and winOption are read as 64-bit integers, while quizStatus in
                    // field 4 is read as 32 bits.
                    predictorQuiz.countdownTime = ProtoHelper.readInt64(reader);
                    break;
                case 6:
                    predictorQuiz.winOption = ProtoHelper.readInt64(reader);
                    break;
                case 7:
                    predictorQuiz.templateId = ProtoHelper.readString(reader);
                    break;
                case 8:
                    predictorQuiz.failReason = ProtoHelper.readString(reader);
                    break;
                // For example, a wire value of 12345 becomes the string "12345", and a negative
                // value keeps its minus sign.
                case 9:
                    // sent as a number, kept as text
                    predictorQuiz.createTime = String.valueOf(ProtoHelper.readInt64(reader));
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81273);
        // With no patch handling the call, the instance entry point gives the same result as
        // calling decodeColorInfo directly.
        return proxy.isSupported ? (PredictorAnchorStatusMessage.PredictorQuiz) proxy.result : decodeColorInfo(reader);
    }
}
