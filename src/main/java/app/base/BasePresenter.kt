/*
 * Pairs a view with a model that the subclass builds in createModel, which runs from the base
 * constructor before the subclass's own properties are initialized.
 */
package app.base

abstract class BasePresenter<View : BaseView, Model : BaseModel>(val view: View) {
    var model: Model?

    init {
        this.model = createModel()
    }

    abstract fun createModel(): Model

    open fun onDestroy() {
        model?.clear()
    }
}
