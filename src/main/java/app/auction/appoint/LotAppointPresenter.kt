/*
 * Builds request maps for the lot appointment screen, passes them to LotAppointModel and shows a
 * reply on LotAppointView only when its code is 200. Other codes and the start and finish events
 * are ignored, so a non-200 reply never reaches the view.
 */
package app.auction.appoint

import app.callback.BaseCallback
import app.base.BasePresenter
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean

class LotAppointPresenter(view: LotAppointView) : BasePresenter<LotAppointView, LotAppointModel>(view) {

    override fun createModel(): LotAppointModel {
        return LotAppointModel()
    }

     /**
      * Sends auctionid, lotid and userid as string fields. If model is null, the request is
      * skipped and no callback runs.
      */
     fun appointLot(auctionid: String, lotid: String, userid: String) {
        val param = mapOf("auctionid" to auctionid, "lotid" to lotid, "userid" to userid)
        model?.submitAppoint(param, object : BaseCallback<JSONObject>() {
            override fun onStart() {}

            override fun onFinish() {
            }

            override fun onResult(res: JSONObject) {
                // getIntValue reads code as an int, and fastjson gives 0 when the key is missing,
                // so such a reply is dropped like any other non-200 code.
                val code = res.getIntValue("code")
                if (code == 200) {
                    view.showAppointResult(res)
                }
            }
        })
    }

    /**
     * Unlike appointLot, this sends no lotid, only auctionid and userid; a null model likewise
     * skips the request.
     */
    fun loadAppointList(auctionid: String, userid: String) {
        val param = mapOf("auctionid" to auctionid, "userid" to userid)
        model?.fetchAppointList(param, object : BaseCallback<LotAppointListBean>() {
            override fun onStart() {}

            override fun onFinish() {
            }

            override fun onResult(res: LotAppointListBean) {
                if (res.code == 200) {
                    view.showAppointList(res)
                }
            }
        })
    }
}
