/*
 * Wraps a title bar layout that has already been inflated. It looks up the centre title, left
 * button, right button and left text by id, sets the title text when one is given, and shows the
 * left button on request. If the root layout is null, setup stops at once and every getter returns
 * null.
 */
package ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.renqiqu.live.R;

public class TitleBar2 {

    private FrameLayout rootLayout;

    private TextView centerTitle;

    private AppCompatImageView leftButton;

    private AppCompatTextView rightButton;

    private TextView leftText;

    public TitleBar2(FrameLayout rootLayout, String title, boolean isHas) {
        this.rootLayout = rootLayout;
        setupTitle(title,isHas);
    }

    private void setupTitle(String title, boolean isHas) {
        if (rootLayout == null) {
            return;
        }
        centerTitle =rootLayout.findViewById(R.id.title_center_text);
        leftButton = rootLayout.findViewById(R.id.title_left_btn);
        rightButton = rootLayout.findViewById(R.id.title_right_btn);
        leftText =rootLayout.findViewById(R.id.tv_title_left_text);
        // A null or empty title leaves the text the layout already has.
        if (title != null && !"".equals(title)) {
            centerTitle.setText(title);
        }
        // False does not hide the button. Its visibility stays as the layout declares it.
        if (isHas){
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public AppCompatTextView getRightButton() {
        return rightButton;
    }

    public TextView getCenterTitle() {
        return centerTitle;
    }

    public AppCompatImageView getLeftButton() {
        return leftButton;
    }
}
