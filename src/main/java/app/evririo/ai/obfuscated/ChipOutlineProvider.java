/*
 * Supplies the view outline for a Chip: it copies the outline of the chip's ChipShapeDrawable when
 * that field is set, and otherwise leaves the outline with alpha zero.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(final Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        final ChipShapeDrawable drawable = this.chip.a;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
