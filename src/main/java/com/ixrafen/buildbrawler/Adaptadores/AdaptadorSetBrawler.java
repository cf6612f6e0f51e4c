/*
 * Feeds a RecyclerView with one row per Entidad_Set_Brawler, each row inflated from
 * items_set_box_simulator. onCreateViewHolder builds the row, and its ViewHolder looks up the
 * views once and turns two of the text views into outlined text. onBindViewHolder then copies the
 * entry's progress number and task text into both the plain and the outlined views, and picks the
 * complete or not-complete look from the status flag. The row count always follows the size of the
 * list passed to the constructor.
 */
package com.ixrafen.buildbrawler.Adaptadores;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Set_Brawler;
import com.ixrafen.buildbrawler.R;

import java.util.ArrayList;
import java.util.List;

public class AdaptadorSetBrawler extends  RecyclerView.Adapter<AdaptadorSetBrawler.ViewHolder> {




    /**
     * Held by reference, so getItemCount and onBindViewHolder see later edits to the caller's list
     * once the adapter is notified.
     */
    List<Entidad_Set_Brawler> items;
    /**
     * Shallow snapshot taken in the constructor: it holds the same entry objects, but entries
     * added to or removed from items afterwards do not appear here.
     */
    List<Entidad_Set_Brawler> originalItems;

    Context context;
    public AdaptadorSetBrawler(List<Entidad_Set_Brawler> items, Context context) {
        this.items = items;
        this.context = context;
        originalItems = new ArrayList<>();
        originalItems.addAll(items);


    }

    public int selectedPosition = -1;
    @NonNull
    @Override
    public AdaptadorSetBrawler.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.items_set_box_simulator,parent,false);



        return new AdaptadorSetBrawler.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptadorSetBrawler.ViewHolder holder, int position) {
final Entidad_Set_Brawler brawler= items.get(position);


        // Each value goes into both the plain view and its outlined partner, so the two must be
        // changed together; a null task string is shown as the text null.
        holder.idTxtNumberProgress.setText(String.valueOf(brawler.getProgressNumber()));
        holder.idTxtNumberProgressSh.setText(String.valueOf(brawler.getProgressNumber()));
        holder.txtNewTaskProgressSh.setText(String.valueOf(brawler.getTxtTask()));
        holder.txtNewTaskProgress.setText(String.valueOf(brawler.getTxtTask()));



        // Only 0 counts as not complete; any other value, such as 1 or -1, takes the else branch.
        // Both branches set the background and the icon visibility because holders are recycled
        // and would otherwise keep the previous row's look.
        if (brawler.getStatusVerificationComplete() == 0) {
             holder.backgroundChangeIdReward.setBackgroundResource(R.drawable.ic_icon_progress_not_complete);

            holder.imageStatusCompleteOrNot.setVisibility(View.GONE);

        }
        else {
            holder.imageStatusCompleteOrNot.setVisibility(View.VISIBLE);
            holder.backgroundChangeIdReward.setBackgroundResource(R.drawable.ic_icon_progress_complete);



        }




    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  imageStatusCompleteOrNot;
        TextView txtNewTaskProgressSh, txtNewTaskProgress;
        TextView idTxtNumberProgressSh, idTxtNumberProgress;

        RelativeLayout  backgroundChangeIdReward;

        public ViewHolder(@NonNull View taskView) {
            super(taskView);

            imageStatusCompleteOrNot = taskView.findViewById(R.id.imageStatusCompleteOrNot);
            txtNewTaskProgressSh = taskView.findViewById(R.id.txtNewTaskProgressSh);

            txtNewTaskProgress= taskView.findViewById(R.id.txtNewTaskProgress);
            idTxtNumberProgress = taskView.findViewById(R.id.idTxtNumberProgress);
            idTxtNumberProgressSh = taskView.findViewById(R.id.idTxtNumberProgressSh);
            backgroundChangeIdReward= taskView.findViewById(R.id.backgroundChangeIdReward);
            // STROKE makes these two views paint only the outlines of the glyphs, 6 pixels wide,
            // instead of filled text.
            txtNewTaskProgressSh.getPaint().setStyle(Paint.Style.STROKE);
            txtNewTaskProgressSh.getPaint().setStrokeWidth(6);
            idTxtNumberProgressSh.getPaint().setStyle(Paint.Style.STROKE);
            idTxtNumberProgressSh.getPaint().setStrokeWidth(6);
        }
    }

}
