// Replaces the Lynx engine's JS-bridge value types (com.lynx.react.bridge): the kind of a value.
package com.lynx.react.bridge;

public enum ReadableType {
    Null, Boolean, Int, Number, String, Map, Array, Long, ByteArray
}
