// Names the service interface that a class is the fallback for, and whether one instance is shared.
package com.ss.android.ugc.aweme.framework.services.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DowngradeImpl {
    Class<?> service();

    boolean singleton() default true;
}
