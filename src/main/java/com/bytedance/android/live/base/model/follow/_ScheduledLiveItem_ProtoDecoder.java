/*
 * Decodes one ScheduledLiveItem from a protobuf reader. It maps fields 1 through 7 and 9 onto the
 * item and skips every other field number. The avatar field is a nested message handed to the
 * image decoder on the same reader. As in the sibling decoders, a PatchProxy result takes
 * precedence over decoding in both entry points.
 */
package com.bytedance.android.live.base.model.follow;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ScheduledLiveItem_ProtoDecoder implements ProtoDecoder<ScheduledLiveItem> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ScheduledLiveItem decodeStatic(final ProtoReader2 reader) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader},
                (Object) null, _ScheduledLiveItem_ProtoDecoder.changeQuickRedirect, true, 3056);
        if (proxy.isSupported) {
            return (ScheduledLiveItem) proxy.result;
        }
        final ScheduledLiveItem scheduledLiveItem = new ScheduledLiveItem();
        // beginMessage and the matching endMessage bound the fields read by this loop, so nested
        // decoders cannot run past this item.
        final long token = reader.beginMessage();
        while (true) {
            final int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // The default branch is listed first, but Java still tries every case label before
            // falling back to it.
            switch (tag) {
                default: {
                    // Field 8 and any unlisted number end up here and are skipped rather than
                    // failing the decode.
                    ProtoHelper.skipField(reader);
                    break;
                }
                case 1: {
                    // userId keeps the full 64-bit value, unlike decoders that narrow int64 fields
                    // to int.
                    scheduledLiveItem.userId = ProtoHelper.readInt64(reader);
                    break;
                }
                case 2: {
                    // Both time fields are kept as strings exactly as read; no parsing happens
                    // here.
                    scheduledLiveItem.nextScheduledTime = ProtoHelper.readString(reader);
                    break;
                }
                case 3: {
                    scheduledLiveItem.lastFinishTime = ProtoHelper.readString(reader);
                    break;
                }
                case 4: {
                    // The avatar submessage is decoded in place by the image decoder, which
                    // advances the shared reader past it.
                    scheduledLiveItem.avatar = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                }
                case 5: {
                    scheduledLiveItem.nickName = ProtoHelper.readString(reader);
                    break;
                }
                case 6: {
                    scheduledLiveItem.secUid = ProtoHelper.readString(reader);
                    break;
                }
                case 7: {
                    scheduledLiveItem.scheduledText = ProtoHelper.readString(reader);
                    break;
                }
                case 9: {
                    scheduledLiveItem.announcementContent = ProtoHelper.readString(reader);
                    break;
                }
            }
        }
        // Fields that never appeared keep whatever defaults ScheduledLiveItem gives them.
        reader.endMessage(token);
        return scheduledLiveItem;
    }

    @Override
    public final ScheduledLiveItem decode(final ProtoReader2 protoReader2) throws IOException {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader2}, this, _ScheduledLiveItem_ProtoDecoder.changeQuickRedirect,
                false, 3057);
        if (proxy.isSupported) {
            return (ScheduledLiveItem) proxy.result;
        }
        return decodeStatic(protoReader2);
    }
}
