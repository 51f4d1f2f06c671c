/*
 * Nickname editor that takes the current name from the name extra, puts the cursor at its end and
 * shows how many of the 10 allowed characters remain. Input passes through TrimInputFilter and a
 * 10-character length filter, while NickTextWatcher and NickSubmitListener handle typing and
 * saving.
 */
package ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.widget.EditText;
import android.widget.TextView;

import com.renqiqu.live.R;

import ui.base.TitleBarActivity;
import ui.view.TrimInputFilter;

/**
 * 编辑姓名
 */
public class EditNickActivity extends TitleBarActivity {
    TextView noticeText = null;
    EditText nickEdit = null;
    final int maxLength = 10;
    int remainingCount = maxLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick);
        noticeText = findViewById(R.id.txt_notice);
        nickEdit = findViewById(R.id.edt_nick);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        nickEdit.setText(name);

        // remainingCount starts at 10, so this branch always runs in onCreate; a 3-character name
        // shows 7.
        if (remainingCount > 0) {
            remainingCount = maxLength - nickEdit.getText().length();
            noticeText.setText("还能输入" + remainingCount + "个字");
        }
        Editable e = nickEdit.getText();
        Selection.setSelection(e, e.length());

        setTitle(getString(R.string.string_edit_nickname));
        setRightButton(new NickSubmitListener(this), getString(R.string.string_save));

        // Filters are installed after setText, so a longer incoming name is not cut. A
        // 12-character name shows -2.
        nickEdit.setFilters(new InputFilter[]{new TrimInputFilter(), new InputFilter.LengthFilter(maxLength)});
        nickEdit.addTextChangedListener(new NickTextWatcher(this));
    }

    static boolean isForbiddenChar(char ch) {
        return isValidChar(ch);
    }

    private static boolean isValidChar(char ch) {
        // Returns true for 0x01-0x1F except tab, LF and CR, and for every char from 0xD800 up. For
        // example, 'A' (0x41) gives false.
        return ch != 0x0000 && ch != 0x0009 && ch != 0x000A && ch != 0x000D && (ch < 0x0020 || ch > 0xD7FF)
                || ch >= 0xE000 && ch <= 0xFFFD || ch >= 0x10000 && ch <= 0x10FFFF;
    }
}
