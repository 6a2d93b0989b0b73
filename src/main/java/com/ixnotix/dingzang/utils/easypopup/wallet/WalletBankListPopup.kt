/*
 * Shows a full-screen, dimmed bottom popup that lists bank names as text rows and reports a tapped
 * name to a BankSelectListener. The caller fills the list through updateBanks, and the adapter
 * reads its rows by position from the shared banks list. Tapping a row does not close the popup; a
 * tap on the dimmed background or the caller's dismiss call closes it.
 */
package com.ixnotix.dingzang.utils.easypopup.wallet

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.LabelBinding
import com.ixnotix.dingzang.R
import com.zyyoona7.popup.EasyPopup

class WalletBankListPopup(private val context: Context) {

    private var popup: EasyPopup? = null
    /**
     * Must be set through setBankSelectListener before any row is tapped, otherwise the click
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: BankSelectListener

    /**
     * Assigned only in initViews, which runs from the popup's view callback; calling updateBanks
     * before that throws when it reaches bankAdapter.
     */
    lateinit var viewbg: View
    lateinit var tvSure: TextView
    lateinit var rvBank: RecyclerView

    lateinit var bankAdapter: BankListAdapter
    val banks = mutableListOf<String>()

    init {
        createPopup()
    }

    private fun createPopup() {
        // R.layout.popup_bank_list: layout of the bank list popup
        this@WalletBankListPopup.popup = EasyPopup.create()
                .setContext(context).setContentView(R.layout.popup_bank_list)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOnViewListener { view, _ -> initViews(view) }
                .setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .apply()
    }

    private fun initViews(view: View) {
        this@WalletBankListPopup.viewbg = view.findViewById(R.id.view_bg)
        this@WalletBankListPopup.tvSure = view.findViewById(R.id.tv_sure)
        this@WalletBankListPopup.rvBank = view.findViewById(R.id.rv_bank)
        this@WalletBankListPopup.bankAdapter = BankListAdapter()
        this@WalletBankListPopup.rvBank.layoutManager = LinearLayoutManager(context)
        this@WalletBankListPopup.rvBank.adapter = bankAdapter
        this@WalletBankListPopup.viewbg.setOnClickListener { dismiss() }
    }

    fun dismiss() {
        popup!!.dismiss()
    }

    fun showAtBottom(view: View?) {
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * An empty list is ignored and the current rows stay. A non-empty list replaces all rows, so
     * this method cannot clear the popup.
     */
    fun updateBanks(list: List<String>) {
        if (list.isEmpty()) {
            return
        }
        if (banks.isNotEmpty()) {
            banks.clear()
        }
        banks.addAll(list)
        bankAdapter.notifyDataSetChanged()
    }

    fun setBankSelectListener(listener: BankSelectListener) {
        this.listener = listener
    }

    interface BankSelectListener {
        fun onBankSelected(bank: String)
    }

    inner class BankListAdapter : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {
        override fun getItemCount(): Int = this@WalletBankListPopup.banks.size

        override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
            holder.binding.label.text = this@WalletBankListPopup.banks[position]
            holder.binding.label.setOnClickListener {
                // Reads the name from banks at click time using the position captured when the row
                // was bound. That position stays valid because updateBanks rebinds every row after
                // it replaces the list.
                listener.onBankSelected(this@WalletBankListPopup.banks[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
            val binding = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BankViewHolder(binding)
        }

        inner class BankViewHolder(binding: LabelBinding) : BindingViewHolder<LabelBinding>(binding)
    }
}
