/*
 * Gets the shared ImageChooseFragment of an activity through its fragment manager, and declares
 * the picking modes as TypeEnum.
 */
package com.ixnotix.dingzang.utils.permission

import androidx.fragment.app.FragmentActivity

object ImagePicker {

    fun getFragment(activity: FragmentActivity): ImageChooseFragment {
        return ImageChooseFragment.getInstance(activity.supportFragmentManager)
    }

    /**
     * 动作
     */
    enum class TypeEnum {
        // 拍照
        TACK,

        // 选择
        CHOOSE,

        TACK_CHOOSE,

        TACK_CHOOSE_VIDEO,

        // 拍视频
        VIDEO
    }
}
