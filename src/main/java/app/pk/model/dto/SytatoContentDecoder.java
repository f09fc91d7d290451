/*
 * Decodes the content message of a SytatoSetting into a SytatoContent with up to five sub-objects,
 * one per tag. Tag 1 goes to StringPairDecoder.decodeStringPair as applicationReasonContent. Tags
 * 2 to 5 build an AuctionConfig, a LimitedTimeInfo, a TagSaveInfo and an AuctionStart from their
 * reader-taking constructors. Other tags are skipped, and SettingDecoder calls parseContent for
 * its own tag 3.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class SytatoContentDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38743);
        if (proxy.isSupported) {
            return (SytatoSetting.SytatoContent) proxy.result;
        }
        return parseContent(reader);
    }

    public static SytatoSetting.SytatoContent parseContent(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 38744);
        if (proxy.isSupported) {
            return (SytatoSetting.SytatoContent) proxy.result;
        }
        SytatoSetting.SytatoContent sytatoContent = new SytatoSetting.SytatoContent();
        long position = protoReader.beginMessage();
        while (true) {
            int readTag = protoReader.nextTag();
            if (readTag == -1) {
                protoReader.endMessage(position);
                return sytatoContent;
            } else if (readTag != 1) {
                if (readTag != 2) {
                    if (readTag != 3) {
                        if (readTag != 4) {
                            if (readTag != 5) {
                                ProtoHelper.skipField(protoReader);
                            } else {
                                // Any sub-object whose tag is absent stays null, so code reading a
                                // SytatoContent must check each field.
                                sytatoContent.bidPaidSytatoSettingContent = new AuctionStart(protoReader);
                            }
                        } else {
                            // This path builds the object with TagSaveInfo's own constructor, not
                            // through RoomTagsDecoder.parseRoomTagsInfo.
                            sytatoContent.normalPaidSytatoDescContent = new TagSaveInfo(protoReader);
                        }
                    } else {
                        sytatoContent.normalPaidSytatoSettingContent = new LimitedTimeInfo(protoReader);
                    }
                } else {
                    sytatoContent.bidPaidSytatoContent = new AuctionConfig(protoReader);
                }
            } else {
                sytatoContent.applicationReasonContent = StringPairDecoder.decodeStringPair(protoReader);
            }
        }
    }
}
