/*
 * Shows fragment_enone; the layout id passed to Fragment's constructor is inflated by Fragment
 * itself.
 */
package freecall.freeinternationalcall.freecalling;

import androidx.fragment.app.Fragment;

/**
 * First intro slide.
 */
public class enOne extends Fragment {

    public enOne() {
        super(R.layout.fragment_enone);
    }
}
