/*
 * Signature editor that takes the current text from the sign extra, puts the cursor at its end and
 * shows how many of 16 characters remain. EditSignTextWatcher and EditSignConfirmListener handle
 * typing and saving. No input filter is set, so the field itself does not cap the length.
 */
package ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.TextView;

import com.renqiqu.live.R;

import ui.base.TitleBarActivity;

/**
 * [编辑签名]
 */
public class EidtSignActivity extends TitleBarActivity {
    TextView noticeText=null;
    EditText signEdit=null;
    final int maxLength=16;
    int remainingCount=maxLength;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sign);
        noticeText=(TextView)findViewById(R.id.txt_notice);
        signEdit=(EditText)findViewById(R.id.edt_sign);
        Intent intent = getIntent();
        String sign = intent.getStringExtra("sign");
        signEdit.setText(sign);
        // Always true in onCreate, since remainingCount starts at 16. A 20-character signature
        // shows -4.
        if (remainingCount>0){
            remainingCount=maxLength-signEdit.getText().length();
            noticeText.setText("还能输入"+remainingCount+"个字");
        }
        Editable e = signEdit.getText();
        Selection.setSelection(e, e.length());
        setTitle(getString(R.string.string_edit_sign));
        setRightButton(new EditSignConfirmListener(this), getString(R.string.string_save));
        signEdit.addTextChangedListener(new EditSignTextWatcher(this));
    } 

    /**
     * Gives package classes access to isValidChar.
     */
    static boolean access$3300(char ch) {
        return isValidChar(ch);
    }

    /**
     * Same test as in EditNickActivity: true for 0x01-0x1F except tab, LF and CR, and for chars
     * from 0xD800 up.
     */
    static boolean isValidChar(char ch) {
        return ch != 0x0000 && ch != 0x0009 && ch != 0x000A && ch != 0x000D
                && (ch < 0x0020 || ch > 0xD7FF)
                || (ch >= 0xE000 && ch <= 0xFFFD)
                || (ch >= 0x10000 && ch <= 0x10FFFF);
    } 
}
