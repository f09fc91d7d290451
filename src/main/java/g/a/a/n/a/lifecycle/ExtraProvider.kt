package g.a.a.n.a.lifecycle

interface ExtraProvider {

    val extras: Map<String, Any?>?
}
