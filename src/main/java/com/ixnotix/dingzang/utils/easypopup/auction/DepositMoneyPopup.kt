/*
 * Lets the user pick a deposit recharge amount in steps of 1000 and passes it to OnDepositListener
 * once the payment agreement box is checked. The view listener finds the views and attaches the
 * click handlers. bindData then fills the balance, the ratio label and a starting amount, and
 * stores maxPrice and lowestMoney for the add, reduce and unlimited handlers. The text of
 * tvAddPrice is the only store of the chosen amount: handlers parse it, change it and write it
 * back. bindData must run after the views are bound.
 */
package com.ixnotix.dingzang.utils.easypopup.auction

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.log.Logger
import app.text.StringUtils2
import com.ixnotix.dingzang.R
import com.blankj.utilcode.util.ToastUtils
import com.zyyoona7.popup.EasyPopup

/**
 * 充值保证金弹窗
 */
class DepositMoneyPopup(private val context: Context?) {

    private var popup: EasyPopup? = null
    lateinit var viewBg: View
    lateinit var closeImage: ImageView
    lateinit var tvRecharge: TextView
    lateinit var tvPayRadio: TextView
    lateinit var tvCurrentMoney: TextView
    lateinit var tvAddPrice: TextView
    lateinit var tvRechargeInfinite: TextView
    lateinit var tvAgreement: TextView
    lateinit var checkBox: CheckBox
    lateinit var linRechargeInfinite: LinearLayout
    lateinit var linAdd: LinearLayout
    lateinit var linReduce: LinearLayout
    lateinit var linAddInfinite: LinearLayout
    lateinit var linRecharge: LinearLayout

    /**
     * Floor for the reduce button. bindData sets it to the rounded needed amount or to 1000, and
     * leaves it at 0 when goodsprice is not positive, which makes the reduce click do nothing.
     */
    private var lowestMoney = 0
    /**
     * Amount the unlimited option writes into tvAddPrice; a value of 0 hides that row at the end
     * of bindData.
     */
    private var maxPrice = 0

    // 回调
    private var listener: OnDepositListener? = null

    interface OnDepositListener {
        fun onRechargeConfirm(amount: String)
        fun onAgreementClick()
    }

    init {
        initPopup()
    }

    fun setOnDepositListener(listener: OnDepositListener) {
        this.listener = listener
    }

