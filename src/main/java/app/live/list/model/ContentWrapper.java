/*
 * Holds one ProfileMessage in a final field set by the constructor.
 */
package app.live.list.model;

import app.live.message.ProfileMessage;

public class ContentWrapper {
    public final ProfileMessage content;

    public ContentWrapper(ProfileMessage profileMessage) {
        this.content = profileMessage;
    }
}
