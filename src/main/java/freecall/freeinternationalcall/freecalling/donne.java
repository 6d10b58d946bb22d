/*
 * Holds one phone entry of a contact: display name, number, decoded photo bitmap and the URI of
 * the photo directory. enContact creates one object per phone number, so a contact with two
 * numbers yields two objects sharing the same name and bitmap. ViewRecycler reads only the name
 * and photo, and the photo is null when the contact has none.
 */
package freecall.freeinternationalcall.freecalling;

import android.graphics.Bitmap;
import android.net.Uri;

public class donne {



        private String Name;
        private String PhoneNumber;
        private Bitmap Photo;
        private Uri photoUri;


        public donne() {}

        public donne(String thename, String thenumber, Bitmap thephoto, Uri thephotouri) {

            this.Name = thename;
            this.PhoneNumber = thenumber;
            this.Photo = thephoto;
            this.photoUri = thephotouri;

        }

        public String getName() {
            return Name;
        }

        public void setName(String thename) {
            Name = thename;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String thephonenumber) {
            PhoneNumber = thephonenumber;
        }

        public Bitmap getPhoto() {
            return Photo;
        }

        public void setPhoto(Bitmap thephoto) {
            Photo = thephoto;
        }

        public Uri getPhotoUri() {
            return photoUri;
        }

        public void setPhotoUri(Uri thephotouri) {
            photoUri = thephotouri;
        }
    }
