/*
 * Shows a dimmed, full-screen share sheet for one collection item, with chat, favorite, report,
 * poster, save and cancel actions. The constructor builds the popup and binds every view. bindData
 * then fills in the image, name and amount, plus a QR code for the share URL that ZXing encodes
 * locally into a bitmap. posterShown records whether the poster panel is open and is passed to the
 * share callbacks. Saving first runs a storage-permission check, and the sharing and saving work
 * itself is left to ShareListener.
 */
package com.ixnotix.dingzang.utils.easypopup.share

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.utils.permission.hasAllPermissions
import com.ixnotix.dingzang.utils.permission.requestFromActivity
import com.blankj.utilcode.util.ToastUtils
import app.image2.ImageOptions
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.zyyoona7.popup.EasyPopup
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

class ShareToWxPopup(private val context: Context?) {
    private var popup: EasyPopup? = null
    lateinit var viewBg: View
    lateinit var linWxChat: LinearLayout
    lateinit var linWxfavorite: LinearLayout
    lateinit var linWxReport: LinearLayout
    lateinit var linPoster: LinearLayout
    lateinit var linCancel: LinearLayout
    lateinit var ivCollection: ImageView
    lateinit var ivErweima: ImageView
    lateinit var linDelete: LinearLayout
    lateinit var tvName: TextView
    lateinit var tvType: TextView
    lateinit var tvMoney: TextView
    lateinit var tvDanWei: TextView
    lateinit var linPosterItem: LinearLayout
    lateinit var linSave: LinearLayout
    lateinit var tvSave: TextView
    lateinit var linPosterImg: LinearLayout
    /**
     * Every callback is null-safe, so actions do nothing until this is set.
     */
    var listener: ShareListener? = null

    /**
     * The poster button sets this to true and the delete button sets it back to false, so it
     * matches the visibility of linPosterItem.
     */
    var posterShown = false


    init {
        initPopup()
    }

    private fun initPopup() {
        // Unlike the wallet popup, this one closes on outside touches and dims what lies behind
        // it.
        popup = EasyPopup
            .create()
            .setContext(context)
            .setContentView(R.layout.popup_share_wx)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setOnViewListener { view, popup -> onPopupCreated(view, popup) }
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .apply()

    }

    /**
     * 生成二维码
     *
     * @param content               生成二维码的内容
     * @param QR_CODE_WIDTH         二维码宽度，单位是px，不能小于0
     * @param QR_CODE_HEIGHT        二维码高度，单位是px，不能小于0
     * @param characterSet          内容的转码格式，传空不设置
     * @param errorCorrectionLevel  容错率，传空不设置
     * @param margin                二维码边距，传空不设置
     * @param onColor               黑色位置圆点的颜色值
     * @param offColor              白色位置的颜色值
     */
    fun generateQrCode(
        content: String?,
        QR_CODE_WIDTH: Int,
        QR_CODE_HEIGHT: Int,
        characterSet: String?,
        errorCorrectionLevel: String?,
        margin: String?,
        onColor: Int,
        offColor: Int
    ): Bitmap? {
        // Returns null for empty content or a negative size before any encoding.
        if (TextUtils.isEmpty(content)) {
            return null
        }
        if (QR_CODE_WIDTH < 0 || QR_CODE_HEIGHT < 0) {
            return null
        }
        try {
            // Each hint is added only when its string is non-empty, so ZXing falls back to its own
            // defaults for the others; bindData passes "UTF-8", "H" and "1".
            val hs = Hashtable<EncodeHintType, String?>()
            if (!TextUtils.isEmpty(characterSet)) {
                hs[EncodeHintType.CHARACTER_SET] = characterSet
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hs[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
            }
            if (!TextUtils.isEmpty(margin)) {
                hs[EncodeHintType.MARGIN] = margin
            }
            // The matrix is read below over exactly the requested width and height.
            val matrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE,
                QR_CODE_WIDTH, QR_CODE_HEIGHT, hs
            )
            // Pixels are stored row by row: with a width of 160, pixel (x=5, y=2) goes to index
            // 2*160+5 = 325.
            val pixels = IntArray(QR_CODE_WIDTH * QR_CODE_HEIGHT)
            for (y in 0 until QR_CODE_HEIGHT) {
                for (x in 0 until QR_CODE_WIDTH) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_CODE_WIDTH + x] = onColor
                    } else {
                        pixels[y * QR_CODE_WIDTH + x] = offColor
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(
                QR_CODE_WIDTH, QR_CODE_HEIGHT,
                Bitmap.Config.ARGB_8888
            )
            // The stride equals the width because the rows in pixels are packed with no padding.
            bitmap.setPixels(pixels, 0, QR_CODE_WIDTH, 0, 0, QR_CODE_WIDTH, QR_CODE_HEIGHT)
            return bitmap
        } catch (e: WriterException) {
            // Only WriterException is caught here, and it ends in the null return below.
            e.printStackTrace()
        }
        return null
    }

    private fun onPopupCreated(view: View, popup: EasyPopup) {
        initView(view)
    }

