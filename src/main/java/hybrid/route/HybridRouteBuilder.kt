/*
 * Turns hybrid schema inputs into a LynxParam. It chooses or builds a parameter parser, gets
 * common parameters from HybridRouter, sets the render type to Lynx, and reads Lynx query options.
 */
package hybrid.route

import android.os.Parcelable
import app.hybrid.param.ParamParser
import app.uri.params.HybridRouter
import app.uri.params.SchemaConfig
import hybrid.model.HybridSchemaParams
import hybrid.param.CommonParam.HybridRenderType
import hybrid.param.LynxParam

class HybridRouteBuilder {

    fun buildHybridParams(hybridParam: HybridSchemaParams?): Parcelable? {
        // A supplied extra parser wins; otherwise one is built from uri, url and bundle, which are
        // all null when hybridParam is null.
        val schemaParams = hybridParam?.extra ?: ParamParser(
            hybridParam?.uri,
            hybridParam?.url,
            hybridParam?.bundle
        )
        // When this flag is on, the parser built above is also passed to HybridRouter.
        val commonParams = if (SchemaConfig.isOptimizeSchemaPerformance()) {
            HybridRouter.openCommonSchema(
                hybridParam?.url,
                hybridParam?.uri,
                hybridParam?.bundle,
                schemaParams
            )
        } else {
            HybridRouter.openCommonSchema(
                hybridParam?.url,
                hybridParam?.uri,
                hybridParam?.bundle
            )
        }
        // If commonParams is null, no render type is set and null is passed on.
        commonParams?.renderType = HybridRenderType.LYNX
        val fallbackUrl = schemaParams.getParam("fallback_url", "")
        // Flags arrive as integers; only 1 counts as true, e.g. 2 gives false.
        val abandonCoordinate = schemaParams.getParam("abandon_coordinate", 0) == 1
        val bundleFallbackUrl = schemaParams.getParam("bundle_fallback_url", "")
        val threadStrategy = schemaParams.getParam("lynx_thread", 0)
        val enableBackground = schemaParams.getParam("enable_lynx_bg", 0) == 1

        // A non-empty fallback_url is preferred over bundle_fallback_url; both default to an empty
        // string.
        return LynxParam(
            if (fallbackUrl.isNotEmpty()) fallbackUrl else bundleFallbackUrl,
            threadStrategy,
            enableBackground,
            abandonCoordinate = abandonCoordinate,
            commonParam = commonParams
        )
    }
}
