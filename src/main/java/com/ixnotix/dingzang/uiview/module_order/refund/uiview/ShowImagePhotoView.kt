/*
 * Shows one image full-screen for zooming: initData loads the URL passed in the "clickImgUrl"
 * intent extra into a PhotoView with Glide, using a default drawable if loading fails. initView
 * wires the view so that long presses are consumed and a photo tap closes the screen through
 * onPhotoTap.
 */
package com.ixnotix.dingzang.uiview.module_order.refund.uiview

import android.view.View
import android.widget.ImageView

import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivityNoP
import com.bumptech.glide.Glide

import uk.co.senab.photoview.PhotoViewAttacher

import app.ui.binding.PhotoViewBinding
import app.log.Logger
import app.text.StringUtils2

/**
 * 描述：放大查看图片界面
 */
class ShowImagePhotoView : BaseActivityNoP<PhotoViewBinding>(), PhotoViewAttacher.OnPhotoTapListener {
    override fun configureView() {
    }

    override fun initPresenter() {
    }

    override fun createBinding(): PhotoViewBinding {
        return PhotoViewBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Returning true marks the long press as handled, so no further long-click action follows.
        binding.photoView.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        binding.photoView.setOnPhotoTapListener(this)
    }

    override fun initData() {
        // Loading happens only for a non-empty extra; the extra is read again for logging and
        // loading.
        if(!StringUtils2.isEmpty(intent.getStringExtra("clickImgUrl"))){
            Logger.log("放大图片的Url为："+intent.getStringExtra("clickImgUrl"))
            Glide.with(this)
                .load(intent.getStringExtra("clickImgUrl"))//将图片的地址读取到加载器中
                .error(R.drawable.normal_default_pic_bg)
                .centerCrop()
                .fitCenter()
                .into(binding.photoView)//加载到指定的ImageView容器中
        }
        // This runs whether or not a URL was given.
        binding.photoView.setScaleType(ImageView.ScaleType.CENTER);
    }

    override fun onPhotoTap(
        view: View?,
        x: Float,
        y: Float
    ) {
        // Any tap on the photo closes this screen.
        finish()
    }
}
