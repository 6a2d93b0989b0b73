/*
 * Display hooks the appointment presenter calls on the main thread, only with replies whose code
 * is 200.
 */
package app.auction.appoint

import app.base.BaseView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.lot.appoint.LotAppointListBean

interface LotAppointView : BaseView {

    fun showAppointResult(res: JSONObject)

    fun showAppointList(res: LotAppointListBean)
}
