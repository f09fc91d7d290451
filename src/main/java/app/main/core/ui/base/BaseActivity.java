package app.main.core.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;

/**
 * An entry page of links: it reads the link it was started with (uri, host, path), starts the page
 * that getAppIntent() gives for it and finishes.
 */
public abstract class BaseActivity extends AmeSSActivity {
    protected Uri uri;
    protected String host;
    protected String path;

    /** The page that the link opens. */
    public abstract Intent getAppIntent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getIntent();
        uri = launch == null ? null : launch.getData();
        if (uri != null) {
            host = uri.getHost();
            path = uri.getPath();
        }
        Intent target = getAppIntent();
        if (target != null) {
            startActivity(target);
        }
        finish();
    }
}
