package app.ktv.sei

/**
 * 用于SEI解析的模型, 使用 @SerializedName 注解
 */
interface SeiModel
