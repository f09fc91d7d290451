/*
 * Checks that a class given as an API declaration is an interface extending no other interface,
 * throwing IllegalArgumentException on either failure.
 */
package app.live.uplink;

public final class ApiValidator {
    private ApiValidator() {
    }

    public static <T> void validateServiceInterface(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
    }
}
