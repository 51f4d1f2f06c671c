/*
 * Shows a task badge made of a heart icon and an info panel, both inflated from item_cg and hidden
 * at first. setInfo fills them from a CgInfo. A finished task shows "ok" on a fixed-size panel.
 * Any other task takes its backgrounds from its mode and shows the level, item name and item
 * count. The first setInfo call reveals the heart, and both views share one click listener.
 */
package room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renqiqu.live.R;

import entity.CgInfo;
import ui.util.DisplayUtils;

public class CgView extends RelativeLayout {
    private Context context;
    TextView heartView;
    ViewGroup infoView;
    private TextView levelView, titleView, scoreView;
    private int[] icons = new int[]{R.mipmap.cg_aixin1, R.mipmap.cg_aixin2, R.mipmap.cg_aixin3};
    private int[] infoIcons = new int[]{R.mipmap.cg_bg1, R.mipmap.cg_bg2, R.mipmap.cg_bg3};
    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * listener already exists when initViews attaches it.
     */
    View.OnClickListener clickListener = new CgToggleClickListener(this);
    public boolean shown;

    public CgView(Context context) {
        this(context, null);
    }

    public CgView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public void setInfo(CgInfo info) {
        if (info.taskStatus == 1) {//显示文字“ok”
            heartView.setText("ok");
            infoView.setBackgroundResource(R.mipmap.cg_bgok);
            levelView.setText("");
            titleView.setText("");
            scoreView.setText("");
            // The new params carry no alignment rules, so they replace whatever the inflated
            // layout gave the panel with a plain 110 by 41 dp box.
            RelativeLayout.LayoutParams params = new LayoutParams(DisplayUtils.dipToPxSystem(110), DisplayUtils.dipToPxSystem(41));
            infoView.setLayoutParams(params);
        } else {
            // Modes 1 to 3 map to array indexes 0 to 2, so taskMode 2 uses cg_aixin2 and cg_bg2;
            // any other mode keeps the previous backgrounds.
            if (info.taskMode > 0 && info.taskMode <= icons.length) {
                heartView.setBackgroundResource(icons[info.taskMode - 1]);//按模式显示的图标
                infoView.setBackgroundResource(infoIcons[info.taskMode - 1]);
            }
            heartView.setText(String.valueOf(info.level));//等级

            levelView.setText(String.valueOf(info.level));//等级
            titleView.setText(info.itemName);//物品名称
            scoreView.setText(info.haveItemNum + "/" + info.needItemNum);//已有数量/所需数量
        }
        if (!shown) {
            shown = true;
            heartView.setVisibility(View.VISIBLE);
        }
    }

    public CgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so the lookups below search the inflated children.
        View v = LayoutInflater.from(context).inflate(R.layout.item_cg, this);
        heartView = v.findViewById(R.id.cg_heart);
        infoView = v.findViewById(R.id.cg_info);
        levelView = v.findViewById(R.id.cg_lv);
        titleView = v.findViewById(R.id.cg_title);
        scoreView = v.findViewById(R.id.cg_score);
        heartView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        heartView.setOnClickListener(clickListener);
        infoView.setOnClickListener(clickListener);
    }

}
