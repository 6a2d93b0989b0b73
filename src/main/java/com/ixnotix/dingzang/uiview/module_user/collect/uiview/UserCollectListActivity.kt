/*
 * Builds the user's collections screen: a title bar with a back button above a ViewPager with two
 * tabs, each backed by a fragment. initView sets up the pager before the tabs, because
 * setupWithViewPager builds the tabs from the adapter's page count and titles. TabFragmentAdapter
 * pairs the titles array with the fragments list by index, so both must keep the same order and
 * length. On API 26 and later, tabs whose custom view is a TextView switch between a light font
 * and a regular font as selection changes.
 */
package com.ixnotix.dingzang.uiview.module_user.collect.uiview

import com.ixnotix.dingzang.R
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabPagerBinding2

import com.ixnotix.dingzang.base.BaseActivityNoP
import com.ixnotix.dingzang.uiview.module_user.collect.fragment.CollectGoodsFragment
import com.ixnotix.dingzang.uiview.module_user.collect.fragment.CollectShopFragment
import com.google.android.material.tabs.TabLayout

class UserCollectListActivity : BaseActivityNoP<TabPagerBinding2>(), ViewPager.OnPageChangeListener {
    lateinit var adapter: TabFragmentAdapter

    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * getPageTitle reads these by position. Index 0 pairs with CollectGoodsFragment and index 1
     * with CollectShopFragment, matching the order in addFragments.
     */
    val titles = arrayOf("藏品", "店铺")

    override fun createBinding() = TabPagerBinding2.inflate(layoutInflater)
    override fun initView() {
        binding.titleBar.title.text = "我的收藏"
        binding.titleBar.back.setOnClickListener {
            finish()
        }
        setupViewPager()
        setupTabs()
    }

    /**
     * Sets the light font on each tab whose custom view is a TextView, and skips the others.
     * onTabSelected calls this first and then gives the selected tab the regular font, so only
     * that tab ends up regular.
     */
    fun updateTabFonts() {
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            // The loop stays within 0 until tabCount, so getTabAt returns a tab here.
            val tabView = tab!!.customView
            if (tabView is TextView) {
                // Resources.getFont exists only from API 26, so older devices keep the default
                // typeface.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // R.font.sy_light_2
                    tabView.typeface = resources.getFont(R.font.sy_light_2)
                }
            }
        }
    }

    private fun setupTabs() {
        updateTabFonts()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabFonts()
                val tabView = tab.customView
                if (tabView is TextView) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // R.font.sy_regular_2
                        tabView.typeface = resources.getFont(R.font.sy_regular_2)
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * initView calls this once. A second call would append two more fragments to the same list and
     * produce four pages.
     */
    private fun setupViewPager() {
        if (fragments == null) {
            fragments = mutableListOf()
        }
        addFragments()
        val tabAdapter = TabFragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = tabAdapter
        tabAdapter.notifyDataSetChanged()
    }

    private fun addFragments() {
        fragments.add(CollectGoodsFragment())
        fragments.add(CollectShopFragment())
    }

    override fun onPageScrolled(currentPosition: Int, newCurrentPosition: Float, itemIds: Int) {
    }

    /**
     * @param position 当前位置
     */
    override fun onPageSelected(position: Int) {
        adapter
        throw NullPointerException()
    }

    override fun onPageScrollStateChanged(position: Int) {
    }
    override fun initData() {
    }

    override fun initListeners() {
    }

    /**
     * Pages are served straight from fragmentList by position. FragmentPagerAdapter keeps each
     * created fragment in the FragmentManager, so getItem runs only for a page whose fragment is
     * not already there. A null fm fails at the !!.
     */
    inner class TabFragmentAdapter(fm: FragmentManager?, var fragmentList: List<Fragment>) : FragmentPagerAdapter(fm!!) {
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(arg0: Int): Fragment {
            return fragmentList[arg0]
        }
    }
}
