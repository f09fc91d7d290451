package app.net.timing;

import android.content.Context;

import java.io.IOException;

import app.download.task.TaskSource;
import net.elvilix.TncSource;

/**
 * The default network client (the app's OkHttp client, net.landevex.c), with the TNC source it is
 * given, and the code and message of the last reason the MelveRen client was not used.
 */
public class SelectedMusicHolder implements TaskSource {
    public static volatile int errorCode;
    public static volatile String errorMessage;
    private static volatile SelectedMusicHolder instance;
    private final net.landevex.c client = new net.landevex.c();
    private volatile TncSource tncSource;

    public static SelectedMusicHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (SelectedMusicHolder.class) {
                if (instance == null) {
                    instance = new SelectedMusicHolder();
                }
            }
        }
        return instance;
    }

    public void setTNCSource(TncSource source) {
        this.tncSource = source;
    }

    @Override
    public g.a.f0.b0.e a(g.a.f0.b0.c request) throws IOException {
        return client.a(request);
    }
}
