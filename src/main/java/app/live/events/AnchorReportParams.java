package app.live.events;

import android.text.TextUtils;

/**
 * What the anchor report page is opened with: the reported anchor (sec uid and room), the
 * reporter, and for link-mic/pk reports the interaction type and the guest. Built by
 * ProfileDialog, opened by AnchorReportLauncher.
 */
public class AnchorReportParams {
    public String reportedSecUid;
    public long reportedRoomId;
    public String reporterSecUid;
    public String interactType = "";
    public String guestSecUid = "";
    public String guestId = "";
    public String showType = "";
    public boolean isReportedUserAuthorized;
    public long roomId;
    public String reportType = "";
    public String requestPage = "";

    public AnchorReportParams(String reportedSecUid, long reportedRoomId, String reporterSecUid) {
        this.reportedSecUid = reportedSecUid;
        this.reportedRoomId = reportedRoomId;
        this.reporterSecUid = reporterSecUid;
    }

    public AnchorReportParams(String reportedSecUid, long reportedRoomId, String reporterSecUid, String interactType,
            String guestSecUid, String guestId, String showType, boolean isReportedUserAuthorized) {
        this(reportedSecUid, reportedRoomId, reporterSecUid);
        this.interactType = interactType;
        this.guestSecUid = guestSecUid;
        this.guestId = guestId;
        this.showType = showType;
        this.isReportedUserAuthorized = isReportedUserAuthorized;
    }

    /** The report sources ProfileDialog treats as interactions: pk, anchor link-mic and audience link-mic. */
    public static boolean isInteractSource(String source) {
        return TextUtils.equals("pk", source) || TextUtils.equals("anchor_sytato", source)
                || TextUtils.equals("audience_audio", source) || TextUtils.equals("audience_sytato", source);
    }
}
