/*
 * Decodes a QuizData from a ProtoReader2: an id, a status and a repeated list of options.
 * readListMessage is public and static for callers holding a shared reader. decode adapts it to
 * the ProtoDecoder interface. Both check PatchProxy first and skip parsing when it supplies a
 * result.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class ListMessageDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static QuizData readListMessage(ProtoReader2 reader)
            throws IOException
    {
        // A supported proxy result short-circuits the method, and the reader is left untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81284);
        if (result.isSupported) {
            return (QuizData) result.result;
        }
        QuizData message = new QuizData();
        // The options list is allocated before the loop, so it is empty rather than null when no
        // tag 4 arrives.
        message.options = new ArrayList<>();

        long longPos = reader.beginMessage();
        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.quizId = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    // Status is kept as a full 64-bit value, with no narrowing, unlike decoders
                    // here that cast to int.
                    message.status = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    // Tag 4 repeats. Each element is a nested message parsed by
                    // TimerConfigDecoder.decodeTimerConfig and appended in wire order.
                    message.options.add(TimerConfigDecoder.decodeTimerConfig(reader));
                    break;
                default:
                    // Tag 3 has no case, so like any unknown tag it is skipped and not stored.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81285);
        if (result.isSupported) {
            return (QuizData) result.result;
        }
        return readListMessage(reader);
    }
}
