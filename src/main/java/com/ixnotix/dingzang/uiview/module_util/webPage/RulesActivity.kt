/*
 * Fills a screen from two intent extras: "RulesTitle" goes into the title view as plain text, and
 * "RulesContent" is parsed as HTML before it goes into the content view. The back button, wired in
 * initData, closes the screen.
 */
package com.ixnotix.dingzang.uiview.module_util.webPage

import android.annotation.SuppressLint
import android.text.Html
import app.core.common.binding.RulesBinding
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.blankj.utilcode.util.StringUtils

/**
 * 显示传入的规则标题与HTML规则内容
 */
class RulesActivity : BaseActivityNoP<RulesBinding>() {

    override fun configureView() {

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        if (!StringUtils.isEmpty(intent.getStringExtra("RulesTitle"))) {
            binding!!.titleView.text = intent.getStringExtra("RulesTitle")
        }
        // A missing or empty extra is skipped, so the layout's own text stays in that view.
        if (!StringUtils.isEmpty(intent.getStringExtra("RulesContent"))) {
            binding!!.contentView.text =
                Html.fromHtml(intent.getStringExtra("RulesContent") )
        }
    }

    override fun createBinding(): RulesBinding {
        return RulesBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding!!.backButton.setOnClickListener { finish() }
    }
}
