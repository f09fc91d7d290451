/*
 * Decodes an AuctionStart from a protobuf stream, filling its start price and link duration.
 * decode is the ProtoDecoder entry point and calls decodeAuctionStart. Both first call
 * PatchProxy.proxy and return its result when isSupported is set. Otherwise the message is read
 * tag by tag until nextTag returns -1, and then endMessage closes it and the object is returned.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RecordSummaryDecoder implements ProtoDecoder {
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38738);
        return patchProxyResult.isSupported ? (AuctionStart) patchProxyResult.result : decodeAuctionStart(reader);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    private AuctionStart decodeAuctionStart(ProtoReader2 reader) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 38737);
        if (patchProxyResult.isSupported)
            return (AuctionStart) patchProxyResult.result;
        AuctionStart auctionStart = new AuctionStart();
        long start = reader.beginMessage();
        while (true) {
            // Only tags 1 and 2 are kept, both as full 64-bit values. Any other tag is skipped,
            // and a field missing from the message is left unset by this loop.
            switch (reader.nextTag()) {
                case -1:
                    reader.endMessage(start);
                    return auctionStart;
                case 1:
                    auctionStart.startPrice = ProtoHelper.readInt64(reader);
                    break;
                case 2:
                    auctionStart.linkDuration = ProtoHelper.readInt64(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }
}
