/*
 * Contract for content items that expose an id, a mix id, an author and a title.
 */
package app.live.base.model;

import app.user.model2.UserInfo;

public interface ContentItem {
    long getId();

    String getMixId();

    UserInfo author();

    String title();
}
