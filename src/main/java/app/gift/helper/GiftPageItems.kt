/*
 * Views derived from the synced gift pages.
 */
package app.gift.helper

import app.gift.item.ItemBase
import com.bytedance.android.livesdk.gift.model.GiftPage

fun getDisplayedGiftPages(): List<GiftPage> = getGiftPages().filter { it.display }

fun getGiftListItems(): List<ItemBase<*>> = getGiftPageGroups().flatten()

/**
 * A missing page type gives -1, which becomes 0, the same as the first page.
 */
fun getTabCount(pageType: Int): Int = getGiftPages().indexOfFirst { it.pageType == pageType }.coerceAtLeast(0)
