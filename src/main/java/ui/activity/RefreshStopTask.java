/*
 * Stops the refresh header of the list activity that owns the given RefreshListener.
 */
package ui.activity;

class RefreshStopTask implements Runnable {
    final RefreshListener owner;

    RefreshStopTask(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshView.stopRefresh();
    }
}
