/*
 * Lets the user pick a text scale for a preview label with a seek bar. The scale is read from the
 * setting_font_size_fit preference at start and written back in onStop, while a
 * FontSizeSeekBarListener updates it in between.
 */
package ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renqiqu.live.R;

import app.prefs.SharedPrefUtils;

import ui.base.TitleBarActivity;

public class PersonFontSizeActivity extends TitleBarActivity {

    private SeekBar seekBar;
    float fontSizeScale = 1.f;
    TextView fontSizeTextView;
    float originalTextSize;
    private final float maxFontScale = 1.2f;

    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));
    }

    private void initFontSize() {
        fontSizeScale = SharedPrefUtils.getFloat(this, "setting_font_size_fit", 1f);
        setTitle("文字大小");
        fontSizeTextView = findViewById(R.id.tv_font_size_fit_show);
        seekBar = findViewById(R.id.sb_font_size_fit);
        // The unscaled pixel size is captured before any scaling, so a scale multiplies the base
        // size instead of compounding on earlier changes.
        originalTextSize = fontSizeTextView.getTextSize();

        // At scale 1 the layout's size and a progress of 0 are left as they are.
        if (fontSizeScale != 1f) {
            float newFontSize = originalTextSize * fontSizeScale;
            fontSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
            // Maps scales 1.0 to 1.2 onto progress 0 to 100. For example, 1.1 gives (0.1 / 0.2) *
            // 100, about 50, and the int cast truncates any fraction.
            int x = (int) (((fontSizeScale - 1f) / (maxFontScale - 1f)) * 100);
            seekBar.setProgress(x);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_person_font_size);
        initFontSize();
        setupSeekBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SharedPrefUtils.putFloat2(this, "setting_font_size_fit", fontSizeScale);
    }

}
