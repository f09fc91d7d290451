/*
 * Holds one stream's URL, label and optional JSON metadata, and extracts the video codec from that
 * JSON on demand, parsing it again on every call.
 */
package media.playurl;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StreamInfo {
    public final String url;
    public final String label;
    public String json = null;

    public StreamInfo(String url, String label, String json) {
        this.url = url;
        this.label = label;
        this.json = json;
    }
    
    public String getVCodec() {
        String ret = null;
        try{
            JSONObject jsonObject = null;
            if (json!=null) {
                jsonObject = new JSONObject(json);;
            }
            
            if (jsonObject==null || !jsonObject.has("VCodec")) {
                return null;
            }
            ret = jsonObject.optString("VCodec");
            // An empty value becomes null, so callers see either null or a non-empty codec.
            if (TextUtils.isEmpty(ret)) {
                ret = null;
            }
        }catch(JSONException e){
            // Malformed JSON is only logged, and null is returned.
            e.printStackTrace();
        }
        return ret;
    }
}
