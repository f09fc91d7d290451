package app.info;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The test hook of the system fingerprint: DexoptRunner.getSystemFingerprint lets a patch of this
 * class supply the fingerprint, else a first line in files/mockOTA.txt overrides it.
 */
public final class TeamFingerTest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TeamFingerTest() {
    }
}
