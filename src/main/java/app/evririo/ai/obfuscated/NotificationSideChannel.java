/*
 * Binder interface for posting a Notification and for cancelling one or all notifications, keyed
 * by string and int arguments.
 */
package app.evririo.ai.obfuscated;

import android.app.Notification;
import android.os.IInterface;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    /**
     * Replacing each dollar sign with a dot at runtime yields the dotted descriptor name.
     */
    public static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    void cancel(String str, int i, String str2) throws RemoteException;

    void cancelAll(String str) throws RemoteException;

    void notify(String str, int i, String str2, Notification notification) throws RemoteException;
}
