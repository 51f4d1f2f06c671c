/*
 * Avatar change screen that shows the current avatar. After the needed permissions are granted, it
 * opens the camera (mode 1) or the gallery (mode 2) with a square 400x400 crop, and
 * HeadImageSelectCallback receives the picker result. uploadHeadImage, also reachable from package
 * classes through access$3300, uploads the file and shows the returned URL. It then calls
 * updateHeadImage to save that URL in the profile and MyInfo. If either step fails, the shown
 * avatar reverts to MyInfo's headImg.
 */
package ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.renqiqu.live.R;
import com.rxjava.rxlife.RxLife;

import entity.UserDetailInfo;

import java.io.File;

import http.HttpRequest;

import app.net.EmptyUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import ui.util.DisplayUtils;
import app.permission.PermissionChecker;
import app.prefs.UserInfoPrefs;

import store.MyInfo;

import tools.glide.GlideImageLoader;

import ui.base.TitleBarActivity;
import ui.util.ToastUtils;

/**
 * 修改头像
 */
public class EditHeadImageActivity extends TitleBarActivity {
    private ImageView headImage = null;
    private View takePhotoView = null, choicePhotoView = null;
    private UserDetailInfo userInfo;

    // 更新用户头像
    private void updateHeadImage(final String head) {
        // Resends nickname, sex and birthday from MyInfo with the new avatar, and sends signature
        // and city empty. RxLife ties the subscription to this activity's lifecycle.
        HttpRequest.get(ServerUrls.updateUserInfo(head, MyInfo.get().getNickName(), "",
            MyInfo.get().getUserSex(),
            "",
            MyInfo.get().getUserborn()), new Object[0]
        ).asString().to(RxLife.to(this))
            .subscribe(result -> {
                Toast.makeText(this, R.string.head_info_update_success, Toast.LENGTH_LONG).show();
                // MyInfo changes only after success, so the failure path can still revert to the
                // old headImg.
                MyInfo.get().setHeadImg(head);
            }, throwable -> {
                ToastUtils.show("修改头像失败");
                showHeadImage(MyInfo.get().headImg);
            });
    }

    private PermissionChecker permissionHelper;

    private void uploadHeadImage(String imgPath) {
        File file = new File(imgPath);
        // Uploads under the form field upload_image, using the file's own name.
        HttpHelper.uploadFile(ServerUrls.getUploadFileUrl(), "upload_image", file.getName(), file).subscribe(
            jsonObject -> {
                // Code 1 carries the new URL in data.FileName. The preview shows it before the
                // profile update, which reverts it if that update fails.
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    String head = jsonObject.getJSONObject("data").getString("FileName");
                    GlideImageLoader.with(this).load(head).into(headImage);
                    updateHeadImage(head);
                } else {
                    String msg = jsonObject.getString("msg");
                    // Any code other than 1 shows the server's msg and leaves the preview
                    // unchanged.
                    if (msg != null) {
                        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    }
                }
            }, throwable -> {
                Toast.makeText(this, "上传失败！", Toast.LENGTH_LONG).show();
                showHeadImage(MyInfo.get().headImg);
            });
    }

    /**
     * Mode 1 opens the camera; mode 2 opens the gallery with selection mode 1 and no camera entry.
     * Any other value does nothing.
     */
    final void pickImage(int mode) {
        if (mode == 1) {
            configurePicker(PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
            );
        } else if (mode == 2) {
            PictureSelectionModel picker = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage());
            picker.selectionMode(1);
            picker.isCamera(false);
            configurePicker(picker);
        }
    }

    @Override
    //权限
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only once a checker exists, that is, after
        // requestPermissionThenOpen has run.
        if (!EmptyUtils.isEmpty(permissionHelper)) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    static void access$3300(EditHeadImageActivity activity, String imgPath) {
        activity.uploadHeadImage(imgPath);
    }

    private void requestPermissionThenOpen(final int mode, String... permissions) {
        // The checker is created once and reused. Its listener is replaced on each request, so the
        // latest mode is the one acted on.
        if (EmptyUtils.isEmpty(permissionHelper)) {
            permissionHelper = new PermissionChecker(this);
        }
        permissionHelper.setPermissionListener(new HeadImagePermissionCallback(this, mode));
        // 99 is the request code that comes back through onRequestPermissionsResult.
        permissionHelper.requestPermission(getString(R.string.pexpliant_open, getString(R.string.app_name)), 99, permissions);
    }

    private void showHeadImage(String headImg) {
        // Rounds the corners by 4dp, converted to pixels.
        GlideImageLoader.with(this)
            .load(headImg)
            .transform(new RoundedCorners(DisplayUtils.dipToPxSystem(4.0F)))
            .into(headImage);
    }

    private void bindClickListeners() {
        takePhotoView.setOnClickListener(v -> requestPermissionThenOpen(1, PermissionChecker.TAKE_PHOTO_PERMISSIONS));
        choicePhotoView.setOnClickListener(v -> requestPermissionThenOpen(2, PermissionChecker.PICK_PHOTO_PERMISSIONS));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_head_image);

        setTitle(getString(R.string.string_edit_head_image));

        headImage = findViewById(R.id.head_image);
        takePhotoView = findViewById(R.id.txt_take_photo);
        choicePhotoView = findViewById(R.id.txt_choice_photo);

        userInfo = UserInfoPrefs.getUserInfo();
        // The first display uses UserInfoPrefs' headImg, while the failure paths revert to
        // MyInfo's.
        showHeadImage(userInfo.headImg);
        new com.luck.picture.lib.style.PictureWindowAnimationStyle();

        bindClickListeners();
    }

    // 监听后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the screen; repeats from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forces a 1:1 crop with a 400x400 output and a circular dimmed layer, and hands the result to
     * HeadImageSelectCallback.
     */
    private void configurePicker(PictureSelectionModel selectionModel) {
        selectionModel.isEnableCrop(true);
        selectionModel.cropImageWideHigh(400, 400);
        selectionModel.withAspectRatio(1, 1);
        selectionModel.showCropGrid(false);
        selectionModel.circleDimmedLayer(true);
        selectionModel.imageEngine(app.image.GlideImageLoader.getInstance());
        selectionModel.forResult(new HeadImageSelectCallback(this));
    }
}
