/*
 * Attaches a scroll listener to a ParentRecyclerView and a multi-purpose refresh listener to a
 * SmartRefreshLayout. Each call creates a new listener object.
 */
package app.ui.list

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixnotix.dingzang.views.shoprecycleview.ParentRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

class ShopListController(mainActivity: Activity) {


    companion object {
    }


    /**
     * 设置列表的滑动监听
     */
    fun addScrollListener(recyclerView: ParentRecyclerView) {
        // addOnScrollListener adds rather than replaces, so calling this twice on the same list
        // registers two ScrollListener instances.
        recyclerView.addOnScrollListener(ScrollListener())
    }

    /**
     * 设置列表的下拉刷新
     */
    fun setupRefresh(
            linNodata: LinearLayout,
            refreshLayout: SmartRefreshLayout) {
        // setOnMultiPurposeListener holds a single listener, so a second setupRefresh call
        // replaces the previous RefreshListener.
        refreshLayout.setOnMultiPurposeListener(RefreshListener())
    }

    class RefreshListener : SimpleMultiPurposeListener() {
    }

    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        }
    }


}
