package com.ixnotix.dingzang.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.activitystack.ActivityStack
import app.base.BaseView

/**
 * Base of the app's screens without a presenter. onCreate shows createBinding()'s root, then runs
 * the hooks in this order: parseIntent, initPresenter, configureView, initView, selectInitialTab,
 * initListeners, initData. ActivityStack lists the screen from onCreate to onDestroy.
 */
abstract class BaseActivityNoP<VB : ViewBinding> : AppCompatActivity(), BaseView {

    lateinit var binding: VB

    abstract fun createBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.addActivity(this)
        binding = createBinding()
        setContentView(binding.root)
        parseIntent()
        initPresenter()
        configureView()
        initView()
        selectInitialTab()
        initListeners()
        initData()
    }

    override fun onDestroy() {
        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    open fun parseIntent() {}

    open fun initPresenter() {}

    open fun configureView() {}

    open fun selectInitialTab() {}

    open fun initListeners() {}
}
