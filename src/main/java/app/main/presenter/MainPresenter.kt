/*
 * Sends screen data requests through a DataRepository and passes successful replies to a MainView.
 * Each public method builds a string-valued parameter map when the request needs one and calls one
 * repository method with an anonymous BaseCallback. In onResult, the callback checks that the
 * reply code is 200 before calling a view method, and drops any other code without notice;
 * loadUserInfo is the only method that also reacts to 500. Every onStart and onFinish is empty.
 * Both model and view are reached with safe calls, so a request made while either is null does
 * nothing.
 */
package app.main.presenter

import com.alibaba.fastjson.JSONObject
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
import app.base.BasePresenter
import app.callback.BaseCallback
import app.text.StringUtils2

/**
 * Binds MainView as the view type and DataRepository as the model type of the shared presenter
 * base.
 */
class MainPresenter(view: MainView) : BasePresenter<MainView, DataRepository>(view) {


    /**
     * Returns a new repository on every call, so any one instance holds no state shared between
     * presenters.
     */
    override fun createModel(): DataRepository {
        return DataRepository()
    }


    /**
     * Sends the given key under "key" and shows the rules only when the reply code is 200.
     */
    fun fetchRules(agreekey: String) {
        val map = mapOf("key" to agreekey)


        model?.getRules(map, object : BaseCallback<RulesInfoBean>() {
            override fun onStart() {
            }

            override fun onResult(res: RulesInfoBean) {
                if (200 == res.code) {

                    view?.showRules(res)

                }

            }

            override fun onFinish() {

            }

        })

    }

    /**
     * 获 取拍卖轮信息
     */
    fun loadAuctionSessions(page: Int, limit: Int, type: String) {


        val map = mapOf(
            "page" to page.toString(),
            "limit" to limit.toString(),
            "type" to type
        )


        model?.getAuctionSessions(map, object : BaseCallback<AuctionSessionListBean>() {
            override fun onStart() {
            }

            override fun onResult(res: AuctionSessionListBean) {
                if (res.code == 200) {

                    // The type string sent with the request also picks the view method; with type
                    // "3", a 200 reply goes to showEndedSessions. A type other than "1", "2" or
                    // "3" still sends the request, but the reply is shown nowhere.
                    when (type) {
                        "1" -> {
                            view?.showOngoingSessions(res)
                        }
                        "2" -> {
                            view?.showUpcomingSessions(res)
                        }
                        "3" -> {
                            view?.showEndedSessions(res)
                        }
                    }
                }

            }

            override fun onFinish() {

            }

        })

    }


    /**
     * Requests the instant-messaging signature for the given mobile number and passes it to
     * onImSignReady on a 200 reply.
     */
    fun fetchImSign(mobile: String) {
        val map = mapOf("mobile" to mobile)


        model?.getTxImSign(map, object : BaseCallback<GetTXIMSignBean>() {
            override fun onStart() {
            }

            override fun onResult(res: GetTXIMSignBean) {
                if (200 == res.code) {
                    view?.onImSignReady(res)
                }
            }


            override fun onFinish() {

            }

        })


    }

    /**
     * Sends the config request and discards the JSONObject it gets back; no view method is called
     * and no reply code is checked.
     */
    fun ping() {
        model?.getConfig(object : BaseCallback<JSONObject>() {
            override fun onStart() {

            }

            override fun onResult(res: JSONObject) {

            }

            override fun onFinish() {

            }

        })
    }

