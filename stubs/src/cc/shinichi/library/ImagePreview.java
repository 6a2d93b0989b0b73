// Stand-in for BigImageViewPager (cc.shinichi.library.ImagePreview), not served on Maven Central:
// start() shows the images full screen in a ViewPager from the given index; tapping closes it;
// with the download button, the shown image is saved to the device's pictures.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * start() puts the pager in a full-screen Dialog over the given context, whereas the library opens
 * its own preview Activity. Each page here is a plain ImageView loaded by Glide, with none of the
 * library's pinch zoom or large-image tiling. The save button writes through
 * MediaStore.Images.Media.insertImage on a background thread and reports back by a toast on the
 * main thread.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index;
    private boolean showDownButton = true;
    private final List<String> imageList = new ArrayList<>();

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        List<String> urls = new ArrayList<>(imageList);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(image).load(urls.get(position)).into(image);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);
        FrameLayout root = new FrameLayout(context);
        root.addView(pager);
        if (showDownButton) {
            Button down = new Button(context);
            down.setText("保存");
            down.setOnClickListener(v -> save(urls.get(pager.getCurrentItem())));
            root.addView(down, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
    }

    private void save(String url) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String message;
            try {
                File file = Glide.with(app).asFile().load(url).submit().get();
                MediaStore.Images.Media.insertImage(app.getContentResolver(), file.getPath(), file.getName(), null);
                message = "已保存到相册";
            } catch (Exception e) {
                message = "保存失败";
            }
            String shown = message;
            main.post(() -> Toast.makeText(app, shown, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
