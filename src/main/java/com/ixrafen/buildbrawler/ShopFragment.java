/*
 * Runs the shop screen, which has six background slots, six aspect slots and four music slots,
 * plus two reward buttons. Each slot passes its tap to MainActivity with a drawable or raw
 * resource, a display label and a slot number. Claim state lives in sixteen int fields loaded from
 * three SharedPreferences files, and a stored value of 10 hides the matching slot. onCreateView
 * registers the fragment with the activity, wires every listener, then loads each group before
 * hiding claimed slots. The activity calls back through UpdateShop, UpdateShopAspects and
 * UpdateShopMusic, which mark one slot, save the whole group and hide again, and through UpdateNew
 * to recheck the reward buttons.
 */
package com.ixrafen.buildbrawler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixrafen.buildbrawler.Interfaz.UpdateShopFragment;

/**
 * Implements UpdateShopFragment so that, once handed this fragment through setSentUpdateShop, the
 * activity can call the four update methods below on the open shop.
 */
public class ShopFragment  extends Fragment implements UpdateShopFragment {

    ImageView btnCloseShop;

    /**
     * btnGadgetShop is wired to the star power reward and btnGadgetShop2 to the gadget reward. The
     * Bg, As and Mu rows are the background, aspect and music slots, numbered like their claim
     * fields.
     */
    LinearLayout btnGadgetShop, LinearShopBg6, LinearShopBg5, LinearShopBg4, LinearShopBg3, LinearShopBg2,
            LinearShopBg1, LinearShopAs6, LinearShopAs5, LinearShopAs4, LinearShopAs3, LinearShopAs2,
            LinearShopAs1, LinearShopMu4, LinearShopMu3, LinearShopMu2, LinearShopMu1, btnGadgetShop2;

    /**
     * Claim state per slot, read from preferences with a default of 0. Only the value 10 counts as
     * claimed; any other value leaves the slot visible.
     */
    int backgroundClaim1, backgroundClaim2, backgroundClaim3, backgroundClaim4, backgroundClaim5, backgroundClaim6,
            aspectClaim1, aspectClaim2, aspectClaim3, aspectClaim4, aspectClaim5, aspectClaim6,
            musicClaim1, musicClaim2, musicClaim3, musicClaim4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        ((MainActivity) getActivity()).setSentUpdateShop(this);
        btnGadgetShop2 = view.findViewById(R.id.btnGadgetShop2);
        btnGadgetShop = view.findViewById(R.id.btnGadgetShop);

        LinearShopBg6 = view.findViewById(R.id.LinearShopBg6);
        LinearShopBg5 = view.findViewById(R.id.LinearShopBg5);
        LinearShopBg4 = view.findViewById(R.id.LinearShopBg4);
        LinearShopBg3 = view.findViewById(R.id.LinearShopBg3);
        LinearShopBg2 = view.findViewById(R.id.LinearShopBg2);
        LinearShopBg1 = view.findViewById(R.id.LinearShopBg1);

        LinearShopAs6 = view.findViewById(R.id.LinearShopAs6);
        LinearShopAs5 = view.findViewById(R.id.LinearShopAs5);
        LinearShopAs4 = view.findViewById(R.id.LinearShopAs4);
        LinearShopAs3 = view.findViewById(R.id.LinearShopAs3);
        LinearShopAs2 = view.findViewById(R.id.LinearShopAs2);
        LinearShopAs1 = view.findViewById(R.id.LinearShopAs1);

        LinearShopMu1 = view.findViewById(R.id.LinearShopMu1);
        LinearShopMu2 = view.findViewById(R.id.LinearShopMu2);
        LinearShopMu3 = view.findViewById(R.id.LinearShopMu3);
        LinearShopMu4 = view.findViewById(R.id.LinearShopMu4);

        btnCloseShop = view.findViewById(R.id.btnCloseShop);

        ((MainActivity) getActivity()).txtLoadingProyectView.setVisibility(View.GONE);
        ((MainActivity) getActivity()).VshopOpen = false;

