package app.live.net.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Sends the parameter as the request body (KtvDigitAvatarApi.uploadImage4Audit sends the avatar
 * image as a {@link app.live.net.body.RequestPayload}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Body {
}
