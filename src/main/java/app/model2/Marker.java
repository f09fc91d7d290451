package app.model2;

/**
 * 空的标记接口
 */
public interface Marker {
}
