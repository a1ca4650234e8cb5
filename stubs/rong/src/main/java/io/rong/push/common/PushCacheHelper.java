// Stand-in for RongCloud push's PushCacheHelper (not served by any registry): push tokens per channel in
// SharedPreferences.
package io.rong.push.common;

import android.content.Context;
import android.content.SharedPreferences;

import io.rong.push.PushType;
import io.rong.push.TokenBean;

import java.util.ArrayList;
import java.util.List;

public final class PushCacheHelper {
    private static final PushCacheHelper INSTANCE = new PushCacheHelper();

    private PushCacheHelper() {}

    public static PushCacheHelper getInstance() { return INSTANCE; }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rc_push_cache", Context.MODE_PRIVATE);
    }

    public void saveToken(Context context, PushType type, String token) {
        prefs(context).edit().putString("token_" + type.name(), token).apply();
    }

    public String getToken(Context context, PushType type) {
        return prefs(context).getString("token_" + type.name(), null);
    }

    public List<TokenBean> getToken(Context context) {
        List<TokenBean> list = new ArrayList<>();
        for (PushType t : PushType.values()) {
            String token = getToken(context, t);
            if (token != null) list.add(new TokenBean(t, token));
        }
        return list;
    }
}
