// Stand-in for Lynx's thread strategy for rendering (renamed g.r.f.k_2; Lynx is not served): on
// which threads a view lays out and renders.
package g.r.f;

public enum k_2 {
    ALL_ON_UI,
    MOST_ON_TASM,
    PART_ON_LAYOUT,
    MULTI_THREADS
}
