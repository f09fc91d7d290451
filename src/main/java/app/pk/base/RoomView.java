/*
 * Base page paired with RoomPresenter that is told of room errors.
 */
package app.pk.base;

public abstract class RoomView extends BaseView<RoomPresenter> {
    public abstract void onRoomError(Throwable error);

}
