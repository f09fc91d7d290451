/*
 * Decodes a VoiceThemeMessage from protobuf. decode forwards to the static decodeVoiceThemeMessage
 * unless a Robust patch supplies the result. The static method reads the base data, a nested voice
 * live theme, and two int32 values for theme type and version. It skips unknown tags until nextTag
 * returns -1.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live.audio._VoiceLiveTheme_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class VoiceThemeMessageDecoder implements ProtoDecoder {

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Robust hook: a supported patch result skips decoding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81423);
        if (proxyResult.isSupported) {
            return (VoiceThemeMessage) proxyResult.result;
        }
        return decodeVoiceThemeMessage(reader);
    }

    public static VoiceThemeMessage decodeVoiceThemeMessage(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81422);
        if (proxyResult.isSupported) {
            return (VoiceThemeMessage) proxyResult.result;
        }
        // If tag 2 is absent, theme stays null, while themeType and themeVersion default to 0.
        VoiceThemeMessage result = new VoiceThemeMessage();
        // beginMessage and the later endMessage must share this token to bracket the scope.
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
                    // The theme is a nested message read in full by its own decoder before the
                    // loop resumes.
                    result.theme = _VoiceLiveTheme_ProtoDecoder.decodeStatic(reader);
                }
                break;
                case 3: {
                    result.themeType = ProtoHelper.readInt32(reader);
                }
                break;
                case 4: {
                    // A repeated tag overwrites, so the last version number read is kept.
                    result.themeVersion = ProtoHelper.readInt32(reader);
                }
                break;
                default: {
                    // Consumes fields this decoder ignores so tag reading stays aligned.
                    ProtoHelper.skipField(reader);
                }
            }
        }
        reader.endMessage(token);
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
