/*
 * Reads a SytatoContent message with five known fields: a resource id, an identity flag, a role, a
 * game name and a fan-ticket string. A chain of tag checks fills each field, unknown tags are
 * skipped, and the loop stops when nextTag returns -1. At that point the message is closed with
 * its token and the object is returned. decode forwards to decodeStatic unless the patch hook
 * answers.
 */
package com.bytedance.android.live.renberex.multianchor.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sytato.model.SytatoContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _ListUserSytatoContent_ProtoDecoder implements ProtoDecoder<SytatoContent> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final SytatoContent decode(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 18726);
        if (proxy.isSupported) {
            return (SytatoContent) proxy.result;
        }
        return decodeStatic(protoReader2);
    }

    public static SytatoContent decodeStatic(ProtoReader2 protoReader2) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 18727);
        if (proxy.isSupported) {
            return (SytatoContent) proxy.result;
        }
        SytatoContent sytatoContent = new SytatoContent();
        long token = protoReader2.beginMessage();
        while (true) {
            int tag = protoReader2.nextTag();
            if (tag != -1) {
                // Nested checks map tags 1 to 5 in order. Every other tag falls through to
                // skipField.
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    ProtoHelper.skipField(protoReader2);
                                } else {
                                    // Here fanTicket is read as a string, not as the int64 used by
                                    // the sibling list-user decoders.
                                    sytatoContent.fanTicket = ProtoHelper.readString(protoReader2);
                                }
                            } else {
                                sytatoContent.gameName = ProtoHelper.readString(protoReader2);
                            }
                        } else {
                            // A 32-bit role value.
                            sytatoContent.pkUserRole = ProtoHelper.readInt32(protoReader2);
                        }
                    } else {
                        sytatoContent.showIdentity = ProtoHelper.readBool(protoReader2);
                    }
                } else {
                    // Tag 1 is a 64-bit resource id.
                    sytatoContent.resourceId = ProtoHelper.readInt64(protoReader2);
                }
            } else {
                // Ends the message with the token from beginMessage and returns the filled object.
                protoReader2.endMessage(token);
                return sytatoContent;
            }
        }
    }
}
