package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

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
}
