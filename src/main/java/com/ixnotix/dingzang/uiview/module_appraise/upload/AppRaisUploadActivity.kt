/*
 * Screen where the user names a collection item, picks its category from a grid and adds up to
 * nine photos, each uploaded to OSS as soon as it is added. The presenter loads the categories and
 * an STS token at start; onOssTokenLoaded copies the token into OssConfig and sets up the
 * uploader, and uploadImage refuses to upload while any credential field is empty. Upload
 * callbacks record the returned file names, which the submit button joins and sends with the name
 * and category through the presenter. pendingUploads counts uploads in flight so that one loading
 * dialog covers them all. When the presenter reports the item saved, the screen opens
 * UploadSucActivity with the entered name and finishes.
 */
package com.ixnotix.dingzang.uiview.module_appraise.upload

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.config.OssConfig
import app.ui.binding.ItemCategoryBinding
import app.ui.binding.PublishPostBinding
import app.appraise.upload.CollectionPresenter
import app.appraise.upload.CollectionView
import app.upload.OssUploader
import app.util.ThreadPoolHelper
import app.text.StringUtils2
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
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
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.utils.easypopup.PermissionDetailPopup
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup
import com.yanzhenjie.permission.AndPermission
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.donkingliang.imageselector.utils.ImageSelector

