/*
 * Shows the shipping trace of one order: the courier logo, courier name and tracking number in the
 * header rows, with a list of trace steps below. parseIntent takes the order id, initPresenter
 * asks OrderPresenter for logistics, and the presenter answers through the OrderView callback
 * showLogistics. That callback fills the header and appends steps to traceList.
 * OrderWuliuListAdapter reads traceList directly, so it must be notified after every change to
 * that list.
 */
package com.ixnotix.dingzang.uiview.module_order.uiview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.image2.ImageOptions
import app.order.OrderView
import app.text.StringUtils2
import app.ui.binding.ListItemBinding
import app.ui.binding.OrderWuliuItemBinding
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.order.OrderDetailInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderListInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuliuInfoBean
import com.bumptech.glide.Glide
import app.order.OrderPresenter

class OrderWuliuInfoActivity : BaseActivity<ListItemBinding,OrderPresenter>(), OrderView {

    lateinit var wuliuAdapter: OrderWuliuListAdapter
    private var orderId = ""
    /**
     * Backing list for the adapter; showLogistics adds to it and never clears it.
     */
    var traceList = mutableListOf<OrderWuliuInfoBean.DataBean.TraceBean.ListBean>()

    override fun initData() {
        wuliuAdapter = OrderWuliuListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = wuliuAdapter

    }

    override fun parseIntent() {
        binding.header.titleText.text = "物流详情"
        binding.header.imageView.setOnClickListener {
            onFinish2()
        }
        // orderId stays empty when the extra is missing or empty. The concatenation turns the
        // nullable extra into a non-null string.
        if (!StringUtils2.isEmpty(intent.getStringExtra("orderId"))) {
            orderId = "" + intent.getStringExtra("orderId")
        }

    }

    override fun initPresenter() {
        presenter = OrderPresenter(this)
        // The request uses whatever orderId holds at this point, and its result comes back through
        // showLogistics.
        presenter.loadLogistics(orderId)
    }

    /**
     * The remaining OrderView callbacks stay empty because this screen only calls loadLogistics.
     */
    override fun refreshOrders() {

    }

    override fun showOrderList(res: OrderListInfoBean) {

    }

    override fun showOrderDetail(res: OrderDetailInfoBean) {

    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {

    }

    override fun showShipSuccess() {
    }

    override fun showLogistics(res: OrderWuliuInfoBean) {
        // Only the first entry of data is used, and a null or empty data list leaves the screen
        // unchanged.
        if (res.data!= null && res.data.isNotEmpty()){
            val bean = res.data[0]
            Glide.with(this)
                .load(bean.expressCompanyImage)
                .apply(ImageOptions.roundedOptions(10))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(binding.imageView)
                .also { binding.titleText.text = bean.expressCompanyName }

            binding.leftText.text = bean.deliveryNo
            binding.subtitleText.text = bean.expressCompanyName
            binding.rightText.text = bean.deliveryNo

            // Trace steps are added only when trace and its list are both present and the list is
            // non-empty; a full-list refresh follows.
            if (res.data[0].trace!= null && res.data[0].trace.list!= null){
                val list = res.data[0].trace.list
                if (list.isNotEmpty()){
                    traceList.addAll(res.data[0].trace.list)
                    wuliuAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    override fun createBinding(): ListItemBinding {
        return ListItemBinding.inflate(layoutInflater)
    }

    inner class OrderWuliuListAdapter : RecyclerView.Adapter<OrderWuliuListAdapter.OrderWuliuViewHolder>(){

        override fun onBindViewHolder(holder: OrderWuliuViewHolder, position: Int) {
            val bean = traceList[position]
            // datetime must have at least 16 characters or substring throws. For a yyyy-MM-dd
            // HH:mm:ss layout, these cuts give MM-dd and HH:mm.
            holder.binding.date.text = bean.datetime.substring(5,10)
            holder.binding.time.text = bean.datetime.substring(11,16)
            holder.binding.title.text = bean.title
            holder.binding.remark.text = bean.remark
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderWuliuViewHolder {
            return OrderWuliuViewHolder(OrderWuliuItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }

        override fun getItemCount(): Int {
            return traceList.size
        }

        inner class OrderWuliuViewHolder(binding:OrderWuliuItemBinding) : BindingViewHolder<OrderWuliuItemBinding>(binding)

    }


}
