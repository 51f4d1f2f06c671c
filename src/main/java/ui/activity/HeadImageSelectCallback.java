/*
 * Handles the picker result for the head image screen. An empty selection only shows a prompt
 * toast. Otherwise a toast reports that the upload is under way, and the cut path of the first
 * picked item goes to the activity.
 */
package ui.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

import app.net.EmptyUtils;

import ui.util.ToastUtils;

class HeadImageSelectCallback implements OnResultCallbackListener<LocalMedia> {
    final EditHeadImageActivity activity;

    HeadImageSelectCallback(EditHeadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (EmptyUtils.isEmptyCollection(result)) {
            ToastUtils.show("请选择照片");
        } else {
            ToastUtils.show("正在上传中");
            // Only the first item is used, so any further picked items are ignored.
            EditHeadImageActivity.access$3300(this.activity, result.get(0).getCutPath());
        }
    }

    @Override
    public void onCancel() {
    }
}
