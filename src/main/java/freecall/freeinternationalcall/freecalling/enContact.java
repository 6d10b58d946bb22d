/*
 * Shows the device's contacts in a RecyclerView, one row per phone number. onCreateView first
 * checks READ_CONTACTS: when it is granted, getContacts fills the list field before the adapter is
 * attached. Otherwise it asks for the permission, and onRequestPermissionsResult, on a grant,
 * fills the same list and notifies the adapter that is already attached. getContacts walks the
 * contacts table, runs a second query for the numbers of each contact that has any, and decodes
 * that contact's photo once for all its numbers.
 */
package freecall.freeinternationalcall.freecalling;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class enContact extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Shared with the ViewRecycler adapter by reference; getContacts only appends to it and never
     * clears it.
     */
    List<donne> list = new ArrayList<>();

    /**
     * Request code matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;


    RecyclerView contactsView;



    public enContact() {
        // Required empty public constructor
    }


    public static enContact newInstance(String param1, String param2) {
        enContact fragment = new enContact();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_encontact, container, false);

        contactsView = view.findViewById(R.id.alloffers);


        // Runs before the adapter is created, so when the permission is already granted the rows
        // are in the list by the time the adapter is attached.
        getPermissionToReadUserContacts();

        ViewRecycler viewRecycler = new ViewRecycler(getActivity(),list);
        contactsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactsView.setAdapter(viewRecycler);




        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public List<donne> getContacts(Context ctx) {
        ContentResolver contentResolver = ctx.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String contact_id = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts._ID)
                );
                // A value of 0 means the contact has no number, and it is skipped before any
                // further query.
                int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (hasPhoneNumber > 0) {
                    // Selects only this contact's phone rows by binding contact_id to the
                    // placeholder; for example, an id of "42" matches rows whose CONTACT_ID is 42.
                    Cursor phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contact_id},
                            null);
                    // Returns null when the contact has no photo; photo then stays null and the
                    // adapter falls back to its default icon.
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(ctx.getContentResolver(),
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contact_id)));

                    // Built whether or not a photo exists, and stored in every donne made for this
                    // contact.
                    Uri photoUri = Uri.withAppendedPath(
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                                    new Long(contact_id)),
                            ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

                    Bitmap photo = null;
                    if(input != null) {
                        photo = BitmapFactory.decodeStream(input);
                        try {
                            input.close();
                        } catch (IOException e) {
                            // The photo is already decoded.
                        }
                    }

                    // Adds one entry per phone row, with the name and photo taken from the outer
                    // contact row: a contact with 3 numbers adds 3 entries with the same name and
                    // bitmap.
                    while (phoneCursor.moveToNext()) {
                        String contactname = cursor.getString(
                                cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        );

                        String phoneNumber = phoneCursor.getString(
                                phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));


                        donne contact = new donne();
                        contact.setName(contactname);
                        contact.setPhoneNumber(phoneNumber);
                        contact.setPhoto(photo);
                        contact.setPhotoUri(photoUri);

                        list.add(contact);


                    }
                    phoneCursor.close();
                }
            }
        }
        cursor.close();

        // Returns the same list field it appended to; both callers here ignore the return value.
        return list;
    }



    public void getPermissionToReadUserContacts() {
        // Called on the app's own context, so this checks whether this app holds READ_CONTACTS.
        if (getContext().checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED){
            getContacts(getContext());

        } else {
            String[] PERMISSIONS = {android.Manifest.permission.READ_CONTACTS};
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(PERMISSIONS,
                    READ_CONTACTS_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode == READ_CONTACTS_PERMISSIONS_REQUEST) {
            // An empty grantResults, as when the request is interrupted, counts as a denial here.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The adapter was already attached in onCreateView, so it is told of the new rows.
                getContacts(getContext());
                contactsView.getAdapter().notifyDataSetChanged();
                Toast.makeText(getActivity(), "Read Contacts permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "Read Contacts permission denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other request code is passed to the parent.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * onButtonPressed forwards to the listener only while mListener is non-null, and onDetach
     * clears it so a detached fragment does not call its old host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
