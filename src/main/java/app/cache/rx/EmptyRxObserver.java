package app.cache.rx;

import h.a.o_2;
import h.a.p_2;

/**
 * Ignores every event, errors included, for subscriptions whose results are not needed.
 */
public class EmptyRxObserver implements p_2 {

    @Override
    public void a(o_2 d) {

    }

    @Override
    public void b(Object o) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
