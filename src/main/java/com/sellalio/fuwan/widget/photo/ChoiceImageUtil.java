package com.sellalio.fuwan.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.sellalio.common.constant.ConstantValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the album. The picked image is copied into {@link ConstantValues#IMAGE_PATH}
 * (created by {@code BaseActivity.initDir()}), so callers get a plain file path.
 */
public class ChoiceImageUtil {
    private static final int REQUEST_ALBUM = 1001;

    private final Activity activity;
    private boolean isHeadPortrait;

    public ChoiceImageUtil(Activity activity) {
        this.activity = activity;
    }

    public void ChoiceFromAlbum(boolean isHeadPortrait) {
        this.isHeadPortrait = isHeadPortrait;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Hands the picked image to the callback; results of other requests, a cancelled pick or an
     * unreadable image are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, ChoiceImageCallBack callBack) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(ConstantValues.IMAGE_PATH, "album_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        callBack.onChoiceImage(file.getAbsolutePath(), isHeadPortrait);
    }
}
