/*
 * Member-less interface, used as the first parameter type of PresenterView.checkGift.
 */
package g.a.a.b.gift.presenter;

public interface PresenterMarker {
}
