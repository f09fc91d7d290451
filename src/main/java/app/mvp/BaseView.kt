package app.mvp

/** The view side of a presenter (marker). */
interface BaseView
