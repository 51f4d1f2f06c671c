/*
 * Checks the signature typed in the edit screen, then returns it to the caller as the "sign" extra
 * with result code 2 and closes the screen. Input that is blank or only whitespace is refused with
 * a toast.
 */
package ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class EditSignConfirmListener implements View.OnClickListener {
    final EidtSignActivity activity;
    EditSignConfirmListener(EidtSignActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        String spf = activity.signEdit.getText().toString();
        if (TextUtils.isEmpty(spf.trim())) {
            Toast.makeText(activity, "签名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Line breaks are removed before trimming, so "a\nb " becomes "ab".
        spf = spf.replaceAll("(\r\n|\n)", "");
        spf = spf.trim();
        intent = new Intent();
        intent.putExtra("sign", spf);
        activity.setResult(2, intent);
        activity.finish();
    }
}
