/*
 * Watches network connectivity and passes each change on to registered listeners. init creates one
 * instance that subscribes to ReactiveNetwork on the io scheduler and receives updates on the main
 * thread. Each update is logged, and the state is then re-read from ConnectivityManager into the
 * static connected flag. Listeners then get onConnected with a connection type, or onDisconnected.
 * init also runs one check at once, so listeners added beforehand learn the current state without
 * waiting for a change.
 */
package velvitro.reader.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.analytics.CrashReporter;

public class ConnectivityMonitor {

    private static ConnectivityMonitor instance;

    /**
     * addListener skips a listener already present by equals, so registering twice still yields
     * one callback per change.
     */
    private static final List<ConnectivityListener> listeners = new ArrayList<>();

    private static boolean connected = false;

    public ConnectivityMonitor(Context context) {
        ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(connectivity -> onConnectivityChanged(connectivity),
                        throwable -> onConnectivityError(throwable)
                );

    }

    public static void addListener(ConnectivityListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    private static void updateConnectivityState() {
        // Reads the active network directly rather than the emitted Connectivity; a missing
        // ConnectivityManager or no active network both count as disconnected.
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo selectedNetwork = cm.getActiveNetworkInfo();
            connected = selectedNetwork != null &&
                    selectedNetwork.isConnected();
        } else {
            connected = false;
        }

        notifyListeners(App.getAppContext());
    }

    private void onConnectivityChanged(final Connectivity connectivity) throws Exception {

        CrashReporter.logError(ConnectivityMonitor.class.getName(),
                "Connectivity --> " + connectivity.toString());

        updateConnectivityState();
    }

    private void onConnectivityError(final Throwable throwable) throws Exception {
        CrashReporter.logError(ConnectivityMonitor.class.getName(),
                "Throwable --> " + throwable.getMessage());
    }

    private static void notifyListeners(Context context) {
        int connectionType = NetworkCookieManager.getConnectionType(context);

        // 0 means there is no wifi or mobile network
        if (connected && connectionType != 0) {
            notifyConnected(connectionType);
        } else {
            notifyDisconnected();
        }
    }

    private static void notifyConnected(int connectionType) {
        for (ConnectivityListener l : listeners) {
            l.onConnected(connectionType);
        }
    }

    private static void notifyDisconnected() {
        for (ConnectivityListener l : listeners) {
            l.onDisconnected();
        }
    }

    public static void init() {
        // Only the first call subscribes; later calls do nothing. The immediate update runs on the
        // caller's thread, while later ones arrive on the main thread.
        if (instance == null) {
            instance = new ConnectivityMonitor(App.getAppContext());
            updateConnectivityState();
        }
    }
}
