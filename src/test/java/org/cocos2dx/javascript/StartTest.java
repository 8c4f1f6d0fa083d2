/*
 * Checks the start-up path: the manifest's application class runs and stores itself, and a
 * launched activity stores itself, reaches RESUMED and has its banner container attached to the
 * window.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsFromItsManifestWithTheBannerContainerOnScreen() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.myApplication);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.getContext());
        // RESUMED here shows that lifecycle events reach the activity's own registry.
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertTrue(activity.getFrameLayout().isAttachedToWindow());
    }
}
