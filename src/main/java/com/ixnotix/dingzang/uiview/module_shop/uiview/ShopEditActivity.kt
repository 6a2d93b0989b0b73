/*
 * Lets the user fill in and submit shop details: name, contact, region, detailed address, a shop
 * image and a signboard image. On start, initData asks for an OSS token and prefills the form
 * through loadShopInfo, keyed by the intent's shopOrderId or else the cached user's shopId.
 * Tapping either image sets pickTarget and opens the photo popup. The camera or gallery pick
 * returns in onActivityResult, which previews the file and uploads it on a pool thread, and the
 * upload callback stores the remote URL. Submit sends the current fields, region ids and URLs
 * through saveShop, and onShopUpdated decides where to go next from editType.
 */
package com.ixnotix.dingzang.uiview.module_shop.uiview

import android.content.Intent
import app.config.OssConfig
import app.core.lib.databinding.ActivityShopEditBinding
import app.upload.OssUploader
import app.shop.view.ShopPresenter
import app.shop.view.ShopView
import app.prefs.PrefsUtil
import app.util.ThreadPoolHelper
import app.cache.CacheConstants
import app.cache.rx.UserInfoCache
import app.image2.ImageOptions
import app.common.dialog.LoadingDialogHelper
import app.log.Logger
import com.blankj.utilcode.util.StringUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.bid.BidShopInfoBean
import com.ixnotix.dingzang.model.dc.login.RulesInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOPenOrderInfoBean
import com.ixnotix.dingzang.model.dc.shop.ShopOpenInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.UserInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.model.dc.util.CollectionListInfoUtilBean
import com.ixnotix.dingzang.uiview.module_user.authen.uiview.RealNameAuthenActivity
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup
import com.ixnotix.dingzang.utils.easypopup.user.AddressChoosePopup
import com.bumptech.glide.Glide
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.donkingliang.imageselector.utils.ImageSelector

