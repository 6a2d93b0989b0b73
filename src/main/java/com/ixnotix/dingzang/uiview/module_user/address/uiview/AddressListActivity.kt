/*
 * Shows the user's saved shipping addresses in a paged, pull-to-refresh list and either hands a
 * tapped address back to the caller or opens it in AddressDetailActivity. Each query goes out
 * through presenter.queryAddressList and comes back in showAddressList, which fills addressList,
 * and the inner adapter reads that list directly. The refreshing flag is set before a page-1
 * reload so the next result replaces the rows instead of being appended to them. The activity
 * listens on MessageBus from initView until onDestroy, and a "DealAddressSuc" message triggers a
 * fresh reload. The first page is requested as soon as initPresenter creates the presenter.
 */
package com.ixnotix.dingzang.uiview.module_user.address.uiview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.message.MessageBus
import app.message.MessageListener
import app.network.NetworkUtil
import app.text.GsonFactory
import app.text.StringUtils2
import app.ui.binding.FourTextRowBinding
import app.ui.binding.RefreshListWithTitleBinding
import app.useraddress.AddressPresenter
import app.useraddress.AddressView
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshFooter
import com.ixnotix.dingzang.views.smartrefresh.UserSmartRefreshHeader

/**
 * Acts as both the AddressView that AddressPresenter reports to and a MessageBus listener, so the
 * presenter and the bus both call back into it.
 */
class AddressListActivity : BaseActivity<RefreshListWithTitleBinding, AddressPresenter>(), AddressView, MessageListener {

    lateinit var addressAdapter: AddressListAdapter
    /**
     * One-based page number sent with every query. The state-view retry, pull-to-refresh and the
     * bus message reset it to 1, and load-more increments it.
     */
    var pageIndex = 1
    /**
     * Makes the next showAddressList call clear the existing rows before adding the new ones.
     * Every result sets it back to false.
     */
    var refreshing = false
    val pageSize = 10
    /**
     * The adapter's backing list. Only showAddressList and onMessage change it, and each change is
     * followed by notifyDataSetChanged.
     */
    val addressList: MutableList<UserAddressListInfoBean.DataBean> =
        mutableListOf()

    //进入收货地址的方式
    var addressType: String = ""

    //初始化 recyclerView
    override fun configureView() {
        addressAdapter = AddressListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = addressAdapter
    }