class AppRaisUploadActivity : BaseActivity<PublishPostBinding, CollectionPresenter>(), CollectionView,
    BGASortableNinePhotoLayout.Delegate, UserPhotoChoosePopup.OnPhotoChooseListener, OssUploader.UploadCallback {
    private val SINGLE_SELECT_MODE: Int = 1
    /**
     * Request codes tell the onActivityResult branches apart: gallery picks use 1, previews 2, and
     * single camera shots from ImageSelector use 1004.
     */
    private val REQUEST_CODE_PHOTO_PICKER: Int = 1
    private val REQUEST_CODE_PHOTO_PREVIEW: Int = 2
    private val RC_CHOOSE_PHOTO: Int = 1004

    private lateinit var photoLayout:BGASortableNinePhotoLayout
    /**
     * Holds the remote file names returned by successful uploads, in the order the uploads
     * finished, which need not match the photo order in the grid.
     */
    private val uploadedImagePaths = mutableListOf<String>()
    // Each uploaded URL by the local path of its photo, so deleting a photo takes out its own URL.
    private val urlByPhotoPath = mutableMapOf<String, String>()
    private lateinit var photoPopup:UserPhotoChoosePopup
    private lateinit var categoryAdapter: CategoryListAdapter
    private lateinit var permissionDetailPopup: PermissionDetailPopup
    private val categoryList = mutableListOf<MainCategoryBean.DataBean>()
    /**
     * Stays empty until a category cell is tapped, and submission is blocked while it is empty.
     */
    private var categoryId = ""
    /**
     * Replaced by the "uploadType" extra when that is non-empty; it only picks the title, "1" or
     * "2", and any other value leaves the title unchanged.
     */
    private var uploadType = "1"
    private lateinit var uploadManager:OssUploader
    private lateinit var loadingDialog:LoadingDialogHelper
    /**
     * Rises in uploadImage and falls in onSuccess or onFailure; the dialog opens when it leaves 0
     * and closes when it returns to 0.
     */
    private var pendingUploads = 0
    /**
     * Used only for the delayed permission request, and cleared in onDestroy so the request cannot
     * run after the screen is gone.
     */
    private val handler = Handler()

    override fun initView() {
        photoLayout= findViewById(R.id.photoLayout)
        photoLayout.setMaxItemCount(9)
        binding.photoLayout.isPlusEnable()
        binding.photoLayout.isSortable()
        binding.photoLayout.setDelegate(this)

        permissionDetailPopup = PermissionDetailPopup(this)
        // The request starts if any one of the three permissions is missing, one second after
        // setup.
        if (!AndPermission.hasPermissions(DCApplication.instance.getApplicationContext(), Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            handler.postDelayed({ requestPermissions() }, 1000)
        }

        binding.includedBar.backButton.setOnClickListener {
            finish()
        }
        // Checks run in order (name, then category, then at least one uploaded image), and the
        // first failing check shows its message and stops. Photos still uploading, or whose upload
        // failed, are not part of the submission.
        binding.rowLayout.setOnClickListener {
            if(StringUtils2.isEmpty(binding.contentEdit.text.toString().trim())){
                showMessage("请输入藏品名称")
                return@setOnClickListener
            }
            if(StringUtils2.isEmpty(categoryId)){
                showMessage("请选择藏品分类")
                return@setOnClickListener
            }
            if(uploadedImagePaths.size == 0){
                showMessage("请上传藏品图片")
                return@setOnClickListener
            }
            // Each name is followed by a comma, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg," with
            // a trailing comma.
            var imgStringBuilder = ""
            for (i in 0 until uploadedImagePaths.size){
                imgStringBuilder += uploadedImagePaths.get(i) + ","
            }
            presenter.submitCollection(categoryId,binding.contentEdit.text.toString().trim(),imgStringBuilder)
        }
    }
    override fun initData() {
        if(!StringUtils2.isEmpty(intent.getStringExtra("uploadType"))){
            uploadType = intent.getStringExtra("uploadType")!!
        }
        if("1".equals(uploadType)){
            binding.includedBar.titleText.setText("上传藏品")
        }else if("2".equals(uploadType)){
            binding.includedBar.titleText.setText("发起鉴宝")
        }
        photoPopup = UserPhotoChoosePopup(this)
        photoPopup.listener = this

        categoryAdapter = CategoryListAdapter()
        // Categories are laid out six to a row.
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 6))
        binding.recyclerView.setAdapter(categoryAdapter)
    }

    override fun initPresenter() {
        presenter = CollectionPresenter(this)
        // Categories and the upload token are requested together when the presenter is created, so
        // photos added before the token arrives fail the credential check in uploadImage.
        presenter.loadCategories()
        presenter.requestOssToken()
    }

    private fun requestPermissions() {
        // The explanation popup stays on screen while the system dialog is shown, and is dismissed
        // whether the permissions are granted or denied.
        permissionDetailPopup.setTitleAndContent("存储空间/照片/摄像头权限说明", "便于您上传照图片、更换头像等场景中读取和写入相册和文件内容。")
        permissionDetailPopup.showAtAnchor(binding.root)
        AndPermission.with(this)
            .runtime()
            .permission(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted { permissions ->
                Logger.log("AndPermission---权限获取成功")
                Logger.log("onGranted---$permissions")
                permissionDetailPopup.dismiss()
            }
            .onDenied { permissions ->
                Logger.log("onDenied---$permissions")
                permissionDetailPopup.dismiss()
            }
            .start()
    }

    override fun onClickAddNinePhotoItem(layout: BGASortableNinePhotoLayout, view: View, position: Int, models: ArrayList<String>) {
        photoPopup.showAtBottom(view)
    }

    override fun onClickDeleteNinePhotoItem(layout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
        if(position<binding.photoLayout.getChildCount()){
            binding.photoLayout.removeItem(position)
            // The URL is found by the photo's local path, so a photo whose upload has not
            // succeeded has no entry, and uploadedImagePaths is left as it is.
            urlByPhotoPath.remove(model)?.let { uploadedImagePaths.remove(it) }
        }
    }

    override fun onNinePhotoItemExchanged(layout: BGASortableNinePhotoLayout, fromPosition: Int, toPosition: Int, models: ArrayList<String>) {}

    override fun onClickNinePhotoItem(layout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
        // Opens a preview of every photo currently in the grid, starting at the tapped one.
        startActivityForResult(BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(binding.photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), REQUEST_CODE_PHOTO_PREVIEW)
    }

    override fun onCameraClick() {
        // The camera route takes exactly one new photo, which comes back under RC_CHOOSE_PHOTO.
        ImageSelector.builder().onlyTakePhoto(true).setSingle(true).start(this, RC_CHOOSE_PHOTO)
    }

    override fun onGalleryClick() {
        openPhotoPicker()
    }

    override fun onScaleClick() {

    }

    override fun onCancelClick() {
        photoPopup.dismiss()
    }

    private fun openPhotoPicker() {
        startActivityForResult(BGAPhotoPickerActivity.IntentBuilder(this)
            .cameraFileDir(null)
            .maxChooseCount(binding.photoLayout.getMaxItemCount() - binding.photoLayout.getItemCount())
            .selectedPhotos(null)
            .pauseOnScroll(false)
            .build(), REQUEST_CODE_PHOTO_PICKER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera branch checks only that data is present, not resultCode, and takes the first
        // path in "select_result".
        if(requestCode == RC_CHOOSE_PHOTO && data!=null){
            val photoPaths = data.getStringArrayListExtra("select_result")!!
            if(photoPaths.size > 0) {
                val imgPath = photoPaths.get(0)
                // The photo appears in the grid before its upload starts, so it stays visible even
                // if the upload is refused or fails.
                binding.photoLayout.addMoreData(arrayListOf(imgPath))
                uploadImage(imgPath)
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO_PICKER) {
            // Every picked photo is added to the grid first, and then each one is uploaded
            // separately.
            binding.photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            val imgList = BGAPhotoPickerActivity.getSelectedPhotos(data)
            if (!imgList.isEmpty()) {
                // Picked photos are handed one after another from a pool thread to uploadImage on
                // the main thread.
                ThreadPoolHelper.getPool().execute(Runnable  {
                    for (i in 0 until imgList.size) {
                        runOnUiThread { uploadImage(imgList[i]) }
                    }
                })
            }
        }
    }

    private fun uploadImage(imgPath:String){
        // If any credential is empty, the photo is not uploaded: the user is told, and a fresh
        // token is requested. The photo stays in the grid without an uploaded name, so it is left
        // out of the submission.
        if(StringUtils2.isEmpty(OssConfig.accessKeyId) || 
            StringUtils2.isEmpty(OssConfig.accessKeySecret) ||
            StringUtils2.isEmpty(OssConfig.securityToken) || 
            StringUtils2.isEmpty(OssConfig.bucket) ||
            StringUtils2.isEmpty(OssConfig.expiration)){
            showMessage("图片上传失败，请稍后重试")
            presenter.requestOssToken()
        }else{
            // One dialog covers all uploads in flight and is closed by onSuccess or onFailure of
            // the last one.
            if (pendingUploads == 0) {
                loadingDialog = LoadingDialogHelper()
                loadingDialog.showTip(this,"")
            }
            pendingUploads++
            if (!::uploadManager.isInitialized) {
                uploadManager = OssUploader.getInstance()
                uploadManager.init(this)
            }
            // This activity receives the onSuccess or onFailure callback for this upload.
            uploadManager.uploadPortrait(imgPath,this)
        }
    }

    override fun onProgress(current: Long, total: Long) {

    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, fileName: String?) {
        // The counter and dialog are handled on the main thread, the same thread that uploadImage
        // uses.
        runOnUiThread {
            pendingUploads--
            if (pendingUploads == 0) loadingDialog.dismissTip()
        }
        Logger.log("uploadFile---onSuccess---$fileName!add_shuiyin")
        // Maps the local path to the returned name, so that deleting the photo from the grid
        // removes the matching name from uploadedImagePaths.
        urlByPhotoPath[request!!.uploadFilePath] = fileName!!
        uploadedImagePaths.add(fileName!!)
    }

    /**
     * A failed upload adds nothing to uploadedImagePaths, so that photo is left out of the
     * submission; the user is told so.
     */
    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        runOnUiThread {
            showMessage("图片上传失败，请稍后重试")
            pendingUploads--
            if (pendingUploads == 0) loadingDialog.dismissTip()
        }
        Logger.log("uploadFile---onError---")
    }

    /**
     * Passes the entered name to the success screen, which shows it if it is non-empty.
     */
    override fun onCollectionSaved(res: JSONObject) {
        val intent = Intent(this,UploadSucActivity::class.java)
        intent.putExtra("collectName",binding.contentEdit.text.toString());
        startActivity(intent)
        finish()
    }

    override fun onOssTokenLoaded(res: GetOssStsTokenBean) {
        // If the response has no data, OssConfig keeps its previous values and the uploader is
        // left as it was.
        if(res.data!=null){
            OssConfig.accessKeyId = res.data!!.accessKeyId
            OssConfig.accessKeySecret = res.data!!.accessKeySecret
            OssConfig.securityToken = res.data!!.securityToken
            OssConfig.bucket = res.data!!.bucket
            OssConfig.domain = res.data!!.domain
            OssConfig.expiration = res.data!!.expiration

            // The uploader is set up again on every token response, so that later uploads use the
            // new credentials.
            uploadManager = OssUploader.getInstance()
            uploadManager.init(this)
        }
    }

    override fun onCategoriesLoaded(res: MainCategoryBean) {
        // New categories are appended to the list, so an empty response leaves the grid unchanged.
        if(res.data.size>0){
            categoryList.addAll(res.data)
            categoryAdapter.notifyDataSetChanged()
        }
    }

    override fun createBinding(): PublishPostBinding {
        return PublishPostBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Reads categoryList and categoryId directly from the activity, so it has no data of its own.
     */
    inner class CategoryListAdapter : RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.binding.nameText.setText(categoryList.get(position).categoryName)
            // Exactly the cell whose id matches categoryId is shown as selected; none is selected
            // while categoryId is empty.
            holder.binding.nameText.isSelected = categoryId == categoryList[position].id.toString()
            holder.itemView.setOnClickListener {
                // A tap stores the category and rebinds every cell, which moves the highlight to
                // the tapped one.
                categoryId = categoryList[position].id.toString()
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return categoryList.size
        }

        inner class CategoryViewHolder(binding: ItemCategoryBinding) : BindingViewHolder<ItemCategoryBinding>(binding)
    }
}
