/*
 * Acts as one long-click listener for three targets, selected by type. Type 0 delegates to a
 * DragStartHelper, 1 passes the dialog and view to ReferenceDialog.c, and any other value goes to
 * the speech fragment's current-speech handler.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import androidx.core.view.DragStartHelper;

import app.evririo.ai.home.fragment.SpeechFragment;

import io.rong.imkit.widget.ReferenceDialog;

public final class CurrentSpeechLongClickListener implements View.OnLongClickListener {
    public final Object target;
    public final int type;

    public CurrentSpeechLongClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                // target must be of the class that type expects, or the cast throws when the view
                // is long-pressed.
                return ((DragStartHelper) this.target).onLongClick(view);
            case 1:
                return ReferenceDialog.c((ReferenceDialog) this.target, view);
            default:
                return SpeechFragment.onCurrentSpeechLongClick((SpeechFragment) this.target, view);
        }
    }
}
