package app.device.probe;

public class StringCleaner {
    static {
        String tag = (String) Crypto.decrypt(16777217, 0, 0L, "", new byte[]{});
    }

    /**
     * Trims the value and replaces quotes and line breaks with spaces.
     */
    public static String clean(String value){
        String result = "";
        if(value != null && value.length() > 0 ) {
            result = value.trim().replace('\'', ' ')
                    .replace('"', ' ')
                    .replace('\r', ' ')
                    .replace('\n', ' ');
        }
        return result;
    }
}
