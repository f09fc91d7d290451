/*
 * Adds three decoders, for current rank items, the rank list response and rank users, to a shared
 * class-to-decoder map. It runs fourth in each registry's sequence.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class RankConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // A hot patch reporting support here replaces the body, so none of the three entries are
        // added.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3111).isSupported) {
            return;
        }
        map.put(app.feedback.model.CurrentRankItem.class, new app.feedback.model.CurrentRankItemDecoder());
        map.put(com.bytedance.android.livesdk.rank.model.CurrentRankListResponse.class, new app.feedback.model.CurrentRankListResponseDecoder());
        map.put(app.feedback.model.RankUserItem.class, new app.feedback.model.RankUserItemDecoder());
    }
}
