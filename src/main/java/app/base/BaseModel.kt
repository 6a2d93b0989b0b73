/*
 * Holds a model's Rx subscriptions so that clear can dispose all of them at once.
 */
package app.base

import io.reactivex.disposables.CompositeDisposable

open class BaseModel {
    var disposables: CompositeDisposable = CompositeDisposable()


    fun clear() {
        disposables.dispose()
    }
}
