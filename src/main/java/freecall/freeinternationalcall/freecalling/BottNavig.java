/*
 * Hosts the app's main screen: a bottom navigation bar swaps three fragments in one container, a
 * side drawer opens a privacy page in a browser, and an Audience Network banner sits in its own
 * container. Integer values in the default SharedPreferences are read and written through getData
 * and saveData: "clicks" counts banner clicks and stops new ad requests once it reaches 4, "first"
 * marks that the 20-credit welcome gift was granted, and "statue" decides what the call button and
 * the dialog button do. NumbersClicker edits the number field by the id of the clicked key, and
 * ViewRecycler reaches the bottom bar through getCallNav to switch tabs.
 */
package freecall.freeinternationalcall.freecalling;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class BottNavig extends AppCompatActivity {
    /**
     * Exposed through getCallNav so other code can switch tabs with setSelectedItemId, which runs
     * the listener below and so loads the matching fragment.
     */
    BottomNavigationView CallNav;
    private TextView mTextMessage;
    /**
     * Holds the most recently built dialog; opendialog and showdialogTwo each replace it, and
     * their button listeners dismiss whatever this field holds at click time.
     */
    public android.app.Dialog dialog;
    /**
     * Set in onCreate; until then getData returns 0 for every key.
     */
    public SharedPreferences sharedPreferences;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private AdView adView;

    /**
     * Creates a new fragment instance on each selection; returning true marks the item selected,
     * while an unknown id returns false and the bar keeps its current selection.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.earn:

                    loadFragment(new enOffer());
                    return true;
                case R.id.contact:

                    loadFragment(new enContact());
                    return true;
                case R.id.calle:

                    loadFragment(new Callen());
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottnavig);

        CallNav = findViewById(R.id.nav_view);
        CallNav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The contacts tab is shown first; the container is still empty here, so loadFragment
        // leaves this transaction off the back stack.
        loadFragment(new enContact());



        // Must be set before the getData and saveData calls below, which read and write this
        // store.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());




        // The Audience Network SDK is initialised before the banner view is created.
        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Count ad clicks
        AdListener adListener = new AdListener() {


            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

                Log.d("loggg", "ad clicked gggg");

                // Adds one to the stored count, for example 3 becomes 4; the count persists across
                // launches and is only checked again at the next onCreate.
                saveData("clicks",getData("clicks")+1);
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {


            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

                // Ad error callback
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
            }

        };
        // Attached before loadAd is called, so the click callback is already in place when an ad
        // loads.
        adView.setAdListener(adListener);


        // Request an ad
        if (getData("clicks")<4) {
            // An ad is requested only while fewer than 4 clicks are stored: at 0 to 3 the banner
            // loads, and from 4 on it stays empty on every later launch, since nothing here lowers
            // the count.
            adView.loadAd();


        }







        // "first" reads 0 on a fresh install through getData's default, so this block runs once;
        // writing 2 stops it on later launches, and the splash in MainActivity reads the same 2 to
        // skip the intro.
        if (getData("first") != 2) {


            saveData("first", 2);
            // Sets rather than adds: the balance becomes exactly 20, replacing any stored value.
            saveData("balance", 20);




            // showdialogTwo is used so the OK button only closes the dialog and never switches
            // tabs.
            showdialogTwo("Congratulation", "20 Credits Welcome Gift, You Can Earn More Free Credits By Watching Ads", "OK");


        }


        drawerLayout = findViewById(R.id.drawer_layout);
        // Both description string ids reuse app_name; syncState matches the toggle's icon to the
        // drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = findViewById(R.id.nav);


        // Only the privacy item acts, opening the policy page in an app that handles ACTION_VIEW
        // for web addresses; every item returns true, handled or not, and so is shown as selected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {


            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.privacy:
                        Intent websiteInt = new Intent(Intent.ACTION_VIEW);
                        websiteInt.setData(Uri.parse("https://privacy-policy.example/"));
                        startActivity(websiteInt);
                        return true;

                }
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down; adView is created in onCreate, so
        // this relies on onCreate having run that far.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * ViewRecycler casts its context to this activity and calls this to select the call tab.
     */
    public BottomNavigationView getCallNav()
    {
        return CallNav;
    }


    /**
     * Builds a new dialog from dialog_ofapp with the given title, text and button label, then
     * shows it. Its button either just closes it, when "statue" is 5, or first switches the bottom
     * bar to the earn tab. For example, NumbersClicker passes "Activate Your Free Offer" when
     * statue is not 5, so that button leads to the offers fragment.
     */
    public void opendialog(String title, String des, String caction)
    {


        dialog = new Dialog(this);
        // Back closes the dialog without running the button's action.
        dialog.setCancelable(true);

        // The content view has to be set before the findViewById calls below, which search this
        // layout.
        dialog.setContentView(R.layout.dialog_ofapp);
        // A transparent window background, so only the layout's own drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));




        TextView titre=  dialog.findViewById(R.id.title);
        TextView description= dialog.findViewById(R.id.description);


        titre.setText(title);
        description.setText(des);



        final Button dialogButton =  dialog.findViewById(R.id.done);


        dialogButton.setText(caction);
        if (dialog != null) {
            dialog.show();
        }



        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {





                // "statue" is read when the button is clicked, not when the dialog was built.
                if (getData("statue")==5)
                {
                    dialog.dismiss();
                }
                else{

                    // Selecting the earn item runs the bottom-bar listener, which loads a new
                    // enOffer fragment.
                    CallNav.setSelectedItemId(R.id.earn);
                    dialog.dismiss();
                }

            }
        });






    }



    /**
     * Same layout and setup as opendialog, but the button only dismisses the dialog, whatever
     * "statue" holds.
     */
    public void showdialogTwo(String title, String des, String caction)
    {


        dialog = new Dialog(this);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.dialog_ofapp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));




        TextView titre=  dialog.findViewById(R.id.title);
        TextView description= dialog.findViewById(R.id.description);


        titre.setText(title);
        description.setText(des);



        final Button dialogButton =  dialog.findViewById(R.id.done);


        dialogButton.setText(caction);
        if (dialog != null) {
            dialog.show();
        }



        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });






    }






    /**
     * A missing key gives 0, and so does any call made before onCreate sets the store. The int is
     * boxed to Integer, and comparisons such as == 5 elsewhere unbox it, so they compare values.
     */
    public Integer getData(String key) {

        if (sharedPreferences != null) {

            return sharedPreferences.getInt(key, 0);

        } else {

            return 0;

        }

    }
    /**
     * Needs sharedPreferences to be set first, as getData does not. commit() writes synchronously,
     * so a getData right after sees the new value.
     */
    public void saveData(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }





    /**
     * One handler for every keypad key, switching on the clicked view's id. The number field is
     * looked up in the activity on each click, so it must be in the current view hierarchy when a
     * key is pressed. Digits, * and # are appended and delete drops the last character; the call
     * key only shows a message and never dials.
     */
    public void NumbersClicker(View view) {

        EditText toutnombre = findViewById(R.id.toutnombres);

        switch (view.getId())
        {
            case  R.id.tcallbtn:


                // With statue 5 and a non-empty field the user gets a busy-network dialog; with
                // any other statue the dialog's button leads to the earn tab. An empty field gives
                // the same toast in both branches.
                if (getData("statue")==5)
                {
                    if (toutnombre.length()>0)
                    {

                        opendialog("Ops","Network Is Busy, Please Try Again Later", "OK");


                    }
                    else {

                        Toast.makeText(getApplicationContext(), "Please Enter Some Digits", Toast.LENGTH_LONG).show();




                    }
                }

                else {

                    if (toutnombre.length()>0)
                    {

                        opendialog("Ops", "Please Activate Your Free Offer First And Try Again", "Activate Your Free Offer");


                    }
                    else {



                        Toast.makeText(getApplicationContext(), "Please Enter Some Digits", Toast.LENGTH_LONG).show();
                    }
                }






                break;

            case R.id.tone:
                // append already changes the field's Editable in place; setText then sets that
                // same content again.
                toutnombre.setText(toutnombre.getText().append("1"));

                break;

            case R.id.ttwo:
                toutnombre.setText(toutnombre.getText().append("2"));
                break;
            case R.id.tthree:

                toutnombre.setText(toutnombre.getText().append("3"));

                break;

            case R.id.tfour:

                toutnombre.setText(toutnombre.getText().append("4"));


                break;

            case R.id.tfive:

                toutnombre.setText(toutnombre.getText().append("5"));

                break;

            case R.id.tsix:
                toutnombre.setText(toutnombre.getText().append("6"));

                break;

            case R.id.tseven:
                toutnombre.setText(toutnombre.getText().append("7"));

                break;

            case R.id.teight:
                toutnombre.setText(toutnombre.getText().append("8"));

                break;

            case R.id.tnighn:
                toutnombre.setText(toutnombre.getText().append("9"));

                break;

            case R.id.tdelete:

                // The length check keeps subSequence from being asked for an end of -1 on an empty
                // field; for example, "123" becomes "12".
                if (toutnombre.getText().length() > 0) {
                    CharSequence number = toutnombre.getText().subSequence(0, toutnombre.getText().length() - 1);
                    toutnombre.setText(number.toString());}



                break;

            case R.id.tstar:
                toutnombre.setText(toutnombre.getText().append("*"));
                break;

            case R.id.tzero:

                toutnombre.setText(toutnombre.getText().append("0"));

                break;

            case R.id.tdiaz:
                toutnombre.setText(toutnombre.getText().append("#"));

                break;

        }
    }







    /**
     * Every switch is pushed on the back stack, so Back steps through earlier fragments before
     * leaving the activity. The first load is not, so Back on it leaves the activity.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        if (fragmentManager.findFragmentById(R.id.frame_container) != null) {
            transaction.addToBackStack(null);
        }
        // commit() applies the change asynchronously and throws IllegalStateException if called
        // after the activity's state has been saved.
        transaction.commit();
    }



}
