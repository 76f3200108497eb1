package com.ralrivel.common.widget.Loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a loading dialog to the screen that shows it, for the loading dialogs that keep theirs in a
 * static field.
 */
final class ScreenBoundDialog {

    private ScreenBoundDialog() {
    }

    /**
     * Runs close when the screen given as context is destroyed; the watch ends when the dialog
     * closes.
     */
    static void closeWithScreen(Context context, Dialog dialog, final Runnable close) {
        // Only a LifecycleOwner context can be watched; any other context leaves the dialog
        // unbound, and close never runs.
        if (!(context instanceof LifecycleOwner)) {
            return;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) context).getLifecycle();
        final LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // Only destroy triggers close; stop and pause leave the dialog showing.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    close.run();
                }
            }
        };
        lifecycle.addObserver(observer);
        // Removing the observer on dismiss stops a later destroy from running close for a dialog
        // already gone. This replaces any dismiss listener set on the dialog earlier.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                lifecycle.removeObserver(observer);
            }
        });
    }
}
