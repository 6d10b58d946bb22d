/*
 * Robolectric tests of BottNavig's contacts list, fed by StubContactsProvider, which @Before
 * registers and fills with three contacts. They check that the list in R.id.alloffers gets one row
 * per phone number, and that a row shows the contact's photo or else the manicon drawable. They
 * also check that the READ_CONTACTS answer is toasted, that rows appear only after a grant, and
 * that a row's call icon switches to the dial pad. Rows are looked up only after the main looper
 * is idled, so pending layout has bound them.
 */
package freecall.freeinternationalcall.freecalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import contacts.StubContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {
    /**
     * The same application receives the inserted contacts and the permissions the tests grant
     * through its shadow.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The contact is inserted first, and the last path segment of its returned Uri becomes
     * CONTACT_ID for each number, so the phone rows point at it. With no numbers, only the contact
     * row is written.
     */
    private void addContact(String name, byte[] photo, String... numbers) {
        ContentResolver resolver = application.getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(Contacts.DISPLAY_NAME, name);
        contact.put(Contacts.Photo.PHOTO, photo);
        String id = resolver.insert(Contacts.CONTENT_URI, contact).getLastPathSegment();
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put(Phone.CONTACT_ID, id);
            phone.put(Phone.NUMBER, number);
            resolver.insert(Phone.CONTENT_URI, phone);
        }
    }

    /**
     * The RecyclerView binds rows in a pending layout pass, so the looper is idled first.
     * findViewHolderForAdapterPosition returns null for a position with no bound row.
     */
    private static RecyclerView.ViewHolder row(BottNavig main, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) main.findViewById(R.id.alloffers)).findViewHolderForAdapterPosition(position);
    }

    private static String name(BottNavig main, int position) {
        // The cast assumes every row holder is a ViewRecycler.MyView.
        return ((ViewRecycler.MyView) row(main, position)).thetitle.getText().toString();
    }

    @Before
    public void addContacts() {
        // Registered before any activity is built, so BottNavig's contacts queries reach this
        // provider.
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 4x4 PNG gives Ann real photo bytes; Bob and Cid get none.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        addContact("Ann", photo.toByteArray(), "111", "222");
        addContact("Bob", null, "333");
        // Cid has no number, so the list holds 3 rows: Ann twice (111 and 222), then Bob once.
        addContact("Cid", null);
    }

    @Test
    public void listsOneRowPerNumberWithPhotoOrDefaultIcon() {
        // Granted before setup, so the list is filled at creation without a permission answer.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
        BottNavig main = Robolectric.setupActivity(BottNavig.class);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.alloffers)).getAdapter().getItemCount());
        assertEquals("Ann", name(main, 0));
        assertEquals("Ann", name(main, 1));
        assertEquals("Bob", name(main, 2));
        int manicon = R.drawable.manicon;
        // Ann's row shows a drawable decoded from her photo, so it was not created from manicon.
        // Bob has no photo, so row 2 falls back to manicon.
        assertNotEquals(manicon, shadowOf(((ViewRecycler.MyView) row(main, 0)).theimage.getDrawable()).getCreatedFromResId());
        assertEquals(manicon, shadowOf(((ViewRecycler.MyView) row(main, 2)).theimage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void permissionAnswerIsToldAndAGrantShowsTheRows() {
        // Each pass starts a fresh activity, first for a denial and then for a grant. For the
        // grant, the permission is also given on the shadow before the answer is delivered, as the
        // system would after the user accepts.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            BottNavig main = Robolectric.setupActivity(BottNavig.class);
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
            if (answer == PackageManager.PERMISSION_GRANTED) {
                shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
            }
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
            // Only the granted answer makes the latest toast end in "granted". Row 2 (Bob) is
            // bound only in that case.
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, ShadowToast.getTextOfLatestToast().endsWith("granted"));
            assertEquals(answer == PackageManager.PERMISSION_GRANTED, row(main, 2) != null);
        }
    }

    @Test
    public void callIconOpensTheDialPad() {
        shadowOf(application).grantPermissions(Manifest.permission.READ_CONTACTS);
        BottNavig main = Robolectric.setupActivity(BottNavig.class);
        ((ViewRecycler.MyView) row(main, 0)).nouveaucall.performClick();
        // The tab change from the click is posted, so the looper is idled before the selected item
        // and fragment are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.calle, main.getCallNav().getSelectedItemId());
        assertEquals(Callen.class, main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
    }
}
