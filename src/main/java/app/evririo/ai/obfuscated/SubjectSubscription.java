/*
 * Links one subscriber to an RxJava subject and records whether the subscription has been claimed.
 * subscribeActual forwards to the subject and then marks it claimed. tryClaim lets exactly one caller
 * move the flag from false to true.
 */
package app.evririo.ai.obfuscated;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubjectSubscription extends Observable {
    public final Subject subject;
    public final AtomicBoolean claimed;

    public SubjectSubscription(Subject subject) {
        this.subject = subject;
        this.claimed = new AtomicBoolean();
    }

    @Override
    protected final void subscribeActual(Observer sessionCallback) {
        this.subject.subscribe(sessionCallback);
        this.claimed.set(true);
    }

    public final boolean tryClaim() {
        // The plain read skips the compareAndSet once claimed. Only one concurrent caller can win
        // the compareAndSet, and after subscribeActual every call returns false.
        return !this.claimed.get() && this.claimed.compareAndSet(false, true);
    }
}
