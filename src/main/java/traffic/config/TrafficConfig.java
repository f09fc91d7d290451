/*
 * Holds traffic-collection settings as public mutable fields, with collection off by default.
 */
package traffic.config;

import app.util.SizeUnit;

import org.json.JSONObject;

public class TrafficConfig {
    public JSONObject json = null;
    public boolean enabled = false;
    /**
     * Byte limits are multiples of SizeUnit byte counts, so they follow SizeUnit's definitions.
     */
    public long maxFileSize = SizeUnit.MB.getBytes() * 500L;
    public long maxCacheSize = SizeUnit.MB.getBytes() * 500L;
    public int maxCount = 200;
    public double maxSize = SizeUnit.MB.getBytes() * 10.0;
    public double minSize = SizeUnit.KB.getBytes() * 100.0;
    public long timestamp = 0L;
}
