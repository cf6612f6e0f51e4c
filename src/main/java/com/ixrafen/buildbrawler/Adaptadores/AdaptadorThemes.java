/*
 * Shows a list of Entidad_Themes in a RecyclerView using the items_themes row layout. At bind time
 * it writes each theme's name into the row and looks up its background by drawable name. Taps and
 * long presses on a row are passed as adapter positions to the ItemsThemesClick given to the
 * constructor. A tap also stores that position on the adapter and asks for the row to be bound
 * again.
 */
package com.ixrafen.buildbrawler.Adaptadores;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Themes;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorThemes extends  RecyclerView.Adapter<AdaptadorThemes.ViewHolder> {




    List<Entidad_Themes> items;
    /**
     * Shallow snapshot of items taken at construction, holding the same entry objects.
     */
    List<Entidad_Themes> originalItems;

    private ItemsThemesClick recyclerClick;
    Context context;
    public AdaptadorThemes(List<Entidad_Themes> items, ItemsThemesClick recyclerClick, Context context) {
        this.items = items;
        this.recyclerClick = recyclerClick;
        this.context = context;
        originalItems = new ArrayList<>();
        originalItems.addAll(items);


    }

    public int selectedPosition = -1;
    @NonNull
    @Override
    public AdaptadorThemes.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.items_themes,parent,false);



        return new AdaptadorThemes.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptadorThemes.ViewHolder holder, int position) {
final Entidad_Themes themes= items.get(position);
        holder.NameTheme.setText(themes.getNameReward());

        String nameImage =themes.getBackgroundTheme();

        // Drawable looked up by name; stays 0 when it cannot be resolved
        int resId = 0;
        try {
            // getIdentifier searches this app's package for a drawable whose name equals the
            // stored string, so a theme's backgroundTheme must match a drawable file name exactly.
            resId = context.getResources().getIdentifier(nameImage, "drawable", context.getPackageName());
        } catch (Resources.NotFoundException e) {
        }
        // A resId of 0 clears the row background instead of failing.
        holder.BackgroundTheme.setBackgroundResource(resId);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView NameTheme, RewardTheme;

        LinearLayout BackgroundTheme;

        public ViewHolder(@NonNull View taskView) {
            super(taskView);

            NameTheme = taskView.findViewById(R.id.NameTheme);
            RewardTheme = taskView.findViewById(R.id.RewardTheme);
            BackgroundTheme = taskView.findViewById(R.id.BackgroundTheme);


            taskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the reported index follows any moves made since the row was bound.
                    recyclerClick.onItemClick(getAdapterPosition());
                    // The index is kept on the adapter, and notifyItemChanged makes RecyclerView
                    // call onBindViewHolder again for that row.
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);

                }
            });
            taskView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    recyclerClick.onLongItemClick(getAdapterPosition());

                    // Returning true marks the long press as consumed, so no ordinary click is
                    // fired after it.
                    return true;
                }

            });
        }
    }

}
