/*
 * Stand-in for the device's contacts provider, which the host offers and Robolectric lacks. The
 * start and the tests register it for ContactsContract.AUTHORITY. It holds only what is put into it
 * through ContentResolver.insert and answers the queries that enContact.getContacts makes.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

public class StubContactsProvider extends ContentProvider {
    private final List<ContentValues> contacts = new ArrayList<>();
    private final List<ContentValues> phones = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Contacts.CONTENT_URI takes a contact (DISPLAY_NAME, and optionally its photo's bytes as
     * Contacts.Photo.PHOTO) and answers its Uri; Phone.CONTENT_URI takes a number (CONTACT_ID,
     * NUMBER).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> table = uri.getPathSegments().get(0).equals("contacts") ? contacts : phones;
        table.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, table.size());
    }

    /**
     * Answers the contacts, the phone rows whose CONTACT_ID is the one selection argument, or
     * contacts/ID/photo.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (!path.get(0).equals("contacts")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
            for (ContentValues phone : phones) {
                if (selectionArgs == null || selectionArgs[0].equals(phone.getAsString(Phone.CONTACT_ID))) {
                    cursor.addRow(new Object[]{phone.get(Phone.CONTACT_ID), phone.get(Phone.NUMBER)});
                }
            }
            return cursor;
        }
        if (path.size() == 3) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Contacts.Photo.PHOTO});
            byte[] photo = contacts.get(Integer.parseInt(path.get(1)) - 1).getAsByteArray(Contacts.Photo.PHOTO);
            if (photo != null) {
                cursor.addRow(new Object[]{photo});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
        for (int id = 1; id <= contacts.size(); id++) {
            Cursor numbers = query(Phone.CONTENT_URI, null, null, new String[]{String.valueOf(id)}, null);
            cursor.addRow(new Object[]{id, contacts.get(id - 1).get(Contacts.DISPLAY_NAME), numbers.getCount() > 0 ? 1 : 0});
            numbers.close();
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
