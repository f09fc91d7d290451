// Replaces the Lynx engine's JS-bridge value types (com.lynx.react.bridge): a JS callback the native side answers.
package com.lynx.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
