/*
 * Confirmation screen shown after a collection item is saved: it sets a fixed title, shows the
 * name passed in the "collectName" extra, and closes from either the back button or the complete
 * button.
 */
package com.ixnotix.dingzang.uiview.module_appraise.upload

import app.ui.binding.ActivityUploadSucBinding
import app.text.StringUtils2
import com.ixnotix.dingzang.base.BaseActivityNoP

class UploadSucActivity : BaseActivityNoP<ActivityUploadSucBinding>() {

  override fun createBinding(): ActivityUploadSucBinding = ActivityUploadSucBinding.inflate(layoutInflater)

  override fun initView() {
    binding.includedBar.backButton.setOnClickListener { finish() }
    binding.completeButton.setOnClickListener { finish() }
    binding.doneButton.setOnClickListener {
    }
  }

  override fun initData() {
    binding.includedBar.titleText.setText("上传成功")
    // When the extra is missing or empty, the name view keeps its text from the layout.
    if(!StringUtils2.isEmpty(intent.getStringExtra("collectName"))){
      binding.collectName.setText(intent.getStringExtra("collectName"))
    }
  }

  override fun initPresenter() {

  }
}
