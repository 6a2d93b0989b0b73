/*
 * Shows an about page where each row fetches a fixed agreement document from RulesPresenter and
 * opens the returned content on a separate page. A click records a display title in pendingTitle
 * and passes a fixed key to fetchAgreement. The presenter's showRules callback then uses that
 * title to choose the target activity and clears it. A response therefore opens a page only while
 * a title is pending.
 */
package com.ixnotix.dingzang.uiview.module_user.setting.uiview

import android.content.Intent
import android.view.View

import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.uiview.module_util.webPage.RulesActivity
import com.ixnotix.dingzang.uiview.module_util.webPage.WebPageActivity

import app.ui.binding.SettingsBinding2
import app.rules.RulesPresenter
import app.rules.RulesView
import app.text.StringUtils2
import com.blankj.utilcode.util.AppUtils

class DcSystemActivity : BaseActivity<SettingsBinding2, RulesPresenter>(),
    RulesView,
    View.OnClickListener {
    /**
     * Holds the title of the most recently clicked row, and empty means no request is waiting. A
     * second click before the reply arrives overwrites it, so the reply opens under the latest
     * title.
     */
    private var pendingTitle = ""
    override fun initView() {
        binding.titleBar.titleText.text = "关于我们"
        binding.titleBar.backButton.setOnClickListener { onBackClick(it) }
    }
    override fun createBinding(): SettingsBinding2 = SettingsBinding2.inflate(layoutInflater)

    override fun initListeners() {
        binding.itemSix .setOnClickListener(this)
        binding.itemFour.setOnClickListener(this)
        binding.itemOne.setOnClickListener(this)
        binding.itemThree.setOnClickListener(this)
        binding.itemFive.setOnClickListener(this)
        binding.itemTwo.setOnClickListener(this)
        // The version label is filled in from the installed package's version name, prefixed with
        // "V".
        binding.versionText.text = "V${AppUtils.getAppVersionName()}"
    }

    /**
     * Each row pairs a display title with the key sent to fetchAgreement. The title is set before
     * the call because showRules reads it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_two -> {
                pendingTitle = "用户协议"
                presenter.fetchAgreement("registeragreement")
            }
            R.id.item_one -> {
                pendingTitle = "隐私政策"
                presenter.fetchAgreement("privacypolicy")
            }
            R.id.item_three -> {
                pendingTitle = "竞拍账户协议"
                presenter.fetchAgreement("auctionrule")
            }
            R.id.item_six -> {
                pendingTitle = "示例平台介绍"
                presenter.fetchAgreement("aboutus")
            }
            R.id.item_four -> {
                pendingTitle = "支付协议"
                presenter.fetchAgreement("payagreement")
            }
            R.id.item_five -> {
                pendingTitle = "交易规则"
                presenter.fetchAgreement("salerule")
            }

        }
    }

    override fun showRules(res: RulesInfoBean) {
        // Replies are dropped when no title is pending or the data is null, so a late reply after
        // the title was cleared opens nothing.
        if (StringUtils2.isEmpty(pendingTitle) || res.data == null) return
        // Only the platform-introduction title goes to WebPageActivity, and it passes just the
        // content. Every other title goes to RulesActivity with both title and content.
        if ("示例平台介绍" == pendingTitle) {
            val intent = Intent(this@DcSystemActivity, WebPageActivity::class.java)
            intent.putExtra("DcIntroduceContent", res.data.content)
            startActivity(intent)
        } else {
            val intent = Intent(this@DcSystemActivity, RulesActivity::class.java)
            intent.putExtra("RulesTitle", pendingTitle)
            intent.putExtra("RulesContent", res.data.content)
            startActivity(intent)
        }
        // Clearing the title makes any further reply a no-op until the next row click.
        pendingTitle = ""
    }

    private fun onBackClick(v: View) {
        onFinish2()
    }

    override fun initPresenter() {
        presenter = RulesPresenter(this)
    }
}
