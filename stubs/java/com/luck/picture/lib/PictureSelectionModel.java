/* Stand-in for PictureSelector 2.x (not served for android.support by any registry): of the selection options only single/multiple is used; forResult starts the system picker or camera. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

/**
 * Keeps only single or multiple choice, and every other option returns this unchanged, whereas the
 * library applies each option to its own picker screen. forResult here starts the system camera or
 * document picker instead of the library's gallery activity.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private boolean multiple;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int styleId) { return this; }

    public PictureSelectionModel maxSelectNum(int num) { return this; }

    public PictureSelectionModel minSelectNum(int num) { return this; }

    public PictureSelectionModel imageSpanCount(int count) { return this; }

    public PictureSelectionModel selectionMode(int mode) {
        multiple = mode == PictureConfig.MULTIPLE;
        return this;
    }

    public PictureSelectionModel previewImage(boolean on) { return this; }

    public PictureSelectionModel previewVideo(boolean on) { return this; }

    public PictureSelectionModel enablePreviewAudio(boolean on) { return this; }

    public PictureSelectionModel isCamera(boolean on) { return this; }

    public PictureSelectionModel isZoomAnim(boolean on) { return this; }

    public PictureSelectionModel enableCrop(boolean on) { return this; }

    public PictureSelectionModel compress(boolean on) { return this; }

    public PictureSelectionModel synOrAsy(boolean on) { return this; }

    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    public PictureSelectionModel hideBottomControls(boolean on) { return this; }

    public PictureSelectionModel isGif(boolean on) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean on) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean on) { return this; }

    public PictureSelectionModel showCropFrame(boolean on) { return this; }

    public PictureSelectionModel showCropGrid(boolean on) { return this; }

    public PictureSelectionModel openClickSound(boolean on) { return this; }

    public PictureSelectionModel previewEggs(boolean on) { return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel videoMaxSecond(int seconds) { return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> list) { return this; }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            File photo = new File(PictureFileUtils.getCacheDir(activity), System.currentTimeMillis() + ".jpg");
            // The photo file is kept in a static field because the camera's result intent may
            // carry no Uri, and obtainMultipleResult then falls back to this file.
            PictureSelector.cameraFile = photo;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        } else {
            PictureSelector.cameraFile = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(PictureMimeType.mimeOf(chooseMode))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
