/*
 * Posted by ConnectCallback after a failed connection, it restarts connecting through that
 * callback's service.
 */
package app.ble.service.client;

class ReconnectTask implements Runnable {
    final ConnectCallback owner;

    ReconnectTask(ConnectCallback connectCallback) {
        owner = connectCallback;
    }

    @Override
    public void run() {
        owner.service.startConnect();
    }
}
