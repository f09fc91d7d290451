/*
 * Validator callback that fills a ContainerSettings with app, timestamp, device, session and
 * device-extra values through HybridParamUtil2, drawing on the network service's common
 * parameters.
 */
package app.live.hybrid3

import android.content.Context
import app.validation.ExtendedValidatorCallback
import app.hybrid.config.ContainerSettings
import app.logging.LogUtils
import app.core.ServiceManager
import com.bytedance.android.live.network.api.INetworkService

class HybridParamUtil : ExtendedValidatorCallback {
    override fun validate(
        params: ContainerSettings,
        context: Context?,
        sessionId: String?,
        checkWhiteList: Boolean,
        url: String?
    ) {
        // 仅在 url 非空时填充参数；需要校验白名单时还要求 host 命中白名单
        if (url?.isNotBlank() == true && (!checkWhiteList || HybridParamUtil2.matchHost(url))) {
            // Any exception is logged under the tag HybridParamUtil and swallowed, so the steps
            // after the failing one are skipped and params may be left partly filled.
            try {
                // Fetched once and shared by the device-info and device-extras steps; it is null
                // when the service lookup returns null.
                val commonParams =
                    ServiceManager.getService(INetworkService::class.java)?.commonParams
                HybridParamUtil2.fillAppInfo(params)
                HybridParamUtil2.setTimestamp(params)
                HybridParamUtil2.fillDeviceInfo(
                    params, context, commonParams
                )
                HybridParamUtil2.fillSessionParams(
                    params, sessionId, url
                )
                HybridParamUtil2.fillDeviceExtras(
                    params, commonParams
                )
            } catch (e: Throwable) {
                LogUtils.errorThrowable("HybridParamUtil", e)
            }
        }
    }
}
