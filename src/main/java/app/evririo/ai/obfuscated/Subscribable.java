/*
 * Single-method contract for sources that deliver events to an RxJava Observer.
 */
package app.evririo.ai.obfuscated;

import io.reactivex.rxjava3.core.Observer;

public interface Subscribable {

    void subscribe(Observer callback);
}
