// Replaces the maker's HTTP-client annotation for a query parameter (com.bytedance.retrofit2.http.Query), kept at
// run time so the client can read it from the API interface.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Query {
    String value();

    boolean encoded() default false;
}
