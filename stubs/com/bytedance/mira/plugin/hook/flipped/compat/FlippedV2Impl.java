// Replaces the plugin framework's hidden-API lookup helper
// (com.bytedance.mira.plugin.hook.flipped.compat.FlippedV2Impl): finds a declared field or method
// through plain reflection and makes it accessible. It lifts no platform restriction.
package com.bytedance.mira.plugin.hook.flipped.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FlippedV2Impl {
    public Field getDeclaredField(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public Method getDeclaredMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = clazz.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }
}