    /**
     * Sends token and gyuid together in one map; only a 200 reply reaches onLoginSuccess.
     */
    fun login(token: String, gyuid: String) {
        val map = mapOf(
            "token" to token,
            "gyuid" to gyuid
        )
        model?.login(map, object : BaseCallback<UserLoginInfoBean>() {

            override fun onResult(res: UserLoginInfoBean) {
                if (res.code == 200) {
                    view?.onLoginSuccess(res)
                }

            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Takes no parameters; the category reply goes to showCategories only when its code is 200.
     */
    fun loadMainCategories() {
        model?.getMainCategories(object : BaseCallback<MainCategoryBean>() {
            override fun onResult(res: MainCategoryBean) {
                if (res.code == 200) {


                    view?.showCategories(res)

                }
            }

            override fun onStart() {
            }

            override fun onFinish() {
            }
        })
    }

    fun loadCollections(page: Int, limit: Int, type: String) {
        // An empty type leaves the "type" key out of the request entirely instead of sending an
        // empty value. For example, page 1, limit 10 and type "" send only page "1" and limit
        // "10".
        val map = if (StringUtils2.isEmpty(type)) {
            mapOf(
                "page" to page.toString(),
                "limit" to limit.toString()
            )
        } else {
            mapOf(
                "page" to page.toString(),
                "limit" to limit.toString(),
                "type" to type
            )
        }


        model?.getCollectionList(
            map,
            object : BaseCallback<CollectionListInfoUtilBean>() {
                override fun onResult(res: CollectionListInfoUtilBean) {
                    if (res.code == 200) {


                        view?.showCollections(res)

                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * jump_type is only forwarded to the server, while tag_type is both sent and used below to
     * choose which home section receives the reply.
     */
    fun loadHomeInfo(jump_type: String, tag_type: String) {
        val map =
            mapOf(
                "jump_type" to jump_type,
                "tag_type" to tag_type
            )


        model?.getHomeInfo(
            map,
            object : BaseCallback<MainHomeInfoBean>() {
                override fun onResult(res: MainHomeInfoBean) {
                    if (res.code == 200) {

                        // Each handled tag maps to one view method, and all of them take the same
                        // MainHomeInfoBean; tag "4" goes to showTopics and "11" to showFloor. Any
                        // other tag, including "8" to "10", gets a reply that is never shown.
                        when (tag_type) {
                            "1" -> {
                                view?.showBanners(res)
                            }
                            "2" -> {
                                view?.showRecommend(res)
                            }
                            "3" -> {
                                view?.showNotice(res)
                            }
                            "4" -> {
                                view?.showTopics(res)
                            }
                            "5" -> {
                                view?.showLive(res)
                            }
                            "6" -> {
                                view?.showGoods(res)
                            }
                            "7" -> {
                                view?.showHotList(res)
                            }
                            "11" -> {
                                view?.showFloor(res)
                            }
                        }
                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Always asks for shops with is_recommend set to "1"; the caller cannot change this filter.
     */
    fun loadRecommendedShops() {
        val map = mapOf("is_recommend" to "1")
        model?.getCollectShops(
            map,
            object : BaseCallback<MainCollectShopBean>() {
                override fun onResult(res: MainCollectShopBean) {
                    if (res.code == 200) {

                        view?.showCollectShops(res)

                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }
            })
    }


    /**
     * Uses getMineOrderNum and showOrderNum. loadMineOrderNumbers below uses the same bean type
     * but a different repository call and view method, so the two must not be swapped.
     */
    fun loadOrderNumbers() {
        model?.getMineOrderNum(
            object : BaseCallback<MineOrderNumBean>() {
                override fun onResult(res: MineOrderNumBean) {
                    if (res.code == 200) {
                        view?.showOrderNum(res)
                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }
            })
    }

    fun loadMineOrderNumbers() {
        model?.getMineOrderCount(
            object : BaseCallback<MineOrderNumBean>() {
                override fun onResult(res: MineOrderNumBean) {
                    if (res.code == 200) {
                        view?.showMineOrderNum(res)
                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {

                }
            })
    }

    fun loadUserInfo() {
        model?.getUserInfo(
            object : BaseCallback<UserInfoBean>() {

                override fun onResult(res: UserInfoBean) {

                    // A 200 reply shows the user info and a 500 reply triggers onSessionExpired;
                    // any other code is ignored.
                    when (res.code) {
                        200 -> {
                            view?.showUserInfo(res)
                        }
                        500 -> {
                            view?.onSessionExpired();
                        }
                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }
            })
    }


    /**
     * Sends the client and version strings together with a fixed "zproject" value that callers
     * cannot override, and reports the reply through showAppVersion on code 200.
     */
    fun checkAppVersion(client: String, version: String) {
        val map =
            mapOf("client" to client, "version" to version, "zproject" to "dingcang")
        model?.getAppVersion(
            map,
            object : BaseCallback<AppVersionBean>() {
                override fun onResult(res: AppVersionBean) {
                    if (res.code == 200) {
                        view?.showAppVersion(res)
                    }
                }

                override fun onStart() {
                }

                override fun onFinish() {
                }
            })
    }
}
