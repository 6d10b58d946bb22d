/*
 * Shows fragment_enthree; Fragment's constructor takes the layout id and inflates it without an
 * onCreateView.
 */
package freecall.freeinternationalcall.freecalling;

import androidx.fragment.app.Fragment;

/**
 * Second intro slide.
 */
public class enThree extends Fragment {

    public enThree() {
        super(R.layout.fragment_enthree);
    }
}
