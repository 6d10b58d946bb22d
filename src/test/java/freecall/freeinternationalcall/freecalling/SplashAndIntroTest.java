/*
 * Robolectric tests of the launch path. The MainActivity splash opens the Slider intro until
 * "first" is 2, and BottNavig after that. Both the intro's skip and its done button open
 * BottNavig.
 */
package freecall.freeinternationalcall.freecalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAndIntroTest {

    /**
     * Checks that the activity is finishing and returns the class name of the activity it started.
     */
    private static String opened(Activity activity) {
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String openedAfterSplash() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).create().get();
        // Idling to 1 ms short of 4 seconds proves nothing has started yet. The next 1 ms runs the
        // delayed start at exactly 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return opened(splash);
    }

    @Test
    public void splashOpensIntroUntilFirstIsTwoThenMainScreen() {
        assertEquals(Slider.class.getName(), openedAfterSplash());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("first", 2).commit();
        assertEquals(BottNavig.class.getName(), openedAfterSplash());
    }

    @Test
    public void introSkipAndDoneOpenMainScreen() {
        Slider intro = Robolectric.setupActivity(Slider.class);
        intro.findViewById(R.id.skip).performClick();
        assertEquals(BottNavig.class.getName(), opened(intro));

        intro = Robolectric.setupActivity(Slider.class);
        // Next advances the intro, and idling lets the page change finish before done is clicked.
        intro.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.done).performClick();
        assertEquals(BottNavig.class.getName(), opened(intro));
    }
}
