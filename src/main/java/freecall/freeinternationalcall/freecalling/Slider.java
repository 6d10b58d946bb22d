/*
 * Shows a two-slide intro, enOne then enThree, which the splash opens whenever the stored "first"
 * value is not 2. Skip and Done both call finish() before opening BottNavig. As a result, Back
 * from the main screen does not return to the intro.
 */
package freecall.freeinternationalcall.freecalling;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class Slider extends AppIntro {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        addSlide(new enOne());



        addSlide(new enThree());

    }


    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);


        finish();
        startActivity(new Intent(this, BottNavig.class));



    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        finish();
        startActivity(new Intent(this, BottNavig.class));
    }


    @Override
    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);



    }


}
