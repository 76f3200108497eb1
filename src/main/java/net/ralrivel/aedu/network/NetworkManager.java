/*
 * Watches Wi-Fi and connectivity broadcasts and reports network state to listeners on the main
 * thread. Each broadcast starts a reading on a cached thread pool that combines a ping result with
 * the current Wi-Fi connection info. Readings pass through a blocking queue to a dispatch loop
 * running on the same pool, which records the newest one and posts it to every registered
 * listener. init has to be called with a context before readings are delivered, because only init
 * starts that loop and registers the receiver.
 */
package net.ralrivel.aedu.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

import net.ralrivel.aedu.log.Logger;

public class NetworkManager extends BroadcastReceiver {
    /**
     * Shared by the fetch tasks and the dispatch loop; its monitor also guards mQueued.
     */
    private static LinkedBlockingQueue<NetworkInfo> mNetworkInfoQueue = new LinkedBlockingQueue<>();
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool, so the endless dispatch loop and any number of pending readings each get
     * their own thread.
     */
    private static ExecutorService sExecutor = Executors.newCachedThreadPool();
    private Context mContext;
    private boolean isInited = false;
    private NetworkInfo mNetworkInfo = null;
    private List<OnNetworkChangeListener> mOnNetworkChangeListeners = new ArrayList<>();
    /**
     * Counts readings as they are requested; mQueued holds the highest number already put on the
     * queue.
     */
    private final AtomicLong mRequested = new AtomicLong();
    private long mQueued = 0;

    private static class Holder {
        private static NetworkManager sInstance = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return Holder.sInstance;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        updateNetworkInfo(context);
    }

