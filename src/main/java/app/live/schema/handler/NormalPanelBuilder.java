/*
 * Turns a schema URI whose host is "webcast_webview" into a web dialog panel and shows it on the
 * context's FragmentActivity. build and buildPanel take the page address from the url query
 * parameter and pass it to buildBottomDialog. buildBottomDialog asks the browser service for the
 * dialog and reads height and abandon_coordinate from the URI. openSchema stores its dismiss
 * listener in the field before building, because buildBottomDialog attaches whatever the field
 * holds; the handle overloads pass null, which also clears a listener left from an earlier call.
 */
package app.live.schema.handler;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel;
import com.bytedance.common.utility.StringUtils;

import app.accessibility.widget.CommonDialogFragment;
import app.common.util.ActivityUtils;
import app.core.ServiceLocator;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.live.resolver.SchemaHandler;

import io.reactivex.functions.Function;

public class NormalPanelBuilder extends HybridSchemaHandler implements SchemaHandler<BaseSchemaModel> {
    /**
     * Shared across calls on this instance: whatever the latest openSchema stored is attached to
     * every dialog built after it.
     */
    public DialogInterface.OnDismissListener dismissListener = null;

    public static void show(Context context, BaseConsoleFragment panel) {
        FragmentActivity activity = ActivityUtils.getFragmentActivity(context);
        if (activity != null && panel != null) {
            CommonDialogFragment.showDialog(activity, panel);
        }
    }

    @Override
    public BaseConsoleFragment parseUri(Uri uri) {
        return build(uri);
    }

    public BaseConsoleFragment build(Uri uri) {
        String fullUrl = extractUrl(uri);
        // No non-empty url parameter means no panel; openSchema then returns false.
        if (StringUtils.isEmpty(fullUrl)) {
            return null;
        }
        return buildBottomDialog(fullUrl, uri);
    }

    public BaseConsoleFragment buildPanel(Uri uri, int height, Function<String, String> urlFunction) {
        String fullUrl = extractUrl(uri);
        if (StringUtils.isEmpty(fullUrl)) {
            return null;
        }
        try {
            // If the rewrite throws, the trace is printed and the unrewritten address is used.
            fullUrl = urlFunction.apply(fullUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A height already in the URI wins; otherwise the given one is appended, e.g. height 400
        // adds height=400, which buildBottomDialog then reads.
        return buildBottomDialog(fullUrl, StringUtils.isEmpty(uri.getQueryParameter("height")) ? uri.buildUpon().appendQueryParameter("height", Integer.toString(height)).build() : uri);
    }

    public final BaseConsoleFragment buildBottomDialog(String fullUrl, Uri uri) {
        // Full screen only when abandon_coordinate parses to exactly 1.
        BaseConsoleFragment dialog = ServiceLocator.getService(IBrowserService.class)
                .buildWebDialog(fullUrl)
                .setAlwaysFullscreen(parseIntParam(uri, "abandon_coordinate", 0) == 1)
                .setHeight(parseIntParam(uri, "height", 0))
                .setOriginalScheme(uri.toString())
                .attachParcelable(null);
        dialog.setOnDismissListener(this.dismissListener);
        return dialog;
    }

    @Override
    public boolean openSchema(Context context, Uri uri, DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        BaseConsoleFragment panel = build(uri);
        if (panel == null) {
            return false;
        }
        return handleModel(context, panel);
    }

    @Override
    public boolean canHandle(Uri uri) {
        // Only the host is checked, so a URI with any scheme and host webcast_webview passes.
        return uri != null && TextUtils.equals("webcast_webview", uri.getHost());
    }

    @Override
    public String extractUrl(Uri uri) {
        if (uri == null) {
            return null;
        }
        String fullUrl = uri.getQueryParameter("url");
        return StringUtils.isEmpty(fullUrl) ? null : fullUrl;
    }

    @Override
    public boolean handleModel(Context context, CommonDialogFragment model) {
        // Returns false without showing anything when the context is null or yields no
        // FragmentActivity.
        if (context == null || model == null) {
            return false;
        }
        FragmentActivity fragmentActivity = ActivityUtils.getFragmentActivity(context);
        if (fragmentActivity == null) {
            return false;
        }
        CommonDialogFragment.showDialog(fragmentActivity, model);
        return true;
    }

    @Override
    public boolean handle(Context context, BaseSchemaModel model) {
        return openSchema(context, model.getUri(), null);
    }

    @Override
    public boolean handle(Context context, Uri uri, BaseSchemaModel model) {
        return openSchema(context, uri, null);
    }
}
