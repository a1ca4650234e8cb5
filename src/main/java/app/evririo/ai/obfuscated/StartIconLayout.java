/*
 * Builds the leading strip of a TextInputLayout: an optional checkable start icon followed by an
 * optional prefix text. Both are configured once from the styled attribute array in the
 * constructor. The strip is shown when either child is visible, and every visibility change ends
 * by calling the input layout's q method. The prefix's padding is recomputed on every measure and
 * whenever the icon is shown or hidden. It copies the compound top and bottom padding of the text
 * view held in the input layout's d field.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import app.evririo.ai.R;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The layout to display the start icon and the prefix text.
 */
public final class StartIconLayout extends LinearLayout {
    public final TextInputLayout inputLayout;
    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public int startIconSizePx;
    public ImageView.ScaleType startIconScaleType;
    public boolean hintHidden;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray typedArray) {
        super(textInputLayout.getContext());
        inputLayout = textInputLayout;

        // The strip starts hidden; the updateVisibility call near the end of the constructor
        // decides whether it is shown.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.START));

        // Inflated with attachToRoot false, so the button gets this layout's params without being
        // added yet. It is added explicitly before the prefix at the end of the constructor, which
        // fixes the icon-then-prefix order.
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(
                2131492970,
                this,
                false);

        prefixTextView = new AppCompatTextView(getContext());
        
        // When this helper returns true, the icon's end margin is set to 0, which also makes
        // getIconAreaWidth smaller.
        if (ResourceUtils.useCompactIconSpacing(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams)
                    startIconView.getLayoutParams(), 0);
        }

        // Clears both click listeners and the stored long-click listener, refreshing the icon's
        // clickable state after each step. setStartIconDrawable repeats the same sequence when the
        // drawable is removed.
        View.OnLongClickListener prevLongClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        TextInputViewUtils.updateIconClickable(startIconView, prevLongClickListener);
        startIconLongClickListener = null;

        startIconView.setOnLongClickListener(null);
        TextInputViewUtils.updateIconClickable(startIconView, null);

        // Tint list and mode are read before the drawable is set, because setStartIconDrawable
        // applies them at once.
        if (typedArray.hasValue(69)) {
            startIconTintList = ResourceUtils.getColorStateList(
                    getContext(),
                    typedArray,
                    69);
        }
        if (typedArray.hasValue(70)) {
            startIconTintMode = PorterDuffUtils.parseTintMode(typedArray.getInt(
                    70, -1), null);
        }
        if (typedArray.hasValue(66)) {
            setStartIconDrawable(typedArray.getDrawable(66));
            if (typedArray.hasValue(65)) {
                CharSequence description = typedArray.getText(
                        65);
                // The reference check skips the setter when that same description object is
                // already in place.
                if (startIconView.getContentDescription() != description) {
                    startIconView.setContentDescription(description);
                }
            }
            // Inside the drawable branch the icon is made checkable, defaulting to true when the
            // attribute is absent.
            startIconView.setCheckable(typedArray.getBoolean(
                    64, true));
        }

        // Falls back to a dimension resource when the attribute is missing. A negative size
        // throws, so the minimum sizes set below are never negative.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(
                67,
                getResources().getDimensionPixelSize(2131166273));
        if (dimensionPixelSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }

        // startIconSizePx starts at 0, so a size of 0 leaves the button's minimums untouched. Any
        // other size, say 48, is stored and becomes both the minimum width and the minimum height.
        if (dimensionPixelSize != startIconSizePx) {
            startIconSizePx = dimensionPixelSize;
            startIconView.setMinimumWidth(dimensionPixelSize);
            startIconView.setMinimumHeight(dimensionPixelSize);
        }

        // Applied only when present; otherwise the button keeps its inflated scale type and
        // startIconScaleType stays null.
        if (typedArray.hasValue(68)) {
            int scaleTypeIndex = typedArray.getInt(68, -1);
            startIconScaleType = TextInputViewUtils.toScaleType(scaleTypeIndex);
            startIconView.setScaleType(startIconScaleType);
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A polite live region makes accessibility services announce prefix changes without
        // interrupting speech in progress.
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);

        TextViewCompat.setTextAppearance(prefixTextView,
                typedArray.getResourceId(60, 0));
        if (typedArray.hasValue(61)) {
            prefixTextView.setTextColor(
                    typedArray.getColorStateList(61));
        }
        // An empty prefix is stored as null, which updateVisibility treats as hidden, while the
        // text view still receives the raw value.
        CharSequence prefixText = typedArray.getText(59);
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();

        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * Adds the icon's measured width and end margin (only while the icon is visible), this
     * layout's start padding and the prefix's start padding. For example, a visible 48 px icon
     * with an 8 px margin and paddings of 4 and 0 gives 60. It depends on measured width, so it is
     * only meaningful after a measure pass.
     */
    public final int getIconAreaWidth() {
        int iconWidth = 0;
        if (startIconView.getVisibility() == VISIBLE) {
            iconWidth = startIconView.getMeasuredWidth()
                    + MarginLayoutParamsCompat.getMarginEnd(
                            (ViewGroup.MarginLayoutParams) startIconView.getLayoutParams());
        }
        return iconWidth
                + ViewCompat.getPaddingStart(this)
                + ViewCompat.getPaddingStart(prefixTextView);
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton iconView = this.startIconView;
        iconView.setImageDrawable(drawable);
        // With a drawable, tint is applied before the icon is shown and the drawable state is
        // refreshed after. Without one, the icon is hidden and loses its listeners and content
        // description.
        if (drawable != null) {
            TextInputViewUtils.applyIconTint(inputLayout, iconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            TextInputViewUtils.refreshIconDrawableState(inputLayout, iconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener prevLongClickListener = startIconLongClickListener;
            iconView.setOnClickListener(null);
            TextInputViewUtils.updateIconClickable(iconView, prevLongClickListener);
            startIconLongClickListener = null;
            iconView.setOnLongClickListener(null);
            TextInputViewUtils.updateIconClickable(iconView, null);
            if (iconView.getContentDescription() != null) {
                iconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean z) {
        CheckableImageButton iconView = this.startIconView;
        // Does nothing when the icon is already in the requested state, so padding and visibility
        // updates run only on a real change.
        if ((iconView.getVisibility() == VISIBLE) != z) {
            iconView.setVisibility(z ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        TextView editText = inputLayout.d;
        // While the input layout's d field is null the prefix keeps its current padding.
        if (editText == null) {
            return;
        }

        // A visible icon already supplies the leading space, so the prefix gets no start padding.
        // Otherwise it takes the text view's start padding so the prefix begins where the text
        // would.
        int startPadding = startIconView.getVisibility() == VISIBLE
                ? 0
                : ViewCompat.getPaddingStart(editText);
        int topPadding = editText.getCompoundPaddingTop();
        Context context = getContext();
        int endPadding = context.getResources().getDimensionPixelSize(2131166143);
        int bottomPadding = editText.getCompoundPaddingBottom();

        ViewCompat.setPaddingRelative(prefixTextView, startPadding, topPadding, endPadding, bottomPadding);
    }

    public final void updateVisibility() {
        // 8 and 0 are View.GONE and View.VISIBLE. The prefix shows only when a prefix exists and
        // hintHidden is false, and the strip shows when the icon or the prefix is visible.
        int i = (this.prefixText == null || this.hintHidden) ? 8 : 0;
        setVisibility(this.startIconView.getVisibility() == 0 || i == 0 ? 0 : 8);
        this.prefixTextView.setVisibility(i);
        // Runs after every recompute so the input layout is called whenever the children's
        // visibility may have changed.
        this.inputLayout.q();
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // Padding is recomputed after each measure because it copies the text view's current
        // compound paddings.
        super.onMeasure(i, i2);
        updatePrefixPadding();
    }
}
