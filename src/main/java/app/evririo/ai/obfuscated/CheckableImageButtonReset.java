/*
 * EndIconBehavior whose reset, for kind 0, removes the long-click listener from the host's icon
 * button; any other kind does nothing.
 */
package app.evririo.ai.obfuscated;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableImageButtonReset extends EndIconBehavior {
    public final int kind;

    public CheckableImageButtonReset(EndIconHolder endIconDelegate, int kind) {
        super(endIconDelegate);
        this.kind = kind;
    }

    @Override
    public void reset() {
        switch (kind) {
            case 0: {
                EndIconHolder holder = this.host;
                // The listener is cleared in the holder field, on the button, and through
                // TextInputViewUtils, so all three agree.
                holder.iconLongClickListener = null;
                CheckableImageButton icon = holder.iconButton;
                icon.setOnLongClickListener(null);
                TextInputViewUtils.updateLongClick(icon, null);
                break;
            }
        }
    }
}
