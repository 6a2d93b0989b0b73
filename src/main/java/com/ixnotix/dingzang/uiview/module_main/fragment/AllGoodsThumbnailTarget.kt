/*
 * Glide target that sizes a RadiuImageView for a two-column grid and then shows the loaded bitmap:
 * the width is half of the screen width less 48 px, the height is that width times ratio, and a
 * zero height falls back to a square; onLoadCleared puts the placeholder back.
 */
package com.ixnotix.dingzang.uiview.module_main.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ixnotix.dingzang.views.RadiuImageView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AllGoodsThumbnailTarget(
    private val imageView: RadiuImageView,
    private val ratio: Double
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val lp = imageView.layoutParams
        val screenW = ScreenUtils.getScreenWidth()
        // Example: a 1080 px screen gives 1032, so each cell is 516 px wide; ratio 1.5 gives 774
        // px tall.
        val totalWidth = screenW - 48
        val finalWidth = totalWidth / 2
        lp.width = finalWidth
        // The item's ratio as read when the row was bound; a refresh may have replaced allGoods since.
        lp.height = (finalWidth * ratio).toInt()
        // toInt truncates, so ratio 0, or any ratio small enough to give less than 1 px, ends here
        // and becomes a 516 x 516 square.
        if (lp.height == 0) {
            lp.height = finalWidth
        }
        imageView.layoutParams = lp
        imageView.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

}
