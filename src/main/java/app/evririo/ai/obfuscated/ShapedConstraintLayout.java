/*
 * ConstraintLayout base whose background is a white shape drawable with all four corners set from
 * RelativeCornerSize(0.5f). The constructor inflates a fixed layout into itself and reads one
 * dimension from styled attributes. Subclasses supply initViews, which runs once inflation
 * finishes. Adding or removing a child reposts one shared runnable, so follow-up work runs once
 * per burst of changes.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

public abstract class ShapedConstraintLayout extends ConstraintLayout {
    public int dimension;
    /**
     * Owned background drawable. setBackgroundColor recolours it rather than replacing it, so the
     * rounded shape survives colour changes.
     */
    public final ShapeBackground shapeDrawable;
    public final DispatchRunnable postLayoutRunnable;

    public ShapedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969409);
        LayoutInflater.from(context).inflate(2131493050, this);
        shapeDrawable = new ShapeBackground();
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5f);
        // Corners are set on a builder copied from the drawable's current model and then applied
        // back, so the model's other settings carry over.
        ShapeAppearanceBuilder builder = this.shapeDrawable.state.shapeModel.toBuilder();
        builder.firstCorner = cornerSize;
        builder.secondCorner = cornerSize;
        builder.thirdCorner = cornerSize;
        builder.fourthCorner = cornerSize;
        this.shapeDrawable.setShapeAppearanceModel(builder.build());
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        ViewCompat.setBackground(this, this.shapeDrawable);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.shapedConstraintLayout, 2130969409, 0);
        // Reads index 0 of the attribute array, falling back to 0 pixels when the attribute is
        // absent.
        this.dimension = a.getDimensionPixelSize(0, 0);
        this.postLayoutRunnable = new DispatchRunnable(24, this);
        // Recycling after the last read returns the TypedArray to the system, and it must not be
        // read afterwards.
        a.recycle();
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams params) {
        super.addView(view, index, params);
        // Children without an id get a generated one, because ConstraintLayout constraints refer
        // to views by id.
        if (view.getId() == -1) {
            view.setId(ViewCompat.generateViewId());
        }
        // getHandler is null until the view is attached, so children added before attachment
        // schedule nothing here.
        Handler handler = getHandler();
        if (handler != null) {
            DispatchRunnable runnable = this.postLayoutRunnable;
            // Removing before posting merges bursts: adding five children in one pass leaves one
            // pending run rather than five.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    public abstract void initViews();

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            DispatchRunnable runnable = this.postLayoutRunnable;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }
}
