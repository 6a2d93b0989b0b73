package com.ixnotix.dingzang.base

import androidx.viewbinding.ViewBinding
import app.base.BasePresenter

/**
 * Base of the screens with a presenter: initPresenter sets presenter, which onDestroy releases.
 */
abstract class BaseActivity<VB : ViewBinding, P : BasePresenter<*, *>> : BaseActivityNoP<VB>() {

    lateinit var presenter: P

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.onDestroy()
    }
}
