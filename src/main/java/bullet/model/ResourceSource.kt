/*
 * Origin tag for resources; an exhaustive when over it must cover all four constants.
 */
package bullet.model

/**
 * 标记资源是从哪里拿的，拿资源的来源位置有几种，Gecko,CDN,内置和本地文件
 */
enum class ResourceSource {
    GECKO,
    BUILTIN,
    CDN,
    LOCAL_FILE;
}
