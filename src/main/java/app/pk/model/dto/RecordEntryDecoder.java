/*
 * Decodes an AuctionConfig from a protobuf stream: a start price, a link duration, a maximum bid
 * price, a bid duration and a repeated list of bid steps. decode is the ProtoDecoder entry point
 * and calls decodeAuctionConfig. Both first call PatchProxy.proxy and return its result when
 * isSupported is set. Otherwise the message is read tag by tag until nextTag returns -1, when
 * endMessage closes it.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

public final class RecordEntryDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38735);
        return patchProxyResult.isSupported ? (AuctionConfig) patchProxyResult.result : decodeAuctionConfig(reader);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private AuctionConfig decodeAuctionConfig(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38736);
        if (patchProxyResult.isSupported)
            return (AuctionConfig) patchProxyResult.result;
        AuctionConfig auctionConfig = new AuctionConfig();
        // The list is created before reading, so a message with no field 5 yields an empty list
        // rather than null.
        auctionConfig.bidSteps = new ArrayList<AuctionConfig.BidStep>();
        long start = reader.beginMessage();
        while (true) {
            switch (reader.nextTag()) {
                case -1:
                    reader.endMessage(start);
                    return auctionConfig;
                case 1:
                    auctionConfig.startPrice = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    auctionConfig.linkDuration = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    auctionConfig.maxBidPrice = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    auctionConfig.bidDuration = ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    // Field 5 repeats, and each occurrence appends one BidStep built from the
                    // reader. Three field-5 entries therefore give a three-item list in wire
                    // order.
                    auctionConfig.bidSteps.add(new AuctionConfig.BidStep(reader));
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
