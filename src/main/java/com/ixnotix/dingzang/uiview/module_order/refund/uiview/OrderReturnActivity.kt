/*
 * Screen where a buyer asks to return an order: it collects a return reason, a remark and photos,
 * uploads each photo to OSS, then submits the uploaded URLs. initPresenter asks RefundPresenter
 * for an STS token and the reason list, and the presenter answers through the RefundView
 * callbacks. showOssToken copies the credentials into the shared OssConfig and readies the
 * OssUploader singleton, which uploadImage needs before any upload. Photos come from the camera or
 * the gallery picker via onActivityResult, then go through uploadImage, which reports back through
 * onSuccess or onFailure. The pendingUploads counter decides when the loading dialog opens and
 * closes, and urlByPhotoPath links each grid photo to its URL for deletion.
 */
package com.ixnotix.dingzang.uiview.module_order.refund.uiview

import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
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
import com.ixnotix.dingzang.utils.easypopup.order.BuyerReturnPopup
import com.bumptech.glide.Glide
import com.yanzhenjie.permission.AndPermission

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.donkingliang.imageselector.utils.ImageSelector
import app.ui.binding.OrderReturnBinding
import app.order.refund.RefundPresenter
import app.order.refund.RefundView
import app.upload.OssUploader
import app.config.OssConfig
import app.image2.ImageOptions
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
import com.blankj.utilcode.util.StringUtils
import app.text.GsonFactory
import app.util.ThreadPoolHelper
import java.util.concurrent.atomic.AtomicInteger

/**
 * 订单售后申请退货
 */
