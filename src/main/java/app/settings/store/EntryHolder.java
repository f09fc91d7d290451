/*
 * Data holders: an entry wraps an Info naming it, Tag holds a string, and private constructors
 * limit creation to code inside EntryHolder.
 */
package app.settings.store;

import com.meituan.robust.ChangeQuickRedirect;

public class EntryHolder {

    public static class Tag {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tag;
    }

    public Info info;

    private EntryHolder(Info info) {
        this.info = info;
    }

    public static class Info {
        public String name;

        private Info() {
        }
    }
}
