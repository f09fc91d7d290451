// Replaces the location SDK's server calls (com.bytedance.bdlocation.netwok.ServerApi): a plain stand-in with no location server, so a settings fetch fails and callers keep their stored settings.
package com.bytedance.bdlocation.netwok;

import java.io.IOException;

public class ServerApi {
    /** The GNSS settings reply; there is no location server here, so the fetch always fails. */
    public static String getGnssSettingResult() throws IOException {
        throw new IOException("no location server");
    }

    /** Unpacks a settings payload; the stand-in keeps payloads unpacked, so it hands the data back as is. */
    public static String unpackFingerprint(String data) {
        return data;
    }
}
