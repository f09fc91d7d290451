package app.device.probe;

import android.content.Context;

public class AdIdCache {
    public String advertisingId = null;
    public static volatile AdIdCache instance;

    public AdIdCache(Context context) {
        try {
            new IdFetcher(new IdFetcher.IdCallback() {
                @Override
                public void onIdFetched(String id) {
                    advertisingId = id;
                }
            }).fetch(context);
        } catch (Throwable e) {
            String tag = (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{});
        }
    }

    public static AdIdCache getInstance(Context context) {
        if (instance == null) {
            synchronized (AdIdCache.class) {
                if (instance == null) {
                    instance = new AdIdCache(context);
                }
            }
        }

        return instance;
    }
}
