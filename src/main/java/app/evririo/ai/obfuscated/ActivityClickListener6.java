/*
 * Routes a view click to one of eight static handlers on EventBusDemoActivity, chosen by the
 * integer kind fixed at construction, so one listener class serves many buttons. Kinds 0 to 6 each
 * pick their own handler, and any other value, including a negative one, falls to the increment
 * handler.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.EventBusDemoActivity;

public final class ActivityClickListener6 implements View.OnClickListener {
    public final EventBusDemoActivity activity;
    public final int kind;

    /**
     * The activity and the clicked view pass straight through, and the listener keeps no state
     * beyond its two final fields.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventBusDemoActivity.onBackgroundPostClick(this.activity, view);
                return;
            case 1:
                EventBusDemoActivity.onOpenSecondClick(this.activity, view);
                return;
            case 2:
                EventBusDemoActivity.onOnceTestClick(this.activity, view);
                return;
            case 3:
                EventBusDemoActivity.onFinishClick(this.activity, view);
                return;
            case 4:
                EventBusDemoActivity.onPriorityTestClick(this.activity, view);
                return;
            case 5:
                EventBusDemoActivity.onClearLogClick(this.activity, view);
                return;
            case 6:
                EventBusDemoActivity.onDebugInfoClick(this.activity, view);
                return;
            default:
                EventBusDemoActivity.onIncrementClick(this.activity, view);
                return;
        }
    }

    /**
     * Nothing checks kind, so it must match the button this listener is attached to, or the click
     * runs another button's handler.
     */
    public ActivityClickListener6(EventBusDemoActivity eventBusDemoActivity, int i) {
        this.kind = i;
        this.activity = eventBusDemoActivity;
    }
}
