/*
 * Lists the callbacks that MainPresenter calls on the screen, one for each kind of reply. Apart
 * from onSessionExpired, each method receives a reply bean only after the presenter has seen code
 * 200. MainHomeInfoBean is shared by seven section methods, and MineOrderNumBean by two
 * order-count methods, so the method called, not the bean type, tells the implementer which
 * section or count the data is for.
 */
package app.main.presenter

import com.ixnotix.dingzang.model.dc.auction.AuctionSessionListBean
import com.ixnotix.dingzang.model.dc.liveauction.GetTXIMSignBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.main.MainCollectShopBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.mine.MineOrderNumBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.model.dc.version.AppVersionBean
import app.base.BaseView

interface MainView : BaseView {
    fun showTopics(bean: MainHomeInfoBean)

    fun showNotice(bean: MainHomeInfoBean)

    /**
     * Receives the reply for session type "1"; showUpcomingSessions and showEndedSessions receive
     * types "2" and "3".
     */
    fun showOngoingSessions(bean: AuctionSessionListBean)
    fun showMineOrderNum(bean: MineOrderNumBean)

    fun showLive(bean: MainHomeInfoBean)

    fun showHotList(bean: MainHomeInfoBean)

    fun showBanners(bean: MainHomeInfoBean)

    /**
     * Called for home tag "11", the only handled tag outside the range "1" to "7".
     */
    fun showFloor(bean: MainHomeInfoBean);

    fun showUserInfo(bean: UserInfoBean)

    fun showCategories(bean: MainCategoryBean)
    fun showAppVersion(bean: AppVersionBean)


    fun onImSignReady(bean: GetTXIMSignBean)

    fun showUpcomingSessions(bean: AuctionSessionListBean)


    fun showCollectShops(bean: MainCollectShopBean)
    fun showRules(bean: RulesInfoBean)

    fun showRecommend(bean: MainHomeInfoBean)

    fun onLoginSuccess(bean: UserLoginInfoBean)

    /**
     * Takes no bean; it is raised only when the user-info request returns code 500.
     */
    fun onSessionExpired()
    fun showOrderNum(bean: MineOrderNumBean)

    fun showEndedSessions(bean: AuctionSessionListBean)

    fun showCollections(bean: CollectionListInfoUtilBean)


    fun showGoods(bean: MainHomeInfoBean)
}
