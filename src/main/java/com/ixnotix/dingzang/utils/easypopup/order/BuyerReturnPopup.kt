/*
 * A bottom-anchored EasyPopup that lists return reasons and reports the chosen one as JSON. The
 * constructor builds the popup, and its view listener binds the views and creates the adapter.
 * addReasons fills reasonList and refreshes the list. Tapping a row greys every tracked TextView,
 * then highlights the tapped one and records selectedPosition. The confirm button serializes
 * reasonList[selectedPosition] with Gson and hands it to the listener, which must be set
 * beforehand because it is lateinit.
 */
package com.ixnotix.dingzang.utils.easypopup.order

import android.content.Context
import android.view.Gravity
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
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean.DataBean.MsglistBean
import com.zyyoona7.popup.EasyPopup

/**
 * @describe:选择退货原因的页面
 *
 */
class BuyerReturnPopup(context: Context?) {
    /**
     * Nullable, yet dereferenced with !! whenever item colors are resolved, so it must be non-null
     * by the time rows are bound or clicked.
     */
    private var context: Context?

    private var popup: EasyPopup? = null

    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView
    lateinit var rvDynasty: RecyclerView
    lateinit var bgView: View
    lateinit var dynastyAdapter: CollectionDynastyAdapter
    lateinit var listener: ReasonSelectListener
    /**
     * addReasons only appends, so calling it twice keeps the earlier reasons ahead of the new
     * ones.
     */
    val reasonList = mutableListOf<MsglistBean>()
    /**
     * Each distinct row TextView that has been bound, added once; resetItems greys them all and
     * selectItem finds one by its tag.
     */
    val textViews = mutableListOf<TextView>()
    /**
     * -1 means nothing is chosen; only selectItem changes it.
     */
    private var selectedPosition: Int = -1

    init {
        this.context = context
        initPopup()
    }

    private fun initPopup() {
        // Full width with wrapped height, dimmed background, and dismissal on outside touch; the
        // view listener is the only place the views and adapter get assigned.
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
        // Requires a selection inside reasonList's bounds, e.g. -1 or a stale index past the end
        // does nothing; the popup is not dismissed here either way.
        if (selectedPosition > -1 && reasonList.isNotEmpty() && selectedPosition < reasonList.size) {
            val reasonJson: String = GsonFactory.createGson().toJson(reasonList[selectedPosition])
            listener.onReasonSelected(reasonJson)
        }
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    interface ReasonSelectListener {
        fun onReasonSelected(dingDangMsgjson: String)
    }

    fun setOnReasonSelectListener(listener: ReasonSelectListener) {
        this.listener = listener
    }

    fun show(view: View) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun addReasons(datingList: List<MsglistBean>) {
        // An empty list returns early, so the adapter is not notified.
        if (datingList.isEmpty()) {
            return
        }
        // dynastyAdapter is assigned only in bindViews, so this needs the content view to have
        // been bound first.
        reasonList.addAll(datingList)
        dynastyAdapter.notifyDataSetChanged()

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
            // ViewHolders are recycled, so the contains check keeps each TextView listed only
            // once.
            if (!textViews.contains(view)) textViews.add(view)
            // The tag carries the bound position so selectItem can map a position back to its
            // view.
            view.tag = position
            view.text = reasonList[position].name
            // With a selection active, a recycled view is first returned to grey 16sp and
            // re-highlighted only if it now shows the selected row; with -1 its styling is left as
            // it was.
            if (selectedPosition > -1) {
                view.setTextColor(context!!.resources.getColor(R.color.grey3))
                view.textSize = 16f
                if (position == selectedPosition) selectItem(position)
            }
            // The position captured at bind time is used on click.
            view.setOnClickListener {
                resetItems()
                selectItem(position)
            }
        }

        inner class ItemViewHolder(binding: ItemPopupTextBinding) :
            BindingViewHolder<ItemPopupTextBinding>(binding)

        override fun getItemCount(): Int {
            return reasonList.size
        }
    }

    private fun selectItem(position: Int) {
        // Tags hold boxed Ints, so == compares values; if no tracked view carries this position,
        // selectedPosition stays unchanged.
        val view = textViews.firstOrNull { it.tag == position }
        if (view != null) {
            selectedPosition = position
            view.setTextColor(context!!.resources.getColor(R.color.blue))
            view.textSize = 18f
        }
    }

    private fun resetItems() {
        if (!textViews.isNullOrEmpty()) {
            for (view in textViews) {
                view.setTextColor(context!!.resources.getColor(R.color.grey3))
                view.textSize = 16f
            }
        }
    }
}
