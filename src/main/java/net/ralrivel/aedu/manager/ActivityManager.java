/*
 * Tracks the app's top-level activities through lifecycle callbacks and offers queries and bulk
 * finishing over them; callbacks from activities that have a parent are ignored. Three pieces of
 * state are kept. A created list is ordered by last resume. A started list tells when nothing is
 * visible any more. A weak reference points to the resumed activity; it is cleared on pause and
 * dropped when the last activity stops or the current one is destroyed. The first tracked creation
 * on API 15 to 23 also registers a second callback set whose ReferenceCleaner helpers watch the
 * focused view and clear the input method manager's reference to it once its window is gone.
 */
package net.ralrivel.aedu.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ActivityManager implements Application.ActivityLifecycleCallbacks{
    /**
     * Guards mCreatedActivities; killTo and the lifecycle callbacks take only this lock, while
     * exists and finishAllActivity also hold the instance lock.
     */
    private final static Object sCreatedActivitiesLock = new Object();
    private final static Object sStartedActivitiesLock = new Object();
    /**
     * Weak, so it never keeps the resumed activity alive; isAppForeground and getCurrentActivity
     * treat a null reference and a cleared one the same.
     */
    private static WeakReference<Activity> mCurrentActivityRef;
    /**
     * Ordered by when each activity was last resumed, so the last element is the most recent;
     * killTo and finishAllActivity rely on this order.
     */
    private final List<Activity> mCreatedActivities = new ArrayList<>();
    /**
     * Activities between onStart and onStop; when it becomes empty the current-activity reference
     * is dropped.
     */
    private final List<Activity> mStartedActivities = new ArrayList<>();
    /**
     * Set once the focus-leak workaround has run, whether or not its reflection lookups succeeded.
     */
    private boolean fixFocusedViewLeak = false;

    /**
     * True only between an activity's resume and its pause, because onActivityPaused clears the
     * referent.
     */
    public boolean isAppForeground(){
        return mCurrentActivityRef != null && mCurrentActivityRef.get() != null;
    }

    /**
     * Lazy holder idiom: the singleton is built on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class Holder {
        private static ActivityManager sInstance = new ActivityManager();
    }

    public static ActivityManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * 检查Activity是否存在
     *
     * @param activity
     * @return
     */
    public synchronized boolean exists(Activity activity) {
        synchronized (sCreatedActivitiesLock) {
            return mCreatedActivities.contains(activity);
        }
    }

    /**
     * 检查Activity是否存在
     *
     * @param clazz Activity的类型
     * @return
     */
    public synchronized boolean exists(Class<? extends Activity> clazz) {
        synchronized (sCreatedActivitiesLock) {
            for (Activity activity : mCreatedActivities) {
                // Compares exact classes, so an instance of a subclass of clazz does not count as
                // a match.
                if (activity.getClass() == clazz)
                    return true;
            }
            return false;
        }
    }

    /**
     * 结束当前所有的Activity
     */
    public synchronized void finishAllActivity() {
        synchronized (sCreatedActivitiesLock) {
            // Takes from the front, so the least recently resumed activity finishes first; the
            // later onActivityDestroyed removal then finds nothing to remove.
            while (mCreatedActivities.size() > 0)
                mCreatedActivities.remove(0).finish();
        }
    }

    /**
     * 结束指定的Activity
     *
     * @param clazz         Activity的类型
     * @param findFirst     是否寻找首个匹配的activity
     */
    public void killTo(Class<? extends Activity> clazz, boolean findFirst) {
        // With [A, B, C, B, D] and clazz B, findFirst false stops the scan at index 3 and finishes
        // only D. findFirst true keeps scanning to index 1 and finishes D, B and C, leaving [A,
        // B]. With no match the list is left untouched.
        synchronized (sCreatedActivitiesLock) {
            int killTo = -1;
            for (int i = mCreatedActivities.size() - 1; i >= 0; --i) {
                if (mCreatedActivities.get(i).getClass() == clazz) {
                    killTo = i;
                    if (!findFirst)
                        break;
                }
            }

            if (killTo >= 0) {
                // Finishes and removes everything above the match, top first; the matched activity
                // itself is kept.
                for (int i = mCreatedActivities.size() - 1; i > killTo; --i) {
                    mCreatedActivities.get(i).finish();
                    mCreatedActivities.remove(i);
                }
            }
        }
    }

    /**
     * 返回当前正活动的Activity
     *
     * @return
     */
    public synchronized Activity getCurrentActivity() {
        // Null both when no activity was resumed and after a pause has cleared the referent.
        return mCurrentActivityRef == null ? null : mCurrentActivityRef.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Child activities embedded in a parent are left out of all tracking, here and in the
        // other callbacks.
        if (activity.getParent() != null) {
            return;
        }

        // Errors from the reflective workaround are printed and never keep the activity from being
        // tracked.
        try {
            fixFocusedViewLeak(activity.getApplication());
        } catch (Exception e) {
            System.out.println(e);
        }

        if (activity.getParent() != null) {
            return;
        }

        synchronized (sCreatedActivitiesLock) {
            mCreatedActivities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getParent() != null) {
            return;
        }

        synchronized (sStartedActivitiesLock) {
            // Removing first keeps each activity in the list once, even if it is started again.
            mStartedActivities.remove(activity);
            mStartedActivities.add(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getParent() != null) {
            return;
        }

        if (mCurrentActivityRef != null) {
            mCurrentActivityRef.clear();
        }

        mCurrentActivityRef = new WeakReference<Activity>(activity);

        // Move to top of the stack.
        synchronized (sCreatedActivitiesLock) {
            // Removing first avoids a duplicate; an activity not yet in the list is simply
            // appended.
            mCreatedActivities.remove(activity);
            mCreatedActivities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getParent() != null) {
            return;
        }

        // Only a pause from the activity currently referenced clears it, so a late pause from one
        // already replaced by a newer resume leaves the new reference intact.
        if (mCurrentActivityRef != null && activity.equals(mCurrentActivityRef.get())) {
            mCurrentActivityRef.clear();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getParent() != null) {
            return;
        }

        synchronized (sStartedActivitiesLock) {
            mStartedActivities.remove(activity);
            // The last started activity stopped, so the reference becomes null, which
            // isAppForeground also reads as background.
            if (mStartedActivities.size() == 0 && mCurrentActivityRef != null)
            {
                mCurrentActivityRef.clear();
                mCurrentActivityRef = null;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getParent() != null) {
            return;
        }

        if (mCurrentActivityRef != null && activity.equals(mCurrentActivityRef.get())) {
            mCurrentActivityRef.clear();
            mCurrentActivityRef = null;
        }

        // Removal does nothing if finishAllActivity or killTo already took the activity out.
        synchronized (sCreatedActivitiesLock) {
            mCreatedActivities.remove(activity);
        }
    }

    /**
     * Looks up the input method manager's served-view field, its handler field and
     * finishInputLocked by reflection. It then registers callbacks that attach a ReferenceCleaner
     * to the root view of each activity created afterwards. A missing member logs and returns
     * before anything is registered.
     */
    private void fixFocusedViewLeak(Application application) throws Exception {

        // Only applied once, and only on API levels 15 to 23.
        if (fixFocusedViewLeak || Build.VERSION.SDK_INT < 15 || Build.VERSION.SDK_INT > 23) {
            return;
        }
        // Set before the lookups, so a failed lookup is not retried on the next creation.
        fixFocusedViewLeak = true;
        final InputMethodManager inputMethodManager =
                (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);

        final Field mServedViewField;
        final Field mHField;
        final Method finishInputLockedMethod ;

        try {
            mServedViewField = InputMethodManager.class.getDeclaredField("mServedView");
            mServedViewField.setAccessible(true);
            // mHField reads the manager's internal handler "mH". Its value is used as the lock in
            // clearInputMethodManagerLeak, as the manager's own locked methods use it.
            mHField = InputMethodManager.class.getDeclaredField("mH");
            mHField.setAccessible(true);
            finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
            finishInputLockedMethod.setAccessible(true);
            // If focusIn does not exist, the lookup fails here and no callbacks are registered.
            InputMethodManager.class.getDeclaredMethod("focusIn", View.class).setAccessible(true);
        } catch (NoSuchMethodException | NoSuchFieldException e) {
            Log.e("IMMLeaks", "Unexpected reflection exception", e);
            return;
        }

        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        try {
                            // Each activity gets its own cleaner, listening for focus moves across
                            // its whole view tree.
                            ReferenceCleaner cleaner =
                                    new ReferenceCleaner(inputMethodManager, mHField, mServedViewField,
                                            finishInputLockedMethod);
                            activity.getWindow().getDecorView().getRootView()
                                    .getViewTreeObserver()
                                    .addOnGlobalFocusChangeListener(cleaner);
                        } catch (Exception e) {
                            System.out.println(e);
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /**
     * Follows the focused view of one window. A focus change moves an attach-state listener onto
     * the newly focused view, and that view's detachment schedules a one-shot idle task. The task
     * inspects the manager's served view and then watches it again, asks the activity's decor view
     * for focus, or calls finishInputLocked.
     */
    static class ReferenceCleaner
            implements MessageQueue.IdleHandler, View.OnAttachStateChangeListener,
            ViewTreeObserver.OnGlobalFocusChangeListener {
        private final InputMethodManager inputMethodManager;
        private final Field mHField;
        private final Field mServedViewField;
        private final Method finishInputLockedMethod;

        ReferenceCleaner(InputMethodManager inputMethodManager, Field mHField,
                         Field mServedViewField, Method finishInputLockedMethod) {
            this.inputMethodManager = inputMethodManager;
            this.mHField = mHField;
            this.mServedViewField = mServedViewField;
            this.finishInputLockedMethod = finishInputLockedMethod;
        }

        @Override public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // A focus loss with no new view keeps the listener on the old view, so its later
            // detachment still schedules a cleanup.
            if (newFocus == null) return;
            try {
                if (oldFocus != null) {
                    oldFocus.removeOnAttachStateChangeListener(this);
                }
                // Cancels a cleanup queued by an earlier detachment, since a live view now holds
                // focus.
                Looper.myQueue().removeIdleHandler(this);
                newFocus.addOnAttachStateChangeListener(this);
            } catch (Exception e) {
                System.out.println(e);
            }

        }

        @Override public void onViewAttachedToWindow(View view) {
        }

        @Override public void onViewDetachedFromWindow(View view) {
            try {
                view.removeOnAttachStateChangeListener(this);
                // Removing and then adding keeps at most one registration of this idle handler on
                // the queue.
                Looper.myQueue().removeIdleHandler(this);
                Looper.myQueue().addIdleHandler(this);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        @Override public boolean queueIdle() {
            try {
                clearInputMethodManagerLeak();
            } catch (Exception e) {
                System.out.println(e);
            }
            // Returning false removes the handler after one run; only a new detachment queues it
            // again.
            return false;
        }

        private void clearInputMethodManagerLeak() throws Exception {
            // Locks on the manager's handler, as its own locked methods do.
            synchronized (mHField.get(inputMethodManager)) {
                View servedView = (View) mServedViewField.get(inputMethodManager);

                    if (servedView != null) {
                        // Any window visibility other than GONE counts as still attached.
                        boolean servedViewAttached = servedView.getWindowVisibility() != View.GONE;
                        if (servedViewAttached) {
                            // Make sure we get notified when the served view is detached.

                            // Avoid double registration.
                            servedView.removeOnAttachStateChangeListener(this);
                            servedView.addOnAttachStateChangeListener(this);
                        } else {
                            Activity activity = extractActivity(servedView.getContext());
                            if (activity == null || activity.getWindow() == null) {
                                // No activity window found, wipe the referenced view.
                                finishInputLockedMethod.invoke(inputMethodManager);
                            } else {
                                // The served view's window is hidden, but its activity's window
                                // may still be shown; only a GONE decor view ends input.
                                View decorView = activity.getWindow().peekDecorView();
                                boolean windowAttached = decorView.getWindowVisibility() != View.GONE;
                                if (!windowAttached) {
                                    // Activity is not visible, let's forget the view.
                                    finishInputLockedMethod.invoke(inputMethodManager);
                                } else {
                                    decorView.requestFocusFromTouch();
                                }
                            }
                        }
                    }
            }
        }

        /**
         * Walks the ContextWrapper chain until an Activity turns up. Application is checked before
         * ContextWrapper because it is one, and it ends the search with null. A wrapper whose base
         * is itself also returns null rather than looping. For a ContextThemeWrapper around an
         * activity, one step returns the activity.
         */
        private Activity extractActivity(Context context) throws Exception {
            while (true) {
                if (context instanceof Application) {
                    return null;
                } else if (context instanceof Activity) {
                    return (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    if (baseContext == context) {
                        return null;
                    }
                    context = baseContext;
                } else {
                    return null;
                }
            }
        }
    }

}
