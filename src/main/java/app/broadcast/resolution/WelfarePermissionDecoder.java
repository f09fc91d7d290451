/*
 * Decodes a WelfarePermissionInfo from a protobuf reader: tag 1 sets the available bool, tag 2
 * sets the settings page URL string, and other tags are skipped. decode is the ProtoDecoder entry
 * point and forwards to decodeStatic. Both methods defer to a PatchProxy result when one is
 * supported.
 */
package app.broadcast.resolution;

import com.bytedance.android.live.broadcast.api.model.WelfarePermissionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class WelfarePermissionDecoder implements ProtoDecoder {


    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Returns the instance that decodeStatic builds, typed as Object to match the ProtoDecoder
     * interface.
     */
    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult changeQuickRedirectResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3589);
        if (changeQuickRedirectResult.isSupported) {
            return (WelfarePermissionInfo) changeQuickRedirectResult.result;
        }
        return decodeStatic(reader);
    }

    /**
     * 解析福利权限信息
     */
    public static WelfarePermissionInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult lqrs = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3588);
        if (lqrs.isSupported) {
            return (WelfarePermissionInfo) lqrs.result;
        }
        WelfarePermissionInfo instance = new WelfarePermissionInfo();
        // If the message has no tags, nextTag returns -1 at once and the fresh instance is
        // returned untouched.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                reader.endMessage(token);
                return instance;
            } else if (tag == 1) {
                instance.available = ProtoHelper.readBool(reader);
            } else if (tag != 2) {
                // Tags other than 1 and 2 are skipped, so added fields do not break decoding; a
                // repeated tag keeps its last value.
                ProtoHelper.skipField(reader);
            } else {
                instance.settingPageUrl = ProtoHelper.readString(reader);
            }
        }
    }
}
