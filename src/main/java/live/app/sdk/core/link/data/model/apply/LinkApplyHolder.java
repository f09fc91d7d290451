package live.app.sdk.core.link.data.model.apply;

/**
 * Holds the kind of the guest's current link apply. The guest widget reads it after an apply
 * (1 and 3 are the applies made from the beauty/decoration preview, 0 is a plain or no apply)
 * and resets it to 0 once the link view is built.
 */
public class LinkApplyHolder {
    private static final LinkApplyHolder INSTANCE = new LinkApplyHolder();

    private int applyType;

    public static LinkApplyHolder inst() {
        return INSTANCE;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }
}
