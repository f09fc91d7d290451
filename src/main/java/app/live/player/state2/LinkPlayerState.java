package app.live.player.state2;

import app.link.state.ChangeListener;
import app.link.state.ObservableValue;
import app.core.ServiceLocator;
import app.sytato.platform.model.LinkPlayerInfo;
import com.bytedance.android.live.renberex.api.IInteractService;
import g.a.a.b.a.r.callback.LinkUserManager;
import java.util.List;

/**
 * The current user's link-mic state in the live room: 0 idle (not linked), 1 linking (the link is
 * being set up), 2 linked (on a guest seat). Observers hear each change.
 */
public class LinkPlayerState extends ObservableValue<Integer> {
    public static final int IDLE = 0;
    public static final int LINKING = 1;
    public static final int LINKED = 2;

    private static LinkPlayerState instance;

    public LinkPlayerState() {
        this.value = IDLE;
    }

    /** The room's state, made on first use. */
    public static synchronized LinkPlayerState inst() {
        if (instance == null) {
            instance = new LinkPlayerState();
        }
        return instance;
    }

    public int getState() {
        return value == null ? IDLE : value;
    }

    public void setState(int state) {
        setValue(state);
    }

    public boolean isIdle() {
        return getState() == IDLE;
    }

    public boolean isLinking() {
        return getState() == LINKING;
    }

    public boolean isLinked() {
        return getState() == LINKED;
    }

    /** Linking or linked. */
    public boolean isInLink() {
        return getState() != IDLE;
    }

    public void addStateObserver(ChangeListener<Integer> observer) {
        addObserver(observer);
    }

    public void removeStateObserver(ChangeListener<Integer> observer) {
        removeObserver(observer);
    }

    /**
     * True when a guest of the room's link list holds the C position (the enlarged seat). Read from
     * the link user center, as KtvLinkHelper.getCurrentEnlargeUserType does.
     */
    public boolean hasCuserInGuest() {
        IInteractService service = ServiceLocator.getService(IInteractService.class);
        LinkUserManager<LinkPlayerInfo> center = service == null ? null : service.getLinkUserInfoCenter();
        List<LinkPlayerInfo> audiences = center == null ? null : center.getAudiences();
        if (audiences == null) {
            return false;
        }
        for (LinkPlayerInfo info : audiences) {
            if (info != null && info.enlarged) {
                return true;
            }
        }
        return false;
    }
}
