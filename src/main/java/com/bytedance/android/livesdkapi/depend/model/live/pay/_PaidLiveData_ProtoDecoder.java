/*
 * Builds a PaidLiveData from a protobuf message by mapping field numbers 1–4 and 6–8 onto its
 * members. Field 4, the nested ticket session, is handed to the TicketData decoder on the same
 * reader. decode simply calls decodeStatic; both return PatchProxy's result in place of decoding
 * when it is marked supported.
 */
package com.bytedance.android.livesdkapi.depend.model.live.pay;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _PaidLiveData_ProtoDecoder implements ProtoDecoder<PaidLiveData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PaidLiveData decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, null, changeQuickRedirect, true, 89719);
        if (result.isSupported) {
            return (PaidLiveData) result.result;
        }
        PaidLiveData paidLiveData = new PaidLiveData();
        // The token from beginMessage goes back to endMessage once nextTag returns -1. The nested
        // ticket decoder runs its own begin/end pair inside this one.
        long c = cacheDataContext.beginMessage();
        while (true) {
            int f = cacheDataContext.nextTag();
            if (f == -1) {
                cacheDataContext.endMessage(c);
                return paidLiveData;
            } else if (f != 1) {
                if (f != 2) {
                    if (f != 3) {
                        if (f != 4) {
                            // Field 5 has no branch here, so it reaches skipField along with every
                            // unmapped number.
                            if (f != 6) {
                                if (f != 7) {
                                    if (f != 8) {
                                        ProtoHelper.skipField(cacheDataContext);
                                    } else {
                                        // Field 8 fills the member that Gson knows as
                                        // anchor_right. The wire number and the JSON key are
                                        // unrelated, so each has to be kept in step on its own.
                                        paidLiveData.paidLiveAnchorRight = ProtoHelper.readInt32(cacheDataContext);
                                    }
                                } else {
                                    paidLiveData.showDeliveryTip = ProtoHelper.readBool(cacheDataContext);
                                }
                            } else {
                                paidLiveData.delivery = ProtoHelper.readInt32(cacheDataContext);
                            }
                        } else {
                            // The nested decoder reads from the same cacheDataContext and returns
                            // after its own endMessage. This loop then resumes at the next tag of
                            // the outer message.
                            paidLiveData.ticketSession = _TicketData_ProtoDecoder.decodeStatic(cacheDataContext);
                        }
                    } else {
                        paidLiveData.duration = ProtoHelper.readInt64(cacheDataContext);
                    }
                } else {
                    paidLiveData.viewRight = ProtoHelper.readInt32(cacheDataContext);
                }
            } else {
                paidLiveData.paidType = ProtoHelper.readInt32(cacheDataContext);
            }
        }
    }

    @Override
    public final PaidLiveData decode(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 89718);
        if (result.isSupported) {
            return (PaidLiveData) result.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
