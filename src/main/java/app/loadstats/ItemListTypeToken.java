/*
 * Gives Gson the full List<Sticker.StickerParam> type, which erasure would otherwise lose.
 */
package app.loadstats;

import com.google.gson.reflect.TypeToken;

import app.live.recharge2.Sticker;

import java.util.List;

public final class ItemListTypeToken extends TypeToken<List<Sticker.StickerParam>> {
}
