// Stand-in for the web kit's URL hook (outside code): what a web provider hands the container to
// rewrite page URLs. This stand-in rewrites nothing: resolveUrl gives the url back as it is.
package web.jsbridge;

import android.net.Uri;
import android.os.Bundle;

public class WebKitUrlHook {
    public Uri resolveUrl(String url, Bundle bundle) {
        return Uri.parse(url);
    }
}
