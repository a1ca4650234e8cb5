package app.evririo.ai.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.evririo.ai.R;

/** View binding for layout fragment_speech. */
public final class FragmentSpeechBinding implements ViewBinding {
  @NonNull public final android.widget.LinearLayout rootView;
  @NonNull public final app.evririo.ai.wegiht.AutoSpeechView autoSpeechView;
  @NonNull public final androidx.cardview.widget.CardView cardView;
  @NonNull public final android.widget.ImageView iv1;
  @NonNull public final android.widget.ImageView ivAdd;
  @NonNull public final android.widget.ImageView ivBle;
  @NonNull public final app.evririo.ai.view.RongHeadView headView;
  @NonNull public final app.evririo.ai.wegiht.CircleView circleView;
  @NonNull public final app.evririo.ai.wegiht.CustomImageView avatarView;
  @NonNull public final android.widget.LinearLayout layoutEmpty;
  @NonNull public final android.widget.LinearLayout liBle;
  @NonNull public final android.widget.LinearLayout llCurrentSpeech;
  @NonNull public final android.widget.LinearLayout llStatus;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final app.evririo.ai.view.RongNameTextView nameView;
  @NonNull public final android.widget.TextView tvConnect;
  @NonNull public final android.widget.TextView tvStatus;
  @NonNull public final android.widget.TextView tvDesc;
  @NonNull public final android.widget.TextView tvName;
  @NonNull public final android.view.View statusBar;

  public FragmentSpeechBinding(@NonNull android.widget.LinearLayout rootView, @NonNull app.evririo.ai.wegiht.AutoSpeechView autoSpeechView, @NonNull androidx.cardview.widget.CardView cardView, @NonNull android.widget.ImageView iv1, @NonNull android.widget.ImageView ivAdd, @NonNull android.widget.ImageView ivBle, @NonNull app.evririo.ai.view.RongHeadView headView, @NonNull app.evririo.ai.wegiht.CircleView circleView, @NonNull app.evririo.ai.wegiht.CustomImageView avatarView, @NonNull android.widget.LinearLayout layoutEmpty, @NonNull android.widget.LinearLayout liBle, @NonNull android.widget.LinearLayout llCurrentSpeech, @NonNull android.widget.LinearLayout llStatus, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull app.evririo.ai.view.RongNameTextView nameView, @NonNull android.widget.TextView tvConnect, @NonNull android.widget.TextView tvStatus, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.TextView tvName, @NonNull android.view.View statusBar) {
    this.rootView = rootView;
    this.autoSpeechView = autoSpeechView;
    this.cardView = cardView;
    this.iv1 = iv1;
    this.ivAdd = ivAdd;
    this.ivBle = ivBle;
    this.headView = headView;
    this.circleView = circleView;
    this.avatarView = avatarView;
    this.layoutEmpty = layoutEmpty;
    this.liBle = liBle;
    this.llCurrentSpeech = llCurrentSpeech;
    this.llStatus = llStatus;
    this.recyclerView = recyclerView;
    this.nameView = nameView;
    this.tvConnect = tvConnect;
    this.tvStatus = tvStatus;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.statusBar = statusBar;
  }

  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
}
