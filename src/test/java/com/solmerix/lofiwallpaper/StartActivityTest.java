/*
 * Checks both launcher buttons: Start must start MainActivity, and Exit must finish the activity
 * and then end the JVM with status 0. The exit is caught by a temporary SecurityManager whose
 * checkExit records the state and throws, so the process does not stop.
 */
package com.solmerix.lofiwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void startOpensTheMainScreen() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitFinishesThenEndsTheProcessWithStatusZero() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // One-element arrays, because the anonymous class can only capture effectively final
        // locals.
        boolean[] finishedBeforeExit = {false};
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission lets the test runner work normally and lets the old
            // manager be put back.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                finishedBeforeExit[0] = activity.isFinishing();
                status[0] = exitStatus;
                // Throwing stops System.exit, and the exception comes back out of performClick.
                throw new SecurityException("exit caught by the test");
            }
        });
        try {
            activity.findViewById(R.id.exit).performClick();
            fail("the process was not ended");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        assertTrue(finishedBeforeExit[0]);
    }
}
