// Replaces the network SDK's request info (renamed shared.sdk.transport.base.http.cookie.request.RequestInfo):
// what the SDK knows of a request when it asks the cookie-sharing hook; the app only passes it on.
package shared.sdk.transport.base.http.cookie.request;

public class RequestInfo {
}
