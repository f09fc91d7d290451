/*
 * BindPhoneCallback that ServerPermissionChecker.checkBindPhone hands to LinkPermissionChecker.
 */
package linkcheck.permission

import live.sytato.request.SytaToRequest
import app.webview.BindPhoneCallback

class ConnectionCallback(parent: ServerPermissionChecker, params: SytaToRequest) : BindPhoneCallback
