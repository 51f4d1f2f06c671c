package ui.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Header of an XRefreshView; the view sets its text to the pull state.
 */
public class RefreshHeaderView extends TextView {
    public RefreshHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
    }
}
