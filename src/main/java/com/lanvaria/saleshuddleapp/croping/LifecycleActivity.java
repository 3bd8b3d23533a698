/*
 * Lets other objects follow an activity's create, start, stop and destroy events without
 * subclassing it. Listeners implementing the nested interface register on the activity. Each of
 * the four overridden callbacks first runs the platform's own handling and then calls the matching
 * listener method on every registered listener, in the order they were added. The abstract no-op
 * base supplies an empty onCreate2, so implementers only write the other three.
 */
package com.lanvaria.saleshuddleapp.croping;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

abstract class LifecycleActivity extends Activity {

    public abstract static class NoOpLifecycleListener implements LifecycleActivity.LifecycleListener {
        @Override
        public void onCreate2(LifecycleActivity activity) {
        }
    }

    private final ArrayList<LifecycleActivity.LifecycleListener> listeners
            = new ArrayList<LifecycleActivity.LifecycleListener>();

    /**
     * contains compares with equals, so adding an equal listener twice still gets it notified only
     * once per event.
     */
    public void addListener(LifecycleActivity.LifecycleListener listener) {
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public void removeListener(LifecycleActivity.LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatch walks the live list, so a callback that adds or removes a listener would change
        // the ArrayList during the for-each loop, which its iterator rejects with
        // ConcurrentModificationException.
        for (LifecycleActivity.LifecycleListener listener : listeners) {
            listener.onCreate2(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleActivity.LifecycleListener listener : listeners) {
            listener.onDestroy2(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleActivity.LifecycleListener listener : listeners) {
            listener.onStart2(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleActivity.LifecycleListener listener : listeners) {
            listener.onStop2(this);
        }
    }

    public interface LifecycleListener {
        public void onDestroy2(LifecycleActivity activity);
        public void onStop2(LifecycleActivity activity);
        public void onCreate2(LifecycleActivity activity);
        public void onStart2(LifecycleActivity activity);
    }

}
