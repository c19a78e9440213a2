/*
 * Process-wide singleton that holds activities in the order they were added; the bottom entry is
 * treated as the main screen. Each remove method pops an activity off the stack before finishing
 * it. A later removeActivity for that activity then finds nothing and leaves the stack unchanged.
 */
package com.fensato.abrahamcaijin.commonutil;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities.
 */
public class AppDavikActivityMgr {

    private static final AppDavikActivityMgr INSTANCE = new AppDavikActivityMgr();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppDavikActivityMgr() {
    }

    public static AppDavikActivityMgr getScreenManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 关闭主界面之上的所有界面 */
    public void removeMainToTopActivity() {
        // Stops at one entry, so the first-added activity stays open; with one or zero entries
        // nothing happens.
        while (activityStack.size() > 1) {
            activityStack.pop().finish();
        }
    }

    /** 关闭栈顶的两个界面 */
    public void removeStackTopTwo() {
        for (int i = 0; i < 2 && !activityStack.isEmpty(); i++) {
            activityStack.pop().finish();
        }
    }

    /** 关闭所有界面 */
    public void removeAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
