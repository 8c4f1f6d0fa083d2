/*
 * Hosts the game screen as its own lifecycle owner and keeps the most recently created instance in
 * a static field, so static code can reach it through getContext. On creation it lays a full-width
 * container over the content, anchored to the bottom, which getFrameLayout hands out for banner
 * ads. getContext and getFrameLayout return null until onCreate has run.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class AppActivity extends Activity implements LifecycleOwner {

    /**
     * Set on each onCreate and never cleared here, so it points at the last created activity.
     */
    public static AppActivity appActivity;

    /**
     * Gets its state changes from the fragment injected in onCreate; StartTest sees it reach
     * RESUMED.
     */
    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    // 广告banner容器
    private FrameLayout mFrameLayout;

    public static Context getContext() {
        return appActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the activity's lifecycle to mLifecycleRegistry, so that LiveData observers run.
        ReportFragment.injectIfNeededIn(this);
        appActivity = this;
        mFrameLayout = new FrameLayout(this);
        // Wrap-content height lets the banner set the strip's height, while match-parent width and
        // bottom gravity pin it to the bottom edge.
        addContentView(mFrameLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
}
