/*
 * Loads map_size.txt from a given state directory as a Properties object.
 */
package app.crash.files;

import java.io.FileInputStream;
import java.util.Properties;

import live.util2.LiveUtils;

public class MapSizeLoader {
    public static Properties loadMapSize(String stateDirPath){
        String filePath = LiveUtils.concat(stateDirPath, "/" + "map_size.txt");
        try {
            Properties config = new Properties();
            try (FileInputStream in = new FileInputStream(filePath)) {
                config.load(in);
            }
            return config;
        } catch (Throwable e) {
            // Any failure, including a missing file, prints the trace and returns null, so callers
            // must check for null.
            e.printStackTrace();
            return null;
        }


    }
}
