package app.lynx.tools

import app.common.util.DebugInfo
import app.hybrid.param3.CommonHybridParam

/** Notes each Lynx page view that was made, with the schema it was opened from, in the debug info. */
object LynxSchemaMonitor {
    @JvmStatic
    fun onViewCreated(url: String?, params: CommonHybridParam?) {
        DebugInfo.addDebugInfo("garvinia_schema_lynxview_created", "url = $url, schema = ${params?.originalScheme}")
    }
}
