/*
 * Links one subscriber to an RxJava subject and records whether the subscription has been claimed.
 * subscribe forwards to the subject and then marks it claimed. tryClaim lets exactly one caller
 * move the flag from false to true.
 */
package app.evririo.ai.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubjectSubscription extends BaseSession {
    public final io.reactivex.rxjava3.subjects.a subject;
    public final AtomicBoolean claimed;

    public SubjectSubscription(io.reactivex.rxjava3.subjects.a subject) {
        this.subject = subject;
        this.claimed = new AtomicBoolean();
    }

    @Override
    public final void subscribe(SessionCallback sessionCallback) {
        this.subject.subscribe(sessionCallback);
        this.claimed.set(true);
    }

    public final boolean tryClaim() {
        // The plain read skips the compareAndSet once claimed. Only one concurrent caller can win
        // the compareAndSet, and after subscribe every call returns false.
        return !this.claimed.get() && this.claimed.compareAndSet(false, true);
    }
}
