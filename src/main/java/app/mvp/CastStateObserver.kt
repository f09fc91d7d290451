package app.mvp

/** The presenter type that an MVP view (app.mvp.view.ScanFrameView3D) creates and holds. */
interface CastStateObserver
