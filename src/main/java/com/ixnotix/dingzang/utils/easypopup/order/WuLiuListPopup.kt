/*
 * A popup that lists logistics companies with single selection and reports the confirmed one as
 * Gson JSON. Nothing in the class fills companyList; callers add to the public list, refresh
 * dynastyAdapter, and assign the public lateinit listener directly. Each bind styles a row from
 * selectedPosition, blue at 18sp or grey at 16sp. A click greys all tracked rows, stores the
 * holder's current adapter position and highlights the clicked row. Confirm reads that position.
 */
package com.ixnotix.dingzang.utils.easypopup.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.text.GsonFactory
import app.ui.binding.ItemPopupTextBinding
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.zyyoona7.popup.EasyPopup

/**
 *
 * @describe:物流列表
 *
 */
class WuLiuListPopup(context: Context?) {
    /**
     * Nullable, but forced with !! whenever row colors are resolved.
     */
    private var context: Context?

    private var popup: EasyPopup? = null

    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView
    lateinit var rvDynasty: RecyclerView
    lateinit var bgView: View
    lateinit var dynastyAdapter: CollectionDynastyAdapter
    lateinit var listener: CompanySelectListener
    val companyList = mutableListOf<OrderWuLiuCompanyInfoBean.DataBean>()
    /**
     * Holds each distinct row TextView once; resetItems uses it to grey every row that has been
     * bound.
     */
    val textViews = mutableListOf<TextView>()
    /**
     * -1 means no selection; it is written when a row is clicked.
     */
    private var selectedPosition: Int = -1

    init {
        this.context = context
        initPopup()
    }

    private fun initPopup() {
        // Same configuration as the return-reason popup, including the shared
        // popup_collection_dynasty layout.
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_collection_dynasty)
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
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        rvDynasty = view.findViewById(R.id.rv_dynasty)

        bgView.setOnClickListener { onBgClick(it) }
        tvCancel.setOnClickListener { onCancelClick(it) }
        tvSure.setOnClickListener { onSureClick(it) }

        dynastyAdapter = CollectionDynastyAdapter()
        rvDynasty.layoutManager = LinearLayoutManager(context)
        rvDynasty.adapter = dynastyAdapter
    }

    private fun onBgClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSureClick(view: View) {
        // Rejects -1 (also RecyclerView.NO_POSITION) and any index past the current list size;
        // nothing is dismissed here.
        if (selectedPosition > -1 && companyList.isNotEmpty() && selectedPosition < companyList.size) {
            val companyJson: String = GsonFactory.createGson().toJson(companyList[selectedPosition])
            listener.onCompanySelected(companyJson)
        }
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    interface CompanySelectListener {
        fun onCompanySelected(companyJson: String)
    }


    inner class CollectionDynastyAdapter :
        RecyclerView.Adapter<CollectionDynastyAdapter.ItemViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val h =
                ItemPopupTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(h)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val view = holder.binding.tvDynasty
            if (!textViews.contains(view)) textViews.add(view)
            view.text = companyList[position].companyName
            // Styling is derived here on every bind, so a recycled view never keeps a highlight
            // that belongs to another row.
            val selected = position == selectedPosition
            view.setTextColor(context!!.resources.getColor(if (selected) R.color.blue else R.color.grey3))
            view.textSize = if (selected) 18f else 16f
            view.setOnClickListener {
                resetItems()
                // adapterPosition is read at click time, so it reflects the row's current position
                // rather than the position it was bound at.
                selectedPosition = holder.adapterPosition
                view.setTextColor(context!!.resources.getColor(R.color.blue))
                view.textSize = 18f
            }
        }

        inner class ItemViewHolder(binding: ItemPopupTextBinding) :
            BindingViewHolder<ItemPopupTextBinding>(binding)

        override fun getItemCount(): Int {
            return companyList.size
        }
    }

    private fun selectItem(position: Int) {
        if (!textViews.isNullOrEmpty() && position < textViews.size) {
            selectedPosition = position
            val view = textViews[position]
            view.setTextColor(context!!.resources.getColor(R.color.blue))
            view.textSize = 18f
        }
    }

    private fun resetItems() {
        // Greys every tracked view, including off-screen recycled ones; the click handler then
        // re-highlights only the tapped row.
        if (!textViews.isNullOrEmpty()) {
            for (view in textViews) {
                view.setTextColor(context!!.resources.getColor(R.color.grey3))
                view.textSize = 16f
            }
        }
    }
}
