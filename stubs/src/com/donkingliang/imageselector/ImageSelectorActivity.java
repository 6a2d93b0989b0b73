// Stand-in for ImageSelector's picker screen (com.donkingliang.imageselector), not served on Maven
// Central: lists the device's images (MediaStore) to pick one or several, or takes a photo with
// the camera app into a new MediaStore file; returns the file paths under
// ImageSelector.SELECT_RESULT. The list shows paths as text. Backing out returns no data.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.util.ArrayList;

/**
 * onCreate either goes straight to takePhoto or lists MediaStore paths newest first, and the done
 * button returns the checked ones; takePhoto inserts a MediaStore row for the camera to fill, and
 * onActivityResult returns that row's path or, if there is none, dropPhoto deletes the row.
 */
public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private final ArrayList<String> images = new ArrayList<>();
    private boolean onlyTakePhoto;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyTakePhoto = getIntent().getBooleanExtra(ImageSelector.ONLY_TAKE_PHOTO, false);
        if (onlyTakePhoto) {
            takePhoto();
            return;
        }
        // Only the ONLY_TAKE_PHOTO, IS_SINGLE and USE_CAMERA extras are read, so no cap on
        // multiple selection applies here, unlike the library's setMaxSelectCount.
        boolean single = getIntent().getBooleanExtra(ImageSelector.IS_SINGLE, false);
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) images.add(c.getString(0));
        }
        ListView list = new ListView(this);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, images));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(ImageSelector.USE_CAMERA, true)) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> takePhoto());
            root.addView(camera, new LinearLayout.LayoutParams(-1, -2));
        }
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < images.size(); i++) if (checked.get(i)) chosen.add(images.get(i));
            finishWith(chosen);
        });
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private void takePhoto() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (photoUri == null) {
            Toast.makeText(this, "无法创建图片文件", Toast.LENGTH_SHORT).show();
            if (onlyTakePhoto) finish();
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            dropPhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || photoUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            try (Cursor c = getContentResolver().query(photoUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst()) path = c.getString(0);
            }
        }
        if (path != null) {
            ArrayList<String> taken = new ArrayList<>();
            taken.add(path);
            finishWith(taken);
            return;
        }
        dropPhoto();
    }

    private void dropPhoto() {
        getContentResolver().delete(photoUri, null, null);
        photoUri = null;
        if (onlyTakePhoto) finish();
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }
}
