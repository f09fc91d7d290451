package app.live.interact.pk.presenter

import app.pk.base.PkBellFragment
import app.pk.base.PkBellPresenter

public class PkPresenter2 : PkBellPresenter {


    /**
     * Only forwards the view to the base presenter; no extra state is kept.
     */
    constructor (view: PkBellFragment): super(view)
}
