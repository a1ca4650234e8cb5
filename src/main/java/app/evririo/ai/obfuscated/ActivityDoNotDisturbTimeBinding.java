// View binding for res/layout/activity_add_do_not_disturb_time.xml; the screen builds it by hand (ViewBindings.findChildViewById) and passes the views in this order.
package app.evririo.ai.obfuscated;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityDoNotDisturbTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    public final CardView btnDelete;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView toTime;
    @NonNull
    public final AppCompatEditText remark;
    @NonNull
    public final TextView fromTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final View statusBar;

    public ActivityDoNotDisturbTimeBinding(@NonNull LinearLayout mRoot, @NonNull CardView btnDelete, @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull RecyclerView recyclerView, @NonNull TextView toTime, @NonNull AppCompatEditText remark, @NonNull TextView fromTime, @NonNull TextView tvTime, @NonNull View statusBar) {
        this.mRoot = mRoot;
        this.btnDelete = btnDelete;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.recyclerView = recyclerView;
        this.toTime = toTime;
        this.remark = remark;
        this.fromTime = fromTime;
        this.tvTime = tvTime;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRoot;
    }
}
