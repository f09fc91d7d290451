package lib.ies.hybrid.bullet.web.instance

/** An instance object of the web kit (IWebKitApi's instance type). */
interface CastStateObserver
