/*
 * Builds, inside the given Matrix, the transform from a view's own coordinates to those of a
 * TextInputLayout ancestor. It does this by recursing up the parent chain, so each level
 * pre-applies its parent's scroll, then the view's left/top offset, then its own matrix.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ViewOffsetMatrix {
    public static final ThreadLocal tempMatrixCache = new ThreadLocal();
    public static final ThreadLocal tempRectCache = new ThreadLocal();
    
    public static void mapToAncestorMatrix(TextInputLayout layout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion stops at the layout itself or at a parent that is not a View. At that point
        // only this view's position and non-identity matrix are applied.
        if (!(parent instanceof View) || parent == layout) {
            matrix.preTranslate(((float) view.getLeft()), ((float) view.getTop()));
            if (!view.getMatrix().isIdentity()) {
                matrix.preConcat(view.getMatrix());
                return;
            }
        } else {
            View parentView = ((View) parent);
            // The parent's transform is built first, and each later preTranslate acts on points
            // before it. Worked example: a child at left 10, top 20, inside a parent at 30,40 that
            // is scrolled by 0,5, maps point 0,0 to 40,55.
            ViewOffsetMatrix.mapToAncestorMatrix(layout, parentView, matrix);
            matrix.preTranslate(((float) (0-parentView.getScrollX())), ((float) (0-parentView.getScrollY())));
            matrix.preTranslate(((float) view.getLeft()), ((float) view.getTop()));
            if (view.getMatrix().isIdentity()) {
            } else {
                matrix.preConcat(view.getMatrix());
            }
        }
        return;
    }
}
