/*
 * Runs a report screen for an auction item. The user picks one of six reasons, adds photos to a
 * nine-slot grid from the camera or gallery, and submits. The presenter first fetches STS
 * credentials; showOssToken copies them into OssConfig and sets up the uploader, and uploadImage
 * refuses to upload until those fields are filled. Each chosen photo is uploaded on its own.
 * Success callbacks record the URL under the photo's local path, and pendingUploads counts
 * unfinished uploads so the loading dialog closes when the batch ends. Submit joins the recorded
 * URLs with commas and sends them with the item details read from the launching intent.
 */
package com.ixnotix.dingzang.uiview.module_bid.uiview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodDetailBean
import com.ixnotix.dingzang.model.dc.bid.BidGoodRecordBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.bid.UserBIdRecordListBean
import com.ixnotix.dingzang.model.dc.login.UserLoginInfoBean
import com.ixnotix.dingzang.model.dc.main.MainHomeInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup

import app.config.OssConfig
import app.core.shared.databinding.ActivityBidCollectReportBinding
import app.bid.presenter.BidPresenter
import app.bid.presenter.BidView
import app.prefs.PrefsUtil
import app.upload.OssUploader
import app.util.ThreadPoolHelper
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
import app.text.GsonFactory
import app.text.StringUtils2

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.yanzhenjie.permission.AndPermission
import com.donkingliang.imageselector.utils.ImageSelector

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class BidCollectReportActivity : BaseActivity<ActivityBidCollectReportBinding, BidPresenter>(), BidView,
    View.OnClickListener, BGASortableNinePhotoLayout.Delegate, UserPhotoChoosePopup.OnPhotoChooseListener, OssUploader.UploadCallback {
    /**
     * Parsed from the "collectInfoJson" extra in initView; submit reads its auction id, name,
     * first image, status and member id.
     */
    lateinit var collectInfo: BidGoodDetailBean.DataBean
    private lateinit var photoLayout: BGASortableNinePhotoLayout
    lateinit var photoPopup: UserPhotoChoosePopup
    lateinit var aLiUploadManager: OssUploader
    /**
     * The chosen reason, numbered 1 to 6 after the six report rows; 0 until a row is tapped.
     */
    private var uploadImageIndex = 0
    private lateinit var permissionDetailPopup: PermissionDetailPopup
    private var loadingDialog: LoadingDialogHelper? = null
    private var imageLayouts = mutableListOf<LinearLayout>()
    private var imageViews = mutableListOf<ImageView>()
    /**
     * Request code for the ImageSelector camera flow, handled first in onActivityResult.
     */
    private val selectRequestCode = 1004



    /**
     * URLs are appended as uploads finish, so their order follows completion order. Removal goes
     * by the deleted photo's path through urlByPhotoPath.
     */
    private var uploadedUrls = mutableListOf<String>()
    // Each uploaded URL by the local path of its photo, so deleting a photo takes out its own URL.
    private val urlByPhotoPath = mutableMapOf<String, String>()
    private val takePhotoRequestCode = 1
    private val pickRequestCode = 1
    private val previewRequestCode = 2

    /**
     * Posts the delayed permission request; onDestroy clears it.
     */
    private val handler = Handler()
    /**
     * Local paths added to the grid, kept in grid order so a delete can drop the entry at the same
     * position.
     */
    private var selectedPaths = mutableListOf<String>()
    /**
     * Uploads started but not yet finished. It goes up when a batch starts and down in every
     * success, failure or skipped upload.
     */
    private val pendingUploads = AtomicInteger(0)

    /**
     * A failed upload still counts as finished, so the dialog can close when the rest of the batch
     * is done. No URL is recorded.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        showMessage("图片上传失败，请稍后重试")
        finishUpload()
        Logger.log("uploadFile---onError---")
    }

    /**
     * Closes the loading dialog when the last pending upload ends. Example: a batch of 3 goes
     * 3→2→1→0, and the dialog is dismissed on the third callback. The reset to 0 stops an extra
     * callback from leaving the count negative. runOnUiThread lets this be called from any thread.
     */
    private fun finishUpload() {
        if (pendingUploads.decrementAndGet() <= 0) {
            pendingUploads.set(0)
            runOnUiThread { loadingDialog?.dismissTip() }
        }
    }

    override fun onDestroy() {
        // Drops the pending one-second permission request so it cannot run after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The order of the adds sets the index mapping: index 0 is ivReport1 and index 5 is ivReport6,
     * which matches the indices passed by onClick.
     */
    override fun configureView(){
        imageViews.add(binding.ivReport1)
        imageViews.add(binding.ivReport2)
        imageViews.add(binding.ivReport3)
        imageViews.add(binding.ivReport4)
        imageViews.add(binding.ivReport5)
        imageViews.add(binding.ivReport6)
        resetImageViews()
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = "举报中心"
        binding.titleBar.ivBack.setOnClickListener { onFinish2() }
        // The extra is parsed only when present. Without it, collectInfo stays uninitialized.
        if (!StringUtils2.isEmpty(intent.getStringExtra("collectInfoJson"))) {
            collectInfo = GsonFactory.createGson().fromJson(intent.getStringExtra("collectInfoJson")
                ,BidGoodDetailBean.DataBean::class.java)
        }
        photoLayout = findViewById(R.id.photo_layout)
        // The grid holds at most 9 photos. openPhotoPicker and the preview use this limit.
        photoLayout.setMaxItemCount(9)
        binding.photoLayout.isPlusEnable()
        binding.photoLayout.isSortable()
        binding.photoLayout.setDelegate(BidCollectReportActivity@ this)

        permissionDetailPopup = PermissionDetailPopup(BidCollectReportActivity@ this)
        // Ask for camera/storage permissions shortly after opening if they are missing
        if (!AndPermission.hasPermissions(DCApplication.instance.applicationContext,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)){
            // The request is delayed one second after opening, and only when one of the three
            // permissions is missing.
            handler.postDelayed({
                requestPermissions()
            }, 1000)
        }

        photoPopup = UserPhotoChoosePopup(BidCollectReportActivity@ this)
        photoPopup.listener = BidCollectReportActivity@ this

        binding.llReport1.setOnClickListener(BidCollectReportActivity@this)
        binding.llReport2.setOnClickListener(BidCollectReportActivity@this)
        binding.llReport3.setOnClickListener(BidCollectReportActivity@this)
        binding.llReport4.setOnClickListener(BidCollectReportActivity@this)
        binding.llReport5.setOnClickListener(BidCollectReportActivity@this)
        binding.llReport6.setOnClickListener(BidCollectReportActivity@this)
        binding.btnSubmit.setOnClickListener(BidCollectReportActivity@this)
    }
    /**
     * Clears all six markers, then marks the one at index. An index of 6 or more leaves every row
     * unmarked.
     */
    fun setSelectedImage(index:Int){
        resetImageViews()
        if (imageViews.isNotEmpty()){
            if (index<imageViews.size) {
                imageViews.get(index).setImageResource(R.drawable.img_select)
            }
        }
    }
    fun resetImageViews(){
        if (imageViews.isNotEmpty()){
            for (view:ImageView in imageViews){
                view.setImageResource(R.drawable.img_unselect)
            }
        }

    }

    /**
     * The explanation popup is shown before the system request. Both the granted and denied
     * callbacks dismiss it, so it never outlives the request.
     */
    fun requestPermissions() {
        permissionDetailPopup.setTitleAndContent("存储空间/照片/摄像头权限说明", "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。")
        permissionDetailPopup.showAtAnchor(binding.root)

        AndPermission.with(BidCollectReportActivity@this).runtime()
            .permission(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { t ->
                Logger.log("AndPermission---权限获取成功")
                Logger.log("onGranted---$t")
                permissionDetailPopup.dismiss()
            }
            .onDenied { b ->
                Logger.log("onDenied---$b")
                permissionDetailPopup.dismiss()
            }
            .start()
    }

    override fun showBidSuccess(res: JSONObject) {
    }

    override fun createBinding(): ActivityBidCollectReportBinding = ActivityBidCollectReportBinding.inflate(layoutInflater)

    /**
     * The token fetch starts here, so credentials are usually in OssConfig before the user picks a
     * photo.
     */
    override fun initPresenter() {
        presenter = BidPresenter(this)
        presenter.fetchOssToken()
    }




    override fun showShopInfo(res: BidShopInfoBean) {

    }

    /**
     * Does nothing when data is null. OssConfig then stays empty and uploadImage will ask for a
     * token again.
     */
    override fun showOssToken(res: GetOssStsTokenBean) {
        res.data?.let {
            OssConfig.accessKeyId = res.data!!.accessKeyId
            OssConfig.accessKeySecret = res.data!!.accessKeySecret
            OssConfig.securityToken = res.data!!.securityToken
            OssConfig.bucket = res.data!!.bucket
            OssConfig.domain = res.data!!.domain
            OssConfig.expiration = res.data!!.expiration

            // The uploader is set up only after the credentials are stored, so it is configured
            // with the new token.
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this)
        }
    }

    override fun showLogin(res: UserLoginInfoBean) {

    }

    override fun showMainHome(res: MainHomeInfoBean) {

    }

    override fun showCollectionList(res: CollectionListInfoUtilBean) {

    }

    override fun showUserInfo(res: UserInfoBean) {

    }

    override fun showGoodDetail(res: BidGoodDetailBean) {

    }

    override fun showFocusResult(res: JSONObject) {

    }

    override fun showFocusList(res: CollectionListInfoUtilBean) {

    }

    override fun showGoodRecords(res: BidGoodRecordBean) {

    }

    override fun showUserBidRecords(res: UserBIdRecordListBean) {

    }

    /**
     * Tapping the grid's plus cell opens the camera/gallery chooser.
     */
    override fun onClickAddNinePhotoItem(photo: BGASortableNinePhotoLayout?, view: View, position: Int, models: ArrayList<String>?) {
        photoPopup.showAtBottom(view)
    }

    /**
     * Opens a preview of all grid photos at the tapped position, using the grid limit or 9 as the
     * choose count.
     */
    override fun onClickNinePhotoItem(photo: BGASortableNinePhotoLayout?, view: View, position: Int, model: String, models: ArrayList<String>?) {
        startActivityForResult(BGAPhotoPickerPreviewActivity.IntentBuilder(BidCollectReportActivity@this)
            .previewPhotos(models)
            .selectedPhotos(models)
            .maxChooseCount(binding.photoLayout?.maxItemCount?:9)
            .currentPosition(position)
            .isFromTakePhoto(false)
            .build(), previewRequestCode)
    }

    /**
     * The model is the photo's local path. When that path has a recorded URL, the map lookup gives
     * the URL and the URL is removed from uploadedUrls. When no URL is recorded, uploadedUrls is
     * left alone.
     */
    override fun onClickDeleteNinePhotoItem(photo: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
        // Bounds are checked against the layout's child count. selectedPaths is trimmed only when
        // it is long enough to hold the position; a photo with no uploaded URL takes none out.
        if (position < binding.photoLayout?.childCount?:0) {
            binding.photoLayout.removeItem(position)
            model?.let { urlByPhotoPath.remove(it) }?.let { uploadedUrls.remove(it) }
            if (selectedPaths.isNotEmpty()&&position < selectedPaths.size){
                selectedPaths.removeAt(position)
            }
        }
    }

    override fun onNinePhotoItemExchanged(photo: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {

    }

    /**
     * Limits the pick to the free slots. Example: with 4 photos in a 9-slot grid, up to 5 can be
     * chosen. If the grid values are null, the limit is 9.
     */
    fun openPhotoPicker() {
        startActivityForResult(BGAPhotoPickerActivity.IntentBuilder(BidCollectReportActivity@this)
            .cameraFileDir(null)
            .maxChooseCount(binding.photoLayout?.maxItemCount?.minus(binding.photoLayout?.itemCount?:0)?:9)
            .selectedPhotos(null)
            .pauseOnScroll(false).build(), pickRequestCode)
    }

    /**
     * Takes a new photo through ImageSelector. The result returns under selectRequestCode.
     */
    override fun onCameraClick() {
        photoPopup.dismiss()
        ImageSelector.builder()
                .onlyTakePhoto(true)
                .setSingle(false)
                .start(this, selectRequestCode)
    }

    override fun onGalleryClick() {
        photoPopup.dismiss()
        openPhotoPicker()
    }

    override fun onCancelClick() {
        photoPopup.dismiss()
    }


    /**
     * The camera result is matched by request code and non-null data. The gallery result also
     * needs RESULT_OK. In both branches the paths go into the grid and selectedPaths before any
     * upload starts, so a delete can find them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == selectRequestCode && data != null) {
            val images = data.getStringArrayListExtra("select_result")!!
            if (images.size > 0) {
                selectedPaths.addAll(images)
                binding.photoLayout.addMoreData(images)
                if (loadingDialog==null){
                    loadingDialog = LoadingDialogHelper()
                }
                loadingDialog!!.showTip(this@BidCollectReportActivity,"")
                // Only the first returned path is uploaded, so pendingUploads is raised by exactly
                // one to match.
                val path = images[0]
                pendingUploads.incrementAndGet()
                uploadImage(path)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == pickRequestCode) {
            binding.photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            val selectPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            selectedPaths.addAll(selectPhotos)
            if (selectPhotos.isNotEmpty()) {
                if (loadingDialog==null){
                    loadingDialog = LoadingDialogHelper()
                }
                loadingDialog!!.showTip(this@BidCollectReportActivity,"")
                // The count is raised for the whole batch before any upload starts. An early
                // callback therefore cannot bring it to zero and close the dialog while uploads
                // remain.
                pendingUploads.addAndGet(selectPhotos.size)
                // The uploads are started from a pool thread, one call per selected path, in
                // selection order.
                ThreadPoolHelper.getPool().execute {
                    for (i in selectPhotos.indices) {
                        val path = selectPhotos[i]
                        uploadImage(path)
                    }
                }
            }
        }
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
    }

    /**
     * Every exit must settle pendingUploads. The missing-credentials path calls finishUpload
     * itself, and the started upload settles through onSuccess or onFailure.
     */
    fun uploadImage(imgPath:String){
        //判断配置信息
        if (StringUtils2.isEmpty(OssConfig.accessKeyId) ||
                StringUtils2.isEmpty(OssConfig.accessKeySecret) ||
                StringUtils2.isEmpty(OssConfig.securityToken) ||
                StringUtils2.isEmpty(OssConfig.bucket) ||
                StringUtils2.isEmpty(OssConfig.expiration)) {
            //刷新获取密钥
            showMessage("图片上传失败，请稍后重试")
            // Asks for a new token. The skipped photo is not retried here.
            presenter.fetchOssToken()
            finishUpload()
            return
        }
        // Covers uploads that start before showOssToken has set up the uploader.
        if (!::aLiUploadManager.isInitialized) {
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this@BidCollectReportActivity)
        }
        aLiUploadManager.uploadPortrait(imgPath, this@BidCollectReportActivity)
    }

    /**
     * The loading dialog is dismissed once every upload of the batch has finished.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?) {
        Logger.log("uploadFile---onSuccess---")
        // The key is the upload's local path. This is the same string the grid passes as the model
        // on delete, which ties a URL to its photo.
        urlByPhotoPath[request!!.uploadFilePath] = url!!
        // URLs are added in completion order, not grid order.
        uploadedUrls.add(url!!)
        finishUpload()
    }


    override fun onScaleClick() {
    }

    /**
     * Each report row stores its 1-based reason number and highlights its 0-based marker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_report1 ->{
                uploadImageIndex = 1
                setSelectedImage(0)
            }
            R.id.ll_report2->{
                uploadImageIndex = 2
                setSelectedImage(1)
            }
            R.id.ll_report3->{
                uploadImageIndex = 3
                setSelectedImage(2)
            }
            R.id.ll_report4->{
                uploadImageIndex = 4
                setSelectedImage(3)
            }
            R.id.ll_report5->{
                uploadImageIndex = 5
                setSelectedImage(4)
            }
            R.id.ll_report6->{
                uploadImageIndex = 6
                setSelectedImage(5)
            }
            R.id.btn_submit->{
                //提交//图片上传

                var urls = ""
                if (uploadedUrls.size > 0) {
                    if (uploadedUrls.size == 1) {
                        urls = uploadedUrls[0]
                    } else {
                        for (element in 0 until uploadedUrls.size) {
                            urls = urls.plus(if (element == uploadedUrls.size - 1) uploadedUrls[element] else "${uploadedUrls[element]},")
                        }
                    }
                }


                // Sends the item's first image and its status as text. The reporter's id comes
                // from the "MEMBER_ID" preference, and the reason is sent as its number, or "0" if
                // no row was chosen.
                presenter.reportAuction(collectInfo.auctionId,
                    collectInfo.collectionName,
                    collectInfo.imgs[0],
                    collectInfo.auctionStatus.toString(),
                    collectInfo.memberId,
                    PrefsUtil.getString("MEMBER_ID"),
                    uploadImageIndex.toString(),
                    urls)
            }
        }
    }
}
