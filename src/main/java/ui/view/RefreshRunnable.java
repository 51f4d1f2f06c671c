/*
 * Delayed task that stops the refresh indicator of the controller owned by its listener.
 */
package ui.view;

class RefreshRunnable implements Runnable {
    final RefreshListener listener;

    RefreshRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.controller.refreshView.stopRefresh();
    }
}
