package app.download;

import android.content.Context;

/**
 * Gives the title that the download notifications show (DownloadManager.titleProvider).
 */
public interface TitleSupplier {
    String getTitle(Context context);
}