class OrderReturnActivity : BaseActivity<OrderReturnBinding, RefundPresenter>(), RefundView, BGASortableNinePhotoLayout.Delegate,
    UserPhotoChoosePopup.OnPhotoChooseListener, OssUploader.UploadCallback, BuyerReturnPopup.ReasonSelectListener {

    //多张图库
    private var photoLayout: BGASortableNinePhotoLayout? = null

    //图片选择对话框
    lateinit var photoPopup: UserPhotoChoosePopup

    /**
     * Filled by showRefundReasons; a tap on a reason calls back into onReasonSelected with that
     * reason as JSON.
     */
    lateinit var returnPopup: com.ixnotix.dingzang.utils.easypopup.order.BuyerReturnPopup

    /**
     * Checked in onActivityResult before resultCode, so a camera result with data is handled even
     * when it is not RESULT_OK.
     */
    private val imageRequestCode = 1004 // 图片选择请求码

    /**
     * Set by showOssToken, or lazily in uploadImage if the token arrived before this screen
     * existed.
     */
    lateinit var aLiUploadManager: OssUploader

    /**
     * Stays empty when the intent carries no orderId; submit does not check it.
     */
    private var orderId=""

    /**
     * URLs in the order their uploads succeeded, not the grid order, and dragging photos in the
     * grid does not change this order; submit joins this list.
     */
    private val uploadedImageUrls = mutableListOf<String>()
    // Each uploaded URL by the local path of its photo, so deleting a photo takes out its own URL.
    private val urlByPhotoPath = mutableMapOf<String, String>()

    //权限说明
    private lateinit var permissionDetailPopup: PermissionDetailPopup
    //加载页面

    private var loadingDialog: LoadingDialogHelper? = null


    private val REQUEST_CODE = 0x1

    private val REQUEST_CODE_CHOOSE_PHOTOS = 1

    /**
     * onActivityResult has no branch for this code, so returning from the preview changes nothing
     * here.
     */
    private val REQUEST_CODE_PREVIEW_PHOTO = 2

    /**
     * Runs the delayed permission request; onDestroy clears it so the request cannot fire after
     * the screen is gone.
     */
    private val mainHandler = Handler()

    /**
     * Counts uploads that have started but not yet reported back. Example: two photos take it 0→1
     * (dialog shown) →2; a success takes it to 1 and a failure to 0, which closes the dialog.
     */
    private val pendingUploads = AtomicInteger(0)

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onScaleClick() {

    }

    /**
     * 请求存储权限
     */
    private fun requestStoragePermissions() {
        // The explanation popup is shown before the system prompt and closed in both outcomes,
        // granted or denied.
        permissionDetailPopup.setTitleAndContent("存储空间/照片/摄像头权限说明", "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。")
        permissionDetailPopup.showAtAnchor(binding.root)
        AndPermission.with(this)
            .runtime()
            .permission(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            .onGranted { data ->
                Logger.log("AndPermission---权限获取成功")
                Logger.log("onGranted---$data")
                permissionDetailPopup.dismiss()
            }
            .onDenied { data ->
                Logger.log("onDenied---$data")
                permissionDetailPopup.dismiss()
            }
            .start()
    }

    private fun openPhotoPicker() {
        // The picker limit is the space left in the grid, e.g. a grid that allows 3 and holds 1
        // lets the user pick 2.
        val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(null)
            .maxChooseCount(binding.ninePhotoLayout.maxItemCount - binding.ninePhotoLayout.itemCount)
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build()
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTOS)
    }

    /**
     * A failed upload still counts down, so the dialog closes once the last pending upload
     * reports; no URL is recorded for that photo.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        showMessage("图片上传失败，请稍后重试")
        if (pendingUploads.decrementAndGet() == 0) {
            loadingDialog!!.dismissTip()
        }
        Logger.log("uploadFile---onError---")
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
    }

    override fun initView() {
        permissionDetailPopup = PermissionDetailPopup(this)
        photoLayout = findViewById(R.id.photoLayoutRef)
        // The limit is set on the layout found by id, while the delegate and the rest of this
        // screen use binding.ninePhotoLayout.
        photoLayout!!.setMaxItemCount(3)
        binding.ninePhotoLayout.isPlusEnable()
        binding.ninePhotoLayout.isSortable()
        binding.ninePhotoLayout.setDelegate(this)


        // If any of the three permissions is missing, the request waits one second after the view
        // is built.
        if (!AndPermission.hasPermissions(
                DCApplication.instance.applicationContext, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
            )
        ) {
            mainHandler.postDelayed({
                requestStoragePermissions()
            }, 1000)

        }

        //创建选择图片dialog
        photoPopup = UserPhotoChoosePopup(this)
        photoPopup.listener = this

        //退货原因对话框
        returnPopup = BuyerReturnPopup(this)
        returnPopup.setOnReasonSelectListener(this)

        // Closes the keyboard before the reason popup opens so the popup is not covered.
        binding.reasonLayout.setOnClickListener {

            //点击区域让键盘消失
            currentFocus?.let { view ->
                hideKeyboard(view.windowToken)
            }
            //弹出退货原因选择对话框
            returnPopup.show(it)

        }

        // Checks run in order (reason, remark, at least one uploaded URL), and the first failure
        // shows its message and stops the submit.
        binding.submitButton.setOnClickListener {
            if (StringUtils.isEmpty(reasonId)){
                showMessage("请选择退款原因")
               return@setOnClickListener
            }
            if (StringUtils.isEmpty(binding.remarkInput.text.toString())){
                showMessage("请选择备注")
                return@setOnClickListener
            }
            if (uploadedImageUrls.size==0){
                showMessage("请上传图片")
                return@setOnClickListener
            }
            // Joins the URLs with commas and no trailing comma, e.g. [a, b, c] becomes "a,b,c" and
            // [a] stays "a"; the result goes to applyRefund with type "2".
            var applyImg =  ""
           //如果只选择一张图片
            if (uploadedImageUrls.size==1){
                applyImg = uploadedImageUrls[0]
            }else{

                uploadedImageUrls.indices.forEach {

                    applyImg = applyImg + if (it==uploadedImageUrls.size-1){
                        uploadedImageUrls[it]
                    }else {
                        "${uploadedImageUrls[it]},"
                    }
                    
                }
            }
            //退货是type=2
            presenter.applyRefund("2",orderId,applyImg,reasonId,binding.remarkInput.text.toString())

        }

    }

    override fun initData() {

        binding.titleBar.titleText.text = "申请退货"

        binding.titleBar.backButton.setOnClickListener { onFinish2() }

        // Each extra is used only when non-empty, so a missing one leaves the layout default or
        // the empty orderId.
        if (!StringUtils.isEmpty(intent.getStringExtra("orderId"))){
            orderId = intent.getStringExtra("orderId").toString()
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("orderMoney"))){
            binding.orderMoneyText.text = intent.getStringExtra("orderMoney")
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("lotImg"))){

            Glide.with(this)
                .load(intent.getStringExtra("lotImg"))
                .apply(ImageOptions.roundedOptions(20))
                .into(binding.lotImage)
        }
        if (!StringUtils.isEmpty(intent.getStringExtra("lotName"))){
            binding.lotNameText.text = intent.getStringExtra("lotName")
        }
    }

    override fun onClickAddNinePhotoItem(
        layout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        photos: ArrayList<String>?
    ) {
        //点击区域让键盘消失
        currentFocus?.let { softView ->
            hideKeyboard(softView.windowToken)
        }
        //弹出选择图片对话框
        photoPopup.showAtBottom(view!!)
    }

    /**
     * url is the local path shown in the grid.
     */
    override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout?, view: View?, position: Int, url: String?, photos: java.util.ArrayList<String>?) {

        if (position<binding.ninePhotoLayout.childCount){
            binding.ninePhotoLayout.removeItem(position)
            // The URL is dropped only if this path's upload succeeded; a photo with no mapping
            // leaves uploadedImageUrls unchanged.
            url?.let { urlByPhotoPath.remove(it) }?.let { uploadedImageUrls.remove(it) }
        }
    }

    override fun onCameraClick() {
        photoPopup.dismiss()

        // The captured path comes back in onActivityResult under "select_result" with
        // imageRequestCode.
        ImageSelector.builder()
            .onlyTakePhoto(true)
            .setSingle(false)
            .start(this, imageRequestCode)

    }

    override fun onGalleryClick() {
        photoPopup.dismiss()
        openPhotoPicker()
    }

    override fun onCancelClick() {
        photoPopup.dismiss()
    }

    override fun initPresenter() {
        presenter = RefundPresenter(this)
        // Both calls are asynchronous; their results arrive in showOssToken and showRefundReasons.
        presenter.loadOssToken()
        presenter.getRefundReasons()
    }

    override fun showRefundList(res: BuyerRetuenListBean) {

    }

    override fun showRefundDetail(res: OrderBuyerRefundDetailBean) {
    }

    override fun showLogisticsCompanies(res: OrderWuLiuCompanyInfoBean) {
    }

    override fun showRefundAddress(res: OrderRefundAddressInfoBean) {
    }

    override fun refreshRefund() {
    }

    /**
     * Reasons are added to the popup only when the list exists and holds at least one entry.
     */
    override fun showRefundReasons(res: BuyerRefundReasonBean) {

        if (res.data != null) {
            val data = res.data
            if (data != null) {
                if (data.msglist.isNotEmpty()) {
                    returnPopup.addReasons(res.data.msglist)
                }
            }
        }
    }

    override fun showOssToken(res: GetOssStsTokenBean) {
        if (res.data != null) {
            // OssConfig is shared state that uploadImage reads; the domain is stored but not part
            // of that check.
            OssConfig.accessKeyId = res.data.accessKeyId
            OssConfig.accessKeySecret = res.data.accessKeySecret
            OssConfig.securityToken = res.data.securityToken
            OssConfig.bucket = res.data.bucket
            OssConfig.domain = res.data.domain
            OssConfig.expiration = res.data.expiration
            // The singleton is initialized once the credentials are set, so it picks them up.
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this)
        }
    }

    override fun createBinding(): OrderReturnBinding = OrderReturnBinding.inflate(layoutInflater)

    ////////////////////////OSS图片上传////////////////////////////////////////////////////////

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?) {
        // The counter is decremented first, so the dialog closes once the last pending upload
        // succeeds, even if this URL is recorded after that.
        Logger.log("uploadFile---onSuccess---$url")
        if (pendingUploads.decrementAndGet() == 0) {
            loadingDialog!!.dismissTip()
        }
        // The key is the upload's local path, the same string the grid gives
        // onClickDeleteNinePhotoItem, and that is what lets a delete find this URL.
        urlByPhotoPath[request!!.uploadFilePath] = url!!
        uploadedImageUrls.add(url!!)
    }

    //从相册中选择之后调用的函数
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera branch: every returned path is added to the grid and the first one is uploaded.
        if (requestCode == imageRequestCode && data != null) {
            val images = data.getStringArrayListExtra("select_result")!!
            if (images.size > 0) {

                binding.ninePhotoLayout.addMoreData(images)

                uploadImage(images[0])
            }
        } else if (resultCode == RESULT_OK) {
            // Gallery branch: all picked paths go into the grid at once.
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTOS) {
                binding.ninePhotoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))

                val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
                // 检查是否选择了图片  
                if (selectedPhotos.isNotEmpty()) {
                    // The loop runs on a pool thread, but each upload is posted back to the UI
                    // thread because uploadImage changes the dialog and the counter.
                    ThreadPoolHelper.getPool().execute {
                        selectedPhotos.indices.forEach {
                            runOnUiThread { uploadImage(selectedPhotos[it]) }
                        }
                    }
                }
            }
        }
    }

    /** 上传图片
     * @param imgPath 图片本地地址
     */
    private fun uploadImage(imgPath: String) {
        // Uploads only when all five values are non-empty; otherwise a fresh token is requested so
        // a later upload can pass this check.
        if (!StringUtils.isEmpty(OssConfig.accessKeyId) && !StringUtils.isEmpty(OssConfig.accessKeySecret)
            && !StringUtils.isEmpty(OssConfig.securityToken)
            && !StringUtils.isEmpty(OssConfig.bucket)
            && !StringUtils.isEmpty(OssConfig.expiration)
        ) {
            //开始上传

            if (pendingUploads.getAndIncrement() == 0) {
                // A new dialog is made each time the counter leaves zero, which is why onSuccess
                // and onFailure can rely on loadingDialog being set.
                loadingDialog = LoadingDialogHelper()
                loadingDialog!!.showTip(this, "")
            }
            // Covers OssConfig being filled before showOssToken ran on this screen.
            if (!::aLiUploadManager.isInitialized) {
                aLiUploadManager = OssUploader.getInstance()
                aLiUploadManager.init(this)
            }
            aLiUploadManager.uploadPortrait(imgPath, this)
        } else {
            showMessage("图片上传失败，请稍后重试")
            presenter.loadOssToken()
        }
    }

    /**
     * 关闭输入法键盘
     */
    private fun hideKeyboard(token: IBinder?) {
        // A null token means nothing holds focus, so there is no keyboard to close.
        if (token != null) {
            val im: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Empty until a reason is chosen; submit refuses to send while it is empty.
     */
    private var reasonId= ""
    override fun onReasonSelected(dynastyJson: String) {
        returnPopup.dismiss()

        // An empty string keeps the previous choice and text.
        if (!StringUtils.isEmpty(dynastyJson)) {

            // The JSON is parsed back into one reason entry; its id is sent on submit and its name
            // is shown.
            val reasonInfo = GsonFactory.createGson().fromJson<BuyerRefundReasonBean.DataBean.MsglistBean>(
                dynastyJson,
                BuyerRefundReasonBean.DataBean.MsglistBean::class.java
            )
            reasonId = reasonInfo.id
            binding.reasonText.text = reasonInfo.name
        }
    }

    override fun onNinePhotoItemExchanged(
        layout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        photos: java.util.ArrayList<String>?
    ) {
    }

    override fun onClickNinePhotoItem(
        layout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        url: String?,
        photos: ArrayList<String>?
    ) {
        // All grid photos are passed both to preview and as selected, opening at the tapped
        // position.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(photos)
                .selectedPhotos(photos)
                .maxChooseCount(binding.ninePhotoLayout.maxItemCount)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(),
            REQUEST_CODE_PREVIEW_PHOTO
        )
    }
}
