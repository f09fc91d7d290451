/*
 * Builds a RecommendCouponMessage from protobuf, taking the common header from tag 1 and a 64-bit
 * coupon id from tag 2 and skipping all other tags. Before reading, decode offers the call to an
 * instance PatchProxy hook and then a static one, and returns a patched result if either is
 * supported.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RecommendCouponMessageDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.live.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        RecommendCouponMessage result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81438);
        if (proxy.isSupported) {
            result = (RecommendCouponMessage) proxy.result;
        } else {
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81439);
            if (proxy2.isSupported) {
                result = (RecommendCouponMessage) proxy2.result;
            } else {
                RecommendCouponMessage message = new RecommendCouponMessage();
                // beginMessage and endMessage bracket the loop through the shared token.
                // endMessage runs only on the -1 end signal, so an IOException from any read
                // propagates out of decode without reaching endMessage.
                long token = reader.beginMessage();
                while (true) {
                    int tag = reader.nextTag();
                    if (tag != -1) {
                        if (tag != 1) {
                            if (tag != 2) {
                                ProtoHelper.skipField(reader);
                            } else {
                                // If tag 2 appears more than once, the last id wins; if it is
                                // absent, rcmdCouponId keeps its default.
                                message.rcmdCouponId = ProtoHelper.readInt64(reader);
                            }
                        } else {
                            message.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                        }
                    } else {
                        reader.endMessage(token);
                        return message;
                    }
                }
            }
        }
        return result;
    }
}
