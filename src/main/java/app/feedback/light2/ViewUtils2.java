/*
 * Computes where a view's bounds land in the coordinate space of an ancestor ViewGroup.
 * getRectInAncestor seeds the rect with the view's own size, then offsetDescendantRect2 builds a
 * Matrix with applyParentTransforms, maps the rect through it and rounds the result back to ints.
 * applyParentTransforms walks up the parent chain, composing each level's position, scroll and
 * transform. The Matrix and RectF come from per-thread caches, so repeated calls on one thread
 * allocate nothing after the first.
 */
package app.feedback.light2;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewUtils2 {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Per-thread scratch objects; each thread gets its own instance, so concurrent callers on
   * different threads never share one.
   */
  public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
  public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

  /**
   * Get all transformation of ancestor.
   */

  public static void getRectInAncestor(
      ViewGroup ancestor, View view, Rect rect) {
    if (PatchProxy.proxy(new Object[]{ancestor, view, rect}, null, changeQuickRedirect, true, 60362).isSupported) {
      return;
    }
    rect.set(0, 0, view.getWidth(), view.getHeight());
    offsetDescendantRect2(ancestor, view, rect);
  }

  /* package */ static void offsetDescendantRect2(
      ViewGroup ancestor, View view, Rect rect) {
    if (PatchProxy.proxy(new Object[]{ancestor, view, rect}, null, changeQuickRedirect, true, 60361).isSupported) {
      return;
    }
    Matrix matrix = matrixCache.get();
    if (matrix == null) {
      matrix = new Matrix();
      matrixCache.set(matrix);
    } else {
      // A cached matrix still holds the previous call's transforms, so it must be reset to
      // identity before composing new ones.
      matrix.reset();
    }
    applyParentTransforms(ancestor, view, matrix);
    RectF rectF = rectFCache.get();
    if (rectF == null) {
      rectF = new RectF();
      rectFCache.set(rectF);
    }
    // No reset is needed here because set overwrites all four edges.
    rectF.set(rect);
    matrix.mapRect(rectF);
    // Add 0.5 to each edge before truncating to int.
    rect.set(
        (int) (rectF.left + 0.5f),
        (int) (rectF.top + 0.5f),
        (int) (rectF.right + 0.5f),
        (int) (rectF.bottom + 0.5f));
  }

  public static void applyParentTransforms(
      ViewParent parent, View view, Matrix matrix) {
    if (PatchProxy.proxy(new Object[]{parent, view, matrix}, null, changeQuickRedirect, true, 60363).isSupported) {
      return;
    }
    ViewParent viewParent = view.getParent();
    // Recursion stops at the ancestor or at a parent that is not a View, so the ancestor's own
    // position and scroll are never applied.
    if (viewParent instanceof View && viewParent != parent) {
      View vp = (View) viewParent;
      // Recursing first and then pre-multiplying means the view's own matrix hits points first,
      // then its offset, then each outer level. Example: view at (10,20) in parent scrolled by 30
      // in Y at (5,0): top-left maps to (15,-10).
      applyParentTransforms(parent, vp, matrix);
      // Apply transformation for this view's contents. Reverse the process of
      // View.offsetDescendantRectToMyCoords.
      matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
    }
    // Apply transformation for rect.
    matrix.preTranslate(view.getLeft(), view.getTop());
    if (!view.getMatrix().isIdentity()) {
      matrix.preConcat(view.getMatrix());
    }
  }

}
