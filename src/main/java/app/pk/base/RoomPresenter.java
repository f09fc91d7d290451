/*
 * Base presenter bound to a RoomView; it adds nothing to BasePresenter2.
 */
package app.pk.base;

public abstract class RoomPresenter extends BasePresenter2<RoomView> {
    public RoomPresenter(RoomView view) {
        super(view);
    }
}
