/*
 * Decodes a protobuf message into a TagSaveInfo. Tag 1 feeds tag ids into savedTagIds through
 * LiveUtils.decodeIntoList, and tag 2 builds a PaidTag from the reader and appends it to
 * savedTagInfos. Tag 3 sets savedDesc, tag 4 sets reviewedDesc, and any other tag is skipped.
 */
package app.pk.model.dto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.interact.model.PaidTag;
import live.util2.LiveUtils;

import java.io.IOException;
import java.util.ArrayList;

public final class RoomTagsDecoder implements ProtoDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.accessibility.proto.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 38745);
        if (proxy.isSupported) {
            return (TagSaveInfo) proxy.result;
        }
        return parseRoomTagsInfo(reader);
    }

    public static TagSaveInfo parseRoomTagsInfo(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 38746);
        if (proxy.isSupported) {
            return (TagSaveInfo) proxy.result;
        }
        TagSaveInfo tagSaveInfo = new TagSaveInfo();
        // Both lists are created before reading, so on this path the result has non-null lists,
        // which are empty when tags 1 and 2 never appear.
        tagSaveInfo.savedTagIds = new ArrayList<>();
        tagSaveInfo.savedTagInfos = new ArrayList<>();
        long position = protoReader.beginMessage();
        while (true) {
            int readTag = protoReader.nextTag();
            if (readTag == -1) {
                protoReader.endMessage(position);
                return tagSaveInfo;
            } else if (readTag == 1) {
                // Tag 1 may occur more than once, and each time the same list is handed to
                // decodeIntoList rather than a new one.
                LiveUtils.decodeIntoList(protoReader, tagSaveInfo.savedTagIds);
            } else if (readTag == 2) {
                // Each tag 2 occurrence becomes one PaidTag, decoded by its constructor from the
                // current reader position, so list order follows message order.
                tagSaveInfo.savedTagInfos.add(new PaidTag(protoReader));
            } else if (readTag != 3) {
                if (readTag != 4) {
                    ProtoHelper.skipField(protoReader);
                } else {
                    tagSaveInfo.reviewedDesc = ProtoHelper.readString(protoReader);
                }
            } else {
                tagSaveInfo.savedDesc = ProtoHelper.readString(protoReader);
            }
        }
    }
}
