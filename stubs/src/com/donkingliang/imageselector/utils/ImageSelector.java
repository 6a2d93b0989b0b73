// Stand-in for ImageSelector (com.donkingliang.imageselector), not served on Maven Central:
// builder() collects the options and start() opens ImageSelectorActivity, which hands back the
// picked or taken image paths as an ArrayList<String> under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String USE_CAMERA = "use_camera";
    public static final String IS_SINGLE = "is_single";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean onlyTakePhoto;
        private boolean useCamera = true;
        private boolean single;

        public ImageSelectorBuilder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * Only the three options set here reach the picker in this stub; the library's builder
         * also takes others, such as the maximum count and cropping, which this stub does not
         * have.
         */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ONLY_TAKE_PHOTO, onlyTakePhoto)
                    .putExtra(USE_CAMERA, useCamera)
                    .putExtra(IS_SINGLE, single), requestCode);
        }
    }
}
