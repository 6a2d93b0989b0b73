package com.ixnotix.dingzang.uiview.module_bid.uiview

import com.google.android.material.tabs.TabLayout

/**
 * All three overrides are empty, so registering this listener changes no behavior.
 */
class CategoryTabListener:TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {

    }

    override fun b(tab: TabLayout.Tab) {

    }

    override fun c(tab: TabLayout.Tab) {

    }


}
