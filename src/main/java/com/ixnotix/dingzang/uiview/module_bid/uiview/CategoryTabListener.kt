/*
 * Implements TabLayout's tab callbacks with empty bodies, so selecting, reselecting or leaving a
 * tab does nothing here.
 */
package com.ixnotix.dingzang.uiview.module_bid.uiview

import com.google.android.material.tabs.TabLayout

class CategoryTabListener:TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }


}
