package freecall.freeinternationalcall.freecalling;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen. After 4000 ms it opens BottNavig when "first" is 2, otherwise the intro Slider.
 * finish() keeps the splash off the back stack, so Back never returns to it. Leaving the splash
 * before then cancels the switch.
 */
public class MainActivity extends AppCompatActivity{
    public SharedPreferences sharedPreferences;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        int time=4000;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (getData("first")==2) {
                    finish();
                    Intent intent = new Intent(MainActivity.this, BottNavig.class);
                    startActivity(intent);
                }

                else{
                    finish();
                    Intent intent = new Intent(MainActivity.this, Slider.class);
                    startActivity(intent);
                }



            }
        }, time);



    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns 0 for a missing key or unloaded preferences, the same as BottNavig.getData.
     */
    public Integer getData(String key) {

        if (sharedPreferences != null) {

            return sharedPreferences.getInt(key, 0);

        } else {

            return 0;

        }

    }

}
