/*
 * Base presenter bound to a LinkView; it adds nothing to BasePresenter2.
 */
package app.pk.base;

public abstract class LinkPresenter extends BasePresenter2<LinkView> {
    public LinkPresenter(LinkView view) {
        super(view);
    }
}
