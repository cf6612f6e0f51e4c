/*
 * Shows a list of Entidad_Music entries, each bound as a single text row filled from the entry's
 * getNameAspect. A tap or long press reports the adapter position to the ItemsThemesClick
 * callback. A tap also stores that position in selectedPosition and requests a rebind of the row.
 * The caller's list is displayed directly, and originalItems holds a copy made in the constructor.
 */
package com.ixrafen.buildbrawler.Adaptadores;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Music;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorMusic extends RecyclerView.Adapter<AdaptadorMusic.ViewHolder> {

    /**
     * -1 until a row is tapped; binding does not read this value.
     */
    public int selectedPosition = -1;
    List<Entidad_Music> items;

    private ItemsThemesClick recyclerClick;


    List<Entidad_Music> originalItems;
    Context context;


    public AdaptadorMusic(List<Entidad_Music> items, ItemsThemesClick recyclerClick, Context context) {
        this.items = items;
        this.recyclerClick = recyclerClick;
        this.context = context;

        //COPY OF THE ORIGINAL LIST
        this.originalItems = new ArrayList<>();
        // Shallow copy: the list is independent of the caller's, but it holds the same
        // Entidad_Music objects.
        this.originalItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Entidad_Music DataMusic = items.get(position);

        //OBTENEMOS EL NOMBRE
        holder.NameMusicId.setText(DataMusic.getNameAspect());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView NameMusicId;

        public ViewHolder(View itemView) {
            super(itemView);

            NameMusicId = itemView.findViewById(R.id.NameMusicId);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //POSITION DE ITEMS SELECTD FOR ADAPTER
                    recyclerClick.onItemClick(getAdapterPosition());
                    //MARK SELECTED ITEM
                    selectedPosition = getAdapterPosition();
                    // Only that row is rebound; if getAdapterPosition returns -1, that value is
                    // also what the callback receives.
                    notifyItemChanged(selectedPosition);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    recyclerClick.onLongItemClick(getAdapterPosition());
                    // Consuming the long press keeps the tap listener from firing for the same
                    // gesture.
                    return true;
                }
            });

        }
    }
}
