// Stand-in for the crash-guard library (renamed godzilla.*): a plugin that would guard the methods
// its fetcher names. The stand-in reads the targets when registered and hooks nothing, so
// onCrash is never called.
package godzilla.plugin.crash;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import godzilla.base.RegisterPlugin;
import godzilla.common.CrashInfo;

public class CrashPlugin extends RegisterPlugin {
    public final CrashConfigFetcher configFetcher;
    public final Context context;
    private final List<CrashInfo> targets = new ArrayList<>();

    public CrashPlugin(CrashConfigFetcher configFetcher, Context context) {
        this.configFetcher = configFetcher;
        this.context = context;
    }

    @Override
    public String pluginName() {
        return "crash_plugin";
    }

    @Override
    public void onRegister() {
        super.onRegister();
        targets.clear();
        List<CrashInfo> fetched = configFetcher.crashTargets();
        if (fetched != null) {
            targets.addAll(fetched);
        }
    }

    /** The methods named at registration. */
    public List<CrashInfo> getTargets() {
        return targets;
    }

    public interface CrashConfigFetcher {
        List<CrashInfo> crashTargets();

        int getUpdateVersion();

        String getAppVersion();

        void onCrash(CrashInfo crashInfo);
    }
}
