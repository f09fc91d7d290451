// Stand-in for the Rifle SDK's web-kit url hook (RifleWebImplProvider.getWebKitUrlHook); like the
// web kit's own hook it rewrites no url.
package hybrid.kit.rifle.api.core.init.web

import android.content.Context

class WebKitUrlHook(val context: Context?) : web.jsbridge.WebKitUrlHook()
