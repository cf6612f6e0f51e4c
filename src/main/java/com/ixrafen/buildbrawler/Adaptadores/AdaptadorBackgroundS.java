/*
 * Shows a list of Entidad_Themes rows as small previews, each with a background drawable looked up
 * by name and the entry's reward name. A tap or long press reports the adapter position to the
 * ItemsThemesClickMini callback. A tap also records the position in selectedPosition and asks the
 * RecyclerView to rebind that row. The adapter shows the caller's list directly and keeps a
 * construction-time copy in originalItems.
 */
package com.ixrafen.buildbrawler.Adaptadores;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Themes;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClickMini;
import com.ixrafen.buildbrawler.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorBackgroundS extends RecyclerView.Adapter<AdaptadorBackgroundS.ViewHolder> {

    /**
     * Stays -1 until the first tap; onBindViewHolder does not use it, so binding does not depend
     * on the selection.
     */
    public int selectedPosition = -1;
    List<Entidad_Themes> items;

    private ItemsThemesClickMini recyclerClick;


    List<Entidad_Themes> originalItems;
    Context context;


    public AdaptadorBackgroundS(List<Entidad_Themes> items, ItemsThemesClickMini recyclerClick, Context context) {
        this.items = items;
        this.recyclerClick = recyclerClick;
        this.context = context;

        //COPY OF THE ORIGINAL LIST
        this.originalItems = new ArrayList<>();
        // Shallow copy: the list is separate from the caller's, but the Entidad_Themes objects are
        // shared.
        this.originalItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_themes_ajust, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Entidad_Themes DataThemes = items.get(position);

        //OBTENEMOS EL BACKGROUND
        int IdDrawable=0;
        try {
            // Looks the drawable up by the name stored in the entity; getIdentifier gives 0 if
            // nothing matches, and 0 is then passed to setBackgroundResource.
            IdDrawable = context.getResources().getIdentifier(DataThemes.getBackgroundTheme(),"drawable",context.getPackageName());
        } catch (Resources.NotFoundException e) {
        }
        // The background is replaced on every bind, so a recycled row never keeps the previous
        // entry's background.
        holder.BackgroundThemeMini.setBackgroundResource(IdDrawable);
        //NOMBRE
        holder.NameThemeMini.setText(DataThemes.getNameReward());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout BackgroundThemeMini;
        TextView NameThemeMini;

        public ViewHolder(View itemView) {
            super(itemView);

            BackgroundThemeMini = itemView.findViewById(R.id.BackgroundThemeMini);
            NameThemeMini = itemView.findViewById(R.id.NameThemeMini);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //POSITION DE ITEMS SELECTD FOR ADAPTER
                    recyclerClick.onItemClickMini(getAdapterPosition());
                    //MARK SELECTED ITEM
                    selectedPosition = getAdapterPosition();
                    // Only the tapped row is rebound; a position of -1 from getAdapterPosition is
                    // passed on to both the callback and this call.
                    notifyItemChanged(selectedPosition);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    recyclerClick.onLongItemClickMini(getAdapterPosition());
                    // true marks the long press as handled, so the tap listener is not triggered
                    // too.
                    return true;
                }
            });

        }
    }
}
