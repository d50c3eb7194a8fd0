/*
 * Callbacks through which connectivity changes reach registered subscribers.
 */
package velvitro.reader.utils.network;

public interface ConnectivityListener {
    void onConnected(int connectionState);

    void onDisconnected();
}
