/*
 * Gives the anchor's tool-panel layout. load() parses a JSON literal written into the code and
 * returns a new AnchorToolConfig on each call, with no caching and no file or network read. The
 * literal has ten entries: one for each of the five modes VIDEO, AUDIO, SCREEN_RECORD, THIRD_PARTY
 * and MEDIA, once with isOldAnchor false and once with it true. load() and changeQuickRedirect
 * both sit on the companion, so a redirect set there can replace the whole parse.
 */
package app.live.config

import appnav.GsonHelper
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorToolConfig {

    // 各模式对应新老主播下，工具面板的配置项
    @SerializedName("config")
    var configs: MutableList<Any> = mutableListOf()

    companion object {
        // configs is typed MutableList<Any>, so Gson gives each entry back in its generic map
        // form, and callers must read mode, isOldAnchor and items by key and cast them. For
        // example, the VIDEO entry for old anchors lists PAID_LIVE but not DOU_PLUS, and its
        // new-anchor twin has the reverse. AUDIO and SCREEN_RECORD drop SETTING for old anchors,
        // while the two THIRD_PARTY entries match each other, as do the two MEDIA entries.
        fun load(): AnchorToolConfig {
            // When the proxy result is supported, its value is cast to AnchorToolConfig and
            // returned, and the literal below is never parsed.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56799)
            if (result.isSupported) {
                return result.result as AnchorToolConfig
            }
            return GsonHelper.gson.fromJson(
                """
            {
                "config": [
                    {
                        "mode": "VIDEO",
                        "isOldAnchor": false,
                        "items": ["REVERSE_CAMERA","BEAUTY","STICKER","LIVE_INFO","COMMODITY","GAME_PROMOTE","WELFARE","ACTIVITY_ZONE","DOU_PLUS","MINI_APP","SHARE","GROUP_PURCHASE","SETTING", "TASK"]
                    },
                    {
                        "mode": "VIDEO",
                        "isOldAnchor": true,
                        "items": ["REVERSE_CAMERA","BEAUTY","STICKER","LIVE_INFO","COMMODITY","GAME_PROMOTE","WELFARE","ACTIVITY_ZONE","MINI_APP","SHARE","GROUP_PURCHASE","PAID_LIVE","SETTING", "TASK"]
                    },
                    {
                        "mode": "AUDIO",
                        "isOldAnchor": false,
                        "items": ["LIVE_INFO","COMMODITY","GAME_PROMOTE","ACTIVITY_ZONE","DOU_PLUS","MINI_APP","SHARE","WELFARE","SETTING","TASK"]
                    },
                    {
                        "mode": "AUDIO",
                        "isOldAnchor": true,
                        "items": ["LIVE_INFO","COMMODITY","GAME_PROMOTE","ACTIVITY_ZONE","DOU_PLUS","MINI_APP","SHARE","WELFARE", "TASK"]
                    },
                    {
                        "mode": "SCREEN_RECORD",
                        "isOldAnchor": false,
                        "items": ["HELP","GAME_ORIENTATION","LIVE_INFO","COMMODITY","GAME_PROMOTE","ACTIVITY_ZONE","DOU_PLUS","MINI_APP","SHARE","BROADCAST_MIRROR","WELFARE","SETTING","STAR_GRAPH_TASK", "TASK"]
                    },
                    {
                        "mode": "SCREEN_RECORD",
                        "isOldAnchor": true,
                        "items": ["HELP","GAME_ORIENTATION","LIVE_INFO","COMMODITY","GAME_PROMOTE","ACTIVITY_ZONE","DOU_PLUS","MINI_APP","SHARE","BROADCAST_MIRROR","WELFARE","STAR_GRAPH_TASK", "TASK"]
                    },
                    {
                        "mode": "THIRD_PARTY",
                        "isOldAnchor": false,
                        "items": ["HELP","COMMODITY","DOU_PLUS","MINI_APP","SHARE","SETTING","GAME_PROMOTE"]
                    },
                    {
                        "mode": "THIRD_PARTY",
                        "isOldAnchor": true,
                        "items": ["HELP","COMMODITY","DOU_PLUS","MINI_APP","SHARE","SETTING","GAME_PROMOTE"]
                    },
                    {
                        "mode": "MEDIA",
                        "isOldAnchor": false,
                        "items": ["REVERSE_CAMERA","BEAUTY","SHARE","WELFARE","SETTING"]
                    },
                    {
                        "mode": "MEDIA",
                        "isOldAnchor": true,
                        "items": ["REVERSE_CAMERA","BEAUTY","SHARE","WELFARE","SETTING"]
                    }
                ]
            }
        """, AnchorToolConfig::class.java
            )
        }

        // This stays null unless something assigns it, and each load() call passes it to
        // PatchProxy.proxy.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
