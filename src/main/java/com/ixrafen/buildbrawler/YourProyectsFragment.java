/*
 * Fragment that lists the projects held in MainActivity's itemsAllProyects in a three-column grid
 * and shows how many there are. It builds an AdaptadorProyects over that same list, so list
 * positions and adapter positions match. Tapping a card stores its project id in the activity and
 * opens another screen. The delete button asks for confirmation, removes the project by id, saves,
 * and rebuilds the adapter. MainActivity can call UpdateData to refresh the list after changing it
 * elsewhere.
 */
package com.ixrafen.buildbrawler;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrafen.buildbrawler.Adaptadores.AdaptadorProyects;
import com.ixrafen.buildbrawler.Interfaz.ItemsProyectsClick;
import com.ixrafen.buildbrawler.Interfaz.UpdateFragmentYourProyects;

public class YourProyectsFragment extends Fragment implements ItemsProyectsClick, UpdateFragmentYourProyects {

    private RecyclerView recyclerView;
    private AdaptadorProyects adapter;
    RecyclerView.LayoutManager mLayoutManager;
    RelativeLayout btnClose;

    Dialog deletedDialog;
    TextView txtNumberBrawlers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_proyects, container, false);

        recyclerView = view.findViewById(R.id.recycler_view_proyects);
        txtNumberBrawlers = view.findViewById(R.id.txtNumberBrawlers);
        //REGISTER INTERFACE FOR UPDATE DATA PROYECTS
        // Registers this fragment so MainActivity can call UpdateData when the project list
        // changes elsewhere.
        ((MainActivity) getActivity()).setSendUpdateYourProyecs(this);
        //Close Fragment
        btnClose = view.findViewById(R.id.btnCloseYuorProyects);

        recyclerView.setHasFixedSize(true);
        // This linear manager stays in place only when there is no project list; LoadProyects
        // replaces it with a grid once the list exists.
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        //DIALOG FOR DELETING A PROYECT
        deletedDialog = new Dialog(getContext());

        //LOAD PROYECTS
        LoadProyects();

        //MARK FRAGMENT FLAG
        ((MainActivity) getActivity()).VyourProyectsOpen = false;

        //Close YourProyects
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(0);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        return view;
    }

    //LOAD DATA PROYECTS
    public void LoadProyects() {
        // With a null list no adapter is created, so adapter stays null. UpdateData then has to
        // cope with that, and the count text is left as the layout set it.
        if (((MainActivity) getActivity()).itemsAllProyects != null) {
            // The adapter wraps the activity's list itself, not a copy, so removals from that list
            // are what the grid shows after a rebuild or notify.
            adapter = new AdaptadorProyects(((MainActivity) getActivity()).itemsAllProyects, this, getContext());
            // Three vertical spans, so projects fill rows of three cards.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
        //UPDATE NUMBER OF PROYECTS
        UpdateTxtBrawler();

    }

    //POPUP DIALOG DELETED
    public void ShowDialogDeleted(final int idProyect) {

        // The layout is set again on each call, so the buttons and listeners below belong to fresh
        // views and capture this call's idProyect.
        deletedDialog.setContentView(R.layout.pop_menu_deleted_proyect);
        ImageView btnCloseDeleted = deletedDialog.findViewById(R.id.btnCloseDeletedBrawler);
        TextView btnDeleted = deletedDialog.findViewById(R.id.btnDeletedBrawler);
        //CLOSE
        btnCloseDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletedDialog.dismiss();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        //DELETED ITEM PROYECTS
        btnDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).SoundEffectAndAds();

                // Size is read before the loop. After the first match is removed, i = Size + 1
                // ends the loop, so no index past the shortened list is read. Only one project is
                // removed and saved. If no id matches, nothing is saved.
                int Size = ((MainActivity) getActivity()).itemsAllProyects.size();
                for (int i = 0; i < Size; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == idProyect) {
                        ((MainActivity) getActivity()).itemsAllProyects.remove(i);
                        ((MainActivity) getActivity()).SaveProyects();
                        i = Size + 1;
                    }
                }
                //UPDATE DATA
                LoadProyects();
                deletedDialog.dismiss();
            }
        });


        // A transparent window background keeps the default dialog frame from showing behind the
        // popup layout.
        deletedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        deletedDialog.show();
    }

    //CLICK
    @Override
    public void onItemClick(int position) {
        //SoundEffect AND Ads
        ((MainActivity) getActivity()).SoundEffectAndAds();
        //Id of the proyect to open
        ((MainActivity) getActivity()).IdProyectCreated = ((MainActivity) getActivity()).itemsAllProyects.get(position).getIdProyect();
        ((MainActivity) getActivity()).OpenAndCloseFragments(6);
    }

    //LONG CLICK
    @Override
    public void onLongItemClick(int position) {

        // A long press only writes the project's fields to the log and changes nothing.
        String BrawlerImageF = ((MainActivity) getActivity()).itemsAllProyects.get(position).getImageFileBrawler();
        String GadgetF = ((MainActivity) getActivity()).itemsAllProyects.get(position).getImageFileGadget();
        // This value comes from getStarPowerDescription, not from the star power image.
        String StarPowerF = ((MainActivity) getActivity()).itemsAllProyects.get(position).getStarPowerDescription();

        Log.i("imageFull", "imageFull: " + BrawlerImageF);
        Log.i("gadget", "gadget: " + GadgetF);
        Log.i("starPower", "starPower: " + StarPowerF);
    }

    @Override
    public void onDeleted(int position) {
        ((MainActivity) getActivity()).SoundEffectAndAds();
        // The project id is passed instead of the position, so the dialog's loop finds the project
        // by id when the user confirms.
        ShowDialogDeleted(((MainActivity) getActivity()).itemsAllProyects.get(position).getIdProyect());
    }

    public void UpdateTxtBrawler() {
        if (((MainActivity) getActivity()).itemsAllProyects != null) {
            // The count is the size of the activity's list, so it matches the number of cards
            // after each rebuild or notify.
            int sizeAll = ((MainActivity) getActivity()).itemsAllProyects.size();
            txtNumberBrawlers.setText(String.valueOf(sizeAll));
        }
    }

    //INTERFACE Fragmen Moves
    @Override
    public void UpdateData() {
        // adapter is still null if LoadProyects found no list. The catch turns that case into a
        // count update only.
        try {
            adapter.notifyDataSetChanged();
        } catch (NullPointerException e) {
            //ADAPTER NOT CREATED YET
        }
        //UPDATE NUMBER PROYECTS
        UpdateTxtBrawler();
    }

}
