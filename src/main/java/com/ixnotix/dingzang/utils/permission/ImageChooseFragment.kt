package com.ixnotix.dingzang.utils.permission

import android.Manifest
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.image.ImageLoader
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import f.u.a.a.q.i_2
import f.u.a.a.q.j_2
import f.u.a.a.q.k_2
import f.u.a.a.r.e_2
import f.u.a.a.u.b_2
import f.u.a.a.x.b0
import f.u.a.a.x.l_2
import java.io.File
import o.a.a.h_2

class ImageChooseFragment : Fragment() {

    private var callback: ((List<String>) -> Unit)? = null
    private var mediaType: ImagePicker.TypeEnum? = ImagePicker.TypeEnum.TACK_CHOOSE_VIDEO
    private var maxSizeMb: Int = 20
    private var maxCount: Int = 1

    companion object {
        fun getInstance(fragmentManager: FragmentManager): ImageChooseFragment {
            // The lookup tag must match the tag used when adding. Repeated calls then share one
            // instance, and therefore share one callback.
            var fragment = fragmentManager.j0("ImageChooseFragment")
            if (fragment is ImageChooseFragment) {
                // 找到了，直接返回
                return fragment
            }
            // 没找到，创建新的并添加
            fragment = ImageChooseFragment()
            fragmentManager.m()
                .e(fragment, "ImageChooseFragment")
                .k()
            // 强制执行提交
            fragmentManager.f0()
            return fragment
        }
    }

    fun launchPicker(pick: j_2? = null, take: i_2? = null) {
        val compressEngine = b_2 { ctx, source, callback ->
            compress(ctx, source, callback)
        }

        val callback: b0<LocalMedia> = object : b0<LocalMedia> {
            override fun onCancel() {
            }

            // Each entry uses g() and falls back to F() when that is blank. Entries with neither
            // are dropped. If nothing is left, a toast is shown instead of calling back.
            override fun a(result: ArrayList<LocalMedia>?) {
                val paths = mutableListOf<String>()
                result?.forEach {
                    val path = it?.g()
                    val p = if (path.isNullOrBlank()) it?.F() else path
                    if (!p.isNullOrBlank()) paths.add(p)
                }
                // This qualifier reaches the fragment's field, because the local val named
                // callback shadows it.
                if (paths.isNotEmpty()) this@ImageChooseFragment.callback?.invoke(paths)
                else
                    showMessage("选择失败")
            }
        }

        // Pick and take are launched independently. If both are null, nothing starts.
        pick?.let {
            it.d(compressEngine)
                ?.a(callback)
        }
        take?.let {
            it.b(compressEngine)
                ?.a(callback)
        }
    }

    private class PickGranted(private val fragment: ImageChooseFragment) : () -> Unit {
        override fun invoke() {
            val pick = k_2.a(fragment)
                .d(e_2.c())
                .g(fragment.maxCount)
                .c(false)
                .j(2)
                .i(-1)
                .b(true)
                .e(fragment.maxSizeMb * 1024)
                .f(ImageLoader.getInstance())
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

    /**
     * Success and failure both answer the same callback. On failure the path is null, so every
     * source still gets a reply.
     */
    private class CompressCallback(private val callback: l_2?) : h_2 {
        override fun onStart() {
        }

        override fun a(p0: String?, p1: File?) {
            callback?.a(p0, p1?.absolutePath)
        }

        override fun b(p0: String?, p1: Throwable?) {
            callback?.a(p0, null)
        }
    }

    private fun compress(context: Context, list: ArrayList<String>, result: l_2) {
        o.a.a.e_2
            .k(context)
            .q(list)
            .l(100)
            .r(CompressCallback(result))
            .m()
    }

    val permissionsOfTake: Array<String> by lazy {
        buildList {
            add(Manifest.permission.CAMERA)
        }.toTypedArray()
    }

    /**
     * This replaces any earlier callback, since the instance is shared. It returns this so calls
     * can be chained.
     */
    fun take(onResult: ((List<String>) -> Unit)?): ImageChooseFragment {
        this.callback = onResult
        permissionsOfTake.requestFromFragment(
            this,
            "相机授权提示",
            "为了实现拍照功能，需要访问您的相机权限，您如果拒绝开启，将无法正常使用上述功能。",
            {
                val take = k_2.a(this)
                    .c(e_2.c())
                this.launchPicker(take = take)
            },
            { showMessage("暂无权限") }
        )
        return this
    }

    override fun onDetach() {
        // This drops the callback so that a result arriving after detach invokes nothing from the
        // old host.
        super.onDetach()
        callback = null
    }
}
