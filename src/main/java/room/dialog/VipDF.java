/*
 * Shows a small centered confirm dialog. cancel only dismisses it. sure opens a recharge page
 * posted with share parameters built from the room's master, agent and room ids, then dismisses.
 */
package room.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ui.util.DisplayUtils;

import com.renqiqu.live.R;

import store.RoomConfig;

import ui.activity.WebActivity;
import ui.base.BaseBindDialogFragment;
import ui.util.AppUtils;

public class VipDF extends BaseBindDialogFragment {


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // These are size and gravity fields of the base dialog fragment, set after
        // super.initViews: 240dp wide, wrap-content high and centered.
        width = DisplayUtils.dipToPxSystem(240.0F);
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gravity = Gravity.CENTER;
    }

    public void cancel(){
        dismiss();
    }

    public void sure(){
        WebActivity.startPost(getActivity(),"充值", AppUtils.buildShareParams(RoomConfig.masterId,RoomConfig.agentId,RoomConfig.roomId));
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip;
    }
}
