/*
 * Base for room screen components: it holds the host activity, container and fragment manager, and
 * registers the instance with the default EventBus when it is built, so the @Subscribe methods of
 * subclasses receive events. unregisterEvents undoes the registration, and subclasses extend it.
 */
package room;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

import ui.LoadingHelper;

public class BaseRoomComponent {
  FragmentActivity activity;
  protected long lastClickTime;
  String tag;
  ViewGroup container;
  FragmentManager fragmentManager;

  public BaseRoomComponent(
      FragmentActivity activity, ViewGroup container,
      FragmentManager fragmentManager) {
    this.activity = activity;
    this.container = container;
    this.fragmentManager = fragmentManager;
    tag = this.getClass().getSimpleName();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  protected boolean canClick() {
    if (LoadingHelper.isGuestMode()) {
      LoadingHelper.openLogin(true, activity);
      return false;
    }
    // Guests are sent to login instead. A click within 300 ms of the last accepted one returns
    // false and leaves lastClickTime alone, so the window counts from the last accepted click.
    if (System.currentTimeMillis()-lastClickTime>300) {
      lastClickTime = System.currentTimeMillis();
      return true;
    }
    return false;
  }

  public void unregisterEvents() {
    if(EventBus.getDefault().isRegistered(this))
      EventBus.getDefault().unregister(this);
  }
}
