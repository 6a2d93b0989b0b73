/*
 * Shows a bid increment ladder as rows of lower bound, upper bound and rule amount, built from the
 * goodRang and goodRules intent extras. initView attaches the adapter. initData then splits both
 * strings on "*" into ladderList, pairing each bound with the next one and with the rule at the
 * same index. Without "*" in goodRang a single open-ended row is produced, and an empty goodRang
 * leaves the list empty.
 */
package com.ixnotix.dingzang.uiview.module_auction.lotsinfo.uiview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.ui.binding.RecyclerPageBinding
import app.ui.binding.TripleTextBinding
import app.log.Logger
import app.text.StringUtils2
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.ixnotix.dingzang.model.dc.auction.lot.LadderKiddingBean

class AuctionLadderKiddingActivity : BaseActivityNoP<RecyclerPageBinding>() {
    lateinit var ladderKiddingAdapter : LotLadderHidListAdapter
    val ladderList: MutableList<LadderKiddingBean> = mutableListOf()
    /**
     * Bounds string from the intent, e.g. "100*500"; "*∞" is appended when it contains "*".
     */
    var goodRang: String? = null
    var goodRules: String? = null
    override fun createBinding(): RecyclerPageBinding = RecyclerPageBinding.inflate(layoutInflater)

    override fun parseIntent() {}

    override fun initView() {
        ladderKiddingAdapter = LotLadderHidListAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = ladderKiddingAdapter
    }

    /**
     * goodRules is read before goodRang because every row built below takes its third column from
     * it.
     */
    override fun initData() {
        //解析goodRules
        if (!StringUtils2.isEmpty(intent.getStringExtra("goodRules"))) {
            goodRules = intent.getStringExtra("goodRules");

        }


        if (!StringUtils2.isEmpty(intent.getStringExtra("goodRang"))) {
            goodRang = intent.getStringExtra("goodRang");

            val kidArr: Array<String>

            // Example: goodRang "100*500" and goodRules "10*50" become "100*500*∞", which splits
            // into [100, 500, ∞] and gives rows (100, 500, 10) and (500, ∞, 50). A missing rule
            // index yields null through getOrNull.
            if (goodRang!!.contains("*")) {
                //说明有阶梯款

                goodRang = goodRang + "*∞"

                kidArr = goodRang!!.split("*").toTypedArray()

                for (i in kidArr.indices) {

                    Logger.log("kidArr---$i---${kidArr[i]}")
                }
                // Stops one short of the end because each row pairs an element with the next one.
                for (j in 0 until kidArr.size - 1) {
                    val ladderKiddingBean =
                        LadderKiddingBean()
                    ladderKiddingBean.setMoney1(kidArr[j])
                    ladderKiddingBean.setMoney2(kidArr[j + 1])
                    ladderKiddingBean.setMoney3(goodRules?.split("*")?.getOrNull(j))
                    ladderList.add(ladderKiddingBean)

                }

            } else {

                // A single value becomes one row running from that value to ∞, with the whole
                // goodRules string as its rule.
                val bean = LadderKiddingBean()
                bean.setMoney1(goodRang)
                bean.setMoney2("∞")
                bean.setMoney3(goodRules)
                ladderList.add(bean)
            }

            // Requires initView to have created the adapter already; otherwise the lateinit access
            // throws.
            ladderKiddingAdapter.notifyDataSetChanged()
        }
    }


    inner class LotLadderHidListAdapter :
        RecyclerView.Adapter<LotLadderHidListAdapter.LadderViewHolder>() {
        override fun onBindViewHolder(holder: LadderViewHolder, position: Int) {
            holder.binding.textView1.text = ladderList[position].money1
            holder.binding.textView2.text = ladderList[position].money2
            holder.binding.textView3.text = ladderList[position].money3

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LadderViewHolder {

            val itemBinding = TripleTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return LadderViewHolder(itemBinding)

        }

        override fun getItemCount(): Int {

            // Both branches give ladderList.size, which is 0 when the list is empty.
            return if (ladderList.isEmpty()) {
                0
            } else ladderList.size


        }

        inner class LadderViewHolder(binding: TripleTextBinding) :
            BindingViewHolder<TripleTextBinding>(binding)
    }
}
