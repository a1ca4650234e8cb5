// Stand-in for RongCloud push's PushConfigCenter (not served by any registry): token lookup by channel.
package io.rong.push.pushconfig;

import io.rong.push.PushType;
import io.rong.push.TokenBean;

import java.util.List;

public final class PushConfigCenter {
    private PushConfigCenter() {}

    public static String getToken(List<TokenBean> tokens, PushType type) {
        if (tokens != null) for (TokenBean t : tokens) if (t.getType() == type) return t.getToken();
        return null;
    }
}
