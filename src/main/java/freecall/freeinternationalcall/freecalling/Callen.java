package freecall.freeinternationalcall.freecalling;

import androidx.fragment.app.Fragment;

/**
 * Dial pad tab. Its keys call BottNavig.NumbersClicker through android:onClick.
 */
public class Callen extends Fragment {

    public Callen() {
        super(R.layout.fragment_callen);
    }
}
