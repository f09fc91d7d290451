/*
 * Decodes a SytaToBattlePunishMessage from protobuf. decode forwards to the static
 * decodeSytaToBattlePunishMessage unless a Robust patch supplies the result. The static method
 * fills the result from tags 1 to 14: users come through the user decoder, images through
 * ImageInfoDecoder, and numbers are read as 64-bit values. A list of punish effects grows with
 * each tag-3 field, while every other field keeps only its last value.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.interact.model.ImageInfoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes SytaToBattlePunishMessage. Tag 10 has no case and is skipped.
 */
public final class SytaToBattlePunishMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hook; a supported patch result is returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81109);
        if (proxyResult.isSupported) {
            return (SytaToBattlePunishMessage) proxyResult.result;
        }
        return decodeSytaToBattlePunishMessage(reader);
    }

    public static SytaToBattlePunishMessage decodeSytaToBattlePunishMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81108);
        if (proxyResult.isSupported) {
            return (SytaToBattlePunishMessage) proxyResult.result;
        }
        SytaToBattlePunishMessage result = new SytaToBattlePunishMessage();
        // Created up front so the effect list is empty rather than null when no tag 3 arrives.
        result.punishEffectList = new ArrayList<>();
        // This token closes the message scope in endMessage after the loop.
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1: {
                    result.baseMessage = _CommonMessageData_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 2: {
                    // The 64-bit value is narrowed to int, keeping the low 32 bits, so 4294967296
                    // becomes 0.
                    result.messageType = (int) ProtoHelper.readInt64(reader);
                }
                break;
                case 3: {
                    // Tag 3 repeats: each occurrence appends one decoded image in wire order.
                    result.punishEffectList.add(ImageInfoDecoder.decodeImageInfo(reader));
                }
                break;
                case 4: {
                    result.prompts = ProtoHelper.readString(reader);
                }
                break;
                case 5: {
                    // The mvp and targetUser fields both use the user decoder but come from
                    // different tags, 5 and 9.
                    result.mvp = _User_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 6: {
                    // Narrowed to int like messageType, so counts above 2147483647 wrap to
                    // negative.
                    result.medicineCount = (int) ProtoHelper.readInt64(reader);
                }
                break;
                case 7: {
                    // Unlike tag 3, tag 7 holds a single image, and a later tag 7 replaces it.
                    result.targetEffect = ImageInfoDecoder.decodeImageInfo(reader);
                }
                break;
                case 8: {
                    // Kept as a full 64-bit long, with no narrowing.
                    result.startTime = ProtoHelper.readInt64(reader);
                }
                break;
                case 9: {
                    result.targetUser = _User_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 11: {
                    // Tags 11 to 14 are kept as full longs.
                    result.speedyGiftId = ProtoHelper.readInt64(reader);
                }
                break;
                case 12: {
                    result.duration = ProtoHelper.readInt64(reader);
                }
                break;
                case 13: {
                    result.channelId = ProtoHelper.readInt64(reader);
                }
                break;
                case 14: {
                    result.battleId = ProtoHelper.readInt64(reader);
                }
                break;
                default: {
                    // Consumes any unhandled field so the loop stays aligned.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
