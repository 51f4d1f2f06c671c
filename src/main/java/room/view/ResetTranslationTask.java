/*
 * Puts the room main view back at zero vertical translation; it does nothing if that view has not
 * been bound yet.
 */
package room.view;

class ResetTranslationTask implements Runnable {
    final RoomSlideVerticalView view;

    ResetTranslationTask(RoomSlideVerticalView roomSlideVerticalView) {
        view = roomSlideVerticalView;
    }

    @Override
    public void run() {
        if (view.roomMainView == null) {
            return;
        }
        view.roomMainView.setTranslationY(0);
    }
}
