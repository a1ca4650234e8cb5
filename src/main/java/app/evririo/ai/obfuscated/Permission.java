package app.evririo.ai.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * 一项权限：运行时权限由系统弹窗申请，特殊权限（悬浮窗、忽略电池优化等）要到设置页打开
 */
public abstract class Permission {
    /** 本进程内已经弹窗申请过的运行时权限，用于判断是否被永久拒绝 */
    static final Set<String> requested = new HashSet<>();

    public abstract String getPermissionName();

    /**
     * @param compat 为 true 时，当前系统版本还没有的权限视为已授予
     */
    public abstract boolean isGranted(Context context, boolean compat);

    /** 是否只能到设置页开启 */
    public boolean isSpecial() {
        return false;
    }

    /** 申请过、仍未授予且系统不再弹窗（用户勾选了不再询问）；特殊权限总是可以再去设置页 */
    public boolean isPermanentlyDenied(Activity activity) {
        String name = getPermissionName();
        return !isSpecial() && requested.contains(name) && !isGranted(activity, true)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
    }

    /** 开启此权限的设置页，默认是应用详情页 */
    public Intent getSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, ActivityStateUtil.packageUri(context));
    }

    @Override
    public String toString() {
        return getPermissionName();
    }
}
