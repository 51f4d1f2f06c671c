/*
 * Dialog for typing a room message in one of four modes (public chat, private chat, small horn,
 * large horn). The index selectedTabIdx points into four parallel arrays of tab ids, icons and
 * hints, so the order of those arrays must stay the same. setChatTarget may run before the views
 * exist: it only stores the tab and target user and adds them to the shared RoomInfo.chatChoices,
 * and initViews later applies them through selectTab and the choice adapter. sendChat checks the
 * text and any horn permissions, then sends a MainEvent through MainSocketCenter. For a private
 * message it also posts a local ChatEvent. It then clears the input, hides the keyboard and
 * dismisses.
 */
package room.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import entity.RoomChatInfo;
import entity.RoomChatSocketInfo;
import entity.RoomTrumpetSocketInfo;

import event.ChatEvent;
import event.MainEvent;

import app.net.Logger;

import org.greenrobot.eventbus.EventBus;

import room.adapter.RoomChatChoiceAdapter;

import socket.MainSocketCenter;

import store.BaseConfig;
import store.MyInfo;
import store.RoomInfo;

import ui.base.BaseBindDialogFragment;

import ui.util.DisplayUtils;

import ui.util.ToastUtils;

/**
 * 公聊，私聊，小喇叭，大喇叭的输入
 */
public class RoomChatSendF extends BaseBindDialogFragment {

    /**
     * Runs from 0 to 3: public, private, small horn, large horn. It is set before showing by
     * setChatTarget and changed by selectTab.
     */
    int                     selectedTabIdx      = 0;                            //当前选中的tab
    /**
     * Passed straight into RoomChatSocketInfo, so it stays -1 for public chat unless a private
     * target was picked.
     */
    int                     selectedUserIdx     = -1;                           //私聊选中的用户id，公聊-1
    String                  selectedUserNick    = "所有人";                      //私聊选中的用户昵称，公聊
    /**
     * Index i here must match index i in tabSelectedIcons, tabUnselectedIcons and tabHints.
     */
    int[]                   tabViewIds          = new int[]{                    //tab的view id
            R.id.chat_pub,
            R.id.chat_pri,
            R.id.chat_trumpet_small,
            R.id.chat_trumpet_big,
    };
    int[]                   tabSelectedIcons    = new int[]{                    //tab选中的ICON
            R.mipmap.chat_pub_sel,
            R.mipmap.chat_pri_sel,
            R.mipmap.chat_laba_small_sel,
            R.mipmap.chat_laba_big_sel,
    };
    int[]                   tabUnselectedIcons  = new int[]{                    //tab未选中的ICON
            R.mipmap.chat_pub_un,
            R.mipmap.chat_pri_un,
            R.mipmap.chat_trumpet_small_un,
            R.mipmap.chat_trumpet_big_un,
    };
    /**
     * Filled once in initViews: tabs 0 and 1 share the chat hint string, and tabs 2 and 3 come
     * from BaseConfig placeholders.
     */
    String[]                tabHints            = new String[4];                //输入框里的提示
    /**
     * Minimum MyInfo level needed to send with a horn; read in initViews and checked in
     * checkHornCondition.
     */
    int                     smallHornLevel;
    int                     largeHornLevel;

    TextView                vToName;        //发送给的用户名称
    EditText                vChatEdit;      //输入框
    RecyclerView            rvChoice;       //可私发的聊天用户列表

    RoomChatChoiceAdapter                   choiceAdapter;                          //可私发的聊天用户列表适配器
    private InputMethodManager              inputMethodManager = null;

    @Override
    public int getLayoutId() { return R.layout.dialog_room_chat_send; }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Sets the inherited dialog height to 200 dp, converted to pixels.
        height = DisplayUtils.dipToPxSystem(200.0F);

        rvChoice.setVisibility(View.GONE);
        vToName.setText(selectedUserNick);

