/*
 * Turns one protobuf message into a UserTagInfo.CyvaLiaInfo. Field 1 carries repeated map entries
 * that fill the icons map from int keys to ImageModel values, field 2 carries clubName, and other
 * tags are skipped. decode is the instance entry point for the ProtoDecoder interface and defers
 * to decodeStatic, which other decoders call directly.
 */
package com.bytedance.android.live.renberex.plantform.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.platform.model.UserTagInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.HashMap;

@Keep
public final class _ListTag_ListTagCyvaLiaContent_ProtoDecoder implements ProtoDecoder<UserTagInfo.CyvaLiaInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final UserTagInfo.CyvaLiaInfo decode(ProtoReader2 reader) throws IOException {
        // If PatchProxy reports the call as supported, its result replaces the normal path;
        // otherwise decoding falls through to decodeStatic.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20051);
        if (result.isSupported) {
            return (UserTagInfo.CyvaLiaInfo) result.result;
        }
        return decodeStatic(reader);
    }

    public static UserTagInfo.CyvaLiaInfo decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 20052);
        if (result.isSupported) {
            return (UserTagInfo.CyvaLiaInfo) result.result;
        }
        UserTagInfo.CyvaLiaInfo _value = new UserTagInfo.CyvaLiaInfo();
        // The map is created before reading, so a message with no field 1 entries yields an empty
        // map rather than null; each entry adds to it, and a repeated key overwrites the earlier
        // image.
        _value.icons = new HashMap<>();
        // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
        // which marks the end of this message.
        long _token = reader.beginMessage();
        while (true) {
            int _tag = reader.nextTag();
            if (_tag == -1) {
                reader.endMessage(_token);
                return _value;
            } else if (_tag == 1) {
                // Map entry: key in field 1, value in field 2
                long _token2 = reader.beginMessage();
                // Key and value start as null so the checks after the entry can tell whether each
                // field was present.
                Integer _mapKey = null;
                ImageModel _mapValue = null;
                while (true) {
                    int _tag2 = reader.nextTag();
                    if (_tag2 == -1) {
                        break;
                    } else if (_tag2 == 1) {
                        _mapKey = ProtoHelper.readInt32(reader);
                    } else if (_tag2 == 2) {
                        _mapValue = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    }
                }
                reader.endMessage(_token2);
                // The key is checked before the value, so an entry missing both fails on the key.
                // For example, an entry holding only field 2 throws the key error, and one holding
                // only field 1 set to 5 throws the value error. IllegalStateException is
                // unchecked, so it passes out of decode alongside the declared IOException.
                if (_mapKey == null) {
                    throw new IllegalStateException("Map key must not be null!");
                } else if (_mapValue != null) {
                    _value.icons.put(_mapKey, _mapValue);
                } else {
                    throw new IllegalStateException("Map value must not be null!");
                }
            } else if (_tag != 2) {
                ProtoHelper.skipField(reader);
            } else {
                // A repeated field 2 overwrites clubName, so the last one read wins.
                _value.clubName = ProtoHelper.readString(reader);
            }
        }
    }
}
