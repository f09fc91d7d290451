/*
 * Decodes one ScreenChatTabResponse.TabItem from a protobuf reader. The static decodeTabItem reads
 * tags 1 to 7 until nextTag returns -1: two int32 values, an int64 diamond count, two images
 * through _ImageModel_ProtoDecoder, and two strings. Other tags are skipped. The instance decode
 * method checks its own PatchProxy redirect first and then delegates to decodeTabItem, which
 * ScreenChatTabResponseDecoder also calls directly for each item.
 */
package app.screenchat.decoder;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.profit.privilege.model.ScreenChatTabResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class TabItemDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only a static PatchProxy check guards this method, so callers that invoke it directly bypass
     * the instance-level check in decode.
     */
    public static ScreenChatTabResponse.TabItem decodeTabItem(ProtoReader2 reader) throws IOException {
        ScreenChatTabResponse.TabItem result;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 29594);
        if (proxyResult.isSupported) {
            return (ScreenChatTabResponse.TabItem) proxyResult.result;
        }
        ScreenChatTabResponse.TabItem item = new ScreenChatTabResponse.TabItem();
        // The token is returned to endMessage when nextTag reports -1, which is the only exit from
        // the loop besides a thrown IOException.
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(token);
                result = item;
                return result;
            }
            // A tag seen more than once replaces the earlier value, including the image fields;
            // unset fields keep whatever the new TabItem holds.
            switch (nextTag) {
                case 1:
                    item.status = ProtoHelper.readInt32(reader);
                    break;
                case 2:
                    item.style = ProtoHelper.readInt32(reader);
                    break;
                case 3:
                    item.diamondCount = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    // Tags 4 and 5 go through the same image decoder into img and landscapeImg
                    // respectively.
                    item.img = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    item.landscapeImg = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    item.toast = ProtoHelper.readString(reader);
                    break;
                case 7:
                    item.commentToast = ProtoHelper.readString(reader);
                    break;
                default:
                    // Unknown tags are consumed by skipField so the next nextTag lands on the
                    // following field.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 29593);
        if (proxyResult.isSupported) {
            return (ScreenChatTabResponse.TabItem) proxyResult.result;
        }
        // Reached only when the instance check is unsupported; the static check inside
        // decodeTabItem is still consulted after it.
        return decodeTabItem(reader);
    }
}
