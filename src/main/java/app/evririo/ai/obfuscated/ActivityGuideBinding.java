package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** View binding; its owner looks the views up (ViewBindings.findChildViewById) and calls the constructor. */
public final class ActivityGuideBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView nextButton;
    public final ViewPager2 viewPager;

    public ActivityGuideBinding(RelativeLayout rootView, TextView nextButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
