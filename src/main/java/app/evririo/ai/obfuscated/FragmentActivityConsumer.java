/*
 * Consumer bound to a FragmentActivity that passes each accepted value to a static method of that
 * class. Type 0 casts the value to a Configuration and calls h; any other type casts it to an
 * Intent and calls j.
 */
package app.evririo.ai.obfuscated;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityConsumer implements Consumer {
    public final int type;
    public final FragmentActivity activity;

    public FragmentActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.type = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // A value of the wrong class for the type throws ClassCastException inside accept.
        switch (this.type) {
            case 0:
                FragmentActivity.h(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.j(this.activity, (Intent) obj);
                return;
        }
    }
}
