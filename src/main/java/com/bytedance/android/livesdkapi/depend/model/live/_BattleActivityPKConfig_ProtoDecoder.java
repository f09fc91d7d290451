/*
 * Decodes one protobuf message from a ProtoReader2 into a BattleActivity, reading sixteen known
 * field numbers into its fields and skipping any other. Nested text and image fields go to the
 * _Text_ProtoDecoder and _ImageModel_ProtoDecoder static decoders on the same reader, so those
 * nested messages are consumed in place. decode is the ProtoDecoder entry point and delegates to
 * decodeStatic. Both methods first let PatchProxy supply the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BattleActivity;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _BattleActivityPKConfig_ProtoDecoder implements ProtoDecoder<BattleActivity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static BattleActivity decodeStatic(ProtoReader2 reader) throws IOException {
        // If PatchProxy marks its result as supported, that result is cast and returned at once
        // and the reader is not touched. Otherwise the decoding below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, null, changeQuickRedirect, true, 89232);
        if (proxyResult.isSupported) {
            return (BattleActivity) proxyResult.result;
        }
        // Both repeated image lists start empty, so a message without fields 5 or 12 yields empty
        // lists rather than null.
        BattleActivity struct = new BattleActivity();
        struct.extraImages = new ArrayList<>();
        struct.images = new ArrayList<>();
        // beginMessage returns a token that must be passed back to endMessage after the loop.
        // Every field is read between these two calls.
        long token = reader.beginMessage();
        while (true) {
            // nextTag returns -1 once the current message has no more fields, which ends the loop.
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    // Scalar and string fields are assigned, so if a field number appears twice
                    // the later value wins.
                    struct.activityId = ProtoHelper.readString(reader);
                    break;
                case 2:
                    struct.startTime = ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    struct.endTime = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    // A nested message is decoded whole and replaces any earlier one for the same
                    // field rather than being merged into it.
                    struct.text = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 5:
                    // Each occurrence of field 5 appends one decoded image in wire order; three
                    // field-5 entries give a list of size three.
                    struct.images.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
                    break;
                case 6:
                    struct.schema = ProtoHelper.readString(reader);
                    break;
                case 7:
                    struct.title = ProtoHelper.readString(reader);
                    break;
                case 8:
                    struct.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 9:
                    struct.iconSchema = ProtoHelper.readString(reader);
                    break;
                case 10:
                    struct.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 11:
                    struct.backgroundSchema = ProtoHelper.readString(reader);
                    break;
                case 12:
                    struct.extraImages.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
                    break;
                case 13:
                    struct.badge = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                case 14:
                    struct.badgeSchema = ProtoHelper.readString(reader);
                    break;
                case 15:
                    struct.description = ProtoHelper.readString(reader);
                    break;
                case 16:
                    struct.extra = ProtoHelper.readString(reader);
                    break;
                // Field numbers not listed here, such as 17, are skipped so the reader stays
                // aligned on the next tag.
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        // Closes the message opened above with its token; the struct is returned only after this.
        reader.endMessage(token);
        return struct;
    }

    /**
     * Instance form for callers holding a ProtoDecoder. Apart from its own patch check, it just
     * calls decodeStatic.
     */
    @Override
    public final BattleActivity decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { reader }, this, changeQuickRedirect, false, 89231);
        if (proxyResult.isSupported) {
            return (BattleActivity) proxyResult.result;
        }
        return decodeStatic(reader);
    }
}
