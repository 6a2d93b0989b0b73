/*
 * Shows a bottom-sheet list of dating entries in a RecyclerView, lets the user mark one, and on
 * confirm passes that entry to a DynastyListener as a JSON string. dynastyList feeds the adapter
 * and selectedPosition records the mark. dynastyViews collects each holder's text view so that
 * resetItemColors can clear every highlight before selectItem applies a new one. The views and the
 * adapter exist only after EasyPopup calls the view listener and initViews runs, so addDynasties
 * must not be called earlier. Confirming does not dismiss the popup.
 */
package com.ixnotix.dingzang.utils.easypopup.collection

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
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.zyyoona7.popup.EasyPopup

//设置朝代的属性设置
class CollectionDynastyPopup(private val context: Context?) {
    private var popup: EasyPopup? = null

    /**
     * 弹窗的朝代选择监听
     */
    lateinit var listener: DynastyListener

    /**
     * 背景遮罩区域
     */
    lateinit var v_bg: View

    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView
    lateinit var rvDynasty: RecyclerView


    /**
     * Grows only through addDynasties and nothing here clears it, so repeated calls append and
     * keep duplicates.
     */
    var dynastyList: MutableList<CollectionDatingBean.DataBean.CollectionDatinDetailgBean> = mutableListOf()
    var dynastyViews: MutableList<TextView> = mutableListOf()
    lateinit var dynastyAdapter: CollectionDynastyAdapter

    /**
     * -1 means nothing is marked, and onSureClick then sends nothing.
     */
    private var selectedPosition = -1

    init {
        initPopup()
    }


    /**
     * 设置朝代选择的监听
     * @param listener CollectionDynastyPopup.DynastyListener
     */
    fun setOnDynastyListener(listener: DynastyListener) {
        // Must be set before confirm is tapped with a valid mark; an unset lateinit listener
        // throws on access.
        this.listener = listener
    }

    fun show(view: View?) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    /**
     * 添加朝代
     */
    fun addDynasties(datingList: List<CollectionDatingBean.DataBean.CollectionDatinDetailgBean>) {
        // An empty list is ignored. A non-empty one needs dynastyAdapter, which is set in
        // initViews; before that the lateinit access throws.
        if (datingList.isNotEmpty()) {
            //更新数据源
            dynastyList.addAll(datingList)
            //刷新界面
            dynastyAdapter.notifyDataSetChanged()
        }
    }

    private fun initPopup() {
        popup = EasyPopup.create().setContext(context).setContentView(R.layout.popup_collection_dynasty).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).setOnViewListener { view, easyPopup ->
            onPopupCreated(
                view
            )
        }.setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).apply()
    }

    private fun onPopupCreated(view: View) {
        initViews(view)
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Sends only when selectedPosition indexes an existing entry. For example, with 3 entries
     * positions 0 to 2 pass, while -1 or 3 send nothing. The entry is serialized with the shared
     * Gson factory.
     */
    private fun onSureClick(view: View) {
        if (selectedPosition > -1 && dynastyList.isNotEmpty() && selectedPosition < dynastyList.size) {
            val json = GsonFactory.createGson().toJson(dynastyList[selectedPosition])

            listener.onDynastySelected(json)
        }
    }

    private fun initViews(view: View) {
        v_bg = view.findViewById(R.id.view_bg)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvSure = view.findViewById(R.id.tv_sure)
        rvDynasty = view.findViewById(R.id.rv_dynasty)

        // 设置点击监听器
        v_bg.setOnClickListener(::onBackgroundClick)
        tvCancel.setOnClickListener(::onCancelClick)


        tvSure.setOnClickListener(::onSureClick)
        // The adapter is an inner class, so it reads dynastyList and selectedPosition straight
        // from this popup.
        dynastyAdapter = CollectionDynastyAdapter()
        rvDynasty.layoutManager = LinearLayoutManager(context)
        rvDynasty.adapter = dynastyAdapter


    }


    inner class CollectionDynastyAdapter :
        RecyclerView.Adapter<CollectionDynastyAdapter.DynastyViewHolder>() {


        override fun getItemCount() = dynastyList.size

        override fun onBindViewHolder(holder: DynastyViewHolder, position: Int) {
            // Each holder's view is kept once, so dynastyViews grows with the number of holders, not
            // with binds. resetItemColors works on this list.
            if (!dynastyViews.contains(holder.binding.tvDynasty)) dynastyViews.add(holder.binding.tvDynasty)
            holder.binding.tvDynasty.text = dynastyList[position].name
            // Styling comes from selectedPosition on every bind, so a recycled or newly shown row
            // gets the right highlight even when selectItem could not reach it.
            val selected = position == selectedPosition
            holder.binding.tvDynasty.setTextColor(context!!.resources.getColor(if (selected) R.color.colorAccent else R.color.colorTextPrimary))
            holder.binding.tvDynasty.textSize = if (selected) 18f else 16f
            // The click captures the position from this bind and is replaced when the holder is
            // rebound.
            holder.binding.tvDynasty.setOnClickListener {
                onItemClick(position)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynastyViewHolder {
            val binding = ItemPopupTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DynastyViewHolder(binding)
        }

        /**
         * Clears every tracked row first so that only one stays highlighted. For example, tapping
         * row 2 after row 0 returns row 0 to 16sp in the primary colour, then sets row 2 to 18sp
         * in the accent colour.
         */
        private fun onItemClick(position: Int) {
            resetItemColors()
            selectItem(position)
        }

        inner class DynastyViewHolder(binding: ItemPopupTextBinding) : BindingViewHolder<ItemPopupTextBinding>(binding)
    }

    /**
     * Records the position and highlights its row if a holder for it is currently attached. When
     * no holder is found it returns early with selectedPosition already set and leaves the
     * highlight to the next bind. It does nothing before any row has been bound.
     */
    fun selectItem(position: Int) {
        // A position outside dynastyList changes nothing, selectedPosition included.
        if (dynastyViews.isNotEmpty() && position >= 0 && position < dynastyList.size) {
            selectedPosition = position
            // 设置选中项的样式
            val textView = (rvDynasty.findViewHolderForAdapterPosition(position) as? CollectionDynastyAdapter.DynastyViewHolder)?.binding?.tvDynasty ?: return
            textView.setTextColor(context!!.resources.getColor(R.color.colorAccent))
            textView.textSize = 18f
        }
    }

    /**
     * Restores the default colour and 16sp size on every tracked text view but leaves
     * selectedPosition unchanged, so a later confirm still sends the earlier mark.
     */
    fun resetItemColors() {
        if (dynastyViews.isNotEmpty()) {
            dynastyViews.forEach { textView ->
                textView.setTextColor(context!!.resources.getColor(R.color.colorTextPrimary))
                textView.textSize = 16f
            }
        }
    }


    /**
     * 朝代选择监听
     */
    interface DynastyListener {
        /**
         * Receives the chosen entry as JSON text, not the bean itself.
         */
        fun onDynastySelected(dynastyJson: String)
    }


}
