/*
 * Shows one system message in detail. initData reads the msgInfoJson extra, parses it with Gson
 * into a system message entry, and fills in title, time and content, leaving any empty field at
 * its layout default; without the extra the screen closes at once. The presenter hook and initView
 * are empty, and both the back button and the missing-extra case end in finish.
 */
package com.ixnotix.dingzang.uiview.module_message.uiview

import android.view.View

import com.ixnotix.dingzang.base.BaseActivityNoP
import com.ixnotix.dingzang.model.dc.msg.SystemMsgListBean

import app.ui.binding.ActivitySystemMsgDetailBinding
import app.format.DateFormatUtil
import app.text.GsonFactory
import app.text.StringUtils2 as StringUtil

class SystemMsgDetailActivity : BaseActivityNoP<ActivitySystemMsgDetailBinding>() {

    override fun initPresenter() {

    }

    override fun initView() {

    }

    override fun initData() {
        binding.titleBar.titleText.setText("消息详情")
        binding.titleBar.backButton.setOnClickListener (this::onBackClicked)
        if (!StringUtil.isEmpty(
                intent.getStringExtra("msgInfoJson")
            )
        ) {
            // The same extra is read twice, once for the empty check and once to parse.
            val sysMsgBean :SystemMsgListBean.DataBean.ListBean= GsonFactory.createGson().fromJson(
                intent.getStringExtra("msgInfoJson"),
                SystemMsgListBean.DataBean.ListBean::class.java
            )

            if (!StringUtil.isEmpty(sysMsgBean.title)){
                binding.title.setText(sysMsgBean.title)
            }

            // createTime is in seconds and is multiplied by 1000 to get milliseconds, so 90
            // becomes 90000; zero or a negative value leaves the time text unset.
            if (sysMsgBean.createTime > 0){
                binding.timeText.setText(DateFormatUtil.formatDate(sysMsgBean.createTime.toLong() * 1000,"yyyy-MM-dd HH:mm:ss"))
            }
            if (!StringUtil.isEmpty(sysMsgBean.content)){
                binding.contentText.setText(sysMsgBean.content)
            }

        } else {
            finish()
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 重写这个方法
     *
     *
     * 实现ViewBinding的初始化
     *
     * @return binding
     */
    override fun createBinding(): ActivitySystemMsgDetailBinding {
        return ActivitySystemMsgDetailBinding.inflate(layoutInflater)
    }

}
