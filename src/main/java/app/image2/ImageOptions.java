/*
 * Builds Glide request options for three image styles, and all three cache every variant on disk.
 * The first is a circle-cropped avatar and the second a rounded image, each with drawable
 * placeholder and error images; the third is a rounded image without them.
 */
package app.image2;

import com.ixnotix.dingzang.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageOptions {

    public static RequestOptions circleAvatarOptions() {
        return new RequestOptions().bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.fighting)
                .error(R.drawable.fighting)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions roundedOptions(int roundPix) {
        return new RequestOptions().bitmapTransform(new RoundedCorners(roundPix))
                .placeholder(R.drawable.fire)
                .error(R.drawable.fire)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Unlike roundedOptions, this sets no placeholder or error drawable.
     */
    public static RequestOptions cornerOptions(int roundPix) {
        return new RequestOptions().bitmapTransform(new RoundedCorners(roundPix))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
