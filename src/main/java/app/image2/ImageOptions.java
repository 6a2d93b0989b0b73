package app.image2;

import com.ixnotix.dingzang.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import f.e.a.m.m.d.k_2;
import f.e.a.m.m.d.w;

public class ImageOptions {

    public static RequestOptions circleAvatarOptions() {
        return new RequestOptions().bitmapTransform(new k_2())
                .X(R.drawable.fighting)
                .k(R.drawable.fighting)
                .diskCacheStrategy(DiskCacheStrategy.e);
    }

    public static RequestOptions roundedOptions(int roundPix) {
        return new RequestOptions().bitmapTransform(new w(roundPix))
                .X(R.drawable.fire)
                .k(R.drawable.fire)
                .diskCacheStrategy(DiskCacheStrategy.e);
    }

    public static RequestOptions cornerOptions(int roundPix) {
        return new RequestOptions().bitmapTransform(new w(roundPix))
                .diskCacheStrategy(DiskCacheStrategy.e);
    }
}
