/*
 * Launches the app as the launcher would and checks that the launch intent resolves to Splash and
 * that both splash views already carry an animation after create. After the splash thread ends, it
 * checks that Splash started the next screen with no transition and is finishing. It then follows
 * on to DestinationListActivity, expands every group and compares the texts shown with the
 * expected list.
 */
package de.vp.campingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Also the README's start command: prints what the screen after the splash shows. */
    @Test
    public void splashOpensDestinationListAndFinishes() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, launch).create();
        Splash splash = controller.get();
        assertTrue(splash.findViewById(R.id.lin_lay).getAnimation() != null);
        assertTrue(splash.findViewById(R.id.splash).getAnimation() != null);
        controller.start().resume().visible();
        // Waits for the splash thread to end before the started intent is read, so the check does
        // not race that thread.
        splash.splashThread.join();

        Intent next = shadowOf(splash).peekNextStartedActivity();
        // assertEquals on the whole flag set means the intent must carry exactly this one flag and
        // nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
        assertTrue(splash.isFinishing());

        DestinationListActivity list = AppFlow.follow(splash, DestinationListActivity.class);
        ExpandableListView destinations = (ExpandableListView) list.findViewById(R.id.destinationList);
        for (int i = 0; i < destinations.getExpandableListAdapter().getGroupCount(); i++) {
            destinations.expandGroup(i);
        }
        // Runs the work queued on the main looper so the expanded groups' children are in the view
        // tree before their texts are collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = AppFlow.texts(list.getWindow().getDecorView());
        System.out.println("Screen after Splash: " + shown);
        assertEquals(Arrays.asList("Ostsee", "Rügen", "Usedom", "Bayern", "Chiemsee"), shown);
    }
}
