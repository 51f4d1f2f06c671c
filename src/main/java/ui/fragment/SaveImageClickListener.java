/*
 * The save entry of ImageDetailFragment's popup. It picks a target file, asks
 * ImageLoadUtils.prefetchImagePath to store the fragment's image there, and closes the popup
 * without waiting for the result.
 */
package ui.fragment;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.UUID;

import ui.util.ImageLoadUtils;

class SaveImageClickListener implements View.OnClickListener {

    final ImageDetailFragment fragment;

    SaveImageClickListener(ImageDetailFragment imageDetailFragment) {
        fragment = imageDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // A random UUID file name keeps each save from overwriting an earlier one.
        String fileNmae = UUID.randomUUID().toString() + ".jpg";
        File tmp = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileNmae);


        ImageLoadUtils.prefetchImagePath(fragment.getActivity(), fragment.imageUrl, new SaveResultCallback(this, tmp.getAbsolutePath()));
        fragment.popupWindow.dismiss();
    }
}
