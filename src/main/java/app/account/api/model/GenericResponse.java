/*
 * Typed response subclass that always starts unsuccessful with request code 0.
 */
package app.account.api.model;

public class GenericResponse<T> extends ApiResponse {
    protected GenericResponse() {
        super(false, 0);
    }
}
