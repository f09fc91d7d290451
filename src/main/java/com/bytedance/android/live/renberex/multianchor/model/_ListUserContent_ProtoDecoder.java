/*
 * Reads a SytatoContainer, whose three optional sub-messages are each delegated to another decoder
 * on the same reader. Tag 1 goes to the PK decoder, tag 2 to the sytato-content decoder and tag 3
 * to the audience-content decoder. The message is opened with beginMessage and closed with
 * endMessage using the same token. decode forwards to decodeStatic unless the patch hook answers
 * first.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoContainer;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _ListUserContent_ProtoDecoder implements ProtoDecoder<SytatoContainer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SytatoContainer decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18720);
        if (proxy.isSupported) {
            return (SytatoContainer) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static SytatoContainer decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18721);
        if (proxy.isSupported) {
            return (SytatoContainer) proxy.result;
        }
        SytatoContainer sytatoContainer = new SytatoContainer();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag != -1) {
                // Nested checks route tags 1, 2 and 3. A sub-message absent from the stream leaves
                // that container field as a new SytatoContainer holds it.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            // Unknown tags are consumed so later fields are still found.
                            ProtoHelper.skipField(protoReader2);
                        } else {
                            sytatoContainer.audienceContent = _ListUserSytatoAudienceContent_ProtoDecoder.decodeStatic(protoReader2);
                        }
                    } else {
                        sytatoContainer.sytatoContent = _ListUserSytatoContent_ProtoDecoder.decodeStatic(protoReader2);
                    }
                } else {
                    sytatoContainer.pkContent = _ListUserPKContent_ProtoDecoder.decodeStatic(protoReader2);
                }
            } else {
                // Closes the message with the token from beginMessage before returning.
                protoReader2.endMessage(token);
                return sytatoContainer;
            }
        }
    }
}
