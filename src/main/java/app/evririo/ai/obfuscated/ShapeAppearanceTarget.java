/*
 * Declares one setter that takes a ShapeAppearanceModel.
 */
package app.evririo.ai.obfuscated;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(final ShapeAppearanceModel p0);
}
