/*
 * Gson model holding a single flag mapped from the JSON key use_backup_stream.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

public class BackupStreamConfig {
    @SerializedName("use_backup_stream")
    public boolean useBackupStream;
}
