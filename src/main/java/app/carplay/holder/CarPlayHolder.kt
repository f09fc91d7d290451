package app.carplay.holder

/**
 * Holds no state; the empty companion only gives the class a static scope.
 */
class CarPlayHolder {
    companion object
}
