/*
 * Runnable that cancels the main activity's timeoutTimer, then reports the timeout through
 * onWaitTimeout.
 */
package camer.aphototra.nslator.activity;

class MainTimeoutTask implements Runnable {
    final MainActivity mainActivity;

    MainTimeoutTask(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void run() {
        this.mainActivity.timeoutTimer.cancel();
        this.mainActivity.onWaitTimeout();
    }
}
