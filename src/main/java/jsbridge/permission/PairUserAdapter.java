package jsbridge.permission;

import android.net.Uri;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The permission checker of a bridge: the methods any page may call, the safe hosts whose pages
 * may call the private ones, and the server's config for the other hosts.
 */
public class PairUserAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RemotePermissionConfig remoteConfig;
    public final Set<String> publicMethods;
    public final Collection<String> safeHosts;
    public final PermissionConfigHolder configHolder;
    public UrlValidator validator;
    public JsbAuthAuditor jsbAuthAuditor;

    public PairUserAdapter(RemotePermissionConfig remoteConfig, Set<String> publicMethods, Collection<String> safeHosts) {
        this.remoteConfig = remoteConfig;
        this.publicMethods = publicMethods;
        this.safeHosts = safeHosts;
        this.configHolder = remoteConfig == null ? null : remoteConfig.configHolder;
    }

    /** The group that the server's rules for the page's site grant the method, or null. */
    public PermissionGroup checkRemote(String url, BridgeMethod method, List<TimeLineEvent> timeline) {
        if (remoteConfig == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        for (RemotePermissionConfig.PermissionRule rule : remoteConfig.getRules(RemotePermissionConfig.getHostKey(host))) {
            PermissionGroup granted = rule.grant(method);
            if (granted != null) {
                TimeLineEvent.Builder.create()
                        .putExtra("rule", rule.toString())
                        .recordEvent("label_permission_checker_remote_rule", timeline);
                return granted;
            }
        }
        return null;
    }

    /** A host's own check of the pages it knows ({@link #matches}): true opens the private methods. */
    public interface UrlValidator {
        boolean matches(String url);

        boolean check(String url, String methodName);
    }

    /** Hears of each permission check and its outcome. */
    public interface JsbAuthAuditor {
        void onCheck(String methodName, String url);

        void onResult(boolean granted, String type, String methodName, String url);
    }
}
