/*
 * Binds to a vendor identity service on the device and hands back the advertising id received over
 * that connection. The constructor starts the bind and records in result whether the system
 * accepted it, handing a ServiceConnectionListener built with this object to bindService. getOaid,
 * when called off the main thread while a bind is pending, waits up to three seconds on lock and
 * then returns whatever oaid holds at that moment. The static flags decide what isEnabled reports
 * for each vendor.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class OaidProvider implements OaidSupplier {

    /**
     * Reported by isEnabled for type 0 instances; starts false.
     */
    public static boolean huaweiSupported = false;

    /**
     * Reported by isEnabled for every non-zero type.
     */
    public static boolean oppoSupported;
    public final Context context;
    public final ServiceConnection connection;

    public final java.lang.Object lock;
    /**
     * 0 before binding, 1 when bindService accepted the request, 2 when it returned false or
     * threw; only 1 makes getOaid wait.
     */
    public volatile int result = 0;
    /**
     * For type 1 this holds a PushClientHolder whose oaid field is returned; for other types it is
     * the id string itself.
     */
    public volatile java.lang.Object oaid = null;
    /**
     * Fixed at construction; selects which service is bound and how oaid is read back.
     */
    public final int type;

    // type 1 binds the OPPO (HeyTap) id service, any other value the Huawei one
    public OaidProvider(Context context2, int type) {
        this.type = type;
        switch (type) {
            case 1: {
                this.lock = new java.lang.Object();
                this.context = context2;
                this.connection = new ServiceConnectionListener(4, this);
                Intent intent = new Intent();
                intent.setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
                boolean z = false;
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                int i2 = 1;
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not
                    // running; an exception from bindService is swallowed and counted as a failed
                    // bind.
                    z = context2.bindService(intent, (ServiceConnectionListener) this.connection, 1);
                } catch (java.lang.Exception e) {
                }
                // bindService returning true gives result 1; false or an exception leaves z false
                // and gives 2.
                this.result = !z ? 2 : i2;
                return;
            }
            default: {
                this.lock = new java.lang.Object();
                this.context = context2;
                this.connection = new ServiceConnectionListener(3, this);
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                boolean z = false;
                int i2 = 1;
                try {
                    z = context2.bindService(intent, (ServiceConnectionListener) this.connection, 1);
                } catch (java.lang.Exception e) {
                }
                this.result = !z ? 2 : i2;
                return;
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        switch (this.type) {
            case 0:
                return huaweiSupported;
            default:
                return oppoSupported;
        }
    }

    @Override
    public final java.lang.String getOaid() {
        switch (this.type) {
            case 0:
                break;
            default:
                // The wait is skipped on the main thread so the UI is not blocked, and skipped
                // when the bind failed because no reply can come; it ends early if lock is
                // notified, otherwise after 3000 ms, and oaid may still be null then.
                if (this.result == 1 && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                    synchronized (this.lock) {
                        try {
                            Logger.d("oppo's getOAID wait...");
                            this.lock.wait(3000);
                        } catch (Exception e) {
                        }
                    }
                }
                if (this.oaid == null) {
                    return null;
                }
                return (String) ((PushClientHolder) this.oaid).oaid;
        }
        if (this.result == 1 && android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            synchronized (this.lock) {
                try {
                    Logger.d("huawei's getOAID wait...");
                    this.lock.wait(3000);
                } catch (Exception e2) {
                }
            }
        }
        // The stored object is cast straight to String, so null comes back when nothing was
        // received.
        return (String) this.oaid;
    }

    /**
     * Returns the SHA-1 of the first signing certificate as lowercase hex; flag 64 is
     * PackageManager.GET_SIGNATURES, and any exception, such as an absent signature array, yields
     * an empty string.
     */
    public static String getAppSignatureHash(OaidProvider oaidProvider) {
        Context context = oaidProvider.context;
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(signatures[0].toByteArray())) {
                // OR with 256 forces three hex digits and the substring keeps the last two, so
                // byte 0x0A becomes 0x10A, "10a", then "0a".
                sb.append(java.lang.Integer.toHexString((b & 255) | 256).substring(1, 3));
            }
            return sb.toString();
        } catch (java.lang.Exception e) {
            return "";
        }
    }
}
