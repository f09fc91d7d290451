package app.live.mvi

import app.event3.CompletableViewModel

/**
 * 提供IMvi需要的上下文
 */
interface MviContext<IDataContext : CompletableViewModel>
