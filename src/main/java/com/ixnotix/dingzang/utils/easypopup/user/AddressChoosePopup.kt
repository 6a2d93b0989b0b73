/*
 * Shows a full-screen, dimmed bottom popup where the user drills down through three levels of
 * places, one list at a time. The caller supplies each level's entries through updateAddresses,
 * and the adapter reads its rows from the shared addresses list. Each row tap updates a header
 * label and the addressName and addressIds accumulators, then calls onLevelChanged so the caller
 * can load the next level. A level-3 tap completes the selection, clears the accumulators and
 * closes the popup.
 */
package com.ixnotix.dingzang.utils.easypopup.user

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.LabelBinding
import app.log.Logger
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean.DataBean
import com.zyyoona7.popup.EasyPopup

class AddressChoosePopup(private val context: Context) {

    /**
     * Built once in the constructor; showAtBottom and dismiss assume it is non-null.
     */
    private var popup: EasyPopup? = null

    /**
     * These are assigned only in initViews, so reading them, or calling updateAddresses, before
     * that callback has run throws UninitializedPropertyAccessException.
     */
    lateinit var viewBg: View
    lateinit var ivCancel: ImageView
    lateinit var tvProvince: TextView
    lateinit var tvCity: TextView
    lateinit var tvArea: TextView
    lateinit var rvArea: RecyclerView

    lateinit var chooseAdapter: AddressChooseListAdapter
    /**
     * Backing list shared with the adapter, which reads it by position; replace its contents
     * through updateAddresses so the refresh notification stays in step.
     */
    val addresses = mutableListOf<DataBean>()

    /**
     * Accumulates across taps: after picks A, B, C with ids 11, 1101 and 110101, this holds "A B
     * C" and addressIds holds "11,1101,110101".
     */
    var addressName: String? = null
    var addressIds: String? = null

    init {
        createPopup()
    }

    private fun createPopup() {
        // R.layout.popup_address_choose: layout of the address selection popup
        this@AddressChoosePopup.popup = EasyPopup.create()
                .setContext(context).setContentView(R.layout.popup_address_choose)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOnViewListener { view, _ -> initViews(view) }
                .setBackgroundDimEnable(true).setFocusAndOutsideEnable(true)
                .apply()
    }

    /**
     * Makes both the dimmed background and the cancel icon close the popup.
     */
    private fun initViews(view: View) {
        viewBg = view.findViewById(R.id.v_bg)
        ivCancel = view.findViewById(R.id.iv_cancel)
        tvProvince = view.findViewById(R.id.tv_provice)
        tvCity = view.findViewById(R.id.tv_city)
        tvArea = view.findViewById(R.id.tv_area)
        rvArea = view.findViewById(R.id.recycleview)
        this@AddressChoosePopup.chooseAdapter = AddressChooseListAdapter()
        rvArea.layoutManager = LinearLayoutManager(context)
        rvArea.adapter = chooseAdapter
        viewBg.setOnClickListener { dismiss() }
        ivCancel.setOnClickListener { dismiss() }
    }

    interface AddressListener {
        /**
         * Called on every row tap with the tapped entry's level and adcode, including after a
         * level-3 completion.
         */
        fun onLevelChanged(level: Int, areaId: Int)

        fun onAddressSelected(name: String, ids: String)
    }

    var listener: AddressListener? = null

    fun showAtBottom(view: View?) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    /**
     * Replaces the rows rather than appending, so an empty list leaves the popup with no rows.
     */
    fun updateAddresses(addressList: List<DataBean>) {
        if (addresses.size > 0) {
            addresses.clear()
        }
        addresses.addAll(addressList)
        chooseAdapter.notifyDataSetChanged()
    }

    inner class AddressChooseListAdapter : RecyclerView.Adapter<AddressChooseListAdapter.AddressViewHolder>() {
        inner class AddressViewHolder(binding: LabelBinding) : BindingViewHolder<LabelBinding>(binding)

        override fun getItemCount(): Int = this@AddressChoosePopup.addresses.size

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val bean = this@AddressChoosePopup.addresses[position]
            val b = holder.binding
            b.label.text = bean.name

            b.label.setOnClickListener {
                val level = bean.level
                val name = bean.name
                val adcode = bean.adcode
                val id = bean.id
                // Level 1 restarts both accumulators, and level 2 appends its id with a trailing
                // comma. Level 3 appends its id without a comma, so the final string has no
                // trailing separator.
                when (level) {
                    1 -> {
                        tvProvince.text = name
                        addressName = name
                        addressIds = "$id,"
                    }
                    2 -> {
                        tvCity.text = name
                        addressName = "$addressName $name"
                        addressIds = addressIds + id + ","
                    }
                    3 -> {
                        tvArea.text = name
                        addressName = "$addressName $name"
                        addressIds = addressIds + id
                        Logger.log("---adddressId---$addressIds")
                        listener?.onAddressSelected(addressName!!, addressIds!!)
                        // Reset so the next round starts fresh; a level-1 tap overwrites these in
                        // any case.
                        addressName = ""
                        addressIds = ""
                        dismiss()
                    }
                }
                // Runs for every level, including levels outside 1 to 3, which change no state,
                // and it also runs after the level-3 dismiss.
                Logger.log("1111---level---$level---areaId---$adcode")
                listener?.onLevelChanged(level, adcode)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            val binding = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddressViewHolder(binding)
        }

    }
}