class ShopEditActivity : BaseActivity<ActivityShopEditBinding, ShopPresenter>(), ShopView,
    UserPhotoChoosePopup.OnPhotoChooseListener,
    OssUploader.UploadCallback,//OSS图片上传回调
    AddressChoosePopup.AddressListener {

    /**
     * Created lazily, either in uploadImage on first use or in showOssToken each time a token
     * arrives, so it may be replaced while the screen is open.
     */
    lateinit var aLiUploadManager: OssUploader

    //调用拍照和弹窗获取图片
    lateinit var photoPopup: UserPhotoChoosePopup

    //遮罩
    private var loadingDialog: LoadingDialogHelper? = null

    //省市区数据
    lateinit var choosePopup: AddressChoosePopup
    private var addressChosen = false

    /**
     * Remote URLs sent on submit; they are filled from showShopInfo or from a finished upload and
     * stay empty when neither happened.
     */
    var shopImageUrl = ""
    var signboardUrl = ""
    /**
     * 1 means the shop image; any other value, in practice 2 from the signboard click, means the
     * signboard. onActivityResult and uploadImage both read it.
     */
    var pickTarget = 1
    /**
     * Left empty when the intent has no editType, in which case onShopUpdated only closes the
     * screen.
     */
    var editType = ""
    var shopOrderId = ""

    /**
     * Camera and gallery both launch with this code, so onActivityResult handles their results the
     * same way.
     */
    private val imagePickRequestCode = 1004

    /**
     * Region ids sent on submit, taken from showShopInfo or from the comma-separated id string
     * given to onAddressSelected.
     */
    var provinceId = ""
    var cityId = ""
    var districtId = ""
    var extraInfo = ""

    override fun onScaleClick() {}
    /**
     * The id string is read as "province,city,district": for example "11,1101,110101" gives
     * provinceId "11", cityId "1101" and districtId "110101". The text colour changes from the
     * placeholder style to normal text.
     */
    override fun onAddressSelected(addressInfo: String, adddressId: String) {
        binding.tvAddress.text = addressInfo
        binding.tvAddress.setTextColor(resources.getColor(R.color.color_262626))
        if (adddressId.split(",").isNotEmpty()) {
            provinceId = adddressId.split(",")[0]
            cityId = adddressId.split(",")[1]
            districtId = adddressId.split(",")[2]
        }
        addressChosen = true
    }

    override fun onProgress(
        currentSize: Long,
        totalSize: Long
    ) {
    }

    /**
     * Routes by pickTarget as it is when the callback runs. Uploads started by uploadImage use
     * their own callback, which routes by the target captured at start instead.
     */
    override fun onSuccess(
        request: PutObjectRequest?,
        result: PutObjectResult?,
        url: String?
    ) {
        Logger.log("uploadFile---onSuccess---$url!add_shuiyin")
        if (pickTarget == 1) shopImageUrl = url!!
        else signboardUrl = url!!
    }

    /**
     * The callback passed in uploadImage sends its failures here as well.
     */
    override fun onFailure(
        request: PutObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        loadingDialog!!.dismissTip()
        Logger.log("uploadFile---onError---")
    }

    //上传图片
    fun uploadImage(imgPath: String) {
        // If any of the five credential fields is empty, the method shows a message, requests a
        // fresh token and returns without uploading. showOssToken fills OssConfig later, but
        // nothing retries this image, so the user has to pick it again.
        if (StringUtils.isEmpty(OssConfig.accessKeyId) ||
            StringUtils.isEmpty(OssConfig.accessKeySecret) ||
            StringUtils.isEmpty(OssConfig.securityToken) ||
            StringUtils.isEmpty(OssConfig.bucket) ||
            StringUtils.isEmpty(OssConfig.expiration)
        ) {
            showMessage("图片上传失败，请稍后重试")
            presenter.loadOssToken()
            return
        }
        loadingDialog = LoadingDialogHelper()
        if (!::aLiUploadManager.isInitialized) {
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this)
        }
        // Captured so that a second tap on the other image during an upload does not redirect the
        // result. For example, start a shop image upload (target 1), then tap the signboard
        // (pickTarget becomes 2): the URL still lands in shopImageUrl.
        val target = pickTarget
        aLiUploadManager.uploadPortrait(imgPath, object : OssUploader.UploadCallback {
            override fun onProgress(currentSize: Long, totalSize: Long) =
                this@ShopEditActivity.onProgress(currentSize, totalSize)

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?) {
                Logger.log("uploadFile---onSuccess---$url!add_shuiyin")
                if (target == 1) shopImageUrl = url!!
                else signboardUrl = url!!
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) = this@ShopEditActivity.onFailure(request, clientExcepion, serviceException)
        })
    }

    /**
     * Both popups report back to this activity. Hiding the scale option is why onScaleClick can
     * stay empty.
     */
    override fun configureView() {
        photoPopup = UserPhotoChoosePopup(this@ShopEditActivity)
        photoPopup.hideScale()
        photoPopup.listener = this

        choosePopup = AddressChoosePopup(this@ShopEditActivity)
        choosePopup.listener = this
    }

    override fun initView() {
        binding.titleBar.tvTitle.text = "店铺信息设置"
        binding.titleBar.ivBack.setOnClickListener { onFinish2() }

        // Extras are copied only when non-empty; otherwise the "" defaults remain. initData reads
        // shopOrderId, so it only sees this value if initView runs first.
        if (!StringUtils.isEmpty(intent.getStringExtra("editType"))) {
            editType = intent.getStringExtra("editType").toString()
        }

        if (!StringUtils.isEmpty(intent.getStringExtra("shopOrderId"))) {
            shopOrderId = intent.getStringExtra("shopOrderId").toString()
        }

        binding.ivShopImg.setOnClickListener {
            pickTarget = 1
            photoPopup.showAtBottom(it)
        }
        binding.ivSignboard.setOnClickListener {
            pickTarget = 2
            photoPopup.showAtBottom(it)
        }
        // Requests the top level (level 1, parent 0). The list arrives in showChosenAddress, and
        // deeper levels are loaded through onLevelChanged.
        binding.layoutAddress.setOnClickListener {
            choosePopup.showAtBottom(it)
            presenter.loadAddress(1, 0)
        }
        // Sends whatever the fields hold, with no checks here. The description argument and the
        // last argument are fixed literals.
        binding.btnSubmit.setOnClickListener {
            presenter.saveShop(
                binding.etShopName.text.toString(),
                "店铺描述",
                provinceId,
                cityId,
                districtId,
                binding.etContactName.text.toString(),
                binding.etContactMobile.text.toString(),
                binding.tvAddress.text.toString(),
                binding.etDetailAddress.text.toString(),
                signboardUrl,
                shopImageUrl,
                "1"
            )
        }
    }

    /**
     * Single selection from the camera only; the result returns under imagePickRequestCode.
     */
    override fun onCameraClick() {
        photoPopup.dismiss()
        ImageSelector.builder()
            .onlyTakePhoto(true)
            .setSingle(true)
            .start(this, imagePickRequestCode)
    }

    /**
     * Single selection from the gallery with the camera entry turned off.
     */
    override fun onGalleryClick() {
        photoPopup.dismiss()
        ImageSelector.builder()
            .onlyTakePhoto(false)
            .useCamera(false)
            .setSingle(true)
            .start(this, imagePickRequestCode)
    }

    /**
     * For editType "1" it reloads user info, which continues in showUserInfo. For "0" it shows a
     * message and closes. Any other non-empty value opens real-name authentication and closes this
     * screen.
     */
    override fun onShopUpdated() {
        if (!StringUtils.isEmpty(editType)) {
            if (editType == "1") {
                showMessage("店铺信息提交成功")
                presenter.loadUserInfo()
            } else if (editType == "0") {
                showMessage("实名认证审核中...")
                onFinish2()
            } else {
                showMessage("店铺信息提交成功，请先实名认证才可进入店铺")
                startActivity(Intent(this, RealNameAuthenActivity::class.java))
                onFinish2()
            }
        } else {
            onFinish2()
        }
    }

    /**
     * Caches the user data and stores its basic fields in prefs. When shopId is non-empty it opens
     * ShopInfoActivity as "selfShop" and closes this screen; an empty shopId leaves the screen
     * open.
     */
    override fun showUserInfo(res: UserInfoBean) {
        val info = res.data
        UserInfoCache.put(CacheConstants.USER_INFO_CACHE_NAME, info)
        PrefsUtil.putString(
            "MEMBER_ID", "" + info.basicInfo.memberId
        ) //用户的ID
        PrefsUtil.putString("TEL", info.basicInfo.mobile) //用户的电话
        PrefsUtil.putString(
            "USERNAME",
            info.basicInfo.nickname
        ) //用户的昵称
        PrefsUtil.putString(
            "AVATAR",
            info.basicInfo.headimg
        ) //用户的头像链接
        PrefsUtil.putString("SHOPID", info.basicInfo.shopId) //用户的shopId

        if (!StringUtils.isEmpty(info.basicInfo.shopId)) {
            val intent = Intent(this, ShopInfoActivity::class.java)
            intent.putExtra("shopId", info.basicInfo.shopId)
            intent.putExtra("shopType", "selfShop")
            startActivity(intent)
            onFinish2()
        }
    }

    override fun showRules(res: RulesInfoBean) {}
    /**
     * Copies the STS fields into the shared OssConfig and recreates the uploader. Null data leaves
     * OssConfig unchanged, so the next uploadImage refuses again.
     */
    override fun showOssToken(res: GetOssStsTokenBean) {
        val info = res.data
        if (info != null) {
            OssConfig.accessKeyId = info.accessKeyId
            OssConfig.accessKeySecret = info.accessKeySecret
            OssConfig.securityToken = info.securityToken
            OssConfig.bucket = info.bucket
            OssConfig.domain = info.domain
            OssConfig.expiration = info.expiration
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this)
        }
    }

    override fun showShopData(res: JSONObject) {}
    override fun showCollectionList(res: CollectionListInfoUtilBean) {}
    override fun showCollectionListMore(res: CollectionListInfoUtilBean) {}
    override fun showShopOrderInfo(res: ShopOPenOrderInfoBean) {}
    override fun showShopOpenInfo(res: ShopOpenInfoBean) {}
    /**
     * Null or empty lists are ignored. Otherwise the popup's list is replaced and the popup is
     * shown again over the root view.
     */
    override fun showChosenAddress(res: UserChooseAddressInfoBean) {
        res.data?.let {
            if (it.isNotEmpty()) {
                choosePopup.updateAddresses(res.data)
                choosePopup.showAtBottom(binding.root)
            }
        }
    }

    /**
     * Storing the existing image URLs and region ids means that submitting without new picks or a
     * new region resends the saved values.
     */
    override fun showShopInfo(res: ShopInfoBean) {
        res.data?.let { info ->
            binding.etShopName.setText(info.shop.shopName)
            binding.etContactName.setText(info.shop.name)
            binding.etContactMobile.setText(info.shop.mobile)
            if(!StringUtils.isEmpty(info.shop.address)){
                binding.tvAddress.setTextColor(resources.getColor(R.color.color_262626))
                binding.tvAddress.setText(info.shop.address)
            }else {
                binding.tvAddress.setText("请选择联系地址")
            }
            binding.etDetailAddress.setText(info.shop.fullAddress)
            if (!StringUtils.isEmpty(info.shop.shopImg)) {
                shopImageUrl = info.shop.shopImg
                Glide.with(this).applyDefaultRequestOptions(
                        ImageOptions.roundedOptions(10))
                    .load(info.shop.shopImg)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into(binding.ivShopImg)
            }
            if (!StringUtils.isEmpty(info.shop.signboard)) {
                signboardUrl = info.shop.signboard
                Glide.with(this).applyDefaultRequestOptions(
                    ImageOptions.roundedOptions(10))
                    .load(info.shop.signboard)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into(binding.ivSignboard)
            }

            provinceId = info.shop.provinceId
            cityId = info.shop.cityId
            districtId = info.shop.districtId
        }
    }


    override fun showBidShopInfo(res: BidShopInfoBean) {}
    /**
     * The token is requested before anything else so that credentials are likely ready by the time
     * the user picks an image. Without a shopOrderId or a cached shopId, no prefill happens and
     * the form starts empty.
     */
    override fun initData() {
        presenter = ShopPresenter(this)
        presenter.loadOssToken()
        if (!StringUtils.isEmpty(shopOrderId)) {
            presenter.loadShopInfo("" + shopOrderId)
        } else {
            val userInfo = UserInfoCache.get(
                CacheConstants.USER_INFO_CACHE_NAME,
                UserInfoBean.DataBean::class.java
            )
            if (userInfo != null && userInfo.basicInfo != null
                && !StringUtils.isEmpty(userInfo.basicInfo.shopId)
            ) {
                presenter.loadShopInfo("" + userInfo.basicInfo.shopId)
            }
        }
    }

    override fun createBinding(): ActivityShopEditBinding {
        return ActivityShopEditBinding.inflate(layoutInflater)
    }

    /**
     * A pick at level 1 or 2 loads the next level, using the picked id as its parent. At level 3
     * no further level is requested.
     */
    override fun onLevelChanged(
        level: Int,
        parentId: Int
    ) {
        if (level < 3) {
            presenter.loadAddress(level + 1, parentId)
        }
    }

    //相关回调结果获取
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<BaseActivity>.onActivityResult(requestCode, resultCode, data)
        // Only the first path in "select_result" is used. It is previewed locally at once, and the
        // upload runs on a pool thread so network work stays off the main thread.
        if (requestCode == imagePickRequestCode && data != null) {
            val select = data.getStringArrayListExtra("select_result")
            if (select!!.size > 0) {
                if (pickTarget == 1) {
                    Glide.with(this)
                        .load(select[0])
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .into(binding.ivShopImg)
                } else {
                    Glide.with(this)
                        .load(select[0])
                        .placeholder(R.drawable.default_img)
                        .error(R.drawable.default_img)
                        .into(binding.ivSignboard)
                }
                ThreadPoolHelper.getPool().execute {
                    uploadImage(
                        select[0]
                    )
                }
            }
        }
    }

    /**
     * Cancelling only closes the popup and leaves pickTarget as set by the last image tap.
     */
    override fun onCancelClick() {
        photoPopup.dismiss()
    }


}
