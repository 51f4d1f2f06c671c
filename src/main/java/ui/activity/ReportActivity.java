/*
 * Report screen that lists five fixed reasons. Picking one enables the report button and marks
 * that row in the adapter. Pressing the button shows a success toast and closes the screen. The
 * selected id is used here only for highlighting.
 */
package ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.Button;
import android.widget.ListView;

import com.renqiqu.live.R;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.ReasonAdapter;
import ui.base.TitleBarActivity;
import ui.util.ToastUtils;

/**
 * 举报
 */
public class ReportActivity extends TitleBarActivity {
    private Button reportButton;
    private List<String> reasons;
    private ReasonAdapter reasonAdapter;

    private long selectedReasonId;

    private void initReasons() {
        reasonAdapter = new ReasonAdapter(reasons);

        reasons.add(getString(R.string.reason_sex));
        reasons.add(getString(R.string.reason_politics));
        reasons.add(getString(R.string.reason_copyright));
        reasons.add(getString(R.string.reason_ad));
        reasons.add(getString(R.string.reason_other));

        // The list is filled after the adapter is created, so the adapter is told to refresh.
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        setTitle(getString(R.string.report_title));
        reasons = new ArrayList<>();
        initReasons();

        reportButton = findViewById(R.id.report_button);
        ListView reasonList = findViewById(R.id.reason_list);

        setConfirmButtonText(reportButton);
        reasonList.setAdapter(reasonAdapter);
        reasonList.setOnItemClickListener((parent, view, position, id) -> {
            reportButton.setEnabled(true);
            // For a ListView click, id is the adapter's item id for that row, and the adapter
            // receives that id as the selected one.
            selectedReasonId = id;
            reasonAdapter.setSelectedId(selectedReasonId);
            reasonAdapter.notifyDataSetChanged();
        });
        reportButton.setOnClickListener((view) -> {
            ToastUtils.showResource(R.string.report_success);
            finish();
        });
    }

    /**
     * 设置按钮内文字前显示图标
     */
    private void setConfirmButtonText(Button button) {
        String baseText = getString(R.string.report_confirm);
        // The leading @ is a placeholder character that the ImageSpan covers, so the icon appears
        // before a space and the label.
        SpannableStringBuilder ssb = new SpannableStringBuilder("@ " + baseText);
        ImageSpan span = new ImageSpan(this, R.mipmap.icon_report);
        // The span covers only index 0 to 1. INCLUSIVE_EXCLUSIVE means text inserted at its start
        // would join the span, while text inserted at its end would not.
        ssb.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(ssb);
    }
}