        // An empty first slot marks the hints as not yet loaded, so reopening this same instance
        // does not read the config again.
        if (TextUtils.isEmpty(tabHints[0])) {
            tabHints[0] = tabHints[1] = getString(R.string.chat_hint);
            tabHints[2] = BaseConfig.getConfigItemStr("smallHornPlaceholder");
            tabHints[3] = BaseConfig.getConfigItemStr("largeHornPlaceholder");
        }

        // A missing config value (read as "") falls back to level 12; a present but non-numeric value
        // throws NumberFormatException.
        String smallHornLvStr = BaseConfig.getConfigItemStr("smallHornLevel");
        smallHornLevel = TextUtils.isEmpty(smallHornLvStr) ? 12 : Integer.parseInt(smallHornLvStr);
        String largeHornLvStr = BaseConfig.getConfigItemStr("largeHornLevel");
        largeHornLevel = TextUtils.isEmpty(largeHornLvStr) ? 12 : Integer.parseInt(largeHornLvStr);

        // Needs getView(), so it only works after the view exists. If setChatTarget set tab 1, the
        // private tab icon and hint are applied here.
        selectTab((ImageView) getView().findViewById(tabViewIds[selectedTabIdx]));

        //挑起键盘
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        vChatEdit.requestFocus();       //先要获取到焦点
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(vChatEdit, 0);
        }

        // Runs after rvChoice was hidden above, so the adapter starts with the list collapsed.
        initChoiceList();
    }

    private void initChoiceList() {
        // The adapter shares RoomInfo.chatChoices, the same list that setChatTarget adds to.
        choiceAdapter = new RoomChatChoiceAdapter(getActivity(), RoomInfo.chatChoices);
        // Picking a user changes only the target and its label, not the selected tab; the list
        // then collapses.
        choiceAdapter.setListener((choice) -> {
            selectedUserIdx = choice.userIdx;
            selectedUserNick = choice.userNick;
            vToName.setText(selectedUserNick);

            //隐藏
            rvChoice.setVisibility(View.GONE);
        });

        // Highlights the current target, which setChatTarget may have set before the adapter
        // existed.
        choiceAdapter.selectedUserIdx = selectedUserIdx;
        choiceAdapter.setLinearLayoutManager(rvChoice, false);

        rvChoice.addItemDecoration(new ChatItemDecoration(this));
    }

    /**
     *
     * @param show      是显示用户列表还是隐藏
     */
    private void setChoiceListVisible(boolean show) {
        // Only showing reloads the adapter, so entries added by setChatTarget since the last open
        // appear; hiding just changes visibility.
        if (show) {
            if (choiceAdapter != null) {
                choiceAdapter.selectedUserIdx = selectedUserIdx;
                choiceAdapter.setList(RoomInfo.chatChoices);
            }
        }

        rvChoice.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 聊天设置
     */
    public void setChatTarget(boolean pri, int userIdx, String userNick) {
        // true maps to the private tab (1), false to the public tab (0); the views are untouched
        // here and pick this up in initViews.
        selectedTabIdx = pri ? 1 : 0;

        selectedUserIdx = userIdx;
        selectedUserNick = userNick;

        // Adds the target to the room-wide choice list so it can be picked again from the
        // dropdown.
        RoomInfo.addChatChoice(selectedUserIdx, selectedUserNick);

        // Null until initChoiceList has run, for example when the target is set before the dialog
        // is shown.
        if (choiceAdapter != null) {
            choiceAdapter.selectedUserIdx = selectedUserIdx;
            choiceAdapter.setList(RoomInfo.chatChoices);
        }
    }

    /**
     * 选择TAB
     */
    public void selectTab(ImageView view) {
        if (view == null) {
            return;
        }

        ImageView tabIconV;

        //不是上次选择的，把上次的从选择->非选择状态
        if (view.getId() != tabViewIds[selectedTabIdx]) {
            // Resets the old tab's icon before the new index is stored, because the lookup needs
            // the old selectedTabIdx.
            tabIconV = getView().findViewById(tabViewIds[selectedTabIdx]);
            tabIconV.setImageResource(tabUnselectedIcons[selectedTabIdx]);
        }

        // Maps the tapped view id to its index. For example, tapping chat_trumpet_small gives i =
        // 2, the small-horn icon and the smallHornPlaceholder hint.
        for (int i=0; i<tabViewIds.length; i++) {
            if (view.getId() == tabViewIds[i]) {
                //改变ICON和输入框提示
                selectedTabIdx = i;
                view.setImageResource(tabSelectedIcons[i]);
                vChatEdit.setHint(tabHints[i]);
                break;
            }
        }
    }

    /**
     * 发送聊天
     */
    public void sendChat() {
        // checkClickInterval guards against repeated taps.
        if (!checkClickInterval()) {
            return;
        }

        // Empty text keeps the dialog open and shows the hint string as a toast.
        String content = vChatEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showResource(R.string.chat_hint);
            return;
        }

        //检查发小喇叭，大喇叭的权限
        if ((selectedTabIdx == 2 && !checkHornCondition(smallHornLevel, "smallHornDescr", "smallHornPrice")
                || (selectedTabIdx == 3) && !checkHornCondition(largeHornLevel, "largeHornDescr", "largeHornPrice"))) {
            return;
        }

        // Tabs 0 and 1 go out as chat packets, and tabs 2 and 3 as horn packets.
        if (selectedTabIdx <= 1) {
            //向聊天服务器发送公聊或私聊
            RoomChatSocketInfo chatSocketInfo = new RoomChatSocketInfo(selectedUserIdx, selectedUserNick, content);

            Logger.i(tag, "info:" + chatSocketInfo);

            // The boolean argument is true only on the private tab.
            MainSocketCenter.get().sendRoomPackage(
                    new MainEvent(100, 4665,
                            (selectedTabIdx == 1), chatSocketInfo));

            //私聊消息，发送本地聊天事件
            if (selectedTabIdx == 1) {
                // decode runs on the clone, not on the object already handed to sendRoomPackage,
                // and the result is shown locally as a private chat line.
                RoomChatSocketInfo info = chatSocketInfo.clone();
                info.decode();
                RoomChatInfo chatInfo = new RoomChatInfo(info);
                chatInfo.isPriChat = true;
                EventBus.getDefault().post(new ChatEvent(123, chatInfo));
            }
        } else {
            // true means small horn (tab 2), false means large horn (tab 3).
            RoomTrumpetSocketInfo socketInfo = new RoomTrumpetSocketInfo(selectedTabIdx == 2 , content);
            MainSocketCenter.get().sendRoomPackage(
                    new MainEvent(100, 168198, socketInfo));
        }

        //输入框置空，键盘隐藏
        vChatEdit.setText("");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(vChatEdit.getWindowToken(), 0);
        }

        dismiss();
    }

    /**
     * 显示可私发的用户
     */
    public void showChoiceView() {
        if (!checkClickInterval()) {
            return;
        }

        // Each tap toggles the list, subject to the same click-interval guard as sending.
        setChoiceListVisible(rvChoice.getVisibility() != View.VISIBLE);
    }

    /**
     * 检查大小喇叭权限
     */
    private boolean checkHornCondition(int minLevel, String descrKey, String priceKey) {
        //等级不够
        if (MyInfo.get().level < minLevel) {
            // The configured description is shown only when present; in every case a low level
            // blocks the send.
            String hint = BaseConfig.getConfigItemStr(descrKey);
            if (!TextUtils.isEmpty(hint)) {
                ToastUtils.show(hint);
            }
            return false;
        }

        //价格不够 0表示免费 (a missing price too)
        String priceStr = BaseConfig.getConfigItemStr(priceKey);
        // The price check runs only after the level passes. For example, price "50" with 30
        // crystal shows coin_less and returns false, while "0" or an empty value lets anyone send.
        int price = TextUtils.isEmpty(priceStr) ? 0 : Integer.parseInt(priceStr);
        if (price > 0 && MyInfo.get().getCrystal() < price) {
            ToastUtils.showResource(R.string.coin_less);
            return false;
        }

        return true;
    }

    public void showFaceDF() {
    }
}
