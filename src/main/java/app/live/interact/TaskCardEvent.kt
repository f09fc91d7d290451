package app.live.interact

/**
 * Params of the page's "usePKTaskCard" call (UsePkTaskCardMethod); the handler ends the PK and
 * reads none of them.
 */
class TaskCardEvent
