package app.gift.config

// 配置策略接口
interface ConfigStrategy
