package com.bytedance.android.livesdk.gift.model

import androidx.annotation.Keep
import app.gift.message2.GiftInfo
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap

/**
 * One tab page of the gift panel as the gift list gives it: its type, its name, whether the panel
 * shows it, and its gifts. The names of the last loaded pages are kept by type for reports.
 */
@Keep
class GiftPage {
    @SerializedName("page_type")
    @JvmField
    var pageType: Int = 0

    @SerializedName("page_name")
    @JvmField
    var pageName: String? = null

    @SerializedName("display")
    @JvmField
    var display: Boolean = false

    @SerializedName("gifts")
    @JvmField
    var gifts: MutableList<GiftInfo> = mutableListOf()

    companion object {
        private val pageNameMap = ConcurrentHashMap<Int, String>()

        @JvmStatic
        fun updatePageNameMap(pages: List<GiftPage>?) {
            pages?.forEach { page -> page.pageName?.let { pageNameMap[page.pageType] = it } }
        }

        /** The name of the page of this type, or "" while no loaded page has that type. */
        @JvmStatic
        fun convertPageTypeToChinese(pageType: Int): String = pageNameMap[pageType] ?: ""

        /** The type of the loaded page with this name, or 0 while no loaded page has it. */
        @JvmStatic
        fun convertPageTypeFromString(pageName: String?): Int =
            pageNameMap.entries.firstOrNull { it.value == pageName }?.key ?: 0
    }
}
