/*
 * Decodes SytaToGuideMessage.ExplainCardContent from protobuf. parseConfig reads one nested
 * message and builds explainCardInfo from tag 1 by handing the reader to the ExplainCardInfo
 * constructor; every other tag is skipped. decode forwards to parseConfig, and both methods check
 * PatchProxy before doing their own work.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.interact.model.ExplainCardInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * SytaToGuideMessage.ExplainCardContent 的 protobuf 解码器
 */
public final class ConfigMessageDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytaToGuideMessage.ExplainCardContent parseConfig(final ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, null, changeQuickRedirect, true, 81150);
        if (result.isSupported)
            return (SytaToGuideMessage.ExplainCardContent) result.result;
        final SytaToGuideMessage.ExplainCardContent $$__RESULT__ = new SytaToGuideMessage.ExplainCardContent();
        // The token from beginMessage is passed back to endMessage once nextTag reports -1, which
        // ends this nested message.
        final long token = $$__PROTO_READER__.beginMessage();
        while (true) {
            $$__PROTO_READER__ : switch ($$__PROTO_READER__.nextTag()) {
                case -1: {
                    $$__PROTO_READER__.endMessage(token);
                    return $$__RESULT__;
                }

                case 1: {
                    // The reader is passed straight to the ExplainCardInfo constructor to consume
                    // this field, and a repeated tag 1 replaces the earlier object.
                    $$__RESULT__.explainCardInfo = new ExplainCardInfo($$__PROTO_READER__);
                    continue;

                }

                // Any tag other than 1 is skipped, and break leaves only the switch so the loop
                // moves on to the next tag.
                default: {
                    ProtoHelper.skipField($$__PROTO_READER__);
                    break;

                }

            }
        }
    }

    @Override
    public Object decode(ProtoReader2 $$__PROTO_READER__) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{$$__PROTO_READER__}, this, changeQuickRedirect, false, 81151);
        if (result.isSupported)
            return (SytaToGuideMessage.ExplainCardContent) result.result;
        return ConfigMessageDecoder.parseConfig($$__PROTO_READER__);
    }

}
