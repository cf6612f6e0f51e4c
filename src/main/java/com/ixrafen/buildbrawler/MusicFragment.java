/*
 * Shows the host activity's itemsMusic list as a three-column staggered grid and switches the
 * background music when an item is tapped. onCreateView registers the fragment with MainActivity
 * through setSentUpdateMusic and then calls LoadMusic. UpdateShop reruns LoadMusic, which replaces
 * the adapter and layout manager each time. A tap stops the current music, then starts the tapped
 * item's track, records its id in idMusicNowValue and calls SaveIdMusic. The close button returns
 * to screen code 0 and shows btnCloseApp.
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

import com.ixrafen.buildbrawler.Adaptadores.AdaptadorMusic;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.Interfaz.UpdateMusicFragment;

public class MusicFragment extends Fragment implements ItemsThemesClick, UpdateMusicFragment {

    private RecyclerView recyclerView;
    private AdaptadorMusic adapter;
    RecyclerView.LayoutManager mLayoutManager;
    RelativeLayout btnClose;



    public MusicFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        ((MainActivity) getActivity()).setSentUpdateMusic(this);
        recyclerView = view.findViewById(R.id.recycler_view_music);
        btnClose = view.findViewById(R.id.btnCloseMusic);

        recyclerView.setHasFixedSize(true);
        // Placeholder. LoadMusic replaces it with a three-column staggered grid when itemsMusic
        // is non-null.
        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);


        // This call needs recyclerView to be assigned first, because LoadMusic configures it.
        LoadMusic();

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

    public void LoadMusic () {

        // When itemsMusic is null, the placeholder linear manager stays and no adapter is
        // attached.
        if (((MainActivity) getActivity()).itemsMusic != null) {
            // The fragment is passed as the click listener, so taps arrive at onItemClick with the
            // tapped position.
            adapter = new AdaptadorMusic(((MainActivity) getActivity()).itemsMusic, this,getContext());
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL));

            recyclerView.setAdapter(adapter);
        }


    }

    /**
     * p is used directly as an index into itemsMusic, so it must be a valid position in that list.
     * The music is stopped before a new background is set.
     */
    @Override
    public void onItemClick(int p) {

        ((MainActivity) getActivity()).SoundEffectAndAds();
        ((MainActivity) getActivity()).setStopMusic();

        // The value from getAspectImage is treated as the music resource id. It is the same id
        // that is played, stored in idMusicNowValue and then saved.
        int idMusic = ((MainActivity)getActivity()).itemsMusic.get(p).getAspectImage();

        ((MainActivity) getActivity()).setMusicBackground(idMusic);
        ((MainActivity) getActivity()).idMusicNowValue = idMusic;
        ((MainActivity) getActivity()).SaveIdMusic();


    }

    /**
     * Rebuilds the grid so it reflects the current contents of itemsMusic.
     */
    @Override
    public void UpdateShop() {
        LoadMusic();
    }


    /**
     * Long presses on music items have no effect.
     */
    @Override
    public void onLongItemClick(int p) {

    }
}
