// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served on Maven Central:
// a listener told of both refresh and load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
}
