package hybrid.permission

/** The same permission requester, under the name the live hybrid code imports. */
typealias CalendarModule = app.module.CalendarModule
