package app.ref

/** A simple mutable holder. */
class Holder<V>(var value: V)
