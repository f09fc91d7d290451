// Stand-in for Lynx's template assembler (com.lynx.tasm.TemplateAssembler; Lynx is not served): the
// loaded page, to which o(event) hands a custom event. The renderer stand-in loads no page, so no
// instance is ever made and events are not delivered.
package com.lynx.tasm;

public class TemplateAssembler {
    /** Hands the custom event to the page's script. */
    public void o(g.r.f.r.b event) {
    }
}
