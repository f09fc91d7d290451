package app.model.tag;

/**
 * 标记接口
 */
public interface ModelTag {
}
