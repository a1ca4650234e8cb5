/*
 * Connection callback for the Rong IM client that refreshes unread counts once the local database
 * opens. onDatabaseOpened walks the registry's entries and asks the registry to refresh each
 * entry's observer. onError and onSuccess do nothing.
 */
package app.evririo.ai.obfuscated;

import io.rong.imlib.RongIMClient;

import java.util.Iterator;

public final class ConnectCallbackAdapter extends RongIMClient.ConnectCallback {
    public final UnreadMessageRegistry registry;

    public ConnectCallbackAdapter(UnreadMessageRegistry unreadMessageRegistry) {
        this.registry = unreadMessageRegistry;
    }

    @Override // io.rong.imlib.RongIMClient.ConnectCallback
    public final void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
        UnreadMessageRegistry unreadMessageRegistry = this.registry;
        Iterator it = unreadMessageRegistry.entries.iterator();
        // The refresh waits for the database to open, because unread counts come from local
        // storage that is unreadable before then.
        while (it.hasNext()) {
            UnreadObserverEntry entry = (UnreadObserverEntry) it.next();
            // Null entries in the list are skipped.
            if (entry != null) {
                unreadMessageRegistry.refresh(entry.observer);
            }
        }
    }

    @Override // io.rong.imlib.RongIMClient.ConnectCallback
    public final void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
    }

    @Override // io.rong.imlib.RongIMClient.ConnectCallback
    public final void onSuccess(String str) {
    }
}
