/*
 * A bottom popup where a seller picks a logistics company and types a tracking number. Tapping the
 * company row reveals the company list, while focusing the number field hides it again. Picking an
 * item hides the list, shows the name, and stores the company as Gson JSON in selectedCompanyJson.
 * On confirm, both values are checked in turn and a toast is shown for the first one missing.
 * Otherwise the JSON and the raw number text go to the lateinit listener, which must be set first.
 */
package com.ixnotix.dingzang.utils.easypopup.order

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.text.GsonFactory
import app.text.StringUtils2
import app.ui.binding.ItemPopupTextBinding
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.blankj.utilcode.util.ToastUtils
import com.zyyoona7.popup.EasyPopup

/**
 *
 * @describe:商家发货页面
 *
 */
class SellerSendPopup(activity: Activity?) {
    /**
     * Used both as the popup's context and for the list's LinearLayoutManager.
     */
    private var activity: Activity?

    private var popup: EasyPopup? = null

    lateinit var linCompany: LinearLayout
    lateinit var linSure: LinearLayout

    lateinit var tvCompany: TextView
    lateinit var imgClose: ImageView
    lateinit var etNo: EditText
    lateinit var rvCompany: RecyclerView
    lateinit var bgView: View
    lateinit var companyAdapter: OrderCompanyAdapter

    lateinit var listener: ExpressSubmitListener
    val companyList = mutableListOf<OrderWuLiuCompanyInfoBean.DataBean>()
    /**
     * An empty string means no company has been chosen yet; it is only set by tapping a list item.
     */
    var selectedCompanyJson = "";

    private val textViews = mutableListOf<TextView>()
    private var selectedPosition: Int = -1

    init {
        this.activity = activity
        initPopup()
    }

    private fun initPopup() {
        // Configured like the other order popups: full width, wrapped height, dimmed background
        // and outside-touch dismissal, with views bound in the view listener.
        popup = EasyPopup.create().setContext(activity).setContentView(R.layout.order_sell_send_popup)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnViewListener { view: View, easyPopup: EasyPopup ->
                onPopupCreated(
                    view,
                    easyPopup
                )
            }.setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).apply()
    }

    private fun onPopupCreated(view: View, easyPopup: EasyPopup) {
        bindViews(view)
    }

    private fun bindViews(view: View) {
        bgView = view.findViewById(R.id.view_bg);
        imgClose = view.findViewById(R.id.img_close);
        linCompany = view.findViewById(R.id.lin_company);
        tvCompany = view.findViewById(R.id.tv_company)
        etNo = view.findViewById(R.id.et_no)
        rvCompany = view.findViewById(R.id.rv_company)
        linSure = view.findViewById(R.id.lin_sure)

        bgView.setOnClickListener { onBgClick(it) }
        imgClose.setOnClickListener { onCloseClick(it) }
        // Gaining focus collapses the company list; losing focus leaves it as it is.
        etNo.setOnFocusChangeListener { v, hasFocus -> onNoFocusChange(v, hasFocus) }
        linCompany.setOnClickListener { onCompanyClick(it) }
        linSure.setOnClickListener { onSureClick(it) }

        companyAdapter = OrderCompanyAdapter()
        rvCompany.layoutManager = LinearLayoutManager(activity)
        rvCompany.adapter = companyAdapter
    }


    private fun onBgClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onNoFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            rvCompany.visibility = View.GONE
        }
    }

    private fun onCompanyClick(view: View) {
        // Only shows the list; it is hidden again by picking a company or focusing the number
        // field.
        rvCompany.visibility = View.VISIBLE
    }

    private fun onSureClick(view: View) {
        // The company is checked before the number, so with both missing only the company toast
        // appears.
        if (StringUtils2.isEmpty(selectedCompanyJson)) {
            ToastUtils.showShort("请选择物流公司")
            return
        }
        if (StringUtils2.isEmpty(etNo.text.toString())) {
            ToastUtils.showShort("请输入快递单号")
            return
        }
        // The number is sent untrimmed, and the popup stays open; closing it is up to the caller
        // via dismiss.
        listener.onExpressSubmit(selectedCompanyJson, etNo.text.toString())
    }

    fun show(view: View) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    fun addCompanies(datingList: List<OrderWuLiuCompanyInfoBean.DataBean>) {
        // An empty list returns early, so any previously shown companies stay in place.
        if (datingList.isEmpty()) {
            return
        }
        // Unlike the return-reason popup, this replaces the whole list.
        companyList.clear()
        companyList.addAll(datingList)
        // companyAdapter exists only after bindViews, so the content view must already be bound.
        companyAdapter.notifyDataSetChanged()
    }

    /**
     * 提交选中的物流
     */
    interface ExpressSubmitListener {
        fun onExpressSubmit(companyJson: String, expressNo: String)
    }

    fun setOnExpressSubmitListener(listener: ExpressSubmitListener) {
        this.listener = listener
    }

    inner class OrderCompanyAdapter :
        RecyclerView.Adapter<OrderCompanyAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val h =
                ItemPopupTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(h)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.binding.tvDynasty.text = companyList[position].companyName
            val tv_dynasty = holder.binding.tvDynasty
            // The click uses the position captured at bind time. It hides the list, shows the
            // name, and overwrites any earlier choice, so the last tap wins.
            tv_dynasty.setOnClickListener {
                rvCompany.visibility = View.GONE
                tvCompany.text = companyList[position].companyName
                selectedCompanyJson = GsonFactory.createGson().toJson(companyList[position])
            }
        }

        inner class ItemViewHolder(binding: ItemPopupTextBinding) :
            BindingViewHolder<ItemPopupTextBinding>(binding)

        override fun getItemCount(): Int {
            return companyList.size
        }
    }
}