    private fun initView(view: View) {
        viewBg = view.findViewById(R.id.view_bg)
        linWxChat = view.findViewById(R.id.lin_wx_chat)
        linWxfavorite = view.findViewById(R.id.lin_wx_favorite)
        linWxReport = view.findViewById(R.id.lin_wx_report)
        linPoster = view.findViewById(R.id.lin_poster)
        linCancel = view.findViewById(R.id.lin_cancel)
        ivCollection = view.findViewById(R.id.iv_collection)
        ivErweima = view.findViewById(R.id.iv_erweima)
        linDelete = view.findViewById(R.id.lin_delete)
        tvName = view.findViewById(R.id.tv_name)
        tvType = view.findViewById(R.id.tv_type)
        tvMoney = view.findViewById(R.id.tv_money)
        tvDanWei = view.findViewById(R.id.tv_danwei)
        linPosterItem = view.findViewById(R.id.lin_poster_item)
        linSave = view.findViewById(R.id.lin_save)
        tvSave = view.findViewById(R.id.tv_save)
        linPosterImg = view.findViewById(R.id.lin_poster_img)

        // The report option stays hidden until showWxReport is called.
        linWxReport.visibility = View.INVISIBLE

        viewBg.setOnClickListener(this::onBgClicked)
        linDelete.setOnClickListener(this::onDeleteClicked)
        linWxChat.setOnClickListener(this::onWxChatClicked)
        linWxfavorite.setOnClickListener(this::onWxFavoriteClicked)
        linWxReport.setOnClickListener(this::onWxReportClicked)
        linPoster.setOnClickListener(this::onPosterClicked)
        linCancel.setOnClickListener(this::onCancelClicked)
        linSave.setOnClickListener(this::onSaveClicked)

    }

    /**
     * Asks for read and write storage access, then hands the poster container to the listener,
     * which does the actual saving.
     */
    private fun onSaveClicked(view: View) {
        requestPermission(
            permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            title = "存储空间/照片权限说明",
            message = "保存图片需要访问您的相册，您如果拒绝开启，将无法正常使用相关功能。"
        ) {
            //权限申请成功
            listener?.onSaveImage(linPosterImg)
        }
    }

    private fun requestPermission(
        permissions: Array<String>,
        title: String,
        message: String,
        callback: () -> Unit
    ) {
        // The permission check needs a FragmentActivity; any other context, or a null one, runs
        // the callback at once without checking.
        if (context is FragmentActivity) {
            val fragmentAct = context
            // If every permission is already granted, the callback runs at once; otherwise it runs
            // from the request result.
            if (permissions.hasAllPermissions(fragmentAct)) {
                callback()
            } else {
                //没有权限就申请获取权限
                permissions.requestFromActivity(fragmentAct, title, message) { callback() }
            }
        } else {
            callback()
        }
    }


    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onPosterClicked(view: View) {
        // Opening the poster only reveals the panel; sharing still waits for the chat or favorite
        // button, which then receives true.
        posterShown = true
        linPosterItem.visibility = View.VISIBLE
        ToastUtils.showShort("请点击分享微信或朋友圈")
    }

    private fun onWxReportClicked(view: View) {
        listener?.onReport()
    }

    private fun onWxFavoriteClicked(view: View) {
        listener?.onShareFavorite(posterShown, linPosterImg)
    }

    private fun onWxChatClicked(view: View) {
        listener?.onShareChat(posterShown, linPosterImg)
    }

    /**
     * Hides the poster panel and resets the flag, so later shares report that no poster is shown.
     */
    private fun onDeleteClicked(view: View) {
        posterShown = false
        linPosterItem.visibility = View.GONE
    }

    private fun onBgClicked(view: View) {
        dismiss()
    }


    fun dismiss() {
        popup!!.dismiss()
    }

    /**
     * Needs a non-null context and the bound views. The image and the QR bitmap load through
     * Glide.
     */
    fun bindData(collectionImg: String, collectionName: String, collectionMoney: String, shareUrl: String) {
        Glide.with(context!!).load(collectionImg).apply(ImageOptions.roundedOptions(20)).into(ivCollection)
        tvName.text = collectionName
        tvMoney.text = collectionMoney
        // Encodes shareUrl as a 160x160 px QR code with high error correction and a one-module
        // margin, black on white.
        val bitmap = generateQrCode(shareUrl, 160, 160, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        Glide.with(context!!).load(bitmap).into(ivErweima)
    }

    /**
     * The poster container is passed as a view, so the implementer decides how to turn it into an
     * image to share or save.
     */
    interface ShareListener {
        fun onShareChat(posterShown: Boolean, linPosterImg: LinearLayout)
        fun onShareFavorite(posterShown: Boolean, linPosterImg: LinearLayout)
        fun onReport()
        fun onSaveImage(linPosterImg: LinearLayout)
    }


    /**
     * The unit label appears only after this is called.
     */
    fun showDanWei(danwei: String) {
        tvDanWei.visibility = View.VISIBLE
        tvDanWei.text = danwei
    }

    fun setTypeText(type: String) {
        tvType.text = type

    }

    fun showAtBottom(view: View) {
        // Anchors the popup to the bottom of the window, 30 px off the edge.
        popup!!.showAtLocation(view, Gravity.BOTTOM, 0, 30)
    }

    fun showWxReport() {
        linWxReport.visibility = View.VISIBLE
    }

    fun showPosterButton() {
        linPoster.visibility = View.VISIBLE
    }

    /**
     * Replaces the save label and disables the save button, so a further click starts no new
     * permission request or save.
     */
    fun markSaved() {
        tvSave.text = "已保存"
        linSave.isEnabled = false
    }
}
