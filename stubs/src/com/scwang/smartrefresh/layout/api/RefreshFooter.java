// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the footer shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