    /**
     * 初始化弹窗
     */
    private fun initPopup() {
        popup = EasyPopup.create()
            .setContext(context)
            .setContentView(R.layout.popup_deposit_money)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view, _ ->
                initViews(view)
            }
            .setBackgroundDimEnable(true)
            .setFocusAndOutsideEnable(true)
            .apply()
    }

    /**
     * 初始化视图
     */
    private fun initViews(contentView: View) {
        viewBg = contentView.findViewById(R.id.view_bg)
        closeImage = contentView.findViewById(R.id.img_close)
        tvRecharge = contentView.findViewById(R.id.tv_recharge)
        tvPayRadio = contentView.findViewById(R.id.tv_pay_radio)
        tvCurrentMoney = contentView.findViewById(R.id.tv_current_money)
        tvAddPrice = contentView.findViewById(R.id.tv_add_price)
        tvRechargeInfinite = contentView.findViewById(R.id.tv_recharge_infinite)
        tvAgreement = contentView.findViewById(R.id.tv_pay_agreement)
        checkBox = contentView.findViewById(R.id.checkBox)
        linRechargeInfinite = contentView.findViewById(R.id.lin_recharge_infinite)
        linAdd = contentView.findViewById(R.id.lin_add)
        linReduce = contentView.findViewById(R.id.lin_reduce)
        linAddInfinite = contentView.findViewById(R.id.lin_add_infinite)
        linRecharge = contentView.findViewById(R.id.lin_recharge)

        initListeners()
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        // 点击背景关闭
        viewBg.setOnClickListener { dismiss() }
        closeImage.setOnClickListener { dismiss() }

        // 增加充值金额
        linAdd.setOnClickListener {
            linReduce.isEnabled = true
            // Parses the shown amount, adds 1000 and writes it back, e.g. 2000 becomes 3000;
            // reduce is re-enabled since the amount is now above where it was.
            var price = tvAddPrice.text.toString().trim().toInt()
            price += 1000
            tvAddPrice.text = price.toString()
        }

        // 减少充值金额
        linReduce.setOnClickListener {
            // The candidate is computed first and written only if it stays at or above
            // lowestMoney. With lowestMoney 2000: 4000 gives 3000, which is written; 3000 gives
            // 2000, which is written with a toast and the button disabled; any candidate below
            // 2000 is not written and the button is disabled.
            var price = tvAddPrice.text.toString().trim().toInt()
            price -= 1000
            Logger.log("reducePrice---$price")
            Logger.log("lowestRechargeMoney---$lowestMoney")
            // When lowestMoney is 0 no branch runs, so the click changes nothing.
            if (lowestMoney > 0) {
                if (price > lowestMoney) {
                    linReduce.isEnabled = true
                    tvAddPrice.text = price.toString()
                } else if (price == lowestMoney) {
                    ToastUtils.showShort("当前已是最低充值金额")
                    tvAddPrice.text = price.toString()
                    linReduce.isEnabled = false
                    linReduce.setBackgroundResource(R.color.recharge_enable_bg)
                } else {
                    ToastUtils.showShort("不能少于最低充值")
                    linReduce.setBackgroundResource(R.color.recharge_enable_bg)
                    linReduce.isEnabled = false
                }
            }
        }

        // 无限充值
        linAddInfinite.setOnClickListener {
            // Re-enables reduce, which the floor checks may have disabled, and replaces the amount
            // with maxPrice.
            linReduce.isEnabled = true
            tvAddPrice.text = maxPrice.toString()
        }

        // 确认充值
        linRecharge.setOnClickListener {
            // The checkbox is checked first; an unchecked box only shows a toast and keeps the
            // popup open. With the box checked, the popup is dismissed after the amount checks
            // whether or not the listener was called.
            if (checkBox.isChecked) {
                if (!StringUtils2.isEmpty(tvAddPrice.text.toString().trim())) {
                    if (tvAddPrice.text.toString().toInt() > 0) {
                        linRecharge.isEnabled = true
                        listener?.onRechargeConfirm(tvAddPrice.text.toString())
                    } else {
                        linRecharge.setBackgroundResource(R.drawable.gradient_bg26)
                        linRecharge.isEnabled = false
                    }
                }
                dismiss()
            } else {
                ToastUtils.showShort("请先勾选支付协议")
            }
        }

        // 查看协议
        tvAgreement.setOnClickListener {
            listener?.onAgreementClick()
        }
    }

    /**
     * 绑定数据
     */
    fun bindData(
        ratio: Int,
        goodsprice: String,
        amount: Int,
        maxPrice: Int
    ) {
        this.maxPrice = maxPrice

        // A negative ratio matches neither check, leaving the label visible with its layout text.
        if (ratio == 0) {
            tvPayRadio.visibility = View.INVISIBLE
        }
        if (ratio > 0) {
            tvPayRadio.text = "充值保证金后即可获得${ratio}倍保证金竞拍信用额度"
        }

        // A non-empty goodsprice selects the fixed path with a computed minimum; an empty one
        // selects the unlimited path.
        if (!StringUtils2.isEmpty(goodsprice)) {
            linRechargeInfinite.visibility = View.INVISIBLE
            if (ratio == 0) {
                tvCurrentMoney.text = amount.toString()
            } else {
                // Shown balance is amount times ratio, e.g. amount 1000 and ratio 3 show 3000;
                // ratio 0 shows amount unchanged.
                tvCurrentMoney.text = (amount * ratio).toString()
            }
            tvRecharge.text = "充值额度"

            if (goodsprice.toInt() > 0) {
                // 还需充值的金额，向上取整到1000的倍数，最少1000
                // Ratio 0 counts amount itself, as in the display above.
                val payRatio = if (ratio == 0) 1 else ratio
                // Converts the shortfall back to deposit units: goodsprice 5000, amount 1000 and
                // ratio 2 give (5000 - 2000) / 2 = 1500, with integer division truncating.
                val needPayMoney = (goodsprice.toInt() - amount * payRatio) / payRatio
                var needPayMoneySettle = 1000

                // Rounds up to a multiple of 1000 with a floor of 1000: 1500 becomes 1000 + 1 *
                // 1000 = 2000, 3000 stays 3000, and anything below 1000, including a negative
                // shortfall, becomes 1000.
                if (needPayMoney >= 1000) {
                    if (needPayMoney % 1000 == 0) {
                        needPayMoneySettle = needPayMoney
                    } else {
                        needPayMoneySettle = 1000 + ((needPayMoney / 1000) * 1000)
                    }
                }

                Logger.log("needPayMoney---$needPayMoneySettle")
                tvAddPrice.text = needPayMoneySettle.toString()
                lowestMoney = needPayMoneySettle
            } else {
                // 再充1000
                tvAddPrice.text = "1000"
            }
        } else {
            // 可无限充值
            linRechargeInfinite.visibility = View.VISIBLE
            tvRechargeInfinite.text = "¥$maxPrice"

            if (amount == 0) {
                tvCurrentMoney.text = "0"
            } else {
                if (ratio == 0) {
                    tvCurrentMoney.text = amount.toString()
                } else {
                    tvCurrentMoney.text = (amount * ratio).toString()
                }
            }
            // This path does not set tvAddPrice, so the amount keeps whatever text it already had;
            // reduce starts disabled with a floor of 1000.
            linReduce.isEnabled = false
            lowestMoney = 1000
        }

        // Checked after both paths, so a zero maxPrice hides the unlimited row even when the
        // unlimited path made it visible.
        if (maxPrice == 0) {
            linRechargeInfinite.visibility = View.INVISIBLE
        }
    }

    /**
     * 在底部显示
     */
    fun showAtBottom(anchorView: View) {
        popup!!.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        popup!!.dismiss()
    }
}
