/*
 * View binding whose root is the given LinearLayout. The RongNameTextView argument is accepted but
 * not stored.
 */
package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.evririo.ai.view.RongNameTextView;

public final class NicknameContainerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public NicknameContainerBinding(LinearLayout linearLayout, RongNameTextView rongNameTextView) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
