/*
 * Array adapter for a dropdown's item list that highlights each row whose text matches the owner's
 * current text. The constructor calls updateColors once, which derives a pressed-only ripple list
 * and a state tint list from the owner's selectedRippleColors and selectedItemColor. getView gives
 * a matching row a ColorDrawable in selectedItemColor, tinted and wrapped in a ripple when ripple
 * colors exist, and clears the background of every other row.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public final class StyledSpinnerAdapter extends ArrayAdapter {
    /**
     * Pressed-only ripple colors, or null when the owner has no selectedRippleColors.
     */
    public ColorStateList rippleColors;
    public final DropdownTextView owner;
    public ColorStateList tintColors;

    public StyledSpinnerAdapter(DropdownTextView dropdownTextView, Context context, int i, String[] strArr) {
        super(context, i, strArr);
        this.owner = dropdownTextView;
        updateColors();
    }

    public final void updateColors() {
        DropdownTextView textView = this.owner;
        ColorStateList colorStateList = textView.selectedRippleColors;
        ColorStateList colorStateList2 = null;
        // 16842919 = state_pressed, 16843623 = state_hovered, 16842913 = state_selected
        this.rippleColors = colorStateList != null ? new ColorStateList(new int[][]{new int[]{16842919}, new int[0]}, new int[]{colorStateList.getColorForState(new int[]{16842919}, 0), 0}) : null;
        // The tint list is built only when both the item color and the ripple colors are set;
        // otherwise it stays null.
        if (!(textView.selectedItemColor == 0 || textView.selectedRippleColors == null)) {
            // A negative state id excludes that state, so iArr matches hovered but not pressed,
            // and iArr2 matches selected but not pressed.
            int[] iArr = {16843623, -16842919};
            int[] iArr2 = {16842913, -16842919};
            int colorForState = textView.selectedRippleColors.getColorForState(iArr2, 0);
            int colorForState2 = textView.selectedRippleColors.getColorForState(iArr, 0);
            int[] iArr3 = new int[3];
            // Each state's ripple color is composited over the item color, so a half-transparent
            // black over white gives mid-grey; the empty state set comes last and falls back to
            // the plain item color.
            iArr3[0] = ColorUtils.compositeColors(colorForState, textView.selectedItemColor);
            iArr3[1] = ColorUtils.compositeColors(colorForState2, textView.selectedItemColor);
            iArr3[2] = textView.selectedItemColor;
            colorStateList2 = new ColorStateList(new int[][]{iArr2, iArr, new int[0]}, iArr3);
        }
        this.tintColors = colorStateList2;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        if (view2 instanceof TextView) {
            TextView textView = (TextView) view2;
            Drawable drawable = null;
            // Rows are matched by text, so every row with a duplicate label is highlighted; a
            // selectedItemColor of 0 turns highlighting off.
            if (this.owner.getText().toString().contentEquals(textView.getText()) && this.owner.selectedItemColor != 0) {
                ColorDrawable colorDrawable = new ColorDrawable(this.owner.selectedItemColor);
                // A non-null rippleColors means selectedRippleColors exists, and the item color is
                // non-zero here, so tintColors was built as well.
                if (this.rippleColors != null) {
                    DrawableCompat.setTintList(colorDrawable, this.tintColors);
                    drawable = new RippleDrawable(this.rippleColors, colorDrawable, null);
                } else {
                    drawable = colorDrawable;
                }
            }
            // Passing null for non-matching rows clears any highlight a recycled view still
            // carries.
            ViewCompat.setBackground(textView, drawable);
        }
        return view2;
    }
}
