package app.loadstats;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import app.live.recharge2.Sticker;

/** Converts between the live room's stickers and the effect platform's effects. */
public final class StickerConverter {
    private StickerConverter() {
    }

    /** The effect the sticker carries (null for a null sticker). */
    public static Effect toEffect(Sticker sticker) {
        return sticker == null ? null : sticker.effect;
    }

    /** A sticker for the effect: the effect itself, its id (0 when not numeric), name and unzipped path. */
    public static Sticker toSticker(Effect effect) {
        Sticker sticker = new Sticker();
        if (effect == null) {
            return sticker;
        }
        sticker.effect = effect;
        long effectId = 0L;
        try {
            if (effect.getEffectId() != null) {
                effectId = Long.parseLong(effect.getEffectId());
            }
        } catch (NumberFormatException ignored) {
        }
        sticker.setEffectId(effectId);
        sticker.setName(effect.getName());
        sticker.setFilePath(effect.getUnzipPath());
        return sticker;
    }
}
