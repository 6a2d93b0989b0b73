package app.callback

abstract class BaseCallback<T> {
    abstract fun onStart()
    abstract fun onFinish()
    /**
     * result is nullable, so implementations must handle null.
     */
    abstract fun onResult(result: T?)
}