    public void updateNetworkInfo(Context context){
        // Each request is numbered, and a reading that finishes after a newer one was queued is
        // dropped, so listeners never end on a stale state.
        final long request = mRequested.incrementAndGet();
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread because the ping inside blocks until it ends.
                NetworkInfo networkInfo = fetchNetworkInfo(context.getApplicationContext());
                synchronized (mNetworkInfoQueue) {
                    // If requests 1 and 2 run together and 2 finishes first, mQueued becomes 2,
                    // and the later result of 1 fails 1 > 2 and is discarded.
                    if (request > mQueued) {
                        mQueued = request;
                        mNetworkInfoQueue.add(networkInfo);
                    }
                }
            }
        });
    }

    /**
     * Wi-Fi info is stored only when Wi-Fi is enabled and connection info exists; otherwise it is
     * null, so every Wi-Fi getter returns its default.
     */
    private NetworkInfo fetchNetworkInfo(Context context){
        NetworkInfo networkInfo = new NetworkInfo();
        networkInfo.setContext(context);
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        networkInfo.setIsNetworkAvailable(isNetworkOnline());
        if (manager != null && manager.isWifiEnabled() && manager.getConnectionInfo() != null) {
            networkInfo.setWifiInfo(manager.getConnectionInfo());
        }else{
            networkInfo.setWifiInfo(null);
        }
        return networkInfo;
    }

    /**
     * Null until the dispatch loop has taken its first reading.
     */
    public NetworkInfo getNetworkInfo() {
        return mNetworkInfo;
    }

    public void init(Context context){
        // Later calls do nothing.
        if (isInited)
            return;

        // The dispatch loop uses this application context for its first reading.
        mContext = context.getApplicationContext();

        sExecutor.execute(new DispatchThread());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        context.getApplicationContext().registerReceiver(this, intentFilter);
        isInited = true;
    }

    /**
     * Pings a fixed host three times and returns true only on exit code 0; a failure to start the
     * command or an interruption gives false. It blocks for the whole ping, which is why readings
     * are taken on pool threads.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        java.lang.Process p = null;
        try {
            p = java.lang.Runtime.getRuntime().exec
                    ("ping -c 3 www.baidu.com");
            int exitCode = p.waitFor();
            if (exitCode == 0) {
                status = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends the process and closes its streams, which are never read.
            if (p != null) {
                p.destroy();
            }
        }
        return status;
    }

    public interface OnNetworkChangeListener {
        void onNetworkChanged(Context context, NetworkInfo networkInfo);
    }

    public void addOnNetworkChangeListener(OnNetworkChangeListener onNetworkChangeListener) {
        // Removing first keeps a listener registered only once; adding it again moves it to the
        // end of the call order.
        mOnNetworkChangeListeners.remove(onNetworkChangeListener);
        mOnNetworkChangeListeners.add(onNetworkChangeListener);
    }

    public void removeOnNetworkChangeListener(OnNetworkChangeListener onNetworkChangeListener) {
        mOnNetworkChangeListeners.remove(onNetworkChangeListener);
    }


    /**
     * A snapshot of one reading: the ping result, the Wi-Fi connection info or null, and the
     * context it was read with. The constructor is private, so only NetworkManager creates
     * instances.
     */
    public static class NetworkInfo {
        private WifiInfo mDelegate;
        private boolean isNetworkAvailable;
        private Context context;

        private NetworkInfo() {
        }

        /**
         * Returns the SSID of the current Wi-Fi connection, or {@code null} without Wi-Fi info.
         */
        public String getSSID() {
            return mDelegate == null ? null : mDelegate.getSSID();
        }

        /**
         * Returns the BSSID of the current access point, or {@code null} without Wi-Fi info.
         */
        public String getBSSID() {
            return mDelegate == null ? null : mDelegate.getBSSID();
        }

        /**
         * Returns the current signal strength in dBm, or 0 without Wi-Fi info.
         */
        public int getRssi() {
            return mDelegate == null ? 0 : mDelegate.getRssi();
        }

        /**
         * Returns the current link speed, or 0 without Wi-Fi info.
         */
        public int getLinkSpeed() {
            return mDelegate == null ? 0 : mDelegate.getLinkSpeed();
        }

        /**
         * Returns the current frequency, or 0 without Wi-Fi info.
         */
        public int getFrequency() {
            return mDelegate == null ? 0 : mDelegate.getFrequency();
        }

        /**
         * Returns the MAC address.
         */
        public String getMacAddress() {
            return mDelegate == null ? null : mDelegate.getMacAddress();
        }

        /**
         * Returns the ID of the currently configured network.
         */
        public int getNetworkId() {
            // Gives -1 when there is no Wi-Fi info.
            return mDelegate == null ? -1 : mDelegate.getNetworkId();
        }

        /**
         * Returns the {@link android.net.wifi.SupplicantState} of the current
         * connection to an access point.
         */
        public SupplicantState getSupplicantState() {
            return mDelegate == null ? null : mDelegate.getSupplicantState();
        }

        /**
         * Returns the IP address of the current connection to an access point.
         *
         */
        public int getIpAddress() {
            return mDelegate == null ? 0 : mDelegate.getIpAddress();
        }

        /**
         * Returns whether the SSID of the current AP is hidden or not.
         */
        public boolean getHiddenSSID() {
            return mDelegate == null ? false : mDelegate.getHiddenSSID();
        }


        void setIsNetworkAvailable(boolean isNetworkAvailable) {
            this.isNetworkAvailable = isNetworkAvailable;
        }

        public boolean isNetworkAvailable() {
            return isNetworkAvailable;
        }

        void setWifiInfo(WifiInfo wifiInfo) {
            this.mDelegate = wifiInfo;
        }

        @NonNull
        @Override
        public String toString() {
            // Without Wi-Fi info the text is only the flag, for example isNetworkAvailable:false.
            return "isNetworkAvailable:" + isNetworkAvailable + (mDelegate == null ? "" : (", " + mDelegate.toString()));
        }

        void setContext(Context context) {
            this.context = context;
        }

        Context getContext() {
            return this.context;
        }
    }

    /**
     * Runs forever on one pool thread, started once by init.
     */
    private class DispatchThread implements Runnable {

        @Override
        public void run() {
            // Queues a first reading directly, outside the request numbering, so listeners get a
            // state before any broadcast arrives.
            if (mNetworkInfo == null) {
                try {
                    mNetworkInfoQueue.put(fetchNetworkInfo(mContext));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (true) {
                try {
                    // Blocks until a reading arrives; an interrupt is printed and the loop waits
                    // again.
                    final NetworkInfo networkInfo = mNetworkInfoQueue.take();
                    mNetworkInfo = networkInfo;
                    Logger.get().d("onNetworkChanged:<" + networkInfo + ">");

                    // Each posted task captures its own reading, so listeners receive every queued
                    // snapshot in order, even when newer ones have already followed.
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnNetworkChangeListener onNetworkChangeListener : mOnNetworkChangeListeners) {
                                onNetworkChangeListener.onNetworkChanged(networkInfo.getContext(), networkInfo);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
