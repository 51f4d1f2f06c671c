/*
 * Builds the body of the "mine" profile screen: it inflates view_mine_content, binds the header
 * views and fills a RecyclerView with a fixed list of five menu entries. Clicks on edit, scan and
 * message, and title clicks from MineFraAdapter, are forwarded to an optional MineBodyListener.
 * refreshUserInfo copies avatar, nickname, sex, id and level from the MyInfo singleton into the
 * header. The constructor binds the views before setupItems, which ends by calling
 * refreshUserInfo, so every view field is set before first use.
 */
package ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renqiqu.live.R;

import entity.MineFraAdapterBean;

import java.util.ArrayList;
import java.util.List;

import store.MyInfo;

import tools.glide.GlideImageLoader;

import ui.adapter.MineFraAdapter;
import ui.util.AppUtils;

public class MineBodyView extends RelativeLayout implements View.OnClickListener {
    private final int headerHeight = 26;
    private final int itemSpacing = 21;
    private ImageView levelView;//等级icon
    private MarqueeTextView nameView;//用户名
    private ImageView sexView;//用户性别
    private TextView idView;//用户id
    private CircleImageView avatarView;//用户头像
    private RecyclerView itemRecyclerView;//列表
    /**
     * Null until setOnMineListener is called; until then clicks are ignored.
     */
    MineBodyListener listener;

    public MineBodyView(Context context) {
        // Delegates so that inflation and setup happen for code-created instances too.
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // nameView and sexView also send clicks here but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.mine_edit:
                listener.onEditClick();
                break;
            case R.id.iv_mine_fra_zxing:
                listener.onScanClick();
                break;
            case R.id.iv_mine_fra_message:
                listener.onMessageClick();
                break;
            default:
                break;
        }
    }

    public void setOnMineListener(MineBodyListener listener) {
        this.listener = listener;
    }

    public MineBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With this as root, inflate attaches the layout and returns this view, whose subtree
        // bindViews then searches.
        bindViews(inflate(context, R.layout.view_mine_content, this));

        setupItems(context);
    }

    private void bindViews(View view) {
        ImageView iv_mine_fra_zxing = view.findViewById(R.id.iv_mine_fra_zxing);
        ImageView iv_mine_fra_message = view.findViewById(R.id.iv_mine_fra_message);
        avatarView = view.findViewById(R.id.sdv_head_mine_fra);
        nameView = view.findViewById(R.id.tv_name_mine_fra);
        idView = view.findViewById(R.id.tv_id_mine_fra);
        sexView = view.findViewById(R.id.tv_sex_mine_fra);
        levelView = view.findViewById(R.id.mine_level);
        itemRecyclerView = view.findViewById(R.id.rv_item_mine_fra);

        view.findViewById(R.id.mine_edit).setOnClickListener(this);
        iv_mine_fra_zxing.setOnClickListener(this);
        iv_mine_fra_message.setOnClickListener(this);
        nameView.setOnClickListener(this);
        sexView.setOnClickListener(this);
    }

    //创建列表item
    @SuppressLint("SetTextI18n")
    private void setupItems(Context context) {
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        //创建自适应适配器
        MineFraAdapter mAdapter = new MineFraAdapter();
        itemRecyclerView.setAdapter(mAdapter);
        //Item设置点击事件
        mAdapter.setOnMineItemClickListener(new MineItemClickListener(this));

        List<MineFraAdapterBean> list = new ArrayList<>();
        list.add(new MineFraAdapterBean(R.mipmap.mine_balance, "账户余额", 1));
        list.add(new MineFraAdapterBean(R.mipmap.mine_safe_box, "我的保险箱"));
        list.add(new MineFraAdapterBean(R.mipmap.ic_setting, "设置"));
        list.add(new MineFraAdapterBean(R.mipmap.mine_call_us, "联系我们"));
        list.add(new MineFraAdapterBean(R.mipmap.mine_about, "关于"));
        mAdapter.setNewInstance(list);

        // The title and its adapter position are passed straight to the listener, if one is set.
        mAdapter.setOnTitleClickListener((title, position) -> {
            if (listener != null) {
                listener.onItemClick(title, position);
            }
        });

        // Fills the header as soon as the view is built.
        refreshUserInfo();

    }

    /**
     * 刷新用户信息
     */
    @SuppressLint("SetTextI18n")
    public void refreshUserInfo() {
        GlideImageLoader.with(this)
                .load(MyInfo.get().getHeadImg())
                .into(avatarView);

        // A null or empty nickname leaves the current text in place, and the marquee is enabled
        // only once a name is set.
        if (MyInfo.get().getNickName() != null
                && MyInfo.get().getNickName().length() > 0) {
            nameView.setText(MyInfo.get().getNickName());
            nameView.setMarqueeEnable(true);
        }
        // Sex 1 shows the male icon; any other value shows the female icon.
        sexView.setBackgroundResource(MyInfo.get().getUserSex() == 1 ? R.mipmap.profile_male : R.mipmap.profile_female);
        // A user id of 0 leaves the id text unchanged.
        if(MyInfo.get().getUserid() != 0){
            idView.setText("ID:" + MyInfo.get().getUserid());
        }
        levelView.setImageResource(AppUtils.getLevelIcon(MyInfo.get().level));
        // Rebinds the menu rows as well, in case they show user data.
        if (itemRecyclerView.getAdapter() != null) {
            itemRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Callbacks for the host screen, called only when a listener is set.
     */
    public interface MineBodyListener {
        //编辑
        void onEditClick();

        //Item点击事件
        void onItemClick(String title, int position);

        //二维码
        void onScanClick();

        //消息
        void onMessageClick();
    }


}
