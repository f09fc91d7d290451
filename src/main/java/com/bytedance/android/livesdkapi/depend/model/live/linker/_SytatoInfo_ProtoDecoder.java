/*
 * Turns a SytatoRtcInfo protobuf message into an object by looping over tags. Fields 1 to 9 each
 * set one member (strings, a bool, 32- and 64-bit integers), and anything else is skipped. The
 * static decodeStatic does the work and decode forwards to it; both first give PatchProxy.proxy
 * the chance to supply the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.SytatoRtcInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a SytatoRtcInfo message field by field; fields absent from the input keep the defaults
 * of a freshly constructed object.
 */
@Keep
public final class _SytatoInfo_ProtoDecoder implements ProtoDecoder<SytatoRtcInfo> {
    /**
     * Static, and passed by both methods as the redirect argument to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SytatoRtcInfo decodeStatic(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, null, changeQuickRedirect, true, 89712);
        if (result.isSupported) {
            return (SytatoRtcInfo) result.result;
        }
        SytatoRtcInfo sytatoRtcInfo = new SytatoRtcInfo();
        // Pairs with endMessage at the -1 tag; the long it returns is the only state carried
        // between the two calls.
        long c = cacheDataContext.beginMessage();
        while (true) {
            int f = cacheDataContext.nextTag();
            if (f == -1) {
                cacheDataContext.endMessage(c);
                return sytatoRtcInfo;
            } else if (f != 1) {
                if (f != 2) {
                    if (f != 3) {
                        if (f != 4) {
                            if (f != 5) {
                                if (f != 6) {
                                    if (f != 7) {
                                        if (f != 8) {
                                            if (f != 9) {
                                                // Skipping instead of failing lets input that
                                                // carries unmapped field numbers still decode.
                                                ProtoHelper.skipField(cacheDataContext);
                                            } else {
                                                // vendor arrives as a 64-bit value but is stored in
                                                // an int, so the cast keeps only the low 32 bits:
                                                // 4294967297 (2^32 + 1) becomes 1.
                                                sytatoRtcInfo.vendor = (int) ProtoHelper.readInt64(cacheDataContext);
                                            }
                                        } else {
                                            sytatoRtcInfo.sytatoIdStr = ProtoHelper.readString(cacheDataContext);
                                        }
                                    } else {
                                        sytatoRtcInfo.rtcAppSign = ProtoHelper.readString(cacheDataContext);
                                    }
                                } else {
                                    sytatoRtcInfo.rtcAppId = ProtoHelper.readString(cacheDataContext);
                                }
                            } else {
                                sytatoRtcInfo.rtcExtInfo = ProtoHelper.readString(cacheDataContext);
                            }
                        } else {
                            // confluenceType is read as 32-bit, unlike sytaToId at field 2, which
                            // keeps the full int64.
                            sytatoRtcInfo.confluenceType = ProtoHelper.readInt32(cacheDataContext);
                        }
                    } else {
                        sytatoRtcInfo.joinable = ProtoHelper.readBool(cacheDataContext);
                    }
                } else {
                    sytatoRtcInfo.sytaToId = ProtoHelper.readInt64(cacheDataContext);
                }
            } else {
                sytatoRtcInfo.accessKey = ProtoHelper.readString(cacheDataContext);
            }
        }
    }

    @Override
    public final SytatoRtcInfo decode(ProtoReader2 cacheDataContext) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 89713);
        if (result.isSupported) {
            return (SytatoRtcInfo) result.result;
        }
        return decodeStatic(cacheDataContext);
    }
}
