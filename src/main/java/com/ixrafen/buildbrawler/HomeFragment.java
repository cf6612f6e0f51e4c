/*
 * Builds the home menu: it gives four labels outlined text and connects each button or tile to an
 * action on MainActivity. The Shop, themes, aspects, music and your-projects tiles switch screens
 * through OpenAndCloseFragments with codes 4, 1, 2, 3 and 5, and each one hides the activity's
 * btnCloseApp. The close buttons of the other fragments pass 0 and show it again. Every click
 * handler calls SoundEffectAndAds after its own action. findRewardSpecial runs once the listeners
 * are set, and it hides the reward tile when itemsThemes already holds an entry named "SPECIAL
 * THEME".
 */
package com.ixrafen.buildbrawler;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {

    RelativeLayout btnCreateNewProyect, btnComunity, btnYourProyects;

    /**
     * The views whose names end in "Sh" are labels drawn as outlines below.
     */
    TextView btnCreateNewProyectSh, btnYourProyectsSh, btnComunitySh, txtNewRewardAddedSh;

    LinearLayout FragmentShop, FragmentTemasHome, FragmentAspectHome,NewRewardClickListener;
    LinearLayout FragmentMusicHome;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        btnCreateNewProyectSh = view.findViewById(R.id.btnCreateNewProyectSh);
        btnYourProyectsSh = view.findViewById(R.id.btnYourProyectsSh);
        btnComunitySh = view.findViewById(R.id.btnComunitySh);
        txtNewRewardAddedSh = view.findViewById(R.id.txtNewRewardAddedSh);

        btnCreateNewProyect = view.findViewById(R.id.btnCreateNewProyect);
        btnComunity = view.findViewById(R.id.btnComunity);
        btnYourProyects = view.findViewById(R.id.btnYourProyects);
        FragmentShop = view.findViewById(R.id.FragmentShopHome);
        FragmentTemasHome = view.findViewById(R.id.FragmentTemasHome);
        FragmentAspectHome = view.findViewById(R.id.FragmentAspectHome);
        FragmentMusicHome = view.findViewById(R.id.FragmentMusicHome);
        NewRewardClickListener = view.findViewById(R.id.NewRewardClickListener);

        //-------------SHADOW TEXT---------------------

        btnCreateNewProyectSh.getPaint().setStyle(Paint.Style.STROKE);
        // Setting the style to STROKE on the TextView's own Paint makes the glyphs draw as
        // outlines, and the stroke width is in pixels.
        btnCreateNewProyectSh.getPaint().setStrokeWidth(6);

        btnYourProyectsSh.getPaint().setStyle(Paint.Style.STROKE);
        btnYourProyectsSh.getPaint().setStrokeWidth(6);

        btnComunitySh.getPaint().setStyle(Paint.Style.STROKE);
        // Only this label uses a width of 7. The other three use 6.
        btnComunitySh.getPaint().setStrokeWidth(7);

        txtNewRewardAddedSh.getPaint().setStyle(Paint.Style.STROKE);
        txtNewRewardAddedSh.getPaint().setStrokeWidth(6);


        // This button opens a dialog instead of switching fragments, so btnCloseApp keeps its
        // visibility.
        btnCreateNewProyect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowDialogCreateNewBrawler();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        // Code 5 opens the your-projects screen. btnCloseApp is hidden until a close button passes
        // code 0.
        btnYourProyects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(5);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        btnComunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only shows a toast with the Comunity string. No screen is opened.
                Toast.makeText(getContext(), getString(R.string.Comunity), Toast.LENGTH_SHORT).show();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        FragmentShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(4);
                ((MainActivity) getActivity()).SoundEffectAndAds();

            }
        });

        FragmentTemasHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(1);
                ((MainActivity) getActivity()).SoundEffectAndAds();

            }
        });

        FragmentAspectHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(2);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        FragmentMusicHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(3);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        // The name "SPECIAL THEME" passed here is the same text findRewardSpecial looks for, so
        // once itemsThemes contains that reward, the tile is hidden the next time this view is
        // created. The drawable and the value 25 are passed through unchanged.
        NewRewardClickListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowAdInterstitialReward(R.drawable.asset_background_8,"SPECIAL THEME",25);
                ((MainActivity) getActivity()).SoundEffectAndAds();


            }
        });

        // This runs each time the view is created, so a reward claimed earlier is hidden as soon
        // as the menu is rebuilt.
        findRewardSpecial();

        return view;
    }

    /**
     * Scans itemsThemes by reward name and hides NewRewardClickListener on a match. Nothing here
     * ever sets the tile back to visible.
     */
    public void findRewardSpecial (){

        // A null list means no themes are loaded, and the tile keeps its layout visibility.
        if (((MainActivity) getActivity()).itemsThemes != null) {
            // The loop does not stop at the first match. Any later duplicates just set GONE again.
            for (int i = 0; i < ((MainActivity) getActivity()).itemsThemes.size(); i++) {
                // The comparison ignores case, so "Special Theme" also counts as a match.
                if (((MainActivity) getActivity()).itemsThemes.get(i).getNameReward().equalsIgnoreCase("SPECIAL THEME")) {

                    NewRewardClickListener.setVisibility(View.GONE);

                }
            }
        }



    }







}
