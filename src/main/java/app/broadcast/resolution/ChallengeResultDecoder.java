/*
 * Decodes a protobuf message into a LiveFeatureConfig holding three boolean switches and a toast.
 * Before decoding, decode consults two patch hooks in turn, instance first and then static, and
 * returns the first supported result. Fields are read in a tag loop; tag 4 is handed to
 * ToastDecoder.decodeToast, and unknown tags are skipped.
 */
package app.broadcast.resolution;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class ChallengeResultDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3577);
        if (proxy.isSupported) {
            return (LiveFeatureConfig) proxy.result;
        }
        // Second hot-patch hook, registered for the static decoding path
        PatchProxyResult staticProxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3576);
        if (staticProxy.isSupported) {
            return (LiveFeatureConfig) staticProxy.result;
        }
        LiveFeatureConfig featureConfig = new LiveFeatureConfig();
        // The loop returns only on tag -1, after endMessage closes the scope opened here; a
        // repeated tag overwrites the earlier value.
        long limit = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag == -1) {
                reader.endMessage(limit);
                return featureConfig;
            } else if (nextTag == 1) {
                featureConfig.enableLiveAudio = ProtoHelper.readBool(reader);
            } else if (nextTag == 2) {
                featureConfig.enableLiveThirdParty = ProtoHelper.readBool(reader);
            } else if (nextTag == 3) {
                featureConfig.enableLiveScreenshot = ProtoHelper.readBool(reader);
            } else if (nextTag != 4) {
                ProtoHelper.skipField(reader);
            } else {
                featureConfig.toast = ToastDecoder.decodeToast(reader);
            }
        }
    }
}
