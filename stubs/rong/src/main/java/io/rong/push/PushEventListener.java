// Stand-in for RongCloud push's PushEventListener (not served by any registry): lets the app adjust the
// push configuration before it is built.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public interface PushEventListener {
    void onPushConfigInitFinish(PushConfig.Builder builder);
}
