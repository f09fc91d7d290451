/*
 * Registers seven decoders from the gift info package into a caller-supplied map keyed by model
 * class. ConverterRegistry and LegacyConverterRegistry each call it once while filling their
 * static maps.
 */
package app.live.model.converters;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;

import java.util.HashMap;
import java.util.Map;

public final class ChatConverterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        new HashMap<>();
    }

    public final void registerConverters(Map<Class, ProtoDecoder> map) {
        // When a hot patch reports this method as supported, the patch runs in place of the body
        // and none of the seven entries below are added here.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 3106).isSupported) {
            return;
        }
        // Each put is keyed by the exact class, so a later put for the same class, from this
        // binder or another, replaces the decoder set here.
        map.put(app.gift.info.ComboInfo.class, new app.gift.info.ComboInfoDecoder());
        map.put(app.gift.info.GiftListData.class, new app.gift.info.GiftListDataDecoder());
        map.put(app.gift.info.GiftsInfo.class, new app.gift.info.GiftsInfoDecoder());
        map.put(app.gift.info.GiftGroup.class, new app.gift.info.GiftGroupDecoder());
        map.put(app.gift.info.PredictDict.class, new app.gift.info.PredictDictDecoder());
        map.put(app.gift.info.PopUpInfo.class, new app.gift.info.PopUpInfoDecoder());
        map.put(app.gift.info.SpeedyGiftPopup.class, new app.gift.info.SpeedyGiftPopupDecoder());
    }
}
