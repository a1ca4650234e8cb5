package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

public final class PageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llRow1;
    @NonNull
    public final LinearLayout llRow2;
    @NonNull
    public final LinearLayout llRow3;

    private PageItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRow1, @NonNull LinearLayout llRow2, @NonNull LinearLayout llRow3) {
        this.rootView = rootView;
        this.llRow1 = llRow1;
        this.llRow2 = llRow2;
        this.llRow3 = llRow3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_avatar_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_row1;
            LinearLayout llRow1 = ViewBindings.findChildViewById(rootView, id);
            if (llRow1 == null) {
                break missingId;
            }
            id = R.id.ll_row2;
            LinearLayout llRow2 = ViewBindings.findChildViewById(rootView, id);
            if (llRow2 == null) {
                break missingId;
            }
            id = R.id.ll_row3;
            LinearLayout llRow3 = ViewBindings.findChildViewById(rootView, id);
            if (llRow3 == null) {
                break missingId;
            }
            return new PageItemBinding((LinearLayout) rootView, llRow1, llRow2, llRow3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
