/*
 * Inflates fragment_enoffer and ties it to the hosting BottNavig, which holds the stored values.
 * The credits line is filled once, when the view is created. The button's listener writes through
 * the same host reference it captured at creation.
 */
package freecall.freeinternationalcall.freecalling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Earn tab. It shows the stored "balance" as credits, and its button activates the free offer by
 * storing "statue" = 5 through BottNavig.saveData.
 */
public class enOffer extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enoffer, container, false);
        // The cast requires a BottNavig host; any other activity throws ClassCastException here.
        final BottNavig bottNavig = (BottNavig) getActivity();

        TextView credits = view.findViewById(R.id.credits);
        // The balance is read only at view creation, so with the 20 credits a first run stores it
        // shows "20 Credits". A later change appears only when the view is rebuilt.
        credits.setText(bottNavig.getData("balance") + " Credits");

        view.findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener uses the host captured when the view was created, not the activity
                // current at click time.
                bottNavig.saveData("statue", 5);
                Toast.makeText(getActivity(), "Your Free Offer Is Active", Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }
}
