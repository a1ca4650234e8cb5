package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull public final android.widget.RelativeLayout rootView;
  @NonNull public final app.evririo.ai.ui.BottomMenu bottomMenu;
  @NonNull public final android.widget.LinearLayout llMiddleSpeechContainer;
  @NonNull public final android.widget.TextView tvMiddleSpeechGlobal;

  public ActivityMainBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull app.evririo.ai.ui.BottomMenu bottomMenu, @NonNull android.widget.LinearLayout llMiddleSpeechContainer, @NonNull android.widget.TextView tvMiddleSpeechGlobal) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.llMiddleSpeechContainer = llMiddleSpeechContainer;
    this.tvMiddleSpeechGlobal = tvMiddleSpeechGlobal;
  }

  @Override @NonNull public android.widget.RelativeLayout getRoot() { return rootView; }

  @NonNull public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityMainBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.bottom_menu;
      app.evririo.ai.ui.BottomMenu bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) break missingId;
      id = R.id.ll_middle_speech_container;
      android.widget.LinearLayout llMiddleSpeechContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleSpeechContainer == null) break missingId;
      id = R.id.tv_middle_speech_global;
      android.widget.TextView tvMiddleSpeechGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleSpeechGlobal == null) break missingId;
      return new ActivityMainBinding((android.widget.RelativeLayout) rootView, bottomMenu, llMiddleSpeechContainer, tvMiddleSpeechGlobal);
    }
    String missing = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
