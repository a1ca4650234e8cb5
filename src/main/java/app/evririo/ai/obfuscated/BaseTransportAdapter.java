/*
 * Abstract type that is both an RxJava Observable and an Observer.
 */
package app.evririo.ai.obfuscated;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class BaseTransportAdapter extends Observable implements Observer {
}
