/*
 * Activity base that, once a layout resource is set, wraps the FrameLayout with id title_layout in
 * a TitleBar2, and offers setters for the title, back action and right button. When the layout has
 * no title_layout, titleBar stays null and every setter returns without effect.
 */
package ui.base;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.renqiqu.live.R;

import ui.util.InputUtils;
import ui.view.TitleBar2;

public abstract class TitleBarActivity extends BaseActivity {

    protected TitleBar2 titleBar;
    public void setTitle(String title) {
        setTitleWithStyle(title, Typeface.DEFAULT, Typeface.NORMAL);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload builds the title bar, and only after inflation, because
        // title_layout must exist for findViewById to find it.
        super.setContentView(layoutResID);
        initTitleBar();
    }

    protected void initTitleBar(){
        FrameLayout titleContainer = findViewById(R.id.title_layout);
        if(titleContainer == null)
            return;
        titleBar = new TitleBar2(titleContainer, "", true);
        titleBar.getLeftButton().setOnClickListener(new BackClickListener(this));
    }
    public void setTitleWithStyle(String title, Typeface face, int style) {
        if (titleBar == null) {
            return;
        }
        title = TextUtils.isEmpty(title)?"":title;
        titleBar.getCenterTitle().setTypeface(face, style);
        titleBar.getCenterTitle().setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        // A null listener is ignored, so the default BackClickListener stays in place.
        if (listener != null && titleBar != null) {
            titleBar.getLeftButton().setOnClickListener(listener);
        }
    }

    // The right button is visible only while a listener is set; ob is a String or a string resource id
    public void setRightButton(View.OnClickListener listener,Object ob) {
        if (titleBar == null) {
            return;
        }
        InputUtils.setViewVisible(titleBar.getRightButton(), listener != null);
        titleBar.getRightButton().setOnClickListener(listener);
        // An ob of any type other than String or Integer leaves the button text as it was.
        if(ob instanceof String)
            titleBar.getRightButton().setText((String)ob);
        else if(ob instanceof Integer)
            titleBar.getRightButton().setText((Integer)ob);


    }


}
