/*
 * Shares a payload and supplies a share URL; RifleGlobals.listener holds one.
 */
package rifle.bridge.host.share

/**
 * 提供分享链接
 */
interface ShareParamsProvider {
    fun share(payload: SharePayload)

    fun getShareUrl(): String
}
