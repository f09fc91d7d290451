/*
 * Wraps a PlayInfo and reads per-quality URLs, durations, JSON metadata, headers and keys from it,
 * plus a backup-URL list and a StreamInfo array for fallbacks. Most accessors act only when type
 * is 2 and playInfo is non-null, otherwise returning null, 0, false or -1. Several methods write
 * into the shared PlayInfo: isPlayable may set originTime, setUrl may replace mainUrl,
 * loadSecretKey and setAuthInfo fill credentials, and hasUniqueValue caches its verdict in
 * uniqueState. Within this class secretKey is filled only by loadSecretKey, so call it before
 * getSecretKey.
 */
package media.playurl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSource {
    public String[] backupUrls;
    public PlayInfo playInfo;

    public StreamInfo[] streams;
    public int backupIndex;
    
    public int type;

    
    public VideoSource() {
    }
    
    public int getType() {
        return type;
    }
    
    public String getUrl(String audioType, String protocol, String videoType) {
    	if (type == 2 && playInfo!=null) {
    		return playInfo.getUrl(audioType, protocol, videoType);
    	}
        return null;
    }

    public long getDuration(String audioType, String videoType) {
    	if (type == 2 && playInfo!=null) {
    		return playInfo.getDuration(audioType, videoType);
    	}
        return 0;
    }

    public String getValue(String videoType, String key) {
    	if (type == 2 && playInfo!=null) {
    		return playInfo.getValue(videoType, key);
    	}        	
        return null;
    }
    
    public String getJsonString(String audioType, String videoType) {
    	if (type == 2 && playInfo!=null) {
    		return playInfo.getJsonString(audioType, videoType);
    	}        	
    	return null;
    }

    /**
     * A positive cached originTime answers at once; otherwise the result is true only if the
     * origin step of the walk below stores a duration.
     */
    public boolean isPlayable(String audioType, String protocol, long defaultDuration) {
        if (playInfo == null) {
            return false;
        }
        if (playInfo.originTime > 0) {
            return true;
        }
        long prevDuration = -1;
        String ttype = "ld";
        // walk the qualities from ld up to origin
        while(!TextUtils.isEmpty(ttype)) {
            if (!TextUtils.isEmpty(playInfo.getUrl(ttype, audioType, protocol))) {
                long duration = playInfo.getDuration(ttype, protocol);
                // At origin, a duration not above the last lower quality's is replaced by
                // defaultDuration and cached in originTime; e.g. sd 300 and origin 0 with
                // defaultDuration 600 store 600 and make the method return true, whereas origin
                // 400 leaves originTime untouched.
                if (ttype.equals("origin") 
                        && duration <= prevDuration && defaultDuration > 0) {
                    duration = defaultDuration;
                    playInfo.originTime = duration;
                }
                prevDuration = duration;
            }
            // Advances ld, sd, hd, uhd, origin; origin or any unexpected value ends the loop.
            switch (ttype) {
                case "origin":
                    ttype = null;
                    break;
                case "uhd":
                    ttype = "origin";
                    break;
                case "hd":
                    ttype = "uhd";
                    break;
                case "sd":
                    ttype = "hd";
                    break;
                case "ld":
                    ttype = "sd";
                    break;
                default:
                    ttype = null;
                    break;
            }
        }
        return playInfo.originTime > 0;
    }

    /**
     * Compares sizes regardless of orientation: the longer side against maxLongSide and the
     * shorter against maxShortSide, so 1080x1920 and 1920x1080 both check 1920 and 1080.
     */
    public boolean fitsResolution(int portraitWidth, int portraitHeight, float durationSec) {
        if (type == 2 && playInfo!=null) {
            int max = Math.max(portraitWidth, portraitHeight);
            int min = Math.min(portraitWidth, portraitHeight);
        	return max <= playInfo.maxLongSide && min <= playInfo.maxShortSide;
        }
    	return false;
    }

    /**
     * A placeholder resolves to the current mainUrl, so passing one keeps mainUrl as is; a URL
     * that isValid rejects is ignored, leaving mainUrl unchanged.
     */
    public void setUrl(String url) {
        if (type != 2 || playInfo == null) {
            return;
        }

        if (playInfo.isPlaceholder(url)) {//如果替换的是占位符 改成我自己的
            url = playInfo.mainUrl;
        }
        if (playInfo.isValid(url)) {//如果新的url有效
            playInfo.mainUrl = url;
        }
    }

    /**
     * Copies extraJson's "secret_key" into playInfo.secretKey and reports whether it was present;
     * it does not check type.
     */
    public boolean loadSecretKey() {
        if (playInfo == null) {
            return false;
        }

        if (playInfo.extraJson != null && playInfo.extraJson.has("secret_key")) {
            playInfo.secretKey = playInfo.extraJson.optString("secret_key");
            return true;
        }
        return false;
    }

    public boolean isValid(String url) {
    	if (type == 2 && playInfo!=null) {
    		return playInfo.isValid(url);
    	}
        return false;
    }

    /**
     * The index is advanced before the read: with three URLs and backupIndex 0, calls return
     * entries 1 and 2, then backupIndex reaches 3, 4 and so on, each clamped only locally, so
     * entry 0 is returned from then on. With no URLs the counter still advances and null is
     * returned.
     */
    public String nextBackupUrl() {
        backupIndex++;
        String currUrl = null;
        
        String[] backupUrls = this.backupUrls;
        if (backupUrls != null && backupUrls.length !=0) {
            int index = backupIndex;
            if (index >= backupUrls.length) {
                index = 0;
            }
            currUrl = this.backupUrls[index];
        }
        
        return currUrl;
    }

    /**
     * Builds a fresh map from extraJson's "header" object on each call; if "header" is not an
     * object or reading fails, the exception is caught and null is returned rather than a partial
     * map.
     */
    public Map<String, String> getHeaders() {
    	if (type == 2 && playInfo != null && 
    	        playInfo.extraJson != null && playInfo.extraJson.has("header")) {
            Map<String,String> map = new HashMap<>();
    	    try {
                JSONObject headers = playInfo.extraJson.getJSONObject("header");
                Iterator<String> iter = headers.keys();
                while(iter.hasNext()) {
                    String name = iter.next();
                    String value = headers.getString(name);
                    map.put(name, value);
                }
                return map;
    	    }catch(JSONException e){
    	        e.printStackTrace();
    	    }
    	}
    	return null;
    }
    
    public String getSecretKey() {
    	if (playInfo == null) {
    		return null;
    	}
    	return playInfo.secretKey;
    }

    public void setAuthInfo(String authId, String authName, String authValue) {
        if (playInfo != null) {
            playInfo.authId = authId;
            playInfo.authName = authName;
            playInfo.authValue = authValue;
        }
    }
    
    /**
     * audioType is treated as a URL here: a placeholder is swapped for mainUrl and only a valid
     * one is looked up. JSON present without CheckSilenceInterval gives 0 via optInt; every other
     * failure gives -1.
     */
    public int getSilenceInterval(String audioType, String protocol) {
        if (type == 2 && playInfo != null) {
            String urlStr = audioType;
            if (playInfo.isPlaceholder(urlStr)) {
                urlStr = playInfo.mainUrl;
            }
            if (playInfo.isValid(urlStr)) {
    	        try{
    	            String json = playInfo.getJsonString(urlStr, protocol);
    	            if (json != null) {
    	                JSONObject jsonObject = new JSONObject(json);
    	                int interval = jsonObject.optInt("CheckSilenceInterval");
                        return interval;
    	            }
    	        }catch(JSONException e){
    	            e.printStackTrace();
    	        }
    	    }
        }
        return -1;
    }
    
    /**
     * Scans adaptationSet.representation in order and returns the first match; a JSON shape that
     * does not fit throws, is caught, and yields null just like no match.
     */
    public String getDefaultUrl(String adaptationSet) {
        if (type == 2 && playInfo != null && adaptationSet != null) {
            if (!TextUtils.isEmpty(adaptationSet)) {
                try {
                    JSONObject root = new JSONObject(adaptationSet);
                    if (root.has("adaptationSet")) {
                        JSONObject set = root.getJSONObject("adaptationSet");
                        if (set != null && set.has("representation")) {
                            JSONArray representations = set.getJSONArray("representation");
                            if (representations != null) {
                                // the url of the representation marked as default selection
                                for (int i = 0; i < representations.length(); i++) {
                                    JSONObject representation = representations.getJSONObject(i);
                                    if (representation.has("defaultSelect") && representation.has("url")
                                            && representation.optInt("defaultSelect") == 1) {
                                        return representation.getString("url");
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
    
    public String getMainUrl() {
        if (type != 2 || playInfo == null) {
            return null;
        }
        return playInfo.mainUrl;
    }
    
    public StreamInfo getAvailableStream() {
        StreamInfo[] streams = this.streams;
        if (streams == null || streams.length ==0) {
            return null;
        }
        
        for (StreamInfo stream : streams) {
            if (stream.url != null) {
                return stream;
            }
        }
        return null;
    }
    
    /**
     * True when every entry of qualityUrls that isQualityKey accepts has the same value for key,
     * ignoring entries whose value is empty.
     */
    public boolean hasUniqueValue(String key) {
        if (playInfo == null) {
            return false;
        }
        
        if (playInfo.qualityUrls == null || playInfo.qualityUrls.length() <=0) {
            return false;
        }
        // Negative means not yet computed, 1 unique, 0 not unique; once set, later calls return it
        // without rescanning, whatever key they pass.
        if (playInfo.uniqueState < 0) {
            playInfo.uniqueState = 1;
            String value = null;
            String prev = null;
            Iterator<String> iter = playInfo.qualityUrls.keys();
            
            while(iter.hasNext()) {
                String quality = iter.next();
                if (playInfo.isQualityKey(quality)) {
                    value = playInfo.getValue(quality, key);
                    // The first non-empty value becomes prev; e.g. ld h264, sd empty, hd h264
                    // keeps state 1, while a later h265 differs from prev and sets 0.
                    if (TextUtils.isEmpty(prev) || TextUtils.isEmpty(value) ||value.equals(prev)) {
                        if (!TextUtils.isEmpty(value)) {
                            prev = value;
                        }
                    }else {
                        playInfo.uniqueState = 0;
                        break;
                    }
                }
            }
            
            if (TextUtils.isEmpty(value) && TextUtils.isEmpty(prev)) {//都是空
                playInfo.uniqueState = 0;
            }
        }
        return playInfo.uniqueState == 1;
    }
}
