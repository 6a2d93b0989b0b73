/*
 * Translates wallet screen actions into WalletModel requests and routes successful replies to
 * WalletView. Each method builds a String-to-String parameter map where needed and passes it with
 * an anonymous BaseCallback. Its onStart and onFinish stay empty, so nothing happens at start or
 * finish. Only replies whose code is 200 reach the view; any other reply is dropped without
 * notice.
 */
package app.wallet

import app.base.BasePresenter
import app.callback.BaseCallback
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.wallet.UserWalletInfoBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBankListBean
import com.ixnotix.dingzang.model.dc.wallet.WalletBindInfoBean

class WalletPresenter(view: WalletView) : BasePresenter<WalletView, WalletModel>(view) {

    override fun createModel(): WalletModel = WalletModel()

    fun loadAuctionTips(values: String) {
        val param = mapOf("key" to values)
        // model is nullable; when it is null the ?. call skips the request and no callback fires.
        model?.fetchAuctionTips(param, object : BaseCallback<AuctionTipsInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: AuctionTipsInfoBean) {
                if (res.code == 200) view.showAuctionTips(res)
            }
        })
    }

    fun loadWalletBindInfo() {
        model?.fetchWalletBindInfo(object : BaseCallback<WalletBindInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: WalletBindInfoBean) {
                if (res.code == 200) view.showWalletBindInfo(res)
            }
        })
    }

    /**
     * Reads through the bank-account endpoint, unlike loadWalletBindInfo, and reports through
     * showWalletBindStatus.
     */
    fun loadWalletBindStatus() {
        model?.fetchWalletBindStatus(object : BaseCallback<WalletBindInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: WalletBindInfoBean) {
                if (res.code == 200) view.showWalletBindStatus(res)
            }
        })
    }

    fun loadBankList() {
        model?.fetchBankList(object : BaseCallback<WalletBankListBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: WalletBankListBean) {
                if (res.code == 200) view.showBankList(res)
            }
        })
    }

    fun bindAccount(account: String, realname: String) {
        val param = mapOf("account" to account, "realname" to realname)
        model?.bindAccount(param, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: JSONObject) {
                // getIntValue returns 0 for a missing code, so such a reply takes the silent path.
                // On 200 the view shows a fixed success message and then calls onFinish2; both are
                // inherited through BaseView.
                if (res.getIntValue("code") == 200) {
                    view.showMessage("绑定成功")
                    view.onFinish2()
                }
            }
        })
    }

    fun bindBank(bank_account: String, realname: String, branch_bank_name: String) {
        // The parameter names match the map keys by choice only: renaming a parameter does not
        // change the request, but changing these strings does.
        val param = mapOf(
            "bank_account" to bank_account,
            "realname" to realname,
            "branch_bank_name" to branch_bank_name
        )
        model?.bindBank(param, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    view.showMessage("绑定成功")
                    // Same success handling as bindAccount: the message first, then onFinish2.
                    view.onFinish2()
                }
            }
        })
    }

    fun loadUserWalletInfo(page: Int, limit: Int) {
        // Numbers are sent as decimal strings because the map is String-typed, so page 3 with
        // limit 20 becomes "3" and "20".
        val param = mapOf("page" to page.toString(), "limit" to limit.toString())
        model?.fetchUserWalletInfo(param, object : BaseCallback<UserWalletInfoBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: UserWalletInfoBean) {
                if (res.code == 200) view.showUserWalletInfo(res)
            }
        })
    }

    fun payDeposit(recharge_money: String) {
        // The amount stays a String exactly as the caller gave it; no parsing or range check
        // happens here.
        val param = mapOf("recharge_money" to recharge_money)
        model?.payDeposit(param, object : BaseCallback<PayDepositBean>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: PayDepositBean) {
                if (res.code == 200) view.showPayDeposit(res)
            }
        })
    }

    fun transferCurrency(currency_num: String, transfer_type: String) {
        // app_type is always "wechat" whatever the caller passes; only currency_num and
        // transfer_type vary.
        val param = mapOf(
            "currency_num" to currency_num,
            "transfer_type" to transfer_type,
            "app_type" to "wechat"
        )
        model?.transferCurrency(param, object : BaseCallback<JSONObject>() {
            override fun onStart() {}
            override fun onFinish() {}
            override fun onResult(res: JSONObject) {
                if (res.getIntValue("code") == 200) {
                    // getString returns null when message is absent, and that null is what
                    // showMessage receives. onTransferDone runs after it in both cases.
                    val message = res.getString("message")
                    view.showMessage(message)
                    view.onTransferDone()
                }
            }
        })
    }
}
