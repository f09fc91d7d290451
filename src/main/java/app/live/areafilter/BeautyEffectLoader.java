package app.live.areafilter;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import app.live.recharge2.Sticker;

/**
 * The beauty effects loaded for a scene (EffectCenter.effectContext().beautyLoader()); the live
 * service looks the selected filter's sticker up in {@link #effects}.
 */
public class BeautyEffectLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The loaded beauty stickers. */
    public final List<Sticker> effects = new ArrayList<>();

    /**
     * Told the result of loading the small-item beauty effects (RedPacketInfo, ClearBufferTask):
     * the stickers when there are any, onEmpty when the list is null or empty or the load failed.
     */
    public interface BeautyLoadListener {
        void onSuccess(List<Sticker> stickers);

        void onEmpty();
    }
}
