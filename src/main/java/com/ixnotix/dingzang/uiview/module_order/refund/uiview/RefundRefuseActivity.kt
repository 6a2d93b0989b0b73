package com.ixnotix.dingzang.uiview.module_order.refund.uiview

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.view.View

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.yanzhenjie.permission.AndPermission
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.order.BuyerRefundReasonBean
import com.ixnotix.dingzang.model.dc.order.BuyerRetuenListBean
import com.ixnotix.dingzang.model.dc.order.OrderBuyerRefundDetailBean
import com.ixnotix.dingzang.model.dc.order.OrderRefundAddressInfoBean
import com.ixnotix.dingzang.model.dc.order.OrderWuLiuCompanyInfoBean
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.donkingliang.imageselector.utils.ImageSelector

import app.ui.binding.ActivityRefundRefuseBinding
import app.order.refund.RefundPresenter
import app.order.refund.RefundView
import app.util.ThreadPoolHelper
import java.util.concurrent.atomic.AtomicInteger
import app.config.OssConfig
import app.upload.OssUploader
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
import app.text.StringUtils2

/**
 * 描述：拒绝售后
 */
class RefundRefuseActivity : BaseActivity<ActivityRefundRefuseBinding, RefundPresenter>(), RefundView,
    BGASortableNinePhotoLayout.Delegate, UserPhotoChoosePopup.OnPhotoChooseListener,
    OssUploader.UploadCallback {

    private lateinit var permissionDetailPopup: PermissionDetailPopup

    private var ninePhotoLayout: BGASortableNinePhotoLayout? = null

    private val CODE_REQUEST_PICK_IMAGE = 1004

    lateinit var photoPopup: UserPhotoChoosePopup

    private val CODE_ALBUM = 1

    private val CODE_CHOOSE_PHOTO = 1

    private val CODE_PREVIEW = 2

    private val handler = Handler()

    lateinit var aLiUploadManager: OssUploader

    // 阿里云上传图片成功后回调的地址的集合
    private val uploadedImages: MutableList<String> = mutableListOf()
    // Each uploaded URL by the local path of its photo, so deleting a photo takes out its own URL.
    private val urlByPhotoPath = mutableMapOf<String, String>()

    private var loadingHelper: LoadingDialogHelper? = null

    private val pendingUploads = AtomicInteger(0)

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun refreshRefund() {
    }

    override fun showRefundDetail(res: OrderBuyerRefundDetailBean) {
    }

    override fun showRefundList(res: BuyerRetuenListBean) {
    }

    override fun showRefundAddress(res: OrderRefundAddressInfoBean) {
    }

    override fun showRefundReasons(res: BuyerRefundReasonBean) {
    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
    }

    var refundId = ""

    override fun initView() {

        ninePhotoLayout = this.findViewById<View>(R.id.photo_layout) as BGASortableNinePhotoLayout
        ninePhotoLayout!!.setMaxItemCount(3)
        binding.photoLayout.isPlusEnable()
        binding.photoLayout.isSortable()
        binding.photoLayout.setDelegate(this)

        permissionDetailPopup = PermissionDetailPopup(this)

        if (!AndPermission.hasPermissions(
                DCApplication.instance.applicationContext,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            handler.postDelayed({
                showPermissionDetail()
            }, 1000)
        }

        photoPopup = UserPhotoChoosePopup(this)
        photoPopup.listener = this

        binding.submitButton.setOnClickListener {
            //提交拒绝售后申请
            if (StringUtils2.isEmpty(binding.reasonEdit.text.toString())) {
                showMessage("请输入拒绝售后原因")
                return@setOnClickListener
            }
            if (uploadedImages.size == 0) {
                showMessage("请上传图片")
                return@setOnClickListener
            }
            var uploadImageUrls = ""
            if (uploadedImages.size == 1) {
                uploadImageUrls = uploadedImages[0]
            } else {
                for (number in uploadedImages.indices) {
                    uploadImageUrls += if (number == uploadedImages.size - 1) {
                        uploadedImages[number]
                    } else {
                        uploadedImages[number] + ","
                    }
                }
            }
            presenter.refuseRefund(
                refundId,
                binding.reasonEdit.text.toString(),
                uploadImageUrls
            )

        }

    }

    override fun initData() {
        binding.titleLayout.title.text = "申请退货"
        binding.titleLayout.backButton.setOnClickListener {
            onFinish2()
        }
        if (!StringUtils2.isEmpty(intent.getStringExtra("refundId"))) {
            refundId = intent.getStringExtra("refundId").toString()
        }
    }

    override fun initPresenter() {
        presenter = RefundPresenter(this)
        presenter.loadOssToken()
    }

    override fun createBinding(): ActivityRefundRefuseBinding {
        return ActivityRefundRefuseBinding.inflate(layoutInflater)
    }

    fun showPermissionDetail() {
        permissionDetailPopup.setTitleAndContent(
            "存储空间/照片/摄像头权限说明",
            "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。"
        )
        permissionDetailPopup.showAtAnchor(binding.root)
        AndPermission.with(this).runtime().permission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).onGranted({ list ->
            Logger.log("AndPermission---权限获取成功")
            Logger.log("onGranted---" + list)
            permissionDetailPopup.dismiss()
        }
        ).onDenied({ list ->
            Logger.log("onDenied---" + list)
            permissionDetailPopup.dismiss()
        }
        ).start()
    }

    /**
     * 上传图片的接口
     */
    fun uploadFile(imgPath: String) {
        if (StringUtils2.isEmpty(OssConfig.accessKeyId)
            || StringUtils2.isEmpty(OssConfig.accessKeySecret)
            || StringUtils2.isEmpty(OssConfig.securityToken)
            || StringUtils2.isEmpty(OssConfig.bucket)
            || StringUtils2.isEmpty(OssConfig.expiration)
        ) {
            showMessage("图片上传失败，请稍后重试")
            presenter.loadOssToken()
        } else {
            if (pendingUploads.getAndIncrement() == 0) {
                loadingHelper = LoadingDialogHelper()
                loadingHelper?.showTip(this, "")
            }
            if (!::aLiUploadManager.isInitialized) {
                aLiUploadManager = OssUploader.getInstance()
                aLiUploadManager.init(this)
            }
            aLiUploadManager.uploadPortrait(imgPath, this)
        }
    }

    override fun onCameraClick() {
        photoPopup.dismiss()
        ImageSelector.builder()
            .onlyTakePhoto(true)
            .setSingle(false)
            .start(this, CODE_REQUEST_PICK_IMAGE)
    }

    override fun onGalleryClick() {
        photoPopup.dismiss()
        openPhotoPicker()
    }

    override fun onCancelClick() {
        photoPopup.dismiss()
    }

    override fun onScaleClick() {
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        showMessage("图片上传失败，请稍后重试")
        if (pendingUploads.decrementAndGet() == 0) {
            loadingHelper!!.dismissTip()
        }
        Logger.log("uploadFile---onError---")
    }

    override fun onSuccess(
        request: PutObjectRequest?,
        result: PutObjectResult?,
        url: String?
    ) {
        Logger.log("uploadFile---onSuccess---$url")
        if (pendingUploads.decrementAndGet() == 0) {
            loadingHelper!!.dismissTip()
        }
        urlByPhotoPath[request!!.uploadFilePath] = url!!
        uploadedImages.add(url!!)
    }

    override fun onProgress(
        currentSize: Long,
        totalSize: Long
    ) {
    }

    override fun showOssToken(res: GetOssStsTokenBean) {
        res.data?.let {
            OssConfig.accessKeyId = it.accessKeyId
            OssConfig.accessKeySecret = it.accessKeySecret
            OssConfig.securityToken = it.securityToken
            OssConfig.bucket = it.bucket
            OssConfig.domain = it.domain
            OssConfig.expiration = it.expiration
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this)
        }
    }

    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: java.util.ArrayList<String>?) {
        photoPopup.showAtBottom(view!!)
    }

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: java.util.ArrayList<String>?) {
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(binding.photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(),
            CODE_PREVIEW
        )
    }

    override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: java.util.ArrayList<String>?) {
        if (position < binding.photoLayout.getChildCount()) {
            binding.photoLayout.removeItem(position)
            model?.let { urlByPhotoPath.remove(it) }?.let { uploadedImages.remove(it) }
        }
    }

    override fun onNinePhotoItemExchanged(
        layout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: java.util.ArrayList<String>?
    ) {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 调相机图库回调处理逻辑
        if (requestCode == CODE_REQUEST_PICK_IMAGE && data != null) {
            val images = data.getStringArrayListExtra("select_result")!!
            if (images.size > 0) {
                binding.photoLayout.addMoreData(images)
                uploadFile(images[0])
            }
        } else if (resultCode == RESULT_OK) {
            // 相册回调处理逻辑
            if (requestCode == CODE_CHOOSE_PHOTO) {
                binding.photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
                val images = BGAPhotoPickerActivity.getSelectedPhotos(data)
                if (images.isNotEmpty()) {
                    ThreadPoolHelper.getPool().execute {
                        for (i in images.indices) {
                            runOnUiThread { uploadFile(images[i]) }
                        }
                    }
                }
            }
        }
    }


    /**
     * 从图库选择图片
     */
    fun openPhotoPicker() {
        val intent = BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(null)
            // 最多可以选择的照片数量
            .maxChooseCount(binding.photoLayout.getMaxItemCount() - binding.photoLayout.getItemCount())
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build()
        startActivityForResult(intent, CODE_CHOOSE_PHOTO)
    }
}
