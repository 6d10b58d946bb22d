/*
 * Robolectric tests of BottNavig's first run and main screen, checked through the default shared
 * preferences it writes. They cover the one-time 20-credit gift and its dialog, tab swaps from the
 * bottom bar, and back on the first tab. They also cover the drawer's privacy item opening a view
 * intent and the banner's click count, which stops at four.
 */
package freecall.freeinternationalcall.freecalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The store the activity writes; Robolectric gives each test a fresh application, so values do
     * not carry over between tests.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Returns the class of the fragment in frame_container after the posted swap has run.
     */
    private Class<?> tabAfterSelecting(BottNavig main, int item) {
        main.getCallNav().setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass();
    }

    @Test
    public void firstRunGivesTwentyCreditsOnce() {
        Robolectric.setupActivity(BottNavig.class);
        // The first run sets "first" to 2, the value the splash test uses to skip the intro.
        assertEquals(2, preferences.getInt("first", 0));
        assertEquals(20, preferences.getInt("balance", 0));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("Congratulation", ((TextView) gift.findViewById(R.id.title)).getText().toString());
        gift.findViewById(R.id.done).performClick();
        assertFalse(gift.isShowing());

        // With a changed balance committed, a second start shows no new gift dialog (still 1
        // shown) and keeps 15, so the gift is not given again.
        preferences.edit().putInt("balance", 15).commit();
        Robolectric.setupActivity(BottNavig.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(15, preferences.getInt("balance", 0));
    }

    @Test
    public void bottomBarSwapsTabs() {
        BottNavig main = Robolectric.setupActivity(BottNavig.class);
        // Contacts is the tab shown at start.
        assertEquals(enContact.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        assertEquals(enOffer.class, tabAfterSelecting(main, R.id.earn));
        assertEquals(Callen.class, tabAfterSelecting(main, R.id.calle));
        assertEquals(enContact.class, tabAfterSelecting(main, R.id.contact));
    }

    @Test
    public void backOnTheFirstTabLeaves() {
        BottNavig main = Robolectric.setupActivity(BottNavig.class);
        // On the starting tab, back finishes the activity instead of switching tabs.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerPrivacyOpensThePolicy() {
        BottNavig main = Robolectric.setupActivity(BottNavig.class);
        ((NavigationView) main.findViewById(R.id.nav)).getMenu().performIdentifierAction(R.id.privacy, 0);
        // The privacy item starts an ACTION_VIEW intent for the policy page.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://privacy-policy.example/", opened.getDataString());
    }

    @Test
    public void bannerCountsClicksUntilFour() {
        // The banner is the first child of banner_container and is shown once loaded.
        View banner = ((ViewGroup) Robolectric.setupActivity(BottNavig.class).findViewById(R.id.banner_container)).getChildAt(0);
        assertTrue(banner.isShown());
        // Each click on the shown banner adds one to "clicks", so two clicks give 2.
        banner.performClick();
        banner.performClick();
        assertEquals(2, preferences.getInt("clicks", 0));

        // With "clicks" already at 4, a new activity keeps the banner hidden, and a click on it
        // leaves the count at 4.
        preferences.edit().putInt("clicks", 4).commit();
        banner = ((ViewGroup) Robolectric.setupActivity(BottNavig.class).findViewById(R.id.banner_container)).getChildAt(0);
        assertFalse(banner.isShown());
        banner.performClick();
        assertEquals(4, preferences.getInt("clicks", 0));
    }
}
