/*
 * Compound layout that inflates a level row into itself and exposes a text badge and an image
 * badge. The one- and two-argument constructors chain to the three-argument one, which stores the
 * context before inflating so that initViews and showCityLevel can use it. Callers show an icon
 * picked from a level and type, show a fixed city icon, or toggle both badges together.
 */
package ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renqiqu.live.R;

import ui.util.AppUtils;

public class ArchorLevelView extends RelativeLayout {
    TextView vDtConsumeLevel;
    ImageView vDtBaseLevel;

    private Context context;

    public ArchorLevelView(Context context) {
        this(context, null);
    }

    /**
     * Attaching the inflated layout to this view makes its children descendants of it, so the
     * findViewById calls here resolve them.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.include_archor_level, this, true);
        vDtConsumeLevel = findViewById(R.id.v_dt_consume_level);
        vDtBaseLevel = findViewById(R.id.v_dt_base_level);
    }

    public void showCityLevel() {
        vDtBaseLevel.setVisibility(View.VISIBLE);
        vDtBaseLevel.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.dialog_cityowner_cityman));
    }


    public TextView getConsumeLeveView() {
        return vDtConsumeLevel;
    }

    public ImageView getUserLeveView() {
        return vDtBaseLevel;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to both badges at
     * once.
     */
    public void setAllVisible(int visible) {
        vDtBaseLevel.setVisibility(visible);
        vDtConsumeLevel.setVisibility(visible);
    }

    public ArchorLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArchorLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    @Deprecated
    public void setConsumeLevel(int vipLevel, int iconLevel) {
        vDtConsumeLevel.setVisibility(VISIBLE);
        vDtConsumeLevel.setText(String.valueOf(vipLevel));
        vDtBaseLevel.setVisibility(VISIBLE);
        vDtBaseLevel.setImageResource(AppUtils.getLevelIcon(iconLevel));
    }

    /**
     * Only the image badge is made visible; the text badge keeps whatever visibility it had.
     */
    public void showLevel(int level, int userLevelType) {
        vDtBaseLevel.setVisibility(View.VISIBLE);
        vDtBaseLevel.setImageResource(AppUtils.getLeaderIcon(level, userLevelType));
    }
}
