/*
 * Shows the seller's orders as six tabbed pages, one fragment per order state, each told to use
 * "sellorder". initView builds the fragment list and pager adapter and then connects the
 * TabLayout, which takes its tab labels from the adapter. selectInitialTab turns an orderType
 * intent extra into a starting page. Tab fonts switch between a light face for all tabs and a
 * regular face for the selected one, only on API 26 and above.
 */
package com.ixnotix.dingzang.uiview.module_order.uiview

import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.ixnotix.dingzang.uiview.module_order.fragment.AllOrderFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.FinishedOrderFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingConfirmFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingPayFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingReceiveFragment
import com.ixnotix.dingzang.uiview.module_order.fragment.PendingSendFragment
import com.google.android.material.tabs.TabLayout
import app.ui.binding.TabPagerBinding

class SellOrderListActivity : BaseActivityNoP<TabPagerBinding>(), ViewPager.OnPageChangeListener {
    /**
     * Position in this list is the page index, so its order must match titles and the index
     * mapping in selectInitialTab.
     */
    private var fragmentList: MutableList<Fragment> =
        ArrayList<Fragment>()
    /**
     * getPageTitle reads this array by page position, so it needs at least as many entries as
     * fragmentList.
     */
    var titles = arrayOf("全部", "待付款", "待发货", "待收货", "待确认", "已结束")
    private val allOrderFragment: AllOrderFragment = AllOrderFragment()
    private val pendingPayFragment: PendingPayFragment =
        PendingPayFragment()
    private val pendingSendFragment: PendingSendFragment =
        PendingSendFragment()
    private val pendingReceiveFragment: PendingReceiveFragment =
        PendingReceiveFragment()
    private val pendingConfirmFragment: PendingConfirmFragment =
        PendingConfirmFragment()
    private val finishedOrderFragment: FinishedOrderFragment =
        FinishedOrderFragment()
    private var orderType = -1
    override fun createBinding(): TabPagerBinding {
        return TabPagerBinding.inflate(layoutInflater)
    }

    override fun selectInitialTab() {
        // -2 acts as the "no extra" default, so only values greater than -2 are used. The page
        // index is orderType plus one, so orderType 2 opens page 3, and values above 4 are stored
        // without moving the pager.
        if (-2 < intent.getIntExtra("orderType", -2)) {
            orderType = intent.getIntExtra("orderType", -2)
            when (orderType) {
                -1 -> binding.viewPager.setCurrentItem(0)
                0 -> binding.viewPager.setCurrentItem(1)
                1 -> binding.viewPager.setCurrentItem(2)
                2 -> binding.viewPager.setCurrentItem(3)
                3 -> binding.viewPager.setCurrentItem(4)
                4 -> binding.viewPager.setCurrentItem(5)
            }
        }
    }

    /**
     * The pager is set up before the tabs so that setupWithViewPager finds an adapter to take
     * titles from.
     */
    override fun initView() {
        binding.commonTitle.title.text = "订单列表"
        binding.commonTitle.backButton.setOnClickListener(View.OnClickListener { v: View? -> finish() })
        setupViewPager()
        setupTabLayout()
    }

    /**
     * Each call appends all six fragments again; setupViewPager calls it once. Two fragments take
     * orderType through setter methods, and the rest take it through properties.
     */
    fun setupFragments() {
        fragmentList.add(allOrderFragment)
        fragmentList.add(pendingPayFragment)
        fragmentList.add(pendingSendFragment)
        fragmentList.add(pendingReceiveFragment)
        fragmentList.add(pendingConfirmFragment)
        fragmentList.add(finishedOrderFragment)
        allOrderFragment.orderType = "sellorder"
        pendingPayFragment.orderType = "sellorder"
        pendingSendFragment.setOrderType("sellorder")
        pendingReceiveFragment.setOrderType("sellorder")
        pendingConfirmFragment.orderType = "sellorder"
        finishedOrderFragment.orderType = "sellorder"
    }

    /**
     * Only tabs whose custom view is a TextView are changed; Resources.getFont exists from API 26,
     * so older devices keep the default font.
     */
    fun updateTabFonts() {
        val tabCount: Int = binding.tabLayout.getTabCount()
        for (i in 0 until tabCount) {
            val tab: TabLayout.Tab = binding.tabLayout.getTabAt(i)!!
            if (tab.getCustomView() != null && tab.getCustomView() is TextView) {
                val textView: TextView = tab.getCustomView() as TextView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val typeface: Typeface = resources.getFont(R.font.sy_light_2)
                    textView.setTypeface(typeface)
                }
            }
        }
    }

    lateinit var adapter: PagerAdapter
    override fun initData() {
    }

    fun setupTabLayout() {
        updateTabFonts()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // All tabs are reset to the light face first, then the selected tab gets the regular
            // face, so only one tab shows regular at a time.
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabFonts()
                if (tab.getCustomView() != null && tab.getCustomView() is TextView) {
                    val textView: TextView = tab.getCustomView() as TextView
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val typeface: Typeface = getResources().getFont(R.font.sy_regular_2)
                        textView.typeface = typeface
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun setupViewPager() {
        if (fragmentList == null) {
            fragmentList = ArrayList()
        }
        setupFragments()
        // This local adapter is the one attached to the pager.
        val adapter: PagerAdapter =
            OrderPagerAdapter(getSupportFragmentManager(), fragmentList)
        binding.viewPager.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        adapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * getItem returns the prebuilt fragments from the list instead of new instances; fm!! throws
     * if a null manager is passed.
     */
    inner class OrderPagerAdapter(fm: FragmentManager?, fragmentList: List<Fragment>) :
        FragmentPagerAdapter(fm!!) {
        private var fragments: List<Fragment> = fragmentList
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }
}
