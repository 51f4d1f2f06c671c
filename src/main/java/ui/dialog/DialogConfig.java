package ui.dialog;

import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.Serializable;

import com.renqiqu.live.R;

import ui.util.DisplayUtils;

/**
 * Serializable settings for a web-view dialog: window size, gravity, layout, theme, page URL and
 * bridge name, defaulting to 340dp wide, full height and bottom gravity.
 */
public class DialogConfig implements Serializable {
    /**
     * Converted to pixels at the moment the object is constructed.
     */
    public int width = DisplayUtils.dipToPxSystem(340);
    public int height = FrameLayout.LayoutParams.MATCH_PARENT;
    public int gravity = Gravity.BOTTOM;
    public int layoutId = R.layout.df_common_webview;
    public int theme;
    public String url, bridgeName = "android";

    public DialogConfig(String url,String bridgeName) {
        this.url = url;
        this.bridgeName = bridgeName;
    }
}
