/*
 * Adds nine decoders for broadcast-side models to a shared class-to-decoder map: apply status, a
 * feature config with its nested toast, category, popup, live duration mission, OBS info, result
 * flag and welfare permission. Both registries call it once, third in their sequence.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class ProfileConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // If a hot patch claims this method, all nine puts below are skipped.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3103).isSupported) {
            return;
        }
        map.put(app.broadcast.resolution.ApplyStatus.class, new app.broadcast.resolution.ApplyStatusDecoder());
        map.put(app.broadcast.resolution.LiveFeatureConfig.class, new app.broadcast.resolution.ChallengeResultDecoder());
        map.put(app.broadcast.resolution.LiveFeatureConfig.Toast2.class, new app.broadcast.resolution.ToastDecoder());
        map.put(app.broadcast.resolution.CategoryInfo.class, new app.broadcast.resolution.CategoryDecoder());
        map.put(app.broadcast.resolution.PopupInfo.class, new app.broadcast.resolution.PopupInfoDecoder());
        map.put(app.broadcast.resolution.LiveDurationMission.class, new app.broadcast.resolution.LiveDurationMissionDecoder());
        map.put(app.broadcast.resolution.ObsInfo.class, new app.broadcast.resolution.ObsInfoDecoder());
        map.put(app.broadcast.resolution.ResultFlag.class, new app.broadcast.resolution.ResultDecoder());
        // WelfarePermissionInfo is the only key here from the broadcast api model package. Its
        // decoder comes from the same resolution package as the others.
        map.put(com.bytedance.android.live.broadcast.api.model.WelfarePermissionInfo.class, new app.broadcast.resolution.WelfarePermissionDecoder());
    }
}
