/*
 * Sends a collection list reply to one of two view methods, chosen by the type string given when
 * the callback was built.
 */
package app.bid.presenter

import app.callback.BaseCallback
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean

class CollectionCallback(
    private val type: String,
    private val presenter: BidPresenter
) : BaseCallback<CollectionListInfoUtilBean>() {
    override fun onStart() {}

    override fun onResult(res: CollectionListInfoUtilBean) {
        if (res.code == 200) {
            // Type "2" goes to showCollectionList and "4" to showFocusList; any other type drops
            // even a successful reply.
            if ("2" == type) {
                presenter.view.showCollectionList(res)
            } else if ("4" == type) {
                presenter.view.showFocusList(res)
            }
        }
    }

    override fun onFinish() {}
}
