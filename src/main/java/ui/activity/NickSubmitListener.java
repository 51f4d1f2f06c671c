/*
 * Submit handler for the nickname editor. It rejects a blank or all-space nickname with a toast.
 * Otherwise it returns the cleaned nickname as the nick extra with result code 1 and closes the
 * activity.
 */
package ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class NickSubmitListener implements View.OnClickListener {
    final EditNickActivity activity;

    NickSubmitListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String nickname = this.activity.nickEdit.getText().toString();
        if (TextUtils.isEmpty(nickname.trim())) {
            Toast.makeText(this.activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Line breaks are removed and then outer spaces are trimmed, so "  Tom\nLee " becomes
        // "TomLee".
        String nick = nickname.replaceAll("(\r\n|\n)", "").trim();
        Intent nickIntent = new Intent();
        nickIntent.putExtra("nick", nick);
        this.activity.setResult(1, nickIntent);
        this.activity.finish();
    }
}
