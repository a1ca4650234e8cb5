/*
 * A single static copy-on-write list shared by every user of this class; iteration sees a
 * snapshot, so additions and removals during a walk are safe for the walker.
 */
package app.evririo.ai.obfuscated;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry extends RegistryBase {

    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
