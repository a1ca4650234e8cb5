/*
 * View binding for the item_image layout. inflate builds the row and optionally attaches it, then
 * bind finds the required image child and wraps the root LinearLayout with it.
 */
package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.evririo.ai.R;

public final class ImageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;

    public ImageItemBinding(LinearLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the row itself rather than the parent. The row
        // is then added by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws. A missing image child throws
     * NullPointerException naming the resource ID.
     */
    public static ImageItemBinding bind(View rootView) {
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image)));
        }
        return new ImageItemBinding((LinearLayout) rootView, image);
    }
}
