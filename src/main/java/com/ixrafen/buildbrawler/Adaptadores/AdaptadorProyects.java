/*
 * Shows saved projects as cards, each with a brawler name, a project name, a rarity background and
 * up to three Base64-encoded pictures. onBindViewHolder fills in the texts and gadget and star
 * power counts and picks the rarity background through findBackgroundBrawler. It then passes each
 * picture string to SendImagesAll, which decodes the string or clears the slot. Taps, long presses
 * and the delete button report the adapter position to ItemsProyectsClick. A tap also updates
 * selectedPosition.
 */
package com.ixrafen.buildbrawler.Adaptadores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Proyects;
import com.ixrafen.buildbrawler.Interfaz.ItemsProyectsClick;
import com.ixrafen.buildbrawler.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorProyects extends RecyclerView.Adapter<AdaptadorProyects.ViewHolder> {

    private ItemsProyectsClick recyclerClick;
    List<Entidad_Proyects> items;
    List<Entidad_Proyects> originalItems;
    public int selectedPosition = -1;
    Context context;


    public AdaptadorProyects(List<Entidad_Proyects> items, ItemsProyectsClick recyclerClick, Context context) {
        this.items = items;
        this.recyclerClick = recyclerClick;
        this.context = context;

        //COPY OF THE ORIGINAL LIST
        this.originalItems = new ArrayList<>();
        this.originalItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_proyects, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        Entidad_Proyects DataAllPproyects = items.get(position);

        //NAME BRAWLER
        holder.nameBrawlerItemsC.setText(DataAllPproyects.getNameBrawler());
        // Each label is set twice: the *Sh copy is drawn as an outline by the ViewHolder's paint
        // setup, and the plain copy shows the same text filled.
        holder.nameBrawlerItemsCSh.setText(DataAllPproyects.getNameBrawler());

        //NAME PROYECT
        holder.nameProyectAllSh.setText(DataAllPproyects.getNameProyect());
        holder.nameProyectAll.setText(DataAllPproyects.getNameProyect());

        //GET NUMBER STARPOWER PROYECT
        if (!DataAllPproyects.getImageFileStarPower().equalsIgnoreCase("")) {
            holder.txtNumberStarPowerCSh.setText("1/1");
            holder.txtNumberStarPowerC.setText("1/1");
        } else {
            holder.txtNumberStarPowerCSh.setText("0/1");
            holder.txtNumberStarPowerC.setText("0/1");
        }

        //GET NUMBER GADGET PROYECT
        if (!DataAllPproyects.getImageFileGadget().equalsIgnoreCase("")) {
            holder.txtNumberGadgetC.setText("1/1");
            holder.txtNumberGadgetCSh.setText("1/1");
        } else {
            holder.txtNumberGadgetC.setText("0/1");
            holder.txtNumberGadgetCSh.setText("0/1");
        }

        //BACKGROUND RARITY
        if (DataAllPproyects.getIdRarity() == 7) {
            holder.backgroundRarityBrawlerC.setBackgroundResource(findBackgroundBrawler(DataAllPproyects.getIdRarity()));
        } else {
            holder.backgroundRarityBrawlerC.setBackgroundColor(findBackgroundBrawler(DataAllPproyects.getIdRarity()));
        }

        //GET IMAGES
        String GetImageBrawler = DataAllPproyects.getRoleBrawler();
        String GetImageGadget = DataAllPproyects.getImageFileGadget();
        String GetImageStarPower = DataAllPproyects.getImageFileStarPower();

        // Slot codes used by SendImagesAll: 1 is the brawler background, 2 is the gadget icon and
        // 3 is the star power icon.
        SendImagesAll(GetImageBrawler, 1, holder);
        SendImagesAll(GetImageGadget, 2, holder);
        SendImagesAll(GetImageStarPower, 3, holder);


    }

    //GET IMAGES
    public void SendImagesAll(String dataImages, int IdImage, final ViewHolder holder) {

        // Strings of 0 to 2 characters count as no image, and the slot is cleared. Clearing
        // matters because a recycled holder would otherwise keep the previous project's picture.
        if (dataImages.length() > 2) {
            //GET DATA
            try {
                //IMAGE  FULL
                Bitmap b = convertBase64ToBitmap(dataImages);
                BitmapDrawable bdrawable = new BitmapDrawable(context.getResources(), b);
                if (IdImage == 1) {
                    // The brawler picture fills the view's background through a BitmapDrawable,
                    // while the gadget and star power pictures are set as image content.
                    holder.imageBrawlerItemsC.setBackground(bdrawable);
                } else if (IdImage == 2) {
                    holder.imageGadgetStatusGet.setImageBitmap(b);
                } else if (IdImage == 3) {
                    holder.imageStarPowerStatusGetC.setImageBitmap(b);
                }
            } catch (Exception e) {
            }
        } else {
            if (IdImage == 1) {
                // Resource id 0 removes the background, and setImageResource(0) empties the two
                // icon views.
                holder.imageBrawlerItemsC.setBackgroundResource(0);
            } else if (IdImage == 2) {
                holder.imageGadgetStatusGet.setImageResource(0);
            } else if (IdImage == 3) {
                holder.imageStarPowerStatusGetC.setImageResource(0);
            }
        }

    }

    //CONVERT BASE(STRING) TO BITMAP
    private Bitmap convertBase64ToBitmap(String b64) {
        // Base64.DEFAULT decoding accepts line breaks in the text and throws
        // IllegalArgumentException on invalid Base64.
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }


    /**
     * Returns an ARGB color for rarities 1 to 6, a drawable resource id for 7, and 0 for anything
     * else. Callers must tell these apart, as onBindViewHolder does by checking for 7. For
     * example, rarity 4 returns the EpicColor value, ready for setBackgroundColor.
     */
    public int findBackgroundBrawler(int idRarity) {
        int idColor = 0;
        switch (idRarity) {
            case 1:
                idColor = context.getResources().getColor(R.color.ComunColor);
                break;
            case 2:
                idColor = context.getResources().getColor(R.color.RareColor);
                break;
            case 3:
                idColor = context.getResources().getColor(R.color.SuperRareColor);
                break;
            case 4:
                idColor = context.getResources().getColor(R.color.EpicColor);
                break;
            case 5:
                idColor = context.getResources().getColor(R.color.MythicColor);
                break;
            case 6:
                idColor = context.getResources().getColor(R.color.LegendaryColor);
                break;
            case 7:
                idColor = R.drawable.ic_color_rarity_cromatic;
                break;
        }
        return idColor;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout backgroundRarityBrawlerC;
        ImageView imageBrawlerItemsC;
        TextView nameBrawlerItemsC;
        TextView nameBrawlerItemsCSh;
        ImageView imageStarPowerStatusGetC;
        TextView txtNumberStarPowerCSh;
        TextView txtNumberStarPowerC;
        ImageView imageGadgetStatusGet;
        TextView txtNumberGadgetC;
        TextView txtNumberGadgetCSh;
        TextView nameProyectAllSh;
        TextView nameProyectAll;
        ImageView btnDeletedProyect;

        public ViewHolder(View itemView) {
            super(itemView);

            backgroundRarityBrawlerC = itemView.findViewById(R.id.backgroundRarityBrawlerC);
            imageBrawlerItemsC = itemView.findViewById(R.id.imageBrawlerItemsC);
            nameBrawlerItemsC = itemView.findViewById(R.id.nameBrawlerItemsC);
            nameBrawlerItemsCSh = itemView.findViewById(R.id.nameBrawlerItemsCSh);
            imageStarPowerStatusGetC = itemView.findViewById(R.id.imageStarPowerStatusGetC);
            txtNumberStarPowerCSh = itemView.findViewById(R.id.txtNumberStarPowerCSh);
            txtNumberStarPowerC = itemView.findViewById(R.id.txtNumberStarPowerC);
            imageGadgetStatusGet = itemView.findViewById(R.id.imageGadgetStatusGet);
            txtNumberGadgetC = itemView.findViewById(R.id.txtNumberGadgetC);
            txtNumberGadgetCSh = itemView.findViewById(R.id.txtNumberGadgetCSh);
            nameProyectAllSh = itemView.findViewById(R.id.nameProyectAllSh);
            nameProyectAll = itemView.findViewById(R.id.nameProyectAll);
            btnDeletedProyect = itemView.findViewById(R.id.btnDeletedProyect);

            //OUTLINE STYLE FOR SHADOW TEXTS
            nameBrawlerItemsCSh.getPaint().setStyle(Paint.Style.STROKE);
            nameBrawlerItemsCSh.getPaint().setStrokeWidth(5f);
            txtNumberStarPowerCSh.getPaint().setStyle(Paint.Style.STROKE);
            txtNumberStarPowerCSh.getPaint().setStrokeWidth(5f);
            txtNumberGadgetCSh.getPaint().setStyle(Paint.Style.STROKE);
            txtNumberGadgetCSh.getPaint().setStrokeWidth(5f);
            nameProyectAllSh.getPaint().setStyle(Paint.Style.STROKE);
            nameProyectAllSh.getPaint().setStrokeWidth(5f);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //POSITION DE ITEMS SELECTD FOR ADAPTER
                    recyclerClick.onItemClick(getAdapterPosition());
                    //MARK SELECTED ITEM
                    selectedPosition = getAdapterPosition();
                    // Rebinds only the tapped card; onBindViewHolder does not read
                    // selectedPosition.
                    notifyItemChanged(selectedPosition);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    recyclerClick.onLongItemClick(getAdapterPosition());
                    return true;
                }
            });

            // The delete button has its own listener, so tapping it reports onDeleted without
            // setting selectedPosition or firing onItemClick.
            btnDeletedProyect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerClick.onDeleted(getAdapterPosition());

                }
            });
        }
    }
}
