/*
 * A single click listener class serves three buttons of an EditRemarkActivity, chosen by the
 * action code given at construction. Action 0 calls onBackClicked, 1 calls onSaveClicked, and any
 * other value calls onClearClicked. Each call receives the activity and the clicked view.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.EditRemarkActivity;

public final class ClickListener4 implements View.OnClickListener {
    public final EditRemarkActivity activity;
    public final int action;

    public ClickListener4(EditRemarkActivity activity, int action) {
        this.action = action;
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                EditRemarkActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                EditRemarkActivity.onSaveClicked(this.activity, view);
                return;
            default:
                EditRemarkActivity.onClearClicked(this.activity, view);
        }
    }
}
