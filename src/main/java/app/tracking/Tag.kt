package app.tracking

/**
 * 该文件仅包含一个空的接口，除此之外没有任何逻辑
 */
interface Tag
