/*
 * Edits the user's avatar and nickname. Initial values come from intent extras, or from a profile
 * request when no nickname extra is given. A picked image, whether from the camera helper or the
 * gallery selector, is previewed with Glide and uploaded through OssUploader using STS credentials
 * that showOssToken copies into the shared OssConfig. The upload success callback replaces
 * headImgUrl with the object key, so a save before the upload finishes sends the previous value.
 * Saving sends headImgUrl and the trimmed nickname to ProfilePresenter, and a successful update
 * dispatches EditUserInfoSuc and closes the screen.
 */
package com.ixnotix.dingzang.uiview.module_user.userinfo.uiview

import android.Manifest.permission
import android.content.Intent
import android.os.Handler
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup
import com.ixnotix.dingzang.utils.permission.ImagePicker
import com.ixnotix.dingzang.utils.permission.hasAllPermissions
import com.ixnotix.dingzang.utils.permission.requestFromActivity
import com.bumptech.glide.Glide

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.donkingliang.imageselector.utils.ImageSelector

import app.ui.binding.EditProfileBinding
import app.profile.ProfilePresenter
import app.profile.ProfileView
import app.config.OssConfig
import app.upload.OssUploader
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
import app.message.MessageBus
import app.text.StringUtils2

class UserInfoActivity : BaseActivity<EditProfileBinding, ProfilePresenter>(),
    ProfileView,
    UserPhotoChoosePopup.OnPhotoChooseListener,
    OssUploader.UploadCallback {
    private lateinit var photoPopup: UserPhotoChoosePopup
    lateinit var aLiUploadManager: OssUploader
    private var loadingDialog: LoadingDialogHelper? = null
    /**
     * This value is sent as the avatar on save. It starts as the extra or loaded URL and becomes
     * the uploaded object key after a successful upload.
     */
    var headImgUrl: String = ""
    override fun initView() {
        binding.includedBar.titleText.text = "个人信息"
        binding.includedBar.backButton.setOnClickListener { onBackClick(it) }

        if (!StringUtils2.isEmpty(intent.getStringExtra("userHeadImg"))) {
            headImgUrl = intent.getStringExtra("userHeadImg")!!
            Glide.with(this@UserInfoActivity).load(intent.getStringExtra("userHeadImg"))
                .into(binding.avatar)
        }

        if (!StringUtils2.isEmpty(intent.getStringExtra("userNickName")))
            binding.editText.setText(intent.getStringExtra("userNickName"))

        //弹框
        photoPopup = UserPhotoChoosePopup(this)
        // The scale option is hidden, and the listener receives the camera, gallery and cancel
        // choices.
        photoPopup.hideScale()
        photoPopup.listener = this@UserInfoActivity
    }
    override fun createBinding(): EditProfileBinding = EditProfileBinding.inflate(layoutInflater)

    /**
     * Credentials are written to OssConfig before the uploader is initialised so init can use
     * them. When data is null, earlier values stay in place.
     */
    override fun showOssToken(res: GetOssStsTokenBean) {
        if (res.data != null) {
            OssConfig.accessKeyId = res.data.accessKeyId
            OssConfig.accessKeySecret = res.data.accessKeySecret
            OssConfig.securityToken = res.data.securityToken
            OssConfig.bucket = res.data.bucket
            OssConfig.domain = res.data.domain
            OssConfig.expiration = res.data.expiration
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this@UserInfoActivity)
        }
    }

    override fun onScaleClick() {
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {
        loadingDialog!!.showTip(this, "")

    }

    override fun onCameraClick() {
        photoPopup.dismiss()
        // Only the first captured image is previewed and uploaded, and an empty result does
        // nothing.
        ImagePicker.getFragment(this)
            .take { images ->
                if (images.isNotEmpty()) {
                    Glide.with(this).load(images[0]).into(binding.avatar)
                    uploadImage(images[0])
                }
            }
    }

    override fun onCancelClick() {
        photoPopup.dismiss()
    }

    override fun onGalleryClick() {
        photoPopup.dismiss()
        // 权限申请
        requestPermissionThen(
            arrayOf(
                permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE
            ),
            "存储空间/照片权限说明",
            "上传图片、更换头像等场景需要访问您的相册照片，您如果拒绝开启，将无法正常使用相关功能。"
        ) {
            // 打开图片选择页，结果在 onActivityResult 中处理
            ImageSelector
                .builder()
                .onlyTakePhoto(false)
                .useCamera(false)
                .setSingle(true)
                .start(this@UserInfoActivity, galleryRequestCode)
        }
    }

    /**
     * This runs only when no nickname extra was passed. Empty fields in the response leave the
     * current avatar and text unchanged.
     */
    override fun showUserInfo(res: UserInfoBean) {
        if (res.data != null) {
            if (!StringUtils2.isEmpty(res.data.basicInfo.headimg)) {
                headImgUrl = res.data.basicInfo.headimg
                Glide.with(this@UserInfoActivity).load(res.data.basicInfo.headimg)
                    .into(binding.avatar)
            }
            if (!StringUtils2.isEmpty(res.data.basicInfo.nickname))
                binding.editText.setText(res.data.basicInfo.nickname)
        }
    }

    override fun showUpdateResult(res: JSONObject) { // 更新成功，刷新通知
        MessageBus.getInstance().dispatchMessage("EditUserInfoSuc")
        onFinish2()
    }


    private val handler = Handler()

    /**
     * Only the object key is stored, not a full URL. The loading dialog closed here is the one
     * created in uploadImage.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, objectKey: String?) {
        loadingDialog!!.dismissTip()
        Logger.log("uploadFile---onSuccess---" + objectKey + "!add_shuiyin")
        headImgUrl = objectKey!!
    }


    /**
     * headImgUrl keeps its previous value, so a later save sends the old avatar.
     */
    override fun onFailure(request: PutObjectRequest?, clientEx: ClientException?, serviceEx: ServiceException?) {
        loadingDialog!!.dismissTip()
        Logger.log("uploadFile---onError---")
    }

    override fun initPresenter() {
        presenter = ProfilePresenter(this)
        // The token is requested on creation so an upload can start as soon as an image is picked.
        // The profile load is skipped when the caller supplied a nickname.
        presenter.loadOssToken()
        if (StringUtils2.isEmpty(intent.getStringExtra("userNickName")))
            presenter.loadUserInfo()
    }

    private val galleryRequestCode = 1004


    private fun onSaveClick(v: View) {
        presenter.updateUserInfo(headImgUrl, binding.editText.text.toString().trim())
    }

    private fun onHeadClick(view: View) {
        photoPopup.showAtBottom(view)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    override fun initListeners() {
        binding.rowTwo.setOnClickListener { onHeadClick(it) }
        binding.rowOne.setOnClickListener { onSaveClick(it) }
    }


    // 权限申请并回调
    fun requestPermissionThen(
        permissions: Array<String>,
        title: String,
        message: String,
        callback: () -> Unit,
    ) {
        // When all permissions are already granted, the callback runs at once. Otherwise the same
        // callback is handed to requestFromActivity along with the explanation title and message.
        if (permissions.hasAllPermissions(this@UserInfoActivity)) {
            callback.invoke()
            return
        }
        permissions.requestFromActivity(
            this@UserInfoActivity, title, message
        ) {
            callback.invoke()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code is accepted as long as data is present. The "select_result" list holds
        // the chosen paths, and only the first is previewed and uploaded.
        if (requestCode == galleryRequestCode && data != null) {
            val selectList = data.getStringArrayListExtra("select_result")!!
            if (selectList.size > 0) {
                val url = selectList[0]
                Glide.with(this@UserInfoActivity).load(url).into(binding.avatar)
                uploadImage(selectList[0])
            }
        }
    }

    fun uploadImage(path: String) {
        // If any credential field except domain is empty, the upload is abandoned with a message
        // and a new token is requested. The user must then pick the image again once the token
        // arrives.
        if (StringUtils2.isEmpty(OssConfig.accessKeyId) || StringUtils2.isEmpty(OssConfig.accessKeySecret) || StringUtils2.isEmpty(
                OssConfig.securityToken
            ) || StringUtils2.isEmpty(OssConfig.bucket) || StringUtils2.isEmpty(OssConfig.expiration)
        ) {
            showMessage("图片上传失败，请稍后重试")
            presenter.loadOssToken()
            return
        }
        loadingDialog = LoadingDialogHelper()
        loadingDialog!!.showTip(this@UserInfoActivity, "")
        // OssConfig may already hold credentials before showOssToken has run on this screen, so
        // the uploader can still be uninitialised at this point.
        if (!::aLiUploadManager.isInitialized) {
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this@UserInfoActivity)
        }
        aLiUploadManager.uploadPortrait(path, this@UserInfoActivity)
    }

}
