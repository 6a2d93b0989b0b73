/*
 * Shows the user's own orders as six tabbed fragment pages, one per order status, with a TabLayout
 * driven by a ViewPager. initView builds the six fragments, marks each with the same "selforder"
 * type, and hands them to FragmentTabAdapter, which takes each page's title from tabTitles at the
 * same index. initData reads the optional "orderType" extra and moves the pager to the matching
 * tab. The fragment list and the title array must stay the same length and in the same order,
 * because the adapter indexes both by page position.
 */
package com.ixnotix.dingzang.uiview.module_order.uiview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.TabPagerBinding
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.ixnotix.dingzang.uiview.module_order.fragment.AllOrderFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.FinishedOrderFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingConfirmFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingPayFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingReceiveFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingSendFragment
import com.google.android.material.tabs.TabLayout

class BuyOrderListActivity : BaseActivityNoP<TabPagerBinding>(), ViewPager.OnPageChangeListener {
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Titles by page position: index i labels fragments[i], so these entries must follow the order
     * used in loadFragments.
     */
    var tabTitles = arrayOf(
        "全部",
        "待付款",
        "待发货",
        "待收货",
        "待确认",
        "已结束"
    )

    private val allOrderFragment: AllOrderFragment = AllOrderFragment()
    private val pendingPayFragment: PendingPayFragment = PendingPayFragment()
    private val pendingSendFragment: PendingSendFragment = PendingSendFragment()
    private val pendingReceiveFragment: PendingReceiveFragment = PendingReceiveFragment()
    private val pendingConfirmFragment: PendingConfirmFragment = PendingConfirmFragment()
    private val finishedOrderFragment: FinishedOrderFragment = FinishedOrderFragment()
    lateinit var adapter: PagerAdapter
    private var orderType = -1


    override fun initData() {
        // The extra defaults to -2, so only a supplied value of -1 or more passes this check, and
        // an absent extra leaves the pager on its default page.
        if (-2 < intent.getIntExtra("orderType",-2)) {
            orderType = intent.getIntExtra("orderType",-2)
            // -1 opens the "all" tab, 0..4 open the following tabs in order
            when (orderType) {
                // The target page is orderType + 1, so orderType 2 selects page 3. Values of 5 or
                // more match no branch and leave the current page unchanged.
                0 -> binding.viewPager.setCurrentItem(1)
                1 -> binding.viewPager.setCurrentItem(2)
                2 -> binding.viewPager.setCurrentItem(3)
                3 -> binding.viewPager.setCurrentItem(4)
                4 -> binding.viewPager.setCurrentItem(5)
                -1 -> binding.viewPager.setCurrentItem(0)

            }
        }
    }

    override fun initView() {
        binding.commonTitle.titleText.text ="订单列表"
        binding.commonTitle.imageView.setOnClickListener {
            finish()
        }
        // The adapter is attached before setupTabLayout so the tabs can be built from its page
        // titles.
        initViewPager()
        setupTabLayout()
    }

    fun loadData() {
    }

    /**
     * Appends the six pages in tab order and gives every one the same order type string.
     */
    private fun loadFragments(){
        fragments.add(allOrderFragment)
        fragments.add(pendingPayFragment)
        fragments.add(pendingSendFragment)
        fragments.add(pendingReceiveFragment)
        fragments.add(pendingConfirmFragment)
        fragments.add(finishedOrderFragment)
        allOrderFragment.orderType = "selforder"
        pendingPayFragment.orderType = "selforder"
        pendingSendFragment.setOrderType("selforder")
        pendingReceiveFragment.setOrderType("selforder")
        pendingConfirmFragment.orderType = "selforder"
        finishedOrderFragment.orderType = "selforder"

    }

    override fun createBinding(): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    override fun onPageSelected(i: Int) {
        adapter
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

    private fun setupTabLayout() {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    private fun initViewPager() {
        // Starts from an empty list so that loadFragments yields exactly six entries, even if this
        // method runs more than once.
        fragments = ArrayList()
        loadFragments()
        val mAdapter = FragmentTabAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter= (mAdapter)
        mAdapter.notifyDataSetChanged()
    }

    internal class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * Serves fragments by position, and the non-null assertion on the manager throws if it is
     * null. getCount follows the list size while getPageTitle reads tabTitles, so a page without a
     * matching title would throw an index error.
     */
    inner class FragmentTabAdapter(fm: FragmentManager?, fragmentList: List<Fragment>) :
        FragmentPagerAdapter(fm!!) {
        private var fragments: List<Fragment>

        init {
            fragments = fragmentList
        }


        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

}
