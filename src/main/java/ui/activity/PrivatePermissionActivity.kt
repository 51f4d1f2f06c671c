/*
 * Lists five permission rows: location, camera, microphone, storage and phone. Each row is given
 * its Android permission names and a labeled link to the matching policy URL from ServerUrls. The
 * back button finishes the activity.
 */
package ui.activity

import android.Manifest
import android.os.Bundle
import app.net.ServerUrls
import com.renqiqu.live.R
import ui.base.TitleBarActivity
import ui.view.PermissionItem

/**
 * 权限说明页面
 */
class PrivatePermissionActivity : TitleBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_private_permission)
        setTitle("权限设置")
        setBackClickListener { this.finish() }

        findViewById<PermissionItem>(R.id.ps_location).run {
            updatePermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
            addLink("地理位置权限", ServerUrls.getLocationPolicyUrl());
        }
        findViewById<PermissionItem>(R.id.ps_camera).run {
            updatePermissions(Manifest.permission.CAMERA)
            addLink("相机权限", ServerUrls.getCameraPolicyUrl());
        }
        findViewById<PermissionItem>(R.id.ps_voice).run {
            updatePermissions(Manifest.permission.RECORD_AUDIO)
            addLink("麦克风权限", ServerUrls.getMicPolicyUrl());
        }
        findViewById<PermissionItem>(R.id.ps_storge).run {
            // The storage row is the only one given two permissions, read and write, together.
            updatePermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            addLink("相册权限", ServerUrls.getPhotoPolicyUrl());
        }
        findViewById<PermissionItem>(R.id.ps_phone).run {
            updatePermissions(Manifest.permission.READ_PHONE_STATE)
            addLink("电话权限", ServerUrls.getPhonePolicyUrl());
        }

    }
}
