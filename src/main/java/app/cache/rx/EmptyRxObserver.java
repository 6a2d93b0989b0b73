/*
 * Supplies an RxJava observer whose four callbacks do nothing, so a stream can be subscribed while
 * its values, errors and completion are discarded.
 */
package app.cache.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EmptyRxObserver implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
