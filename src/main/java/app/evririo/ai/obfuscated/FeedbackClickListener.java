/*
 * One click listener class serves four FeedbackActivity buttons: the kind chosen at construction
 * routes each click to the back, submit, add-image or remove-image handler, with the activity and
 * the clicked view.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.FeedbackActivity;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int kind;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.kind = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FeedbackActivity.onBackClick(this.activity, view);
                return;
            case 1:
                FeedbackActivity.onSubmitClick(this.activity, view);
                return;
            case 2:
                FeedbackActivity.onAddImageClick(this.activity, view);
                return;
            // Every kind other than 0, 1 and 2 reaches the remove-image handler, so kind 3 and
            // unexpected values behave alike.
            default:
                FeedbackActivity.onRemoveImageClick(this.activity, view);
                return;
        }
    }
}
