/*
 * Loads a list of auction accounts through AuctionPresenter and shows them in a RecyclerView, one
 * row per account with its title, available amount and update time. initPresenter starts the first
 * request, and the state view's listener runs checkNetworkAndLoad to request again, but only when
 * a connection is available. Responses arrive in showAccountList, which appends them to items, the
 * list the inner adapter reads. Tapping a row opens AccountInfoActivity with that account's
 * auction id.
 */
package com.ixnotix.dingzang.uiview.module_user.account.uiview

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.RecyclerPageBinding2
import app.auction.AuctionPresenter
import app.auction.AuctionView
import app.network.NetworkUtil
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.auction.AuctionTipsInfoBean
import com.ixnotix.dingzang.model.dc.auction.AuctionUserInfoBean
import com.ixnotix.dingzang.model.dc.auction.PayDepositBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountDetailInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.account.AccountToRestBean
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AccountListActivity : BaseActivity<RecyclerPageBinding2, AuctionPresenter>(), AuctionView {

    /**
     * Backing list for AccountListAdapter; only showAccountList adds to it and it is never cleared
     * here, so each further response is appended after the earlier ones.
     */
    val items: MutableList<AccountListInfoBean.DataBean.ListBean> = ArrayList()
    /**
     * lateinit: it is created in initListeners and used by showAccountList, so initListeners must
     * have run before any account list reaches showAccountList.
     */
    lateinit var accountAdapter: AccountListAdapter
    fun onBackClick(v: View) {
        onFinish2()
    }

    /**
     * Requests the list only if NetworkUtil reports a connection; otherwise it shows a toast and
     * sets the state view to 2 instead of 0.
     */
    fun checkNetworkAndLoad() {
        if (NetworkUtil.isInternetAvailable(this)) {
            presenter.getAccountList()
            binding.stateView.setViewState(0)
        } else {
            showMessage("网络连接不可用，请检查网络")
            binding.stateView.setViewState(2)
        }
    }

    override fun createBinding(): RecyclerPageBinding2 {
        return RecyclerPageBinding2.inflate(layoutInflater)
    }

    override fun initListeners() {
        accountAdapter = AccountListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = accountAdapter
    }

    override fun initView() {
        binding.includedStatus.titleText.text = "竞拍账户列表"
        binding.includedStatus.backButton.setOnClickListener(View.OnClickListener { v: View -> onBackClick(v) })
        binding.stateView.setMultiStateViewLisener {
            checkNetworkAndLoad()
        }
    }

    /**
     * Treats timeStamp as seconds, so 1700000000 becomes 1700000000000 ms before being formatted
     * with the pattern in the default time zone. 0 yields an empty string rather than a 1970 date.
     */
    fun formatTime(timeStamp: Long): String {
        if (timeStamp==0L) {
            return ""
        }
        val date = Date(timeStamp * 1000)
        val sdf = SimpleDateFormat("yyyy MM-dd HH:mm")
        return sdf.format(date)
    }

    /**
     * These AuctionView callbacks are not used by this screen and do nothing.
     */
    override fun showAuctionTips(res: AuctionTipsInfoBean) {

    }

    override fun showPayDeposit(res: PayDepositBean) {

    }

    override fun showAuctionUserInfo(res: AuctionUserInfoBean) {

    }

    override fun showAccountDetail(res: AccountDetailInfoBean) {

    }

    override fun showAccountToRest(res: AccountToRestBean) {

    }

    override fun initPresenter() {
        presenter = AuctionPresenter(this)
        presenter.getAccountList()
    }

    /**
     * A non-empty list is appended and the adapter refreshed. Otherwise the empty image is shown
     * only if nothing was loaded before, so an empty later response leaves the existing rows in
     * place.
     */
    override fun showAccountList(res: AccountListInfoBean) {
        binding.stateView.setViewState(0)
        if (res.data!=null&&res.data.list.size>0) {
            items.addAll(res.data.list)
            accountAdapter.notifyDataSetChanged()
        } else {
            if (items.size==0) {
                binding.stateView.setViewState(3)
                val bitmap = BitmapFactory.decodeResource(
                    this.getResources(),
                    R.mipmap.user_account_empty, null
                )
                binding.stateView.setEmptyImageView(bitmap)
            }
        }
    }

    inner class AccountListAdapter :
        RecyclerView.Adapter<AccountListAdapter.ViewHolder>() {

        inner class ViewHolder(binding: ImageTextRowBinding) :
            BindingViewHolder<ImageTextRowBinding>(binding)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(  ImageTextRowBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val bean  = items.get(position)
            holder.binding.subtitleText.text =  bean.title
            holder.binding.titleText.text = bean.availableAmount.toString()+""
            // updateTime goes through formatTime, so it is read as seconds since the epoch.
            holder.binding.valueText.text  = formatTime(bean.updateTime.toLong())
            holder.binding.contentLayout.setOnClickListener {
                val intent = Intent(
                    this@AccountListActivity,
                    AccountInfoActivity::class.java
                )
                // AccountInfoActivity receives the auction id as a String under the key
                // "auctionid".
                intent.putExtra("auctionid",bean.auctionId.toString())
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int {
            return items.size;
        }

    }

}
