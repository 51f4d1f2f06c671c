/*
 * Builds the room's interactive layer inside RoomActivity. initViews registers for RoomLayerEvent,
 * binds views, adds a CocosFragment child, creates the info, chat and gift components over the
 * root view and child fragment manager, hands the cocos fragment to the gift component, and only
 * then asks MainSocketCenter to enter the room. release, called by RoomActivity before removal,
 * undoes the subscriptions and clears animations.
 */
package room;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renqiqu.live.R;

import event.RoomLayerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import socket.MainSocketCenter;

import ui.LoadingHelper;
import ui.base.BaseFragment;
import ui.dialog.ShareDf;
import ui.fragment.CocosFragment;
import ui.util.ToastUtils;

public class RoomLayerFragment extends BaseFragment{

    private FragmentActivity activity;
    private Unbinder unbinder;

    protected View rootView;

    private RoomInfoComponent infoComponent;
    private RoomChatComponent chatComponent;
    private GiftComponent giftComponent;

    private FragmentManager fragmentManager;



    private BaseRoomComponent[] components;

    private CocosFragment cocosFragment;

    /**
     * A new instance is made each time, so isAdded is false here; commitNow attaches it
     * synchronously so it is in place before giftComponent receives it.
     */
    private void addCocosFragment() {
        cocosFragment = new CocosFragment();
        if (cocosFragment.isAdded()){
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.svg_container, cocosFragment, "cocosFragment");
        transaction.commitNow();
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);

        rootView = getView();
        activity = (FragmentActivity) context;

        unbinder = ButterKnife.bind(this, rootView);

        fragmentManager = getChildFragmentManager();
        ViewGroup container = (ViewGroup) rootView;

        addCocosFragment();
        //init items
        infoComponent = new RoomInfoComponent(activity, container, fragmentManager);
        chatComponent = new RoomChatComponent(activity, container, fragmentManager);
        giftComponent = new GiftComponent(activity, container, fragmentManager);
        giftComponent.setGiftFragment(cocosFragment);

        // release walks this array, so a component left out of it would not be unregistered.
        components = new BaseRoomComponent[]{infoComponent, chatComponent, giftComponent};
        //进入房间, after the components have subscribed, so no answer arrives before them
        MainSocketCenter.get().enterRoom(activity);
    }

    /**
     * Only view bindings are dropped here; EventBus and component teardown happen in release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }




    /**
     * Guests are sent to login instead of the share dialog.
     */
    public void share() {
        if (LoadingHelper.isGuestMode()) {
            LoadingHelper.openLogin(true, context);
            return;
        }
        ShareDf.Companion.newInstance().show(fragmentManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomLayerEvent event) {
        // Action 1 shows a toast: objects[0] true means objects[1] is a string resource id, false
        // means it is the text itself.
        if (event.action == 1) {
            boolean netError = (boolean) event.objects[0];
            if (netError) {
                ToastUtils.showResource((int) event.objects[1]);
            } else {
                ToastUtils.show((String) event.objects[1]);
            }
        }
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                components[i].unregisterEvents();
            }
            // Nulled so a second release skips the components.
            components = null;
        }
        if (cocosFragment != null) {
            cocosFragment.clearAnimations();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_layer;
    }
}
