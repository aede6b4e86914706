/* Stand-in for PictureSelector 2.x (not served for android.support by any registry): the selection options; forResult starts the system picker or camera. */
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private final Map<String, Object> options = new HashMap<>();

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    private PictureSelectionModel keep(String name, Object value) {
        options.put(name, value);
        return this;
    }

    public PictureSelectionModel theme(int styleId) { return keep("theme", styleId); }

    public PictureSelectionModel maxSelectNum(int num) { return keep("maxSelectNum", num); }

    public PictureSelectionModel minSelectNum(int num) { return keep("minSelectNum", num); }

    public PictureSelectionModel imageSpanCount(int count) { return keep("imageSpanCount", count); }

    public PictureSelectionModel selectionMode(int mode) { return keep("selectionMode", mode); }

    public PictureSelectionModel previewImage(boolean on) { return keep("previewImage", on); }

    public PictureSelectionModel previewVideo(boolean on) { return keep("previewVideo", on); }

    public PictureSelectionModel enablePreviewAudio(boolean on) { return keep("enablePreviewAudio", on); }

    public PictureSelectionModel isCamera(boolean on) { return keep("isCamera", on); }

    public PictureSelectionModel isZoomAnim(boolean on) { return keep("isZoomAnim", on); }

    public PictureSelectionModel enableCrop(boolean on) { return keep("enableCrop", on); }

    public PictureSelectionModel compress(boolean on) { return keep("compress", on); }

    public PictureSelectionModel synOrAsy(boolean on) { return keep("synOrAsy", on); }

    public PictureSelectionModel glideOverride(int width, int height) { return keep("glideOverride", width + "x" + height); }

    public PictureSelectionModel hideBottomControls(boolean on) { return keep("hideBottomControls", on); }

    public PictureSelectionModel isGif(boolean on) { return keep("isGif", on); }

    public PictureSelectionModel freeStyleCropEnabled(boolean on) { return keep("freeStyleCropEnabled", on); }

    public PictureSelectionModel circleDimmedLayer(boolean on) { return keep("circleDimmedLayer", on); }

    public PictureSelectionModel showCropFrame(boolean on) { return keep("showCropFrame", on); }

    public PictureSelectionModel showCropGrid(boolean on) { return keep("showCropGrid", on); }

    public PictureSelectionModel openClickSound(boolean on) { return keep("openClickSound", on); }

    public PictureSelectionModel previewEggs(boolean on) { return keep("previewEggs", on); }

    public PictureSelectionModel minimumCompressSize(int kb) { return keep("minimumCompressSize", kb); }

    public PictureSelectionModel videoMaxSecond(int seconds) { return keep("videoMaxSecond", seconds); }

    public PictureSelectionModel selectionMedia(List<LocalMedia> list) { return keep("selectionMedia", list); }

    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            File photo = new File(PictureFileUtils.getCacheDir(activity), System.currentTimeMillis() + ".jpg");
            PictureSelector.cameraFile = photo;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        } else {
            PictureSelector.cameraFile = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(PictureMimeType.mimeOf(chooseMode))
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Integer.valueOf(PictureConfig.MULTIPLE).equals(options.get("selectionMode")));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
