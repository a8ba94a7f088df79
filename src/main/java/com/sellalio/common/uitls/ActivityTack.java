package com.sellalio.common.uitls;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in start order (the last one is on top), kept by
 * {@link com.sellalio.common.base.BaseActivity}.
 */
public final class ActivityTack {

    private static final ActivityTack INSTANCE = new ActivityTack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTack() {
    }

    public static ActivityTack getInstanse() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The topmost live activity of class {@code cls}, or null. */
    public Activity getActivityByClass(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * Finishes every activity above the topmost one of class {@code cls}; does nothing when no
     * such activity is live.
     */
    public void popUntilActivity(Class<? extends Activity> cls) {
        Activity target = getActivityByClass(cls);
        if (target == null) {
            return;
        }
        List<Activity> above = new ArrayList<>(activities.subList(activities.indexOf(target) + 1, activities.size()));
        for (Activity activity : above) {
            activity.finish();
        }
    }

    /** Finishes every live activity of class {@code cls}. */
    public void removeActivityByClass(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
