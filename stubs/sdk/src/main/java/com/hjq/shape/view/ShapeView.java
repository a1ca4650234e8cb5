// Stand-in for hjq ShapeView's ShapeView (not served by any registry): a plain View whose
// background is a GradientDrawable built from the layout's shape_* attributes (shape_type
// "oval"/"ring"/"line" or rectangle, shape_solidColor, shape_radius, shape_strokeColor,
// shape_strokeWidth). The app declares those attrs in its own res (a jar carries no resources).
// Without any of them the view keeps whatever background the layout gave it.
package com.hjq.shape.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ShapeView extends View {
    public ShapeView(Context context) { this(context, null); }

    public ShapeView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) return;
        GradientDrawable d = new GradientDrawable();
        boolean any = false;
        int strokeColor = 0, strokeWidth = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("shape_")) continue;
            any = true;
            switch (name) {
                case "shape_type": d.setShape(shape(attrs.getAttributeValue(i))); break;
                case "shape_solidColor": d.setColor(color(attrs, i)); break;
                case "shape_radius": d.setCornerRadius(dimension(attrs, i)); break;
                case "shape_strokeColor": strokeColor = color(attrs, i); break;
                case "shape_strokeWidth": strokeWidth = (int) dimension(attrs, i); break;
                default: break; // other shape_* attributes (gradients, shadows) are not drawn
            }
        }
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        if (any) setBackground(d);
    }

    private static int shape(String v) {
        switch (v == null ? "" : v) {
            case "oval": case "1": return GradientDrawable.OVAL;
            case "line": case "2": return GradientDrawable.LINE;
            case "ring": case "3": return GradientDrawable.RING;
            default: return GradientDrawable.RECTANGLE;
        }
    }

    private int color(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) return getContext().getColor(res);
        String v = attrs.getAttributeValue(i);
        return v != null && v.startsWith("#") ? Color.parseColor(v) : attrs.getAttributeIntValue(i, 0);
    }

    private float dimension(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) return getResources().getDimension(res);
        String v = attrs.getAttributeValue(i);
        if (v == null) return 0;
        String num = v.replaceAll("[a-z]+$", "");
        String unit = v.substring(num.length());
        int u = unit.equals("px") ? TypedValue.COMPLEX_UNIT_PX : unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(u, Float.parseFloat(num), getResources().getDisplayMetrics());
    }
}
