/*
 * Handles the panel's delete entry. It dismisses the panel first, then removes the message at the
 * position captured when the listener was built.
 */
package ui.view;

class ContentMenuListener implements BottomPanel.MenuClickListener {
    final MessageCenterContentView view;
    final int position;
    final BottomPanel panel;

    ContentMenuListener(MessageCenterContentView view, int position, BottomPanel panel) {
        this.view = view;
        this.position = position;
        this.panel = panel;
    }

    @Override
    public void onClicked() {
        panel.dismiss();
        view.removeMessage(position);
    }
}
