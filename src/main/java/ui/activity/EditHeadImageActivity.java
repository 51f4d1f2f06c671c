package ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.c.a.B;
import com.luck.picture.lib.V;
import com.luck.picture.lib.W;
import com.renqiqu.live.R;
import com.rxjava.rxlife.j_2;

import entity.UserDetailInfo;

import java.io.File;

import http.HttpRequest;

import app.net.EmptyUtils;
import app.net.ServerUrls;
import app.network.HttpHelper;

import app.display.dip;
import app.image.PictureImageLoader;
import app.permission.PermissionChecker;
import app.prefs.UserDetailCache;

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
        HttpRequest.get(ServerUrls.updateUserInfo(head, MyInfo.get().getNickName(), "",
            MyInfo.get().getUserSex(),
            "",
            MyInfo.get().getUserborn()), new Object[0]
        ).asString().a(j_2.b(this))
            .a(result -> {
                Toast.makeText(this, R.string.head_info_update_success, Toast.LENGTH_LONG).show();
                MyInfo.get().setHeadImg(head);
            }, throwable -> {
                ToastUtils.show("修改头像失败");
                // Goes back to the stored avatar because the new image was already shown before
                // the save.
                showHeadImage(MyInfo.get().headImg);
            });
    }

    private PermissionChecker permissionHelper;

    /**
     * Uploads first, then saves the returned file name as the avatar.
     */
    private void uploadHeadImage(String imgPath) {
        File file = new File(imgPath);
        HttpHelper.uploadFile(ServerUrls.getUploadFileUrl(), "upload_image", file.getName(), file).a(
            jsonObject -> {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    String head = jsonObject.getJSONObject("data").getString("FileName");
                    // Shows the new image before the profile save is confirmed.
                    GlideImageLoader.with(this).load(head).into(headImage);
                    updateHeadImage(head);
                } else {
                    String msg = jsonObject.getString("msg");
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
     * Mode 1 uses the camera and mode 2 the gallery, both with the same crop settings. Any other
     * mode does nothing.
     */
    final void pickImage(int mode) {
        if (mode == 1) {
            configurePicker(W.a(this)
                .a(com.luck.picture.lib.g.a_2.e())
            );
        } else if (mode == 2) {
            V picker = W.a(this)
                .b(com.luck.picture.lib.g.a_2.e());
            picker.a(1);
            picker.c(false);
            configurePicker(picker);
        }
    }

    @Override
    //权限
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing to forward to if no request was made yet.
        if (!EmptyUtils.isEmpty(permissionHelper)) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    static void access$3300(EditHeadImageActivity activity, String imgPath) {
        activity.uploadHeadImage(imgPath);
    }

    private void requestPermissionThenOpen(final int mode, String... permissions) {
        if (EmptyUtils.isEmpty(permissionHelper)) {
            permissionHelper = new PermissionChecker(this);
        }
        permissionHelper.setCallback(new HeadImagePermissionCallback(this, mode));
        // Request code 99 is the one handed to the permission helper.
        permissionHelper.request(getString(R.string.pexpliant_open, getString(R.string.app_name)), 99, permissions);
    }

    private void showHeadImage(String headImg) {
        GlideImageLoader.with(this)
            .load(headImg)
            .transform(new B(dip.toPx(4.0F)))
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

        headImage = (ImageView) findViewById(R.id.head_image);
        takePhotoView = findViewById(R.id.txt_take_photo);
        choicePhotoView = findViewById(R.id.txt_choice_photo);

        userInfo = UserDetailCache.get();
        showHeadImage(userInfo.headImg);
        new com.luck.picture.lib.r.c_2();

        bindClickListeners();
    }

    // 监听后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event acts. Repeated key events fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void configurePicker(V selectionModel) {
        selectionModel.d(true);
        // Crop output is 400x400 with a 1:1 aspect.
        selectionModel.a(400, 400);
        selectionModel.b(1, 1);
        selectionModel.b(false);
        selectionModel.a(true);
        selectionModel.a(PictureImageLoader.getInstance());
        selectionModel.a(new HeadImageSelectCallback(this));
    }
}
