/*
 * Decodes a RewardBox from a ProtoReader2. Tag 1 is the int32 id, tag 2 an image, tag 3 the title,
 * tag 4 the diamond count, tag 5 one DescriptionItem appended per occurrence, and tag 6 the
 * description text. Any other tag is skipped. decode delegates to decodeRewardBox, and both
 * methods first give PatchProxy the chance to return its result.
 */
package app.live.chatroom.proto;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class RewardBoxDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RewardBox decodeRewardBox(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 39000);
        if (proxy.isSupported) {
            return (RewardBox) proxy.result;
        }
        RewardBox box = new RewardBox();
        // The list is allocated before reading, so a box with no tag-5 entries has an empty list,
        // not null.
        box.descriptionList = new ArrayList<>();
        long begin = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag == 3) {
                        box.title = ProtoHelper.readString(reader);
                    } else if (tag == 4) {
                        // The 64-bit read is narrowed to int, keeping only the low 32 bits. For
                        // example, 4294967297 becomes 1.
                        box.diamondCount = (int) ProtoHelper.readInt64(reader);
                    } else if (tag != 5) {
                        if (tag != 6) {
                            ProtoHelper.skipField(reader);
                        } else {
                            box.descriptionText = ProtoHelper.readString(reader);
                        }
                    } else {
                        // Tag 5 is repeated. Each occurrence is decoded as a full DescriptionItem
                        // and appended in arrival order.
                        box.descriptionList.add(DescriptionItemDecoder.decodeDescriptionItem(reader));
                    }
                } else {
                    box.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                }
            } else {
                box.id = ProtoHelper.readInt32(reader);
            }
        }
        reader.endMessage(begin);
        return box;
    }

    @Override // app.live.protobuf.ProtoDecoder
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 39001);
        return proxy.isSupported ? (RewardBox) proxy.result : decodeRewardBox(reader);
    }
}
