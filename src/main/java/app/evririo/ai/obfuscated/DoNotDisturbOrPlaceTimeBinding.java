// View binding for res/layout/activity_do_not_disturb_or_place_time.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class DoNotDisturbOrPlaceTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout layoutBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final CardView cardAdd;

    private DoNotDisturbOrPlaceTimeBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout rootLayout, @NonNull View statusBarView, @NonNull FrameLayout layoutBack, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutEmpty, @NonNull CardView cardAdd) {
        this.mRoot = mRoot;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.layoutBack = layoutBack;
        this.recyclerView = recyclerView;
        this.layoutEmpty = layoutEmpty;
        this.cardAdd = cardAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static DoNotDisturbOrPlaceTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoNotDisturbOrPlaceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_do_not_disturb_or_place_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotDisturbOrPlaceTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }
            id = R.id.layout_back;
            FrameLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBack == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            id = R.id.card_add;
            CardView cardAdd = ViewBindings.findChildViewById(rootView, id);
            if (cardAdd == null) {
                break missingId;
            }
            return new DoNotDisturbOrPlaceTimeBinding((LinearLayout) rootView, (LinearLayout) rootView, statusBarView, layoutBack, recyclerView, layoutEmpty, cardAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
