package ui.activity;

import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * Maps the seek progress 0..100 to a font scale of 1.0..1.2 and previews it on the sample text.
 */
class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PersonFontSizeActivity activity;

    FontSizeSeekBarListener(PersonFontSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.fontSizeScale = 1f + progress * 0.2f / 100;
        activity.fontSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.originalTextSize * activity.fontSizeScale);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
