/*
 * Template for a simple confirm dialog. onCreate sets the shared layout and wires the sure and
 * cancel views; each show() then asks the subclass for a title and content and lets it bind
 * further content. A click on cancel calls onCancel, any other click calls onSure, and the dialog
 * is dismissed either way.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renqiqu.live.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    public DialogParams info;
    private TextView titleView;
    private TextView contentView;
    private View sureView;
    private View cancelView;
    public Context context;

    public BaseDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    void bindViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        sureView = findViewById(R.id.tv_sure);
        cancelView = findViewById(R.id.tv_cancle);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Needs onCreate to have run first, since cancelView is only assigned in bindViews.
     */
    public void hideCancel() {
        cancelView.setVisibility(View.GONE);
    }

    /**
     * Runs after super.show(), so onCreate has already bound the views. A null or empty title or
     * content leaves the layout's own text in place.
     */
    void fillContent() {
        info = createInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.title))
                titleView.setText(info.title);
            if (!TextUtils.isEmpty(info.content))
                contentView.setText(info.content);
        }
        bindContent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            onCancel();
        } else {
            onSure();
        }
        dismiss();
    }

    public void onCancel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        bindViews();
    }

    /**
     * May return null; then the title and content are left as laid out.
     */
    public abstract DialogParams createInfo();

    public abstract void bindContent();

    public abstract void onSure();

    @Override
    public void show() {
        super.show();
        fillContent();
    }

    public class DialogParams {
        public String title;
        public String content;

        public DialogParams() {

        }
    }

}
