/*
 * Implements the picture-selector library's ImageEngine with Glide and shares one instance through
 * a lazily loaded holder class. Full-size, size-limited, grid and album-cover loads differ only in
 * the size, crop and rounding options passed to Glide. Pause and resume forward directly to
 * Glide's request manager for the context.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 图片加载工具类
 */
public class ImageLoader implements ImageEngine {

    /**
     * The constructor is public, so instances other than the shared one can also be created.
     */
    public ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates INSTANCE
     * exactly once.
     */
    public static final class SingletonHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    @Override
    public void pauseRequests(Context context) {
        // Unlike the loading methods, pause and resume call Glide.with without first checking the
        // context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadImage(Context context, String uri, ImageView imageView) {
        // Each loading method returns without touching the ImageView when ActivityCompatHelper.assertValidRequest(context) is false.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        // With no override, Glide sizes the decoded image to fit the ImageView.
        Glide.with(context).load(uri)
                .into(imageView);

    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * The crop runs before the rounding, so corners are rounded on the cropped square;
     * sizeMultiplier halves the 180 by 180 target, so about 90 by 90 pixels are decoded.
     */
    @Override
    public void loadAlbumCover(Context context, String uri, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Uses fixed values 180, 180, 0.5f and 8, unlike loadGridImage, which uses 200, 200.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(8)
                ).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String uri, int maxWith, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // maxWith and maxHeight go straight to override as the decode target size.
        Glide.with(context).load(uri).override(maxWith, maxHeight).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String uri, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells get 200 by 200 thumbnails cropped to fill the ImageView.
        Glide.with(context).load(uri)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }
}
