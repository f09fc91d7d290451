package app.session2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * A WebChromeClient that answers a page's file inputs: it opens the system's picker from its
 * fragment, and the fragment hands the pick back through {@link #onActivityResult}.
 */
public class FileChooserClient extends WebChromeClient {
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x4C1;

    private final Fragment fragment;
    private ValueCallback<Uri[]> pendingCallback;

    public FileChooserClient(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
        }
        pendingCallback = filePathCallback;
        Intent intent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        }
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (Exception e) {
            pendingCallback = null;
            filePathCallback.onReceiveValue(null);
            return false;
        }
        return true;
    }

    /** The fragment's activity results: the picker's answer goes to the waiting file input. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || pendingCallback == null) {
            return;
        }
        Uri[] result = resultCode == Activity.RESULT_OK ? FileChooserParams.parseResult(resultCode, data) : null;
        pendingCallback.onReceiveValue(result);
        pendingCallback = null;
    }
}