        // The star power and gadget buttons hand off to the activity's rewarded ads.
        // getClaimendRewards hides them once the matching item appears in itemsAspects.
        btnGadgetShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowAdStarPowerReward();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        btnGadgetShop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowAdGadgetReward();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        // Closing passes 0 to OpenAndCloseFragments and shows btnCloseApp again, the same pair
        // ThemesFragment uses for its own close button.
        btnCloseShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).OpenAndCloseFragments(0);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });


        // Background slot 1 applies its drawable through SetThemes directly, with no ad method,
        // unlike slots 2 to 6.
        LinearShopBg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).SoundEffectAndAds();

                ((MainActivity) getActivity()).SetThemes(R.drawable.asset_background_2, "BRAWLOWEEN", 1);
            }
        });

        // Slots 2 to 4 pass drawable, label and slot number to ShowAdInterstitialReward; the
        // number is the id UpdateShop maps to backgroundClaim2 through backgroundClaim4.
        LinearShopBg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowAdInterstitialReward(R.drawable.asset_background_3, "GOLDEN WEEK", 2);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        LinearShopBg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowAdInterstitialReward(R.drawable.asset_background_4, "STAR FORCE", 3);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        LinearShopBg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowAdInterstitialReward(R.drawable.asset_background_5, "SUMMER", 4);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        // Slots 5 and 6 go through ShowDialogAd with a trailing 1, while aspect slots 5 and 6 pass
        // 2 to the same method.
        LinearShopBg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowDialogAd(R.drawable.asset_background_6, "LIN", 5, 1);

                ((MainActivity) getActivity()).SoundEffectAndAds();

            }
        });

        LinearShopBg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ((MainActivity) getActivity()).ShowDialogAd(R.drawable.asset_background_7, "HALLOWEEN", 6, 1);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });


        // Aspect slot 1 mirrors background slot 1: SetThemesAspects is called directly with no ad
        // method.
        LinearShopAs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).SoundEffectAndAds();

                ((MainActivity) getActivity()).SetThemesAspects( R.drawable.icon_aspect_6, "CROW ASPECT", 1);
            }
        });

        // Aspect slots 2 to 4 use ShowAdInterstitialRewardAspects; the trailing number matches the
        // id UpdateShopAspects turns into aspectClaim2 through aspectClaim4.
        LinearShopAs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowAdInterstitialRewardAspects(R.drawable.icon_aspect_1, "SURGE ASPECT", 2);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        LinearShopAs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowAdInterstitialRewardAspects(R.drawable.icon_aspect_2, "SPROUT ASPECT", 3);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        LinearShopAs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowAdInterstitialRewardAspects(R.drawable.icon_aspect_3, "BARLEY ASPECT", 4);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });


        // Same ShowDialogAd call as background slots 5 and 6, set apart only by the final argument
        // 2.
        LinearShopAs5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowDialogAd(R.drawable.icon_aspect_4, "DARRYL ASPECT", 5, 2);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });


        LinearShopAs6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).ShowDialogAd(R.drawable.icon_aspect_5, "NITA ASPECT", 6, 2);

                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });



        // Music entries play a rewarded video like the aspect slots; the musicClaim values change
        // through UpdateShopMusic once the track is granted.
        LinearShopMu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowRewardedAddMusic(R.raw.music_background_4, "ARCADE TUNE", 4);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        LinearShopMu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowRewardedAddMusic(R.raw.music_background_3, "VICTORY TUNE", 3);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        LinearShopMu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowRewardedAddMusic(R.raw.music_background_2, "BATTLE TUNE", 2);
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        // Music slot 1 follows the same rewarded path as slots 2 to 4, with no direct path like
        // the first background and aspect slots have.
        LinearShopMu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).ShowRewardedAddMusic(R.raw.music_background_1, "CHILL TUNE", 1);
                ((MainActivity) getActivity()).SoundEffectAndAds();

            }
        });
        // The three loads must run before the getClaimend calls below. Until they do, every claim
        // field is still 0 and nothing would be hidden.
        LoadBackgrounds();

        LoadAspects();

        LoadMusic();

        // These checks only hide slots and never show one again, so a fresh view starts with every
        // slot visible and the claimed ones are removed here.
        getClaimendAspects();

        getClaimend();

        getClaimendMusic();

        // getClaimendRewards reads itemsAspects from the activity, so that list must exist before
        // this view is created.
        getClaimendRewards();



        return view;
    }


    // A stored value of 10 marks an item as already claimed
    public void getClaimend(){
        // Each check is independent, so any mix of claimed slots is hidden in one pass, and a
        // second call changes nothing.
        if(backgroundClaim1 == 10){
            LinearShopBg1.setVisibility(View.INVISIBLE);
        }

        if(backgroundClaim2 == 10){
            LinearShopBg2.setVisibility(View.INVISIBLE);
        }

        // Example: with C3Reward stored as 10, LoadBackgrounds sets backgroundClaim3 to 10 and
        // this block hides LinearShopBg3. INVISIBLE keeps the slot's space, so the other slots do
        // not shift.
        if(backgroundClaim3 == 10){
            LinearShopBg3.setVisibility(View.INVISIBLE);
        }

        if(backgroundClaim4 == 10){
            LinearShopBg4.setVisibility(View.INVISIBLE);
        }

        if(backgroundClaim5 == 10){
            LinearShopBg5.setVisibility(View.INVISIBLE);
        }

        if(backgroundClaim6 == 10){
            LinearShopBg6.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The keys C1Reward to C6Reward in "SaveClaimet" must match SaveBackgrounds exactly, or saved
     * claims read back as 0.
     */
    public void LoadBackgrounds(){
        // Missing keys, as on first launch, read as 0 and so count as unclaimed.
        SharedPreferences pref = getContext().getSharedPreferences("SaveClaimet", Context.MODE_PRIVATE);
        backgroundClaim1 = pref.getInt("C1Reward", 0);

        backgroundClaim2 = pref.getInt("C2Reward", 0);

        backgroundClaim3 = pref.getInt("C3Reward", 0);

        backgroundClaim4 = pref.getInt("C4Reward", 0);

        backgroundClaim5 = pref.getInt("C5Reward", 0);

        backgroundClaim6 = pref.getInt("C6Reward", 0);
    }

    /**
     * Writes all six fields, not only the one that changed, so the stored file matches the
     * in-memory state after every update.
     */
    public void SaveBackgrounds(){
        // getContext() is used for the preferences, so this needs the fragment attached; the
        // update callbacks that call it share that precondition.
        SharedPreferences.Editor editor = getContext().getSharedPreferences("SaveClaimet", Context.MODE_PRIVATE).edit();

        editor.putInt("C1Reward", backgroundClaim1);
        editor.putInt("C2Reward", backgroundClaim2);
        editor.putInt("C3Reward", backgroundClaim3);
        editor.putInt("C4Reward", backgroundClaim4);
        editor.putInt("C5Reward", backgroundClaim5);
        editor.putInt("C6Reward", backgroundClaim6);

        // commit() writes synchronously on the calling thread before it returns.
        editor.commit();
    }

    /**
     * Same rule as getClaimend, applied to aspectClaim1 through aspectClaim6 and LinearShopAs1
     * through LinearShopAs6.
     */
    public void getClaimendAspects(){
        if(aspectClaim1 == 10){
            LinearShopAs1.setVisibility(View.INVISIBLE);
        }

        if(aspectClaim2 == 10){
            LinearShopAs2.setVisibility(View.INVISIBLE);
        }

        if(aspectClaim3 == 10){
            LinearShopAs3.setVisibility(View.INVISIBLE);
        }

        if(aspectClaim4 == 10){
            LinearShopAs4.setVisibility(View.INVISIBLE);
        }

        if(aspectClaim5 == 10){
            LinearShopAs5.setVisibility(View.INVISIBLE);
        }

        if(aspectClaim6 == 10){
            LinearShopAs6.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads keys C1VReward to C6VReward from SaveAspects; they must match the keys SaveAspects
     * writes, and missing ones give 0.
     */
    public void LoadAspects(){
        SharedPreferences pref = getContext().getSharedPreferences("SaveAspects", Context.MODE_PRIVATE);
        aspectClaim1 = pref.getInt("C1VReward", 0);

        aspectClaim2 = pref.getInt("C2VReward", 0);

        aspectClaim3 = pref.getInt("C3VReward", 0);

        aspectClaim4 = pref.getInt("C4VReward", 0);

        aspectClaim5 = pref.getInt("C5VReward", 0);

        aspectClaim6 = pref.getInt("C6VReward", 0);
    }

    /**
     * Stores all six aspect fields under the same keys LoadAspects reads, using the same
     * synchronous commit as SaveBackgrounds.
     */
    public void SaveAspects(){
        SharedPreferences.Editor editor = getContext().getSharedPreferences("SaveAspects", Context.MODE_PRIVATE).edit();

        editor.putInt("C1VReward", aspectClaim1);
        editor.putInt("C2VReward", aspectClaim2);
        editor.putInt("C3VReward", aspectClaim3);
        editor.putInt("C4VReward", aspectClaim4);
        editor.putInt("C5VReward", aspectClaim5);
        editor.putInt("C6VReward", aspectClaim6);

        editor.commit();
    }

    /**
     * Only four checks, one per music slot, using the same value 10 as the other groups.
     */
    public void getClaimendMusic(){
        if(musicClaim1 == 10){
            LinearShopMu1.setVisibility(View.INVISIBLE);
        }

        if(musicClaim2 == 10){
            LinearShopMu2.setVisibility(View.INVISIBLE);
        }

        if(musicClaim3 == 10){
            LinearShopMu3.setVisibility(View.INVISIBLE);
        }

        if(musicClaim4 == 10){
            LinearShopMu4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Keys C1VBReward to C4VBReward in SaveMusicA pair with SaveMusic; a missing key gives 0.
     */
    public void LoadMusic(){
        SharedPreferences pref = getContext().getSharedPreferences("SaveMusicA", Context.MODE_PRIVATE);
        musicClaim1 = pref.getInt("C1VBReward", 0);

        musicClaim2 = pref.getInt("C2VBReward", 0);

        musicClaim3 = pref.getInt("C3VBReward", 0);

        musicClaim4 = pref.getInt("C4VBReward", 0);
    }

    /**
     * Writes the four music fields back under the keys LoadMusic reads.
     */
    public void SaveMusic(){
        SharedPreferences.Editor editor = getContext().getSharedPreferences("SaveMusicA", Context.MODE_PRIVATE).edit();

        editor.putInt("C1VBReward", musicClaim1);
        editor.putInt("C2VBReward", musicClaim2);
        editor.putInt("C3VBReward", musicClaim3);
        editor.putInt("C4VBReward", musicClaim4);

        editor.commit();
    }

    /**
     * Marks one background slot, then saves and hides. Example: UpdateShop(5) sets
     * backgroundClaim5 to 10, SaveBackgrounds stores C5Reward as 10 and getClaimend hides
     * LinearShopBg5. An id outside 1 to 6 changes no field but still rewrites and rechecks all
     * six.
     */
    @Override
    public void UpdateShop(int id) {

        if(id == 1){
            backgroundClaim1 = 10;
        }else if (id == 2){
            backgroundClaim2 = 10;
        }else if (id == 3){
            backgroundClaim3 = 10;
        }else if (id == 4){
            backgroundClaim4 = 10;
        }else if (id == 5){
            backgroundClaim5 = 10;
        }else if (id == 6){
            backgroundClaim6 = 10;
        }

        // Saving before hiding means a shop opened later reads the same claim and hides the same
        // slot.
        SaveBackgrounds();

        getClaimend();

    }

    /**
     * Same flow for aspects: UpdateShopAspects(2) stores C2VReward as 10 and hides LinearShopAs2.
     */
    @Override
    public void UpdateShopAspects(int id) {

        if(id == 1){
            aspectClaim1 = 10;
        }else if (id == 2){
            aspectClaim2 = 10;
        }else if (id == 3){
            aspectClaim3 = 10;
        }else if (id == 4){
            aspectClaim4 = 10;
        }else if (id == 5){
            aspectClaim5 = 10;
        }else if (id == 6){
            aspectClaim6 = 10;
        }

        SaveAspects();

        getClaimendAspects();

    }

    /**
     * Accepts ids 1 to 4. UpdateShopMusic(3) stores C3VBReward as 10 and hides LinearShopMu3,
     * while 0 or 5 just saves the unchanged values.
     */
    @Override
    public void UpdateShopMusic(int id) {

        if(id == 1){
            musicClaim1 = 10;
        }else if (id == 2){
            musicClaim2 = 10;
        }else if (id == 3){
            musicClaim3 = 10;
        }else if (id == 4){
            musicClaim4 = 10;
        }

        SaveMusic();

        getClaimendMusic();
    }

    /**
     * Lets the activity rerun getClaimendRewards on this view on demand.
     */
    @Override
    public void UpdateNew() {
        getClaimendRewards();
    }

    // Hides the reward buttons whose items are already owned
    public void getClaimendRewards() {
        // Compares each name ignoring case, so "Gadget" or "GADGET" also match. A name that
        // appears more than once just sets GONE again.
        int size = ((MainActivity) getActivity()).itemsAspects.size();
        for (int i = 0; i < size; i++) {
            String nameClaim = ((MainActivity) getActivity()).itemsAspects.get(i).getNameAspect();

            if (nameClaim.equalsIgnoreCase("gadget")) {
                // GONE, unlike the INVISIBLE used for slots, gives the button's space back, and
                // nothing in this class makes it visible again.
                btnGadgetShop2.setVisibility(View.GONE);
            }
            // "StarPower" hides btnGadgetShop, the button whose listener calls
            // ShowAdStarPowerReward.
            if (nameClaim.equalsIgnoreCase("StarPower")) {
                btnGadgetShop.setVisibility(View.GONE);
            }
        }
    }

}
