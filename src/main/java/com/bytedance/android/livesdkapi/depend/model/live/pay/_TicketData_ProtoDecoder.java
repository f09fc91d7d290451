/*
 * Builds a TicketData from a protobuf message. Field numbers are sparse (1–10, 27, 41–47, 56), so
 * the switch is nested three deep: the outer switch handles the low numbers, its default handles
 * 27 and 41–47, the innermost switch handles 56, and everything else is skipped. The cover image
 * at field 47 is decoded by the image-model decoder on the same reader. decode forwards to
 * decodeStatic after the same PatchProxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.pay;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _TicketData_ProtoDecoder implements ProtoDecoder<TicketData> {
    /**
     * Passed by both methods to PatchProxy.proxy. When the returned result is supported, that
     * object is returned and this code reads nothing from the reader.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static TicketData decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, null, changeQuickRedirect, true, 89720);
        if (result.isSupported) {
            return (TicketData) result.result;
        }
        TicketData ticketData = new TicketData();
        // Field 6 repeats, one string per tag, so the list exists before the loop. A message with
        // tags a then b yields [a, b], and one with no field 6 yields an empty list.
        ticketData.tags = new ArrayList<>();
        long c = cacheDataContext.beginMessage();
        while (true) {
            int f = cacheDataContext.nextTag();
            // Any tag other than -1 is dispatched. -1 ends the message: endMessage receives the
            // token from beginMessage, then the object is returned.
            if (f != -1) {
                switch (f) {
                    case 1:
                        ticketData.ticketId = ProtoHelper.readInt64(cacheDataContext);
                        break;
                    case 2:
                        ticketData.title = ProtoHelper.readString(cacheDataContext);
                        break;
                    // Numbers with no case, such as 3, 5 and 9, fall through all three defaults to
                    // skipField.
                    case 4:
                        ticketData.price = ProtoHelper.readString(cacheDataContext);
                        break;
                    case 6:
                        ticketData.tags.add(ProtoHelper.readString(cacheDataContext));
                        break;
                    case 7:
                        ticketData.ticketExplanationCardUrl = ProtoHelper.readString(cacheDataContext);
                        break;
                    case 8:
                        ticketData.ticketPanelJumpUrl = ProtoHelper.readString(cacheDataContext);
                        break;
                    case 10:
                        ticketData.sellStatus = ProtoHelper.readInt32(cacheDataContext);
                        break;
                    default:
                        switch (f) {
                            case 27:
                                // status (27) and sellStatus (10) are separate codes, read by
                                // isInStore/isOutOfStore and by isSelling respectively.
                                ticketData.status = ProtoHelper.readInt32(cacheDataContext);
                                break;
                            case 41:
                                ticketData.releaseTime = ProtoHelper.readString(cacheDataContext);
                                break;
                            case 42:
                                ticketData.ticketExplanationCardStatus = ProtoHelper.readInt32(cacheDataContext);
                                break;
                            case 43:
                                ticketData.ticketExplanationCardLastDuration = ProtoHelper.readInt32(cacheDataContext);
                                break;
                            case 44:
                                ticketData.paidConversionJumpUrl = ProtoHelper.readString(cacheDataContext);
                                break;
                            case 45:
                                ticketData.ticketPanelJumpUrlV2 = ProtoHelper.readString(cacheDataContext);
                                break;
                            // Fields 8, 45 and 46 each fill their own jump URL member. None falls
                            // back to another when missing, so absent ones stay null.
                            case 46:
                                ticketData.ticketPanelJumpUrlV3 = ProtoHelper.readString(cacheDataContext);
                                break;
                            case 47:
                                ticketData.cover = _ImageModel_ProtoDecoder.decodeStatic(cacheDataContext);
                                break;
                            default:
                                switch (f) {
                                    case 56:
                                        // Field 56 fills ownerId, the member Gson reads from
                                        // ticket_anchor_id.
                                        ticketData.ownerId = ProtoHelper.readInt64(cacheDataContext);
                                        break;
                                    default:
                                        ProtoHelper.skipField(cacheDataContext);
                                        break;
                                }
                        }
                }
            } else {
                cacheDataContext.endMessage(c);
                return ticketData;
            }
        }
    }

    @Override
    public final TicketData decode(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 89721);
        if (result.isSupported) {
            return (TicketData) result.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
