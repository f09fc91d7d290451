package app.live.config

/**
 * The degrade strategy of one business rule: the class that does this work is written as
 * CacheDataContext (it logs under "BusinessDegradeStrategy"); callers use this name.
 */
typealias BusinessDegradeStrategy = CacheDataContext
