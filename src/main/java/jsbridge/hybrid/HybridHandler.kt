package jsbridge.hybrid

/** The legacy bridge method, under the name the live registries import. */
typealias HybridHandler = jsbridge.module.HybridHandler
