package app.live.callback;

/**
 * 主接口：所有房间组件的公共契约
 */
public interface RoomComponent {
}
