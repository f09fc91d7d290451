/*
 * Decodes an AuctionConfig.BidStep from a protobuf stream: a left bound, a right bound and a step
 * amount. decode is the ProtoDecoder entry point and calls decodeBidStep. Both first call
 * PatchProxy.proxy and return its result when isSupported is set. Otherwise fields are read tag by
 * tag until nextTag returns -1, and then endMessage closes the message.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RecordDetailDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38733);
        return patchProxyResult.isSupported ? (AuctionConfig.BidStep) patchProxyResult.result : decodeBidStep(reader);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private AuctionConfig.BidStep decodeBidStep(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38734);
        if (patchProxyResult.isSupported)
            return (AuctionConfig.BidStep) patchProxyResult.result;
        AuctionConfig.BidStep bidStep = new AuctionConfig.BidStep();
        long start = reader.beginMessage();
        while (true) {
            // Tags other than 1 to 3 are passed to skipField, so extra fields in the stream don't
            // stop parsing. A repeated tag overwrites the earlier value.
            switch (reader.nextTag()) {
                case -1:
                    reader.endMessage(start);
                    return bidStep;
                case 1:
                    // Each value is read as 64 bits and narrowed to int, so 4294967306 would be
                    // stored as 10.
                    bidStep.bidLeftClosedInterval = (int) ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    bidStep.bidRightClosedInterval = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    bidStep.bidStep = (int) ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
