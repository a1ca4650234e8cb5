// View binding for res/layout/item_do_not_disturb_select_time.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class DoNotDisturbSelectTimeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView text;

    private DoNotDisturbSelectTimeBinding(@NonNull FrameLayout mRoot, @NonNull CardView card, @NonNull TextView text) {
        this.mRoot = mRoot;
        this.card = card;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static DoNotDisturbSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoNotDisturbSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_do_not_disturb_select_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotDisturbSelectTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new DoNotDisturbSelectTimeBinding((FrameLayout) rootView, card, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
