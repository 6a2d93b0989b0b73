/*
 * Abstract callback whose subclasses must handle start, finish and a result of type T.
 */
package app.callback

abstract class BaseCallback<T> {
    abstract fun onStart()
    abstract fun onFinish()
    abstract fun onResult(result: T)
}
