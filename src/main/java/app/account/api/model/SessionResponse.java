/*
 * Response that carries a session key and a service name, as built by PassportLogoutCall.
 */
package app.account.api.model;

public class SessionResponse extends ApiResponse {

    public SessionResponse(boolean success, int requestCode) {
        super(success, requestCode);
    }


    public String sessionKey;

     public String service;

}
