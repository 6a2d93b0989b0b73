package com.ixnotix.dingzang.utils.loading;

/**
 * Loading indicators by the class names of com.wang.avi.indicators.
 */
public enum LoaderStyle {
    BallSpinFadeLoaderIndicator
}
