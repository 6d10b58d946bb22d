/*
 * Binds a list of donne contacts to rows of contactsall_layout, each showing the contact's name
 * and photo, or a bundled icon when the photo is null. The list is kept by reference rather than
 * copied, so rows its owner adds later appear after notifyDataSetChanged. Each row's call icon
 * switches the hosting BottNavig to its call tab, so the adapter needs that activity as its
 * context. The tapped contact is not passed along.
 */
package freecall.freeinternationalcall.freecalling;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ViewRecycler extends RecyclerView.Adapter<ViewRecycler.MyView> {

    MyView s;
    Context rContext;
    List<donne> Donne;
    public SharedPreferences sharedPreferences;
    public static int index;



    public ViewRecycler(Context rContext, List<donne> data) {
        this.rContext = rContext;
        this.Donne = data;


    }

    @Override
    @NonNull
    public MyView onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {

        View v = LayoutInflater.from(rContext).inflate(R.layout.contactsall_layout, parent, false);


        return new MyView(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MyView holder, int position) {


        // Fetched on each bind; SaveDonne therefore needs at least one bind to have happened,
        // while getDonne returns 0 before that.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(rContext);



        if (Donne.get(position).getPhoto() != null) {
            holder.theimage.setImageBitmap(Donne.get(position).getPhoto());
        } else {
            holder.theimage.setImageResource(R.drawable.manicon);
        }

        holder.thetitle.setText(Donne.get(position).getName());






        holder.nouveaucall.setOnClickListener(new View.OnClickListener() {


            // The cast throws ClassCastException if the adapter was built with any context other
            // than a BottNavig.
            @Override
            public void onClick(View v) {

                ((BottNavig) rContext).getCallNav().setSelectedItemId(R.id.calle);

            }
        });


    }



    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so it counts entries added after construction.
        return Donne.size();
    }

    public static class MyView extends RecyclerView.ViewHolder {

        public TextView thetitle;

        public CircleImageView  theimage;


        public ImageView nouveaucall;

        public LinearLayout rowLayout;



        public MyView(@NonNull View itemView) {
            super(itemView);
            thetitle = itemView.findViewById(R.id.letitrecontact);
            theimage = itemView.findViewById(R.id.imge);

            nouveaucall = itemView.findViewById(R.id.tnewcall);

            rowLayout = itemView.findViewById(R.id.prodlist);


        }

    }


    public void SaveDonne(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public Integer getDonne(String key) {

        if (sharedPreferences != null) {

            return sharedPreferences.getInt(key, 0);

        } else {

            return 0;

        }

    }




}
