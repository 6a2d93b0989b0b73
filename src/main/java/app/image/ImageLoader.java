package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import f.e.a.m.m.d.i_2;
import f.e.a.m.m.d.w;
import f.u.a.a.f0.c_2;
import f.u.a.a.u.f_2;

/**
 * 图片加载工具类
 */
public class ImageLoader implements f_2 {

    public ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder creates INSTANCE only when getInstance is first called, and JVM class
     * initialisation makes sure it is created once.
     */
    public static final class SingletonHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    @Override
    public void a(Context context) {
        Glide.with(context).y();
    }

    @Override
    public void b(Context context, String uri, ImageView imageView) {
        // Each loading method returns without touching the ImageView when c_2.a(context) is false.
        if (!c_2.a(context)) {
            return;
        }

        Glide.with(context).v(uri)
                .y0(imageView);

    }

    @Override
    public void c(Context context) {
        Glide.with(context).z();
    }

    @Override
    public void d(Context context, String uri, ImageView imageView) {
        if (!c_2.a(context)) {
            return;
        }
        // Uses fixed values 180, 180, 0.5f and 8, unlike f, which uses 200, 200.
        Glide.with(context)
                .k()
                .F0(uri)
                .W(180, 180)
                .f0(0.5f)
                .l0(
                        new i_2(),
                        new w(8)
                ).y0(imageView);
    }

    @Override
    public void e(Context context, ImageView imageView, String uri, int maxWith, int maxHeight) {
        if (!c_2.a(context)) {
            return;
        }
        Glide.with(context).v(uri).W(maxWith, maxHeight).y0(imageView);
    }

    @Override
    public void f(Context context, String uri, ImageView imageView) {
        if (!c_2.a(context)) {
            return;
        }
        Glide.with(context).v(uri)
                .W(200, 200)
                .d()
                .y0(imageView);
    }
}
