/*
 * One listener class stands in for many unrelated click handlers. The int given at construction
 * picks which static handler receives the clicked view, so each call site creates an instance with
 * a fixed code instead of defining its own listener class. No state is kept beyond that code, and
 * the view is passed on unchanged.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import app.evririo.ai.activity.AboutActivity;
import app.evririo.ai.activity.AvatarActivity;
import app.evririo.ai.activity.EventBusDemoActivity;
import app.evririo.ai.activity.EventBusSecondActivity;
import app.evririo.ai.activity.NetworkDemoActivity;
import app.evririo.ai.activity.WalkieTalkieSettingsActivity;
import app.evririo.ai.adapter.ContactSettingsAdapter;
import app.evririo.ai.home.fragment.SpeechFragment;

import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider;
import io.rong.imkit.feature.editmessage.EditMessageInputPanel;

public final class IdClickListener implements View.OnClickListener {
    /**
     * Fixed for the instance's lifetime. Codes 0 to 18 each map to one handler, and every other
     * value, including negatives, reaches the default branch.
     */
    public final int action;

    public IdClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Each branch hands over the view and returns, and the target handler decides what
        // happens. For example, code 4 goes to EventBusDemoActivity.onPostLoginClick, while code
        // 25 lands in the location-unavailable handler.
        switch (action) {
            case  0: AboutActivity.onVersionClick(view); break;
            case  1: AvatarActivity.onNoOpClick(view); break;
            case  2: ContactSettingsAdapter.onContactClicked(view); break;
            case  3: EditMessageInputPanel.a(view); break;
            case  4: EventBusDemoActivity.onPostLoginClick(view); break;
            case  5: EventBusDemoActivity.onPostStickyClick(view); break;
            case  6: EventBusDemoActivity.onPostNetworkClick(view); break;
            case  7: EventBusDemoActivity.onPostTextClick(view); break;
            case  8: EventBusDemoActivity.onPostComplexClick(view); break;
            case  9: EventBusSecondActivity.onBluetoothClick(view); break;
            case 10: EventBusSecondActivity.onDataRefreshClick(view); break;
            case 11: EventBusSecondActivity.onSettingsClick(view); break;
            case 12: EventBusSecondActivity.onSendMessageClick(view); break;
            case 13: EventBusSecondActivity.onCounterResetClick(view); break;
            case 14: EventBusSecondActivity.onLogoutClick(view); break;
            case 15: HQVoiceMessageItemProvider.c(view); break;
            case 16: NetworkDemoActivity.onSyncRequestClick(view); break;
            case 17: SpeechFragment.onCurrentConversationClick(view); break;
            case 18: VoiceMessageItemProvider.b(view); break;
            // Any unlisted code, such as 19 or -1, runs this handler rather than throwing.
            default: WalkieTalkieSettingsActivity.onLocationUnavailableClick(view); break;
        }
    }
}
