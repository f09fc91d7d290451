/*
 * A Serializable bean with four values, each read and written through its own getter and setter.
 * Companion.newBuilder gives a Builder that holds only two of those values as public fields; the
 * caller copies them into the param.
 */
package app.main.shared.modules.core.search.enter;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/** Where a search was entered from, handed to the search page in its arguments. */
public class SearchEnterParam implements Serializable {
    /**
     * A static instance, so Java callers write SearchEnterParam.Companion.newBuilder().
     */
    public static final Companion Companion = new Companion();

    /**
     * No constructor sets anything, so each string stays null until its setter runs.
     */
    private String enterSearchFrom;
    private String previousPage;
    private String groupId;
    /**
     * Stays 0 until it is set.
     */
    private int enterSearchFromBusiness;

    public String getEnterSearchFrom() {
        return enterSearchFrom;
    }

    public void setEnterSearchFrom(String enterSearchFrom) {
        this.enterSearchFrom = enterSearchFrom;
    }

    public String getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(String previousPage) {
        this.previousPage = previousPage;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getEnterSearchFromBusiness() {
        return enterSearchFromBusiness;
    }

    public void setEnterSearchFromBusiness(int enterSearchFromBusiness) {
        this.enterSearchFromBusiness = enterSearchFromBusiness;
    }

    public static final class Companion {
        /**
         * Each call gives a new, empty Builder; builders are never shared.
         */
        public Builder newBuilder() {
            return new Builder();
        }
    }

    /** Collects the values; the caller makes the param from them. */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String enterSearchFrom;
        public int enterSearchFromBusiness;
    }
}
