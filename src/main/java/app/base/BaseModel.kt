package app.base

import h.a.w.a_2

open class BaseModel {
    var disposables: a_2 = a_2()


    fun clear() {
        // disposables is never replaced, so later work reuses this same instance.
        disposables.dispose()
    }
}
