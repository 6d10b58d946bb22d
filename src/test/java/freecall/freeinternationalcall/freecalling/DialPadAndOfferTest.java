/*
 * Robolectric tests of the dial pad tab and of how the free offer changes it. Each test starts
 * BottNavig, dismisses the first-run gift dialog and selects the call tab. Key presses append to
 * R.id.toutnombres. The call key either toasts for missing digits or shows a dialog whose message
 * and follow-up tab depend on whether the earn tab stored "statue".
 */
package freecall.freeinternationalcall.freecalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialPadAndOfferTest {
    private BottNavig main;

    @Before
    public void openDialPad() {
        main = Robolectric.setupActivity(BottNavig.class);
        // Setup shows the first-run gift dialog; closing it leaves the call dialog as the only one
        // the tests inspect.
        ShadowDialog.getLatestDialog().dismiss();
        select(R.id.calle);
    }

    private void select(int tab) {
        // Selecting goes through the bottom bar as a tap would; the fragment swap is posted, so
        // the looper is idled.
        main.getCallNav().setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String press(int... keys) {
        for (int key : keys) {
            main.findViewById(key).performClick();
        }
        // The display text is returned after all presses, so each assertion sees the number built
        // up so far.
        return ((TextView) main.findViewById(R.id.toutnombres)).getText().toString();
    }

    /**
     * Dials a digit, calls, checks the dialog's message and presses its button.
     */
    private void callAndAnswer(String message, int tabAfterAnswer) {
        // One digit goes in first, so the call key gets past the empty-number toast and opens the
        // dialog.
        press(R.id.tone, R.id.tcallbtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        dialog.findViewById(R.id.done).performClick();
        // The button's tab switch is posted, so idling lets it run before the dialog and the
        // selected tab are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(tabAfterAnswer, main.getCallNav().getSelectedItemId());
    }

    @Test
    public void keysAppendAndDeleteDropsTheLast() {
        // Delete on an empty number leaves it empty.
        assertEquals("", press(R.id.tdelete));
        // Each of the twelve keys appends its own character, in press order.
        assertEquals("123456789*0#", press(R.id.tone, R.id.ttwo, R.id.tthree, R.id.tfour, R.id.tfive, R.id.tsix,
                R.id.tseven, R.id.teight, R.id.tnighn, R.id.tstar, R.id.tzero, R.id.tdiaz));
        // Delete drops only the last character, the # here.
        assertEquals("123456789*0", press(R.id.tdelete));
    }

    @Test
    public void callKeyAsksForDigitsThenForTheOffer() {
        press(R.id.tcallbtn);
        assertEquals("Please Enter Some Digits", ShadowToast.getTextOfLatestToast());

        // Without activation, the dialog asks for the offer, and its button moves to the earn tab.
        callAndAnswer("Please Activate Your Free Offer First And Try Again", R.id.earn);
    }

    @Test
    public void activatedOfferMakesTheCallKeyAnswerBusy() {
        select(R.id.earn);
        // 20 is the balance the first run stores.
        assertEquals("20 Credits", ((TextView) main.findViewById(R.id.credits)).getText().toString());
        main.findViewById(R.id.activate).performClick();
        // Activation stores 5 under "statue" in the default shared preferences.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(main).getInt("statue", 0));

        select(R.id.calle);
        // Once activated, the dialog reports the network busy, and its button leaves the call tab
        // selected.
        callAndAnswer("Network Is Busy, Please Try Again Later", R.id.calle);
    }
}
