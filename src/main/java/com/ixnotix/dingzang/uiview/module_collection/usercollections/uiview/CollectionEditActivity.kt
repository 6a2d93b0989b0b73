/*
 * Runs a form screen for adding or editing a collection item, gathering photos, a category, a
 * dating choice and text fields and sending them to a presenter. parseIntent reads the mode and
 * item id; initPresenter then requests the item detail (edit only), an upload token, categories
 * and datings, whose answers arrive through the show callbacks. Camera or gallery photos are
 * appended to selectedPaths and pendingPaths and uploaded; each full-image URL lands in imageUrls,
 * and once every pending path has one, those photos are compressed and uploaded again into
 * thumbnailUrls. The submit click joins both URL lists with commas and calls publishCollection or
 * editCollection by mode.
 */
package com.ixnotix.dingzang.uiview.module_collection.usercollections.uiview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BindingViewHolder
import app.common.core.binding.ItemCollectionCategoryBinding
import app.ui.binding.PhotoPickerFormBinding
import app.config.OssConfig
import app.collection.manage.CollectionManagePresenter
import app.collection.manage.CollectionManageView
import app.upload.OssUploader
import app.util.ThreadPoolHelper
import app.common.dialog.LoadingDialogHelper
import app.common.core.utils.image.BitmapLoader
import app.common.core.utils.image.BitmapSaver
import app.log.Logger
import app.text.GsonFactory
import app.text.StringUtils2

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.application.DCApplication
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDatingBean
import com.ixnotix.dingzang.model.dc.collection.CollectionDetailInfoBean
import com.ixnotix.dingzang.model.dc.collection.CollectionUploadSucBean
import com.ixnotix.dingzang.model.dc.collection.UserCollectionListBean
import com.ixnotix.dingzang.model.dc.main.MainCategoryBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.utils.easypopup.UserPhotoChoosePopup
import com.ixnotix.dingzang.utils.easypopup.collection.CollectionDynastyPopup
import com.ixnotix.dingzang.utils.permission.ImagePicker
import com.ixnotix.dingzang.utils.permission.hasAllPermissions
import com.ixnotix.dingzang.utils.permission.requestFromActivity
import com.blankj.utilcode.util.ImageUtils

