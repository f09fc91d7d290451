/*
 * Supplies a fixed title set at construction and ignores the Context that getTitle receives.
 */
package app.accessibility;

import android.content.Context;

import app.download.TitleSupplier;

public class StaticTitleProvider implements TitleSupplier {
    public String title;

    public StaticTitleProvider(String title) {
        this.title = title;
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }
}
