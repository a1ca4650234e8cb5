package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

/**
 * One name, two layouts: the vibration test screen (built by hand by VibrationTestActivity:
 * root, backButton, recyclerView) and its list card (inflated by VibrationTestAdapter: root,
 * titleText, descriptionText, categoryText). The fields of the other shape are null.
 */
public final class VibrationTestBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final ImageView backButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView categoryText;

    public VibrationTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleText = null;
        this.descriptionText = null;
        this.categoryText = null;
    }

    private VibrationTestBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView categoryText) {
        this.rootView = rootView;
        this.backButton = null;
        this.recyclerView = null;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.categoryText = categoryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the list card. */
    @NonNull
    public static VibrationTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vibration_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds a list card. */
    @NonNull
    public static VibrationTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.category_text;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }
            return new VibrationTestBinding(rootView, titleText, descriptionText, categoryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
