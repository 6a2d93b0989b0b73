/*
 * Shows a category's goods on two tabs, one holding a CategoryDirectBuyFragment and one a
 * CategoryBidFragment, each given the category name from the intent. configureView reads that name
 * and sets the title. initView links the TabLayout to the ViewPager, then builds the fragments and
 * the pager adapter. The pager adapter takes pages from fragmentList and titles from
 * categoryTitles at the same position.
 */
package com.ixnotix.dingzang.uiview.module_bid.uiview

import androidx.fragment.app.FragmentPagerAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_bid.fragment.CategoryBidFragment
import com.ixnotix.dingzang.uiview.module_bid.fragment.CategoryDirectBuyFragment



import app.ui.binding.TabPagerBinding2
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.text.StringUtils2

class CategoryListActivity : BaseActivity<TabPagerBinding2, BidPresenter>(),
    BidView, ViewPager.OnPageChangeListener {
    lateinit var adapter: CategoryPagerAdapter
    /**
     * Declared nullable but created non-null; setupViewPager recreates it if it is null, and each
     * call of initFragments appends another pair of fragments.
     */
    var fragmentList: MutableList<Fragment>? = mutableListOf()
    override fun createBinding(): TabPagerBinding2 {
        return TabPagerBinding2.inflate(layoutInflater)
    }


    override fun initPresenter() {
        presenter = BidPresenter(this)
    }

    override fun configureView() {
        // With no categoryName extra, categoryName stays "" and the title reads "全部".
        if(!StringUtils2.isEmpty(intent.getStringExtra("categoryName"))){
            categoryName= intent.getStringExtra("categoryName")!!
            binding.titleBar.titleText.setText(categoryName!!)
        }else{
            binding.titleBar.titleText.setText("全部")
        }
        binding.titleBar.backButton.setOnClickListener {
            onFinish2()
        }

    }

    override fun initView() {
        setupTabs()
        setupViewPager()

    }

    /**
     * setupWithViewPager runs before the pager has an adapter; the TabLayout fills its tabs from
     * the adapter once setupViewPager attaches it.
     */
    fun setupTabs() {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(CategoryTabListener())
    }

    /**
     * The order must match fragmentList: position 0 titles the direct-buy fragment and position 1
     * the bid fragment.
     */
    var categoryTitles = arrayOf("议价", "竞买")
    /**
     * Passes categoryName as it stands, so configureView has to run before initView or both
     * fragments get an empty name.
     */
    fun initFragments() {
        directBuyFragment=CategoryDirectBuyFragment()
        bidFragment=CategoryBidFragment()
        directBuyFragment.applyCategory(categoryName)
        bidFragment.filterByCategory(categoryName)

        fragmentList!!.add(directBuyFragment)
        fragmentList!!.add(bidFragment)
    }

    fun setupViewPager() {
        if (fragmentList == null) {
            fragmentList = mutableListOf()
        }
        initFragments()
        val pagerAdapter =
            CategoryPagerAdapter(supportFragmentManager, fragmentList!!)

        binding.viewPager.setAdapter(pagerAdapter)
        pagerAdapter.notifyDataSetChanged()
    }

    override fun showMainHome(res: MainHomeInfoBean) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showOssToken(res: GetOssStsTokenBean) {

    }

    override fun showShopInfo(res: BidShopInfoBean) {

    }

    override fun showLogin(res: UserLoginInfoBean) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(position: Int) {

    }

    override fun onPageSelected(position: Int) {
        // adapter is never assigned in this class
        adapter
    }

    /**
     * Assigned in initFragments; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var directBuyFragment: CategoryDirectBuyFragment
    lateinit var bidFragment: CategoryBidFragment
    override fun showGoodDetail(res: BidGoodDetailBean) {

    }

    override fun showGoodRecords(res: BidGoodRecordBean) {

    }

    override fun showFocusResult(res: JSONObject) {

    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {

    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {

    }

    override fun showBidSuccess(res: JSONObject) {

    }

    override fun showUserBidRecords(res: UserBIdRecordListBean) {

    }

    /**
     * Serves pages straight from the given list; fm!! throws if no FragmentManager is passed, and
     * getPageTitle assumes there are no more pages than categoryTitles has entries.
     */
    inner class CategoryPagerAdapter(fm: FragmentManager?, var fragmentList: List<Fragment>) :
        FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categoryTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

    }

    /**
     * Stays empty until configureView finds the extra.
     */
    private var categoryName = ""
}
