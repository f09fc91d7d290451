/*
 * Decodes a SpeedyGiftPopup from protobuf. Fields 1 and 2 are the dynamic and static icons, field
 * 3 the scheme URL, field 4 a repeated PopUpInfo and field 5 a repeated map entry for extra.
 * Unknown fields are skipped. GiftsInfoDecoder calls decodeStatic for its field 14, and decode
 * adapts it to ProtoDecoder. The timestamp is not read here, so decoded popups keep timestamp 0
 * and report invalid.
 */
package app.gift.info;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class SpeedyGiftPopupDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SpeedyGiftPopup decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // Static Robust patch lookup; a supported result replaces the whole decode.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66281);
        if (result.isSupported) {
            return (SpeedyGiftPopup) result.result;
        }
        SpeedyGiftPopup speedyGiftPopup = new SpeedyGiftPopup();
        // extra is created here because the class leaves it null. popUpInfo is swapped for a fresh
        // list even though the constructor already made one.
        speedyGiftPopup.extra = new HashMap();
        speedyGiftPopup.popUpInfo = new ArrayList();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag == -1) {
                protoReader2.endMessage(token);
                return speedyGiftPopup;
            } else if (tag == 1) {
                // Field 1 fills the dynamic icon and field 2 the static one, both through the same
                // image decoder.
                speedyGiftPopup.toolbarIconDynamic = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
            } else if (tag == 2) {
                speedyGiftPopup.toolbarIconStatic = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
            } else if (tag == 3) {
                speedyGiftPopup.toolbarIconSchemeUrl = ProtoHelper.readString(protoReader2);
            } else if (tag == 4) {
                // Each field 4 occurrence appends one popup in wire order; two entries give a list
                // of size 2.
                speedyGiftPopup.popUpInfo.add(PopUpInfoDecoder.decodeStatic(protoReader2));
            } else if (tag != 5) {
                ProtoHelper.skipField(protoReader2);
            } else {
                // Map entry: field 1 is the key, field 2 the value
                long entryToken = protoReader2.beginMessage();
                // Cleared for every entry so a missing part is caught by the null checks below.
                String key = null;
                String value = null;
                while (true) {
                    int entryTag = protoReader2.nextTag();
                    if (entryTag == -1) {
                        break;
                    } else if (entryTag == 1) {
                        key = ProtoHelper.readString(protoReader2);
                    } else if (entryTag == 2) {
                        value = ProtoHelper.readString(protoReader2);
                    }
                }
                // The entry is closed first, which keeps the reader aligned before any exception
                // is raised.
                protoReader2.endMessage(entryToken);
                // An entry missing its key or its value throws IllegalStateException and stops
                // decoding the whole popup. A complete entry is put into extra, and the last value
                // wins for a repeated key.
                if (key != null) {
                    if (value != null) {
                        speedyGiftPopup.extra.put(key, value);
                    } else {
                        throw new IllegalStateException("Map value must not be null!");
                    }
                } else {
                    throw new IllegalStateException("Map key must not be null!");
                }
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance patch check first; with no patch, the static decoder does the work.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66282);
        if (result.isSupported) {
            return (SpeedyGiftPopup) result.result;
        }
        return decodeStatic(protoReader2);
    }
}
