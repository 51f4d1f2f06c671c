package ui.view.number;

class WheelRunnable implements Runnable {
    final NumberWheelView owner;

    WheelRunnable(NumberWheelView widget) {
        owner = widget;
    }

    /**
     * Posted 500 ms after an animated setNumber; it does not wait for the wheels to stop.
     */
    public void run() {
        owner.notifySettled();
    }
}
