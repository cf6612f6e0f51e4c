/*
 * Shows the host activity's itemsAspects list as a three-column staggered grid and lets the
 * activity rebuild it later. onCreateView inflates the layout, hands this fragment to MainActivity
 * through setSentUpdateAspects, then calls LoadAspects once recyclerView exists. UpdateShop, from
 * UpdateAspectsFragment, reruns LoadAspects, which builds a new adapter and layout manager on
 * every call instead of changing the old ones. The close button sends the activity back to screen
 * code 0 and makes its btnCloseApp visible again.
 */
package com.ixrafen.buildbrawler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrafen.buildbrawler.Adaptadores.AdaptadorAspects;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.Interfaz.UpdateAspectsFragment;

public class AspectsFragment extends Fragment implements ItemsThemesClick, UpdateAspectsFragment {

    private RecyclerView recyclerView;
    private AdaptadorAspects adapter;
    RecyclerView.LayoutManager mLayoutManager;
    RelativeLayout btnClose;

    public AspectsFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every getActivity() cast in this class assumes the host is a MainActivity that is
        // currently attached.
        View view = inflater.inflate(R.layout.fragment_aspects, container, false);
        ((MainActivity) getActivity()).setSentUpdateAspects(this);
        recyclerView = view.findViewById(R.id.recycler_view_aspects);
        btnClose = view.findViewById(R.id.btnCloseAspectsFragment);

        recyclerView.setHasFixedSize(true);
        // This is only a placeholder. LoadAspects swaps in a three-column staggered grid whenever
        // itemsAspects is non-null.
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);


        // This call must come after recyclerView is found, because LoadAspects sets its layout
        // manager and adapter.
        LoadAspects();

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

    public void LoadAspects() {

        // When itemsAspects is null, nothing changes: the placeholder linear manager stays and no
        // adapter is set, so the list shows nothing.
        if (((MainActivity) getActivity()).itemsAspects != null) {
            // The fragment is passed as the ItemsThemesClick listener, so taps go to onItemClick
            // and onLongItemClick below.
            adapter = new AdaptadorAspects(((MainActivity) getActivity()).itemsAspects, this, getContext());
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));

            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * Taps on aspect items are received but have no effect.
     */
    @Override
    public void onItemClick(int p) {


    }

    @Override
    public void onLongItemClick(int p) {



    }

    /**
     * Rebuilds the whole grid so that it reflects the current contents of itemsAspects.
     */
    @Override
    public void UpdateShop() {

        LoadAspects();

    }
}
