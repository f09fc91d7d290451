/*
 * Parses a stream JSON object into its stream id and a list of DownInfo entries, handing each
 * array element to DownInfo.parse.
 */
package net.lorlenor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<DownInfo> downInfos;
    public String streamId = "";

    @SneakyThrows
    public void parse(JSONObject data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 120485).isSupported) {
            return;
        }

        // A null object returns early, keeping streamId and downInfos unchanged.
        if (data == null) {
            return;
        }

        // A missing "stream_id" key yields "" through optString.
        streamId = data.optString("stream_id");
        JSONArray streams = data.optJSONArray("downinfo");
        // When "downinfo" is missing or empty, downInfos is left as it was; otherwise a new list
        // replaces it. Example: {"stream_id":"s1","downinfo":[{"host":"h"}]} gives streamId "s1"
        // and one entry with host "h".
        if (streams != null && streams.length() > 0) {
            downInfos = new ArrayList<>();
            for (int i = 0; i < streams.length(); i++) {
                try {
                    // A non-object element makes getJSONObject throw JSONException; it is
                    // rethrown, parsing stops with the list partly filled, and @SneakyThrows lets
                    // the checked exception escape undeclared.
                    JSONObject curData = streams.getJSONObject(i);
                    DownInfo info = new DownInfo();
                    info.parse(curData);
                    downInfos.add(info);
                } catch (Exception ex) {
                    throw ex;
                }
            }
        }
    }
}
