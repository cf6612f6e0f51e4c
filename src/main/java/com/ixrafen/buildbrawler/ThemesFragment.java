/*
 * Shows the activity's itemsThemes in a three-column staggered grid through AdaptadorThemes, with
 * this fragment as the item click listener. A tap resolves the item's background name to a
 * drawable id, applies it to the activity's MainLinear, stores the name in themeStatusNowString
 * and calls SaveThemesStatusString. onCreateView registers the fragment through
 * setSentUpdateThemes so the activity can call UpdateShop, which reruns LoadThemes.
 */
package com.ixrafen.buildbrawler;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrafen.buildbrawler.Adaptadores.AdaptadorThemes;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.Interfaz.UpdateThemesFragment;

public class ThemesFragment extends Fragment implements ItemsThemesClick, UpdateThemesFragment {

    private AdaptadorThemes adapter;
    private RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RelativeLayout btnClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_themes, container, false);
        ((MainActivity) getActivity()).setSentUpdateThemes(this);

        recyclerView = view.findViewById(R.id.recycler_view_themes);
        btnClose = view.findViewById(R.id.btnCloseThemes);

        recyclerView.setHasFixedSize(true);
        // This linear manager holds only until LoadThemes swaps in a three-column grid when
        // itemsThemes is non-null.
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        LoadThemes();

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

    public void LoadThemes() {


        // When itemsThemes is null nothing is attached and the list stays empty. Each call that
        // passes this check builds a fresh adapter and layout manager over the current list.
        if(((MainActivity) getActivity()).itemsThemes != null) {
            adapter = new AdaptadorThemes(((MainActivity) getActivity()).itemsThemes, this, getContext());
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        }


    }

    @Override
    public void onItemClick(int position) {

        ((MainActivity) getActivity()).SoundEffectAndAds();

        // The id stays 0 when the lookup finds no drawable, since getIdentifier returns 0 for an
        // unknown name instead of throwing.
        int themes_background = 0;
        try {
            // Example: a background name of asset_background_3 resolves to the id of
            // R.drawable.asset_background_3 in this package.
            themes_background = getResources().getIdentifier(((MainActivity) getActivity()).itemsThemes.get(position).getBackgroundTheme(), "drawable", getContext().getPackageName());
        } catch (Resources.NotFoundException e) {
        }

        ((MainActivity) getActivity()).MainLinear.setBackgroundResource(themes_background);

        ((MainActivity) getActivity()).themeStatusNowString = ((MainActivity) getActivity()).itemsThemes.get(position).getBackgroundTheme();
        ((MainActivity) getActivity()).SaveThemesStatusString();
    }

    /**
     * Long presses are part of ItemsThemesClick but do nothing here.
     */
    @Override
    public void onLongItemClick(int position) {
    }

    /**
     * Part of UpdateThemesFragment despite its name. It rebuilds the grid so that the current
     * contents of itemsThemes are shown.
     */
    @Override
    public void UpdateShop() {
        LoadThemes();
    }


}
