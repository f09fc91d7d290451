package jsbridge.permission;

import android.webkit.WebViewClient;

/**
 * The web containers' base WebViewClient: their clients extend it and pass every callback on to
 * the platform's default handling.
 */
public class BaseWebViewClient extends WebViewClient {
}
