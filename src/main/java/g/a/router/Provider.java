/*
 * Route binding whose assemble step adds nothing to the builder.
 */
package g.a.router;

public final class Provider extends RouteTable.Binding {

    @Override
    public void onAssemble(RouteTable.Builder builder) {
    }
}
