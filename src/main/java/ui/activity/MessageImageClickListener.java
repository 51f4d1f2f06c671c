/*
 * Value callback that opens an image dialog for a message. The value must be a MessageContentBean,
 * or the cast throws ClassCastException; its content, width and height go to ImageDetailFragment.
 */
package ui.activity;

import entity.MessageInfo;

import ui.callback.ValueListener;
import ui.fragment.ImageDetailFragment;

class MessageImageClickListener implements ValueListener {
    final MessageCenterContentActivity activity;

    MessageImageClickListener(MessageCenterContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object value) {
        MessageInfo.MessageContentBean bean = (MessageInfo.MessageContentBean) value;
        ImageDetailFragment.newInstance(bean.getContent(), bean.getWidth(), bean.getHeight()).showDialog(activity.getSupportFragmentManager());
    }
}
