/*
 * Builds a ToolbarItemMessage.BubbleConfig from a protobuf message: text, a display duration, rich
 * text, a scheme string, a background image and an arrow image. readFlexText is public, so other
 * decoders can call it directly for a nested bubble, while decode serves callers that go through
 * the ProtoDecoder interface. Both entry points ask PatchProxy first and use its result when
 * isSupported is set. The field loop reads tags until nextTag returns -1.
 */
package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model._FlexImageStruct_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

public final class FlexTextDecoder
        implements ProtoDecoder
{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and static, so it can parse a bubble nested inside another message from the same
     * reader without going through decode.
     */
    public static ToolbarItemMessage.BubbleConfig readFlexText(ProtoReader2 reader)
            throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81388);
        if (result.isSupported) {
            return (ToolbarItemMessage.BubbleConfig) result.result;
        }
        ToolbarItemMessage.BubbleConfig message = new ToolbarItemMessage.BubbleConfig();

        // Opens the message scope. The returned position must reach endMessage after the loop.
        long longPos = reader.beginMessage();
        while (true) {
            int flag = reader.nextTag();
            if (flag == -1) {
                break;
            }
            switch (flag) {
                case 1:
                    message.content = ProtoHelper.readString(reader);
                    break;
                case 2:
                    // The 64-bit value is cast to int and keeps only its low 32 bits. For example,
                    // 4294967297 becomes 1, while values within int range pass unchanged.
                    message.duration = (int) ProtoHelper.readInt64(reader);
                    break;
                case 3:
                    // Tag 3 is a structured text message and is kept apart from the plain string
                    // in tag 1, so both can be set at once.
                    message.richText = _Text_ProtoDecoder.decodeStatic(reader);
                    break;
                case 4:
                    message.schemeUrl = ProtoHelper.readString(reader);
                    break;
                case 5:
                    // Tag 5 uses the flexible image decoder, and tag 6 the plain image model
                    // decoder. The two image fields have different types.
                    message.backgroundImage = _FlexImageStruct_ProtoDecoder.decodeStatic(reader);
                    break;
                case 6:
                    message.arrowImage = _ImageModel_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    // Any other tag is skipped, and fields that never appear keep their default
                    // values.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(longPos);
        return message;
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81389);
        if (result.isSupported) {
            return (ToolbarItemMessage.BubbleConfig) result.result;
        }
        return readFlexText(reader);
    }
}
