/*
 * Builds a SytaToLannoLor from a protobuf message. Field 1 is a nested user read by the user
 * decoder, field 2 is thanksCarouselDuration and field 4 is receiveGiftUserId, both as 64-bit
 * integers, and field 3 is the thanksContent string. decode is the interface entry point and hands
 * off to decodeStatic.
 */
package com.bytedance.android.live.renberex.plantform.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.platform.model.SytaToLannoLor;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a SytaToLannoLor message field by field from a length-limited proto reader.
 */
@Keep
public final class _SytaToLannoLor_ProtoDecoder implements ProtoDecoder<SytaToLannoLor> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SytaToLannoLor decode(ProtoReader2 reader) throws IOException {
        // When PatchProxy reports support, its result is returned and decodeStatic is not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 20049);
        if (result.isSupported) {
            return (SytaToLannoLor) result.result;
        }
        return decodeStatic(reader);
    }

    public static SytaToLannoLor decodeStatic(ProtoReader2 reader) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 20050);
        if (result.isSupported) {
            return (SytaToLannoLor) result.result;
        }
        SytaToLannoLor _value = new SytaToLannoLor();
        long _token = reader.beginMessage();
        // Tags are read until nextTag returns -1, at which point endMessage receives the token
        // from beginMessage; a repeated tag overwrites the earlier value.
        while (true) {
            int _tag = reader.nextTag();
            if (_tag == -1) {
                reader.endMessage(_token);
                return _value;
            } else if (_tag == 1) {
                _value.sendGiftUser = _User_ProtoDecoder.decodeStatic(reader);
            } else if (_tag != 2) {
                switch (_tag) {
                    case 3:
                        _value.thanksContent = ProtoHelper.readString(reader);
                        break;
                    case 4:
                        _value.receiveGiftUserId = ProtoHelper.readInt64(reader);
                        break;
                    default:
                        // Unknown tags are skipped so the reader stays on a tag boundary.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                _value.thanksCarouselDuration = ProtoHelper.readInt64(reader);
            }
        }
    }
}