    /**
     * 初始化所有的视图控件
     */
    override fun initView() {
        MessageBus.getInstance().addListener (this)
        binding.titleBar.titleText.text = "收货地址 "
        binding.titleBar.backButton.setOnClickListener { onFinish2() }
        // A non-empty addressType puts the list in picker mode, in which tapping a row's content
        // returns the address instead of opening its detail.
        if (!StringUtils2.isEmpty(intent.getStringExtra("addressType"))){
            addressType = intent.getStringExtra("addressType")!!
        }
        // Retry handler on the state view: with a connection it requeries page 1 and switches the
        // view to state 0 at once, and without one it shows a message and sets state 2.
        binding.stateView.setMultiStateViewLisener {
            if (NetworkUtil.isInternetAvailable(this)) {
                pageIndex = 1
                presenter.queryAddressList(pageIndex,pageSize)
                binding.stateView.setViewState(0)
            } else {
                showMessage("网络连接不可用，请检查网络")
                binding.stateView.setViewState(2)
            }
        }

        binding.refreshLayout.setRefreshHeader(UserSmartRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(UserSmartRefreshFooter(this))
        // Pull-to-refresh marks the request as a refresh so the result replaces the list.
        // finishRefresh(200) closes the header after 200 ms whether or not the response has
        // arrived.
        binding.refreshLayout.setOnRefreshListener {
            if (NetworkUtil.isInternetAvailable(this)) {
                refreshing = true
                pageIndex = 1
                presenter.queryAddressList(pageIndex, pageSize)
                binding.refreshLayout.finishRefresh(200)
            } else {
                binding.refreshLayout.finishRefresh(200)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            if (NetworkUtil.isInternetAvailable(this)) {
                // Example: after the first page, pageIndex goes from 1 to 2 and asks for the next
                // 10 entries. Because refreshing stays false, they are appended after the rows
                // already shown.
                pageIndex++
                presenter.queryAddressList(pageIndex, pageSize)
                binding.refreshLayout.finishLoadMore(400)
                presenter.view.showLoading()
            } else {
                binding.refreshLayout.finishLoadMore(400)
                showMessage("网络连接失败，请检查您的网络！")
            }
        }

        // Opens AddressDetailActivity with no AddressInfoJson extra, unlike the row taps, which
        // pass the serialized address.
        binding.contentLayout.setOnClickListener {
            startActivity(Intent(this, AddressDetailActivity::class.java))
        }
    }

    override fun createBinding(): RefreshListWithTitleBinding {
        return RefreshListWithTitleBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the bus so no message is delivered to the activity after it is
        // destroyed.
        MessageBus.getInstance().removeListener(this)
    }

    override fun initPresenter() {
        presenter = AddressPresenter(this)
        // Sends the first request for page 1 at the moment the presenter is created.
        presenter.queryAddressList(pageIndex,pageSize)
    }

    override fun onSaveResult(res: JSONObject) {
    }

    override fun showRegions(res: UserChooseAddressInfoBean) {
    }

    /**
     * Empty or null messages are ignored. "DealAddressSuc" empties the list right away so the old
     * rows disappear, then reloads page 1 as a refresh.
     */
    override fun onMessage(msg: String?) {
        if (StringUtils2.isEmpty(msg)) return
        when (msg) {
            "DealAddressSuc" -> {
                if (addressList.size > 0) {
                    addressList.clear()
                    addressAdapter.notifyDataSetChanged()
                }
                refreshing = true
                pageIndex = 1
                presenter.queryAddressList(pageIndex, pageSize)
            }
        }
    }

    override fun showAddressList(res: UserAddressListInfoBean) {
        binding.stateView.setViewState(0)
        // Example: on a refresh with 3 rows showing and 2 returned, the 3 are cleared and 2
        // remain. On a load-more, the 2 are appended for 5 rows.
        if (res.data != null && res.data.size > 0){
            if (addressList.size > 0 && refreshing){
                addressList.clear()
            }
            addressList.addAll(res.data)
            addressAdapter.notifyDataSetChanged()
        } else {
            // The state view switches to its empty image only when nothing is shown, so an empty
            // load-more page leaves the current rows as they are.
            if (addressList.size <= 0){
                addressAdapter.notifyDataSetChanged()
                binding.stateView.setViewState(3)
                var bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.base_empty_view, null)
                binding.stateView.setEmptyImageView(bitmap)
            }
        }
        refreshing = false
    }

    /**
     * An inner class, so it reads the activity's addressList and addressType at bind and click
     * time.
     */
    inner class AddressListAdapter : RecyclerView.Adapter<AddressListAdapter.AddressViewHolder>() {
        inner class AddressViewHolder(binding: FourTextRowBinding) :
            BindingViewHolder<FourTextRowBinding>(binding)

        override fun getItemCount(): Int {
            return addressList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            val binding = FourTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddressViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val addressInfoBean = addressList[position]
            holder.binding.valueText.text = addressInfoBean.name
            holder.binding.footerText.text = addressInfoBean.mobile
            // The two strings are joined with no separator.
            holder.binding.titleText.text = addressInfoBean.address + addressInfoBean.fullAddress
            // The header layout is shown only when isDefault equals 1 and hidden for any other
            // value.
            if (addressInfoBean?.isDefault == 1) {
                holder.binding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.binding.headerLayout.setVisibility(View.GONE)
            }
            holder.binding.contentLayout.setOnClickListener {
                // Picker mode returns the address as Gson JSON under "addressString" with result
                // code 10 and closes this screen.
                if (!StringUtils2.isEmpty(addressType)){
                    val addressString = GsonFactory.createGson().toJson(addressList[position])
                    val intent = Intent()
                    intent.putExtra("addressString",addressString)
                    setResult(10,intent)
                    finish()
                } else {
                    val intent = Intent(
                            this@AddressListActivity, AddressDetailActivity::class.java
                    )
                    intent.putExtra(
                            "AddressInfoJson",
                            GsonFactory.createGson().toJson(addressInfoBean)
                    )
                    startActivity(intent)
                }
            }

            // The subtitle always opens the detail screen, even in picker mode.
            holder.binding.subtitleText.setOnClickListener {
                val intent = Intent(
                        this@AddressListActivity, AddressDetailActivity::class.java
                )
                intent.putExtra(
                        "AddressInfoJson",
                        GsonFactory.createGson().toJson(addressInfoBean)
                )
                startActivity(intent)
            }
        }
    }


}
