/*
 * Shows a list of Entidad_Aspects rows, each with a name and an image looked up by drawable name
 * when the row is bound. A tap or long press sends the row's adapter position to the
 * ItemsThemesClick callback. A tap also stores that position in selectedPosition and asks the
 * RecyclerView to rebind that row. The adapter displays the list it was given directly, while
 * originalItems keeps a copy taken at construction.
 */
package com.ixrafen.buildbrawler.Adaptadores;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Aspects;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorAspects extends RecyclerView.Adapter<AdaptadorAspects.ViewHolder> {

    /**
     * -1 means no row has been tapped yet; a tap overwrites it, and onBindViewHolder does not read
     * it.
     */
    public int selectedPosition = -1;
    List<Entidad_Aspects> items;

    private ItemsThemesClick recyclerClick;


    List<Entidad_Aspects> originalItems;

    Context context;


    public AdaptadorAspects(List<Entidad_Aspects> items, ItemsThemesClick recyclerClick, Context context) {
        this.items = items;
        this.recyclerClick = recyclerClick;
        this.context = context;

        //COPY OF THE ORIGINAL LIST
        this.originalItems = new ArrayList<>();
        // A shallow copy: later adds or removals on the caller's list do not reach originalItems,
        // but both lists share the same entries.
        this.originalItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_aspects, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Entidad_Aspects DataAspects = items.get(position);

        //OBTENEMOS EL NOMBRE
        holder.NameAspect.setText(DataAspects.getNameAspect());
        //GET NAME OF IMAGE FOR DRAWABLE
        int IdDrawable=0;
        try {
            // getIdentifier returns 0 when no drawable has that name, so IdDrawable is 0 both for
            // an unknown name and when the catch runs.
            IdDrawable = context.getResources().getIdentifier(DataAspects.getAspectImage(),"drawable",context.getPackageName());
        } catch (Resources.NotFoundException e) {
        }
        holder.ThemeAscpectImage.setImageResource(IdDrawable);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView NameAspect;
        ImageView ThemeAscpectImage;

        public ViewHolder(View itemView) {
            super(itemView);

            NameAspect = itemView.findViewById(R.id.NameAspect);
            ThemeAscpectImage = itemView.findViewById(R.id.ThemeAscpectImage);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //POSITION DE ITEMS SELECTD FOR ADAPTER
                    recyclerClick.onItemClick(getAdapterPosition());
                    //MARK SELECTED ITEM
                    selectedPosition = getAdapterPosition();
                    // Rebinds only the tapped row; getAdapterPosition returns -1 (NO_POSITION)
                    // while the row's position is pending, and that value also reaches the
                    // callback.
                    notifyItemChanged(selectedPosition);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    recyclerClick.onLongItemClick(getAdapterPosition());
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire for it.
                    return true;
                }
            });

        }
    }
}
