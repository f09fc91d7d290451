// Replaces the video engine's helper (com.ss.ttvideoengine.utils.TTHelper): decodes the Base64
// transfer encoding of addresses in the server's play information.
package com.ss.ttvideoengine.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTHelper {
    /** The UTF-8 text of the Base64 value, or null when it is not Base64. */
    public static String base64Decode(String value) {
        if (value == null) return null;
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
