/*
 * Runs image picking and camera capture from a headless fragment, so PictureSelector and
 * XXPermissions can attach to a fragment. getInstance reuses or adds the fragment under a fixed
 * tag. take stores the result callback, asks for the camera permission and, once it is granted,
 * opens the camera through launchPicker. launchPicker gives a Luban compress engine to each
 * selection model it receives, then reduces the results to file paths for the stored callback. The
 * callback lives in one field, so a later take call replaces an earlier one.
 */
package com.ixnotix.dingzang.utils.permission

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.image.ImageLoader
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class ImageChooseFragment : Fragment() {

    /**
     * Set by take and read when results arrive; onDetach clears it so a detached fragment does not
     * hold on to the caller's lambda.
     */
    private var callback: ((List<String>) -> Unit)? = null
    private var mediaType: ImagePicker.TypeEnum? = ImagePicker.TypeEnum.TACK_CHOOSE_VIDEO
    private var maxSizeMb: Int = 20
    private var maxCount: Int = 1

    companion object {
        fun getInstance(fragmentManager: FragmentManager): ImageChooseFragment {
            var fragment = fragmentManager.findFragmentByTag("ImageChooseFragment")
            if (fragment is ImageChooseFragment) {
                // 找到了，直接返回
                return fragment
            }
            // 没找到，创建新的并添加
            fragment = ImageChooseFragment()
            // commitAllowingStateLoss does not throw if the activity state is already saved.
            // executePendingTransactions runs the add at once, so the fragment is attached before
            // the caller starts a request on it, and an immediate second getInstance call finds it
            // by tag instead of adding a duplicate.
            fragmentManager.beginTransaction()
                .add(fragment, "ImageChooseFragment")
                .commitAllowingStateLoss()
            // 强制执行提交
            fragmentManager.executePendingTransactions()
            return fragment
        }
    }

    fun launchPicker(pick: PictureSelectionModel? = null, take: PictureSelectionCameraModel? = null) {
        // PictureSelector passes the selected source URIs to this engine, and compress reports
        // each result back through the key-value callback.
        val compressEngine = CompressFileEngine { ctx, source, callback ->
            compress(ctx, source, callback)
        }

        val callback: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
            }

            // Each entry uses getCompressPath() and falls back to getRealPath() when that is blank. Entries with neither
            // are dropped. If nothing is left, a toast is shown instead of calling back.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                val paths = mutableListOf<String>()
                result?.forEach {
                    val path = it?.getCompressPath()
                    val p = if (path.isNullOrBlank()) it?.getRealPath() else path
                    if (!p.isNullOrBlank()) paths.add(p)
                }
                // The qualified name is needed because the local val callback in launchPicker
                // shadows the field of the same name.
                if (paths.isNotEmpty()) this@ImageChooseFragment.callback?.invoke(paths)
                else
                    showMessage("选择失败")
            }
        }

        // Both models may be passed; each then gets the same engine and the same result listener
        // and is launched in turn.
        pick?.let {
            it.setCompressEngine(compressEngine)
                ?.forResult(callback)
        }
        take?.let {
            it.setCompressEngine(compressEngine)
                ?.forResult(callback)
        }
    }

    private class PickGranted(private val fragment: ImageChooseFragment) : () -> Unit {
        /**
         * Builds an image-only gallery selection limited to maxCount items, without a camera tile,
         * and hands it to launchPicker.
         */
        override fun invoke() {
            val pick = PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(fragment.maxCount)
                .isDisplayCamera(false)
                .setSelectionMode(2)
                .setRequestedOrientation(-1)
                .isDirectReturnSingle(true)
                .setFilterMaxFileSize(fragment.maxSizeMb * 1024L)
                .setImageEngine(ImageLoader.getInstance())
            fragment.launchPicker(pick)
        }
    }

    private class PickDenied(private val fragment: ImageChooseFragment) : (List<String>) -> Unit {
        override fun invoke(p1: List<String>) {
            fragment.showMessage("暂无权限")
        }
    }

    private fun showMessage(s: String) {
        ToastUtils.showShort(s)
    }

    private class CompressCallback(private val callback: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
        override fun onStart() {
        }

        /**
         * Reports the compressed file's absolute path under the source key that Luban received.
         */
        override fun onSuccess(p0: String?, p1: File?) {
            callback?.onCallback(p0, p1?.absolutePath)
        }

        /**
         * On failure the source key is reported with a null value.
         */
        override fun onError(p0: String?, p1: Throwable?) {
            callback?.onCallback(p0, null)
        }
    }

    /**
     * ignoreBy(100) makes Luban leave files below 100 KB uncompressed.
     */
    private fun compress(context: Context, list: ArrayList<Uri>, result: OnKeyValueResultCallbackListener) {
        Luban
            .with(context)
            .load(list)
            .ignoreBy(100)
            .setCompressListener(CompressCallback(result))
            .launch()
    }

    /**
     * Lazy, so the array is built once per fragment on first use.
     */
    val permissionsOfTake: Array<String> by lazy {
        buildList {
            add(Manifest.permission.CAMERA)
        }.toTypedArray()
    }

    /**
     * Returns this for chaining; the paths arrive later, asynchronously, and only when at least
     * one path survives filtering in onResult.
     */
    fun take(onResult: ((List<String>) -> Unit)?): ImageChooseFragment {
        this.callback = onResult
        // On grant, a camera-only selection model is launched; on denial a short toast is shown.
        permissionsOfTake.requestFromFragment(
            this,
            "相机授权提示",
            "为了实现拍照功能，需要访问您的相机权限，您如果拒绝开启，将无法正常使用上述功能。",
            {
                val take = PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                this.launchPicker(take = take)
            },
            { showMessage("暂无权限") }
        )
        return this
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}
