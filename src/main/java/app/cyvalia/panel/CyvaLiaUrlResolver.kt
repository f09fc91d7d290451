/*
 * Works out which URI, if any, a panel entrance should open. It draws on live config settings, the
 * viewer's anchor role, subscription info from the privilege-barrage manager and the fan-club
 * profile. resolveUri picks a config URL by entrance kind and role, and every candidate must pass
 * hasUrl, which needs non-empty url and fallback_url entries, so null means no usable page. The
 * panel view model uses a non-null result to choose its panel type and also reads roomContext and
 * context from here.
 */
package app.cyvalia.panel

import android.content.Context
import android.net.Uri
import app.live.room.LiveRoomViewModel
import app.profit.provider.EntranceParams
import app.profit.provider.EntranceParams.DialogParamsBuilder
import app.profit.provider.CyvaLiaProfile
import app.profit.provider.CyvaLiaViewModelApi
import app.screenchat.decoder.SubscribeInfo2
import app.ui.util.UrlParams
import app.state.rx.ReducerStream
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.privilege.chat.service.DialogManager

class CyvaLiaUrlResolver(
    val roomContext: LiveRoomViewModel,
    val repo: CyvaLiaViewModelApi,
    val context: Context?,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    //生成uri

    fun resolveUri(page: EntranceParams.DialogParamsBuilder): Uri? {
        // Two patch hooks are checked in turn, and either can supply the result before any config
        // lookup runs.
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(page),
            this,
            changeQuickRedirect,
            false,
            28982,
        )
        if (miniPatch.isSupported) return miniPatch.result as Uri?
        val miniPatch2 = PatchProxy.proxy(
            arrayOf<Any?>(page),
            this,
            changeQuickRedirect,
            false,
            28981,
        )
        return if (miniPatch2.isSupported) {
            miniPatch2.result as Uri?
        } else {
            val config =
                LiveConfigSettingKeys.FANS_CLUB_LYNX_URL_GROUP.getValue()
            val jumpUrlConfig =
                LiveConfigSettingKeys.FANS_SUBSCRIBE_LYNX_URL_CONFIG.getValue()
            val subscribeEnable =
                LiveConfigSettingKeys.FANS_SUBSCRIBE_LYNX_URL_ENABLE.getValue()
            // The safe calls mean a missing barrage manager or absent subscribe info leaves
            // entranceTab null, which alone does not select the subscribe branch.
            val objSubscribeInfo2 = DialogManager.getPrivilegeBarrage()?.observeSubscribeInfo()?.value
           val entranceTab = (objSubscribeInfo2 as SubscribeInfo2?)?.entranceTab
            when (page) {
                // The subscribe URLs are used unless the subscribe switch is explicitly false and
                // entranceTab is not true. For example, a false switch with entranceTab true still
                // takes this branch. Within it, userUrl or anchorUrl is preferred, and the H5
                // variant is used only when that is null.
                DialogParamsBuilder.Default -> if (subscribeEnable != false || entranceTab == true) {
                    val isAnchor = roomContext.isAnchor.value as Boolean
                    if (!isAnchor) {
                        val f = jumpUrlConfig.userUrl ?: jumpUrlConfig.userH5Url
                        toValidUri(f ?: "")
                    } else {
                        val f = jumpUrlConfig.anchorUrl ?: jumpUrlConfig.anchorH5Url
                        toValidUri(f ?: "")
                    }
                } else {
                    val isAnchor2 = roomContext.isAnchor.value as Boolean
                    if (!isAnchor2) {
                        // Viewers get a fan-club URL only when config.enabled is set. afterUrl is
                        // used when the profile already has a current club, and beforeUrl
                        // otherwise.
                        if (!config.enabled) {
                            null
                        } else {
                            val profile = (repo.profileLiveData as ReducerStream<*>).value as CyvaLiaProfile
                            val fullUrl = if (profile.hasCurrentClub()) config.afterUrl else config.beforeUrl
                            toValidUri(fullUrl ?: "")
                        }
                    } else {
                        // Anchors are governed by a separate switch and use a single anchorUrl.
                        if (!config.anchorEnabled) {
                            null
                        } else {
                            toValidUri(config.anchorUrl ?: "")
                        }
                    }
                }
                DialogParamsBuilder.SendGiftJoin -> if (config.joinClubEnabled) {
                    // The join-club URL is parsed directly instead of through toValidUri, but the
                    // same hasUrl check applies. The return inside also exits resolveUri itself
                    // with null when the check fails.
                    Uri.parse(config.joinClubUrl ?: "").also {
                        if (!hasUrl(
                                UrlParams(
                                    it
                                )
                            )
                        ) {
                            return null
                        }
                    }
                } else {
                    null
                }
                // AutoReactivate never resolves a URL, so it never drives the panel type.
                DialogParamsBuilder.AutoReactivate -> null
            }
        }
    }

    /**
     * Parses the string and returns the URI only if hasUrl accepts it, so callers get either a URI
     * carrying both entries or null.
     */
    fun toValidUri(fullUrl: String): Uri? {
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(fullUrl),
            this,
            changeQuickRedirect,
            false,
            28983,
        )
        if (miniPatch.isSupported) {
            return miniPatch.result as Uri?
        }
        val uri = Uri.parse(fullUrl)
        return if (hasUrl(UrlParams(uri))) {
            uri
        } else {
            null
        }
    }

    fun hasUrl(urlParams: UrlParams): Boolean {
        val miniPatch = PatchProxy.proxy(
            arrayOf<Any?>(urlParams),
            this,
            changeQuickRedirect,
            false,
            28984,
        )
        if (miniPatch.isSupported) {
            return miniPatch.result as Boolean
        }
        // Both the url and fallback_url entries must be non-empty; a URI that has only url is
        // rejected.
        val url: String? = urlParams.nested("url").toString()
        return !url.isNullOrEmpty() && !urlParams.nested("fallback_url").toString().isNullOrEmpty()
    }
}
