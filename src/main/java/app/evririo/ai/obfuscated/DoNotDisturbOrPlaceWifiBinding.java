// View binding for res/layout/activity_do_not_disturb_or_place_wifi.xml, in the shape of the generated ones.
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

public final class DoNotDisturbOrPlaceWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final FrameLayout layoutBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final CardView cardAdd;

    private DoNotDisturbOrPlaceWifiBinding(@NonNull LinearLayout mRoot, @NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull FrameLayout layoutBack, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutEmpty, @NonNull CardView cardAdd) {
        this.mRoot = mRoot;
        this.rootView = rootView;
        this.viewStatusBar = viewStatusBar;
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
    public static DoNotDisturbOrPlaceWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoNotDisturbOrPlaceWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_do_not_disturb_or_place_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotDisturbOrPlaceWifiBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_status_bar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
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
            return new DoNotDisturbOrPlaceWifiBinding((LinearLayout) rootView, (LinearLayout) rootView, viewStatusBar, layoutBack, recyclerView, layoutEmpty, cardAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