import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.donkingliang.imageselector.utils.ImageSelector

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class CollectionEditActivity : BaseActivity<PhotoPickerFormBinding, CollectionManagePresenter>(), CollectionManageView,
    BGASortableNinePhotoLayout.Delegate, CollectionDynastyPopup.DynastyListener,
    UserPhotoChoosePopup.OnPhotoChooseListener,
    OssUploader.UploadCallback {
    override fun createBinding(): PhotoPickerFormBinding {
        return PhotoPickerFormBinding.inflate(layoutInflater)
    }

    lateinit var categoryAdapter: CollectionCategoryAdapter// 鉴定适配器

    lateinit var photoPopup: UserPhotoChoosePopup// 头像
    lateinit var dynastyPopup: CollectionDynastyPopup// 鉴定选项
    lateinit var aLiUploadManager: OssUploader
    private lateinit var ninePhotoLayout: BGASortableNinePhotoLayout
    /**
     * Height divided by width of the first image; taken from the detail when positive, and
     * recomputed from the first local photo on submit.
     */
    private var ratio: Double = 0.0// 图片比率
    var loadingDialog: LoadingDialogHelper? = null
    /**
     * Set by every uploadImage call and read by onSuccess and onFailure; one value serves all
     * uploads in flight.
     */
    private var isThumbnail: Boolean = false// 是否是缩略图
    /**
     * Either addCollection or editCollection from the intent; the title and submit act only on
     * these two values, and an empty value makes the submit click do nothing.
     */
    private var collectType: String = ""// 类型
    /**
     * Non-empty only when the intent supplies it; it triggers the detail load and is sent back on
     * edit.
     */
    private var collectionId: String = ""// 商品id ,由外部传递
    /**
     * Selected category id as a string, empty when none; the adapter compares it with
     * categories[i].id.toString().
     */
    var categoryId: String = ""// 分类id
    /**
     * Server URLs of full images in photo order: those from the detail first, then each successful
     * upload.
     */
    private var imageUrls: MutableList<String> = ArrayList()//图片
    val selectRequestCode = 1// 添加图片
    private val previewRequestCode = 2// 大图预览
    /**
     * Filled by showMainCategories and read by the adapter for its count and rows.
     */
    val categories: MutableList<MainCategoryBean.DataBean> = ArrayList()
    /**
     * Local paths whose full image is uploading or waiting; onSuccess compares its size with
     * imageUrls minus thumbnailUrls and, on a match, hands them to thumbnail work and clears it.
     */
    private var pendingPaths = mutableListOf<String>()
    private val handler = Handler()

    override fun initView() {
        ninePhotoLayout = findViewById(R.id.photo_layout)
        // 设置最大显示的个数
        ninePhotoLayout.maxItemCount = 9
        binding.photoLayout.isPlusEnable()
        binding.photoLayout.isSortable()
        binding.photoLayout.setDelegate(this)
        // The photo-source popup reports camera, gallery and cancel taps back to this activity.
        photoPopup = UserPhotoChoosePopup(this).apply {
            listener = this@CollectionEditActivity
        }

        // The dating popup reports the chosen dating as JSON to onDynastySelected.
        dynastyPopup = CollectionDynastyPopup(this).apply {
            setOnDynastyListener(this@CollectionEditActivity)
        }
        // 初始化分类 RecyclerView, 添加水平滑动功能
        categoryAdapter = CollectionCategoryAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = categoryAdapter
        // 添加藏品面板点击 监听鉴定
        binding.footerLayout.setOnClickListener {
            // Hides the soft keyboard of whatever view has focus, if any, before the popup opens.
            currentFocus?.windowToken?.let { hideKeyboard(it) }
            // 显示 PopupWindow
            dynastyPopup.show(it)
        }

        // 添加藏品内容面板点击 监听 商品提交
        binding.contentLayout.setOnClickListener {

            // Submit runs only after parseIntent set a mode; an empty photo list stops it with a
            // message.
            if (!StringUtils2.isEmpty(collectType)) {

                // 图片上传
                if (imageUrls.size == 0) {
                    showMessage("请上传图片")
                    return@setOnClickListener
                }

                // Joins imageUrls with commas and no trailing comma; for [a, b, c] the loop gives
                // "a,b,c", and a single URL is used as is.
                var imgUrl = ""
                if (imageUrls.size == 1) {
                    imgUrl = imageUrls[0]
                } else {
                    for (i in imageUrls.indices) {
                        imgUrl += if (i == imageUrls.size - 1) {
                            imageUrls[i]
                        } else {
                            imageUrls[i] + ","
                        }
                    }
                }

                // Thumbnails are checked separately because they upload after the full images.
                // Submitting is blocked until there is a thumbnail for every image.
                if (thumbnailUrls.size < imageUrls.size) {
                    showMessage("请上传图片")
                    return@setOnClickListener
                }

                // Built the same way as imgUrl, so the nth thumbnail pairs with the nth image as
                // long as both lists keep photo order.
                var thumbnailUrl = ""
                if (thumbnailUrls.size == 1) {
                    thumbnailUrl = thumbnailUrls[0]
                } else {
                    for (i in thumbnailUrls.indices) {
                        thumbnailUrl += if (i == thumbnailUrls.size - 1) {
                            thumbnailUrls[i]
                        } else {
                            thumbnailUrls[i] + ","
                        }
                    }
                }
                // 以第一张图片的长宽比为准
                if (selectedPaths.isNotEmpty()) {
                    // The ratio comes from the first locally chosen photo, not from server images;
                    // a bitmap 800 wide and 1200 high gives 1200 / 800 = 1.5. With no local
                    // photos, the ratio kept from the detail, or 0.0, is sent.
                    val bitmap =
                        BitmapLoader.loadBitmap(selectedPaths[0])!!
                    ratio = bitmap.height.toDouble() / bitmap.width
                }

                // The text arguments are the same fields showCollectionDetail fills from
                // collectionName, spec, appearance and collectionDesc, read back in that
                // arrangement.
                if (collectType == "addCollection") {
                    // 添加藏品
                    val price = binding.priceEdit.text.toString()
                    presenter.publishCollection(
                        categoryId,
                        binding.tagEdit.text.toString(),
                        imgUrl,
                        thumbnailUrl,
                        datingId,
                        price,
                        binding.contentEdit.text.toString(),
                        binding.titleEdit.text.toString(),
                        ratio.toString()
                    )
                } else if (collectType == "editCollection") {
                    // 编辑藏品
                    val price = binding.priceEdit.text.toString()
                    // Same arguments as publishing, with the intent's collectionId in front to
                    // name the item being edited.
                    presenter.editCollection(
                        collectionId,
                        categoryId,
                        binding.tagEdit.text.toString(),
                        imgUrl,
                        thumbnailUrl,
                        datingId,
                        price,
                        binding.contentEdit.text.toString(),
                        binding.titleEdit.text.toString(),
                        ratio.toString()
                    )
                }
            }
        }
    }

    /**
     * Reads collectionId and collectType from the intent; missing or empty extras leave both
     * empty, and the title changes only for the two known modes.
     */
    override fun parseIntent() {
        binding.toolbar.backButton.setOnClickListener { onFinish2() }

        // 获取传递的参数
        if (!StringUtils2.isEmpty(intent.getStringExtra("collectionId"))) {
            collectionId = intent.getStringExtra("collectionId")!!
        }

        if (!StringUtils2.isEmpty(intent.getStringExtra("collectType"))) {
            collectType = intent.getStringExtra("collectType").toString()
            // 根据类型设置标题
            if (collectType == "addCollection") {
                binding.toolbar.titleText.text = "新增藏品"
            } else if (collectType == "editCollection") {
                binding.toolbar.titleText.text = "编辑藏品"
            }
        }

    }

    /**
     * Reads collectionId set by parseIntent, so the detail is requested only when that ran first
     * and the intent held an id. The four requests answer through showCollectionDetail,
     * showOssToken, showMainCategories and showCollectionDating.
     */
    override fun initPresenter() {
        presenter = CollectionManagePresenter(this)
        if (!StringUtils2.isEmpty(collectionId)) {
            // 获取收藏藏品详情
            presenter.loadCollectionDetail(collectionId)
        }
        // 获取上传权限
        presenter.getOssStsToken()
        // 获取藏品分类
        presenter.loadMainCategories()
        // 获取朝代
        presenter.loadCollectionDating()
    }

    fun onUploadStarted() {
    }

    override fun showUnlistedCollections(res: UserCollectionListBean) {
    }

    override fun showRefundedCollections(res: UserCollectionListBean) {
    }

    override fun showListedCollections(res: UserCollectionListBean) {
    }

    override fun showSoldCollections(res: UserCollectionListBean) {
    }

    fun onLoadComplete() {
    }

    fun onUploadEnded() {
    }

    override fun showAddressList(res: UserAddressListInfoBean) {
    }

    /**
     * Copies the token fields into the shared OssConfig that uploadImage checks, then creates and
     * initializes the uploader; null data changes nothing, and uploadImage will then request a
     * token again.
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
            aLiUploadManager.init(this)
        }
    }

    /**
     * Opens the detail screen for the returned id and closes this form; an empty id leaves the
     * form open.
     */
    override fun onUploadSuccess(res: CollectionUploadSucBean) {
        // 保存成功后跳转到藏品详情
        if (!StringUtils2.isEmpty(res.data.collectionId)) {
            val intent = Intent(this, CollectionDetailActivity::class.java)
            intent.putExtra("collectionId", res.data.collectionId)
            startActivity(intent)
            onFinish2()
        }
    }


    /**
     * Fills the form from an existing item: text fields, dating id and name, category id, grid
     * photos and both URL lists. Server images enter the grid before any local photo, which the
     * delete handler relies on when it maps grid positions to selectedPaths.
     */
    override fun showCollectionDetail(res: CollectionDetailInfoBean) {


        if (res.data != null) {

            val collectedBean: CollectionDetailInfoBean.DataBean = res.data
            // 收藏名称
            binding.tagEdit.setText(collectedBean.collectionName)
            // 藏品规格
            binding.contentEdit.setText(collectedBean.spec)
            // 获取朝代id
            datingId = res.data.collectionDating
            // 获取朝代名称
            binding.counterText.setText(collectedBean.collectionDatingName)
            // 设置字体颜色
            binding.counterText.setTextColor(resources.getColor(R.color.yellow_ffb208))
            // 品相
            binding.priceEdit.setText(collectedBean.appearance)
            binding.titleEdit.setText(collectedBean.collectionDesc)

            // 选择分类
            categoryId = (res.data.category.categoryId).toString()
            // 改变适配器
            categoryAdapter.notifyDataSetChanged()
            // 获取图片
            binding.photoLayout.addMoreData(collectedBean.imgs as java.util.ArrayList<String>)

            // 图片长宽比率
            val dataRatio = res.data.ratio
            // A zero or negative ratio from the server keeps the current value.
            if (dataRatio > 0.0) {
                ratio = dataRatio
            }

            // Seeds both URL lists so their indices match the grid positions of the server images;
            // later uploads append after them.
            imageUrls.addAll(collectedBean.imgs)
            thumbnailUrls.addAll(collectedBean.thumbnail)
        }
    }

    override fun showCollectionDating(res: CollectionDatingBean) {
        if (res.data.collectionDating.isNotEmpty()) {
            // 添加数据
            dynastyPopup.addDynasties(res.data.collectionDating)
        }
    }

    /**
     * Appends to categories and rebinds; null or empty data is ignored.
     */
    override fun showMainCategories(res: MainCategoryBean) {
        if (res.data != null && res.data.size > 0) {
            categories.addAll(res.data)
            categoryAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows categories in a horizontal list and keeps one highlighted row through categoryLayouts
     * and categoryTexts, which hold each bound row's views in the order they were first bound.
     */
    inner class CollectionCategoryAdapter :
        RecyclerView.Adapter<CollectionCategoryAdapter.CategoryViewHolder>() {

        override fun getItemCount(): Int {
            return categories.size
        }

        /**
         * Each bind adds the item's layout and text to the lists once and resets them to the
         * unselected style. selectCategory looks them up by their index in the lists.
         */
        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            //将item布局存储在数组中，用于后期可以动态改变item颜色
            // 添加当前linerLayout的引用
            addCategoryLayout(holder.binding.linCategory)
            addCategoryText(holder.binding.tvCategory)
            // Highlights this row when it matches categoryId, for example after
            // showCollectionDetail set it; the index is the view's place in categoryLayouts, not
            // the adapter position.
            if (!StringUtils2.isEmpty(categoryId) && categoryId == categories[position].id.toString()) {
                selectCategory(categoryLayouts.indexOf(holder.binding.linCategory))
            }

            // 将每个分类的名称添加到对应的 TextView 上
            holder.binding.tvCategory.text = categories[position].categoryName
            // 添加点击事件
            holder.binding.linCategory.setOnClickListener {
                // With no selection, the tapped row is highlighted and its id stored. With another
                // row selected, every row is reset first and then the tapped one highlighted.
                // Tapping the selected row again changes nothing, so tapping never clears the
                // category.
                if (StringUtils2.isEmpty(categoryId)) { // 分类为空
                    // 选中当前选中的分类
                    selectCategory(categoryLayouts.indexOf(holder.binding.linCategory))
                    categoryId = (categories[position].id).toString()
                } else { // 分类不为空
                    if (categoryId != categories[position].id.toString()) {
                        // 需要重置所有分类的状态
                        resetCategoryColors()
                        // 不相等的情况
                        categoryId = ""

                        // 选中当前选中的分类
                        selectCategory(categoryLayouts.indexOf(holder.binding.linCategory))
                        categoryId = (categories[position].id).toString()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val itemBinding = ItemCollectionCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CategoryViewHolder(itemBinding)
        }

        inner class CategoryViewHolder(binding: ItemCollectionCategoryBinding) :
            BindingViewHolder<ItemCollectionCategoryBinding>(binding)
    }

    /**
     * Closes the popup, then parses the chosen dating from JSON, shows its name in the highlight
     * color and keeps its id for submit; an empty string only closes the popup.
     */
    override fun onDynastySelected(dynastyJson: String) {
        dynastyPopup.dismiss()

        // 添加拿到对应的朝代
        if (!StringUtils2.isEmpty(dynastyJson)) {
            val gson = GsonFactory.createGson()
            val collectionDatinDetailgBean =
                gson.fromJson(dynastyJson, CollectionDatingBean.DataBean.CollectionDatinDetailgBean::class.java)
            binding.counterText.setTextColor(resources.getColor(R.color.yellow_ffb208))
            binding.counterText.setText(collectionDatinDetailgBean.name)
            datingId = collectionDatinDetailgBean.id
        }
    }

    // 点击图片预览
    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>
    ) {
        // Opens a full-screen preview of all grid photos at the tapped one, under
        // previewRequestCode.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(binding.photoLayout.maxItemCount).currentPosition(position).isFromTakePhoto(false).build(), previewRequestCode
        )
    }

    // 删除图片
    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // The same position is removed from imageUrls and thumbnailUrls, and selectedPaths is
        // indexed after the server images. Each removal is bounds-checked on its own.
        if (position < binding.photoLayout.childCount) {
            // Computed before removeItem changes itemCount. Grid positions below itemCount minus
            // selectedPaths.size are server images. With 2 server and 3 local photos, position 3
            // gives 3 - (5 - 3) = 1, the second local path; position 1 gives -1, so no local path
            // is removed.
            val localIndex = position - (binding.photoLayout.itemCount - selectedPaths.size)
            binding.photoLayout.removeItem(position)

            // imageUrls follows grid order, so the grid position indexes it directly; a photo
            // whose upload has not finished may have no entry yet.
            if (!imageUrls.isNullOrEmpty() && position < imageUrls.size) {
                imageUrls.removeAt(position)
            }

            // 删除 selectedPaths 内容
            if (!selectedPaths.isNullOrEmpty() && localIndex >= 0 && localIndex < selectedPaths.size) {
                selectedPaths.removeAt(localIndex)
            }

            if (!thumbnailUrls.isNullOrEmpty() && position < thumbnailUrls.size) {
                thumbnailUrls.removeAt(position)
            }
        }
    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View,
        position: Int,
        models: java.util.ArrayList<String>
    ) {
        // 弹出popup
        photoPopup.showAtBottom(view)
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: java.util.ArrayList<String>
    ) {
    }

    override fun onCameraClick() {
        photoPopup.dismiss()
        // The picker's local paths join selectedPaths and pendingPaths, appear in the grid and
        // open the loading tip. Only the first path is passed to uploadImage here.
        ImagePicker.getFragment(this).take { localPaths ->
            // 获取本地路径
            if (localPaths.isNotEmpty()) {
                // 使用 addAll 方法将 localPaths 全部添加到 selectedPaths 中
                selectedPaths.addAll(localPaths)
                pendingPaths.addAll(localPaths)

                binding.photoLayout.addMoreData(localPaths as java.util.ArrayList<String>)

                if (loadingDialog == null) {
                    loadingDialog = LoadingDialogHelper()
                }
                loadingDialog!!.showTip(this, "")

                uploadImage(false, localPaths[0])

            }
        }
    }

    override fun onGalleryClick() {
        photoPopup.dismiss()

        // Asks for read and write storage with the explanation text, then opens a single-image
        // selector without camera; its result returns to onActivityResult under selectRequestCode.
        requestPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            "存储空间/照片权限说明",
            "上传图片、更换头像等场景需要访问您的相册照片，您如果拒绝开启，将无法正常使用相关功能。",
            onGranted = {
                val picker = ImageSelector.builder()
                    .onlyTakePhoto(false)
                    .useCamera(false)
                    .setSingle(true)

                picker.start(this, selectRequestCode)
            })
    }

    override fun onCancelClick() {
        photoPopup.dismiss()
    }

    override fun onScaleClick() {
    }

    override fun onPriceUpdated() {
    }

    override fun onError() {
    }


    /**
     * 判断是否有图片,相册/相机权限
     */
    private fun requestPermission(
        permissions: Array<String>,
        title: String,
        message: String,
        onGranted: () -> Unit,
    ) {
        // When every permission is held, onGranted runs at once; otherwise the request shows the
        // title and message and runs onGranted from its callback.
        if (permissions.hasAllPermissions(this)) {
            onGranted.invoke()
        } else {
            permissions.requestFromActivity(this, title, message) { onGranted.invoke() }
        }
    }

    // //////////////////////////////  照片上传 //////////////////////////////
    private val thumbnailUrls: MutableList<String> = ArrayList()//缩略图
    val selectedPaths: MutableList<String> = ArrayList()  // 用户选择图片的存储路径
    /**
     * Starts one upload to OSS and records whether it is a thumbnail. It is called with the
     * camera's first path, and from pool threads for gallery photos and thumbnails.
     */
    fun uploadImage(isThumbnail: Boolean, imgPath: String) {
        // 检查 OSS 配置是否全部存在
        if (StringUtils2.isEmpty(OssConfig.accessKeyId) ||
            StringUtils2.isEmpty(OssConfig.accessKeySecret) ||
            StringUtils2.isEmpty(OssConfig.securityToken) ||
            StringUtils2.isEmpty(OssConfig.bucket) ||
            StringUtils2.isEmpty(OssConfig.expiration)
        ) {
            showMessage("图片上传失败，请稍后重试")
            // 重新获取 OSS 凭证
            presenter.getOssStsToken()
            return
        }

        this.isThumbnail = isThumbnail

        // aLiUploadManager is created here when showOssToken has not assigned it yet.
        if (!::aLiUploadManager.isInitialized) {
            aLiUploadManager = OssUploader.getInstance()
            aLiUploadManager.init(this)
        }
        // Results return to onSuccess or onFailure on this activity, which read the isThumbnail
        // value of the latest call.
        aLiUploadManager.uploadPortrait(imgPath, this)
    }

    override fun onProgress(currentSize: Long, totalSize: Long) {

    }

    /**
     * isThumbnail is one shared field, set by the latest uploadImage call, and it decides which
     * list this URL joins. Full-image URLs come first; once every pending path has one, the pending
     * paths are compressed and uploaded again as thumbnails.
     */
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?, url: String?) {
        Logger.log("uploadFile---onSuccess---" + url + ",---isThumbnail---" + isThumbnail)

        // 缩略图
        if (isThumbnail) {
            thumbnailUrls.add(url!!)
            // Closes the loading tip once thumbnailUrls reaches selectedPaths.size; in edit mode
            // thumbnailUrls also counts the server thumbnails.
            if (thumbnailUrls.size >= selectedPaths.size) {
                loadingDialog!!.dismissTip()
            }
        } else {
            imageUrls.add(url!!)
            // 图片上传完成/获取全部的图片
            if (imageUrls.size - thumbnailUrls.size == pendingPaths.size) {
                // The paths are copied before clearing, so the background loop keeps its own list
                // while new selections start a fresh count.
                val paths = ArrayList(pendingPaths)
                pendingPaths.clear()
                // 开启线程池
                ThreadPoolHelper.getPool().execute {
                    // 设置缩略图
                    for (index in paths.indices) {
                        // Each photo is re-encoded as JPEG bytes at quality 60, decoded back to a
                        // bitmap, saved to a new file and uploaded as a thumbnail.
                        val bitmap = ImageUtils.getBitmap(paths[index])
                        val compressByQuality =
                            ImageUtils.compressByQuality(bitmap, 60)
                        val compressBitmap = ImageUtils.bytes2Bitmap(compressByQuality)
                        // 保存缩略图

                        saveCompressedImage(compressBitmap)

                        // 上传缩略图
                        if (!StringUtils2.isEmpty(compressedPath)) {
                            uploadImage(true, compressedPath)
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?
    ) {
        // No URL is added on failure, so a failed full image leaves pendingPaths; later count
        // checks in onSuccess then match the paths still waiting.
        if (!isThumbnail) request?.uploadFilePath?.let { pendingPaths.remove(it) }
        showMessage("图片上传失败，请稍后重试")
        // A failure of either kind, full image or thumbnail, closes the loading tip.
        loadingDialog!!.dismissTip()
        Logger.log("uploadFile---onError---")
    }

    //压缩图片后保存的
    private var compressedPath: String = ""
    /**
     * Millisecond stamp from setTimeStamp, used as the file name of each compressed image.
     */
    private var timeStamp = ""

    // 保存压缩后的图片
    private fun saveCompressedImage(bitmap: Bitmap): Boolean {
        // Returns false only when saving throws IOException; compressedPath is set before the
        // write.
        var isSuccess = true
        try {
            setTimeStamp()
            // compressedPath and f name the same file, dingcang/compress/<timeStamp>.jpg under the
            // app's external files; the format string has no specifiers, so the millisecond
            // argument is ignored.
            compressedPath =
                (DCApplication.instance.getExternalFilesDir("dingcang").toString() +
                        "/compress/" +
                        timeStamp + ".jpg")
            Logger.log("压缩后图片保存的路径为：$compressedPath")

            // 保存图片
            val f =
                File(getCompressDir(), String.format(timeStamp + ".jpg", System.currentTimeMillis()))
            BitmapSaver.save(bitmap, f)
            // Broadcasts a media scan request for the saved file.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(f)
            sendBroadcast(intent)
        } catch (e: IOException) {
            e.printStackTrace()
            isSuccess = false
        }
        return isSuccess
    }


    // 重置所有分类的颜色
    fun resetCategoryColors() {
        // 遍历所有分类
        for (linCategory in categoryLayouts) {
            // Returns every stored row to the unselected background and text color before a new
            // row is highlighted.
            linCategory.setBackgroundResource(R.drawable.user_edit_unselected_bg)
        }

        for (textView in categoryTexts) {
            textView.setTextColor(resources.getColor(R.color.text_color_222222))
        }
    }

    //将item布局存储在数组中，用于后期可以动态改变item颜色
    private val categoryLayouts: MutableList<LinearLayout> =
        ArrayList()// 添加一个列表来存储所有的 linerLayout 引用

    /**
     * Kept in step with categoryLayouts: each bind adds a row's layout and text together, so one
     * index reaches both views of a row.
     */
    private val categoryTexts: MutableList<TextView> = ArrayList()

    /**
     * Dating id chosen in the popup or read from the detail and sent on submit; empty until one is
     * set.
     */
    private var datingId: String = "" // 需要主页面传递

    /**
     * Adds each distinct layout once; recycled holders are already in the list, so it grows only
     * with newly created rows.
     */
    private fun addCategoryLayout(linCategory: LinearLayout) {
        // 默认背景
        linCategory.setBackgroundResource(R.drawable.user_edit_unselected_bg)
        if (!categoryLayouts.contains(linCategory)) {
            categoryLayouts.add(linCategory)
        }
    }

    /**
     * Highlights the row at index in both lists; callers pass indexOf of a layout that
     * addCategoryLayout has just stored.
     */
    fun selectCategory(index: Int) {
        if (index <= categoryLayouts.size) {
            categoryLayouts[index].setBackgroundResource(R.drawable.user_edit_selected_bg)
            categoryTexts[index].setTextColor(resources.getColor(R.color.white))
        }
    }

    private fun addCategoryText(tvCategory: TextView) {
        // 默认字体颜色
        tvCategory.setTextColor(resources.getColor(R.color.text_color_222222))
        if (!categoryTexts.contains(tvCategory)) {
            categoryTexts.add(tvCategory)
        }
    }

    //  隐藏键盘
    private fun hideKeyboard(token: IBinder) {
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    @SuppressLint("SimpleDateFormat")
    private fun setTimeStamp() {
        // The pattern gives year, month, day, 12-hour hour, minute, second and millisecond as one
        // run of digits.
        val format = SimpleDateFormat("yyyyMMddhhmmssSSS")
        timeStamp = format.format(Date(System.currentTimeMillis()))
    }

    /**
     * @return /storage/emulated/0/Android/data/{包名}/files/dingcang/compress/
     */
    private fun getCompressDir(): File {
        // Creates the compress directory under the app's external files when it does not exist and
        // returns it; saveCompressedImage writes into it.
        val path =
            (DCApplication.instance.getExternalFilesDir("dingcang")
                .toString() + "/compress/")
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    // 处理相册选择的结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for selectRequestCode is acted on.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                selectRequestCode -> {
                    // 处理选择相册返回的结果
                    val selectedLocalPaths = data?.getStringArrayListExtra("select_result") ?: arrayListOf()
                    binding.photoLayout.addMoreData(selectedLocalPaths)
                    // 使用 addAll 方法将 selectedLocalPaths 全部添加到 selectedPaths 中
                    selectedPaths.addAll(selectedLocalPaths)
                    pendingPaths.addAll(selectedLocalPaths)
                    // 处理选好的图片
                    if (selectedLocalPaths.isNotEmpty()) {
                        if (loadingDialog == null) {
                            loadingDialog = LoadingDialogHelper()
                        }
                        loadingDialog!!.showTip(this, "")
                        // Each selected path is passed to uploadImage in order on a pool thread,
                        // each as a full image.
                        ThreadPoolHelper.getPool().execute {
                            for (index in selectedLocalPaths.indices) {
                                uploadImage(false, selectedLocalPaths[index])
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases BitmapSaver when the screen is destroyed.
        BitmapSaver.release()
    }
}
