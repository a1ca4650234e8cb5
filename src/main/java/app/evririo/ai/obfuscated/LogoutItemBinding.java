// View binding for res/layout/item_logout.xml, in the shape of the generated ones.
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

public final class LogoutItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    public final TextView button;

    private LogoutItemBinding(@NonNull FrameLayout mRoot, @NonNull TextView button) {
        this.mRoot = mRoot;
        this.button = button;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static LogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoutItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            return new LogoutItemBinding((FrameLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
