/*
 * Runs the app's single screen: it finds every view, wires the click handlers, and shows one of
 * seven FrameLayout containers at a time through OpenAndCloseFragments. Unlocked themes, aspects,
 * music tracks and projects are held in ArrayLists. onCreate reads them from SharedPreferences as
 * Gson JSON, and each change writes the list back. Fragments register callback interfaces through
 * the setSent/setSend methods so the activity can push updates to them, and most of these pushes
 * are wrapped in NullPointerException catches for when no fragment has registered yet. Rewarded
 * Unity Ads videos go through showVideoReward, which stores the pending reward in fields that the
 * ad listener's finish callback passes on to RewardIdForVideo.
 */
package com.ixrafen.buildbrawler;

import android.Manifest;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import com.ixrafen.buildbrawler.Entidades.Entidad_Aspects;
import com.ixrafen.buildbrawler.Entidades.Entidad_Music;
import com.ixrafen.buildbrawler.Entidades.Entidad_Proyects;
import com.ixrafen.buildbrawler.Entidades.Entidad_Set_Brawler;
import com.ixrafen.buildbrawler.Entidades.Entidad_Themes;
import com.ixrafen.buildbrawler.Interfaz.UpdateAspectsFragment;
import com.ixrafen.buildbrawler.Interfaz.UpdateDesingFragment;
import com.ixrafen.buildbrawler.Interfaz.UpdateFragmentYourProyects;
import com.ixrafen.buildbrawler.Interfaz.UpdateMusicFragment;
import com.ixrafen.buildbrawler.Interfaz.UpdateSetBrawler;
import com.ixrafen.buildbrawler.Interfaz.UpdateShopFragment;
import com.ixrafen.buildbrawler.Interfaz.UpdateThemesFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Type;
import java.util.ArrayList;


/**
 * Activity that owns all shared state; fragments reach it for data and for actions such as saving,
 * playing sounds and showing ads.
 */
public class MainActivity extends AppCompatActivity{


    //-----------------------------------------------------------------------------------
    //---------                  ELEMS VIEW                                 ------------
    //-----------------------------------------------------------------------------------

    FrameLayout FragmentHome,FragmentThemes,FragmentMusic,FragmentAspects,FragmentSetBrawler,
            FragmentShop,FragmentYourProyects,FragmentDesing;
    /**
     * The three dialogs are created once in onCreate and reused. Each Show method calls
     * setContentView again, so listeners are rebound to freshly inflated views on every opening.
     */
    Dialog dialogCreateNewProyect,dialogAd,dialogSetting;

    //Set Brawler ( Ventana inicial cuando se selecciona "Crear una clase -> Box Simulator" )

    RelativeLayout RelativeSetBrawler,txtLoadingProyectView;
    /**
     * Views ending in Sh get their paint switched to STROKE in onCreate, so their glyphs are drawn
     * as outlines instead of filled text.
     */
    TextView CreateBrawlerInSetBrawlerSh, txtNewSetBrawlerSh,txtBoxSimulatorSh,btnContinueInCreateBrawlerSh,btnCloseAppSh;
    /**
     * Tapping this hides the Set Brawler intro overlay and asks OpenAndCloseFragments for screen 6
     * a second time.
     */
    RelativeLayout btnContinueInCreateBrawler;


    /**
     * btnLargueD is shown and hidden by btnShowLargueIcon and btnClosebtnLarg, and
     * OpenAndCloseFragments(0) hides it.
     */
    RelativeLayout GoldStatus,GemsStatus,btnConfig,
            btnCloseApp,btnLargueD; // Boton cerrar la App
    /**
     * LinearShowPallete is toggled by btnHideAndShowColors, and LinearChangePalette is hidden when
     * the home screen is shown.
     */
    LinearLayout LinearChangePalette,LinearShowPallete,MainLinear;

    //Botones de paleta de colores //
    ImageView btnHideAndShowColors;  // Visible/Ocultar Palete Colores //


    /**
     * These two icons swap with btnLargueD: opening shows btnLargueD and hides btnShowLargueIcon,
     * and closing does the reverse.
     */
    ImageView btnShowLargueIcon,btnClosebtnLarg; // Contraer y Abrir Ventana Cambiar Próximo Boton


    //reproductor de sonidos//

    MediaPlayer mediaPlayer;
    /**
     * Outlined with a stroke width of 5, unlike the width of 7 used for the other Sh views.
     */
    TextView txtLoadingProyectViewSh;
    /**
     * Stays null until setMusicBackground creates a player. setStopMusic sets it back to null, so
     * a repeated stop does nothing.
     */
    MediaPlayer mediaPlayerBackground;


    /**
     * Each palette view sends a different background drawable and its index, 1 to 4, to the design
     * fragment.
     */
    View btnBgNew1,btnBgNew2,btnBgNew3,btnBgNew4; // Colores Gradients.

    /**
     * btnLargueD's handler makes one of these VISIBLE and the other INVISIBLE, and swaps them on
     * each click.
     */
    ImageView btnLargueImage1,btnLargueImage2;
    /**
     * Ten entries with ids 1 to 10, built in onCreate from string resources with a third argument
     * of 0. They are not written to storage in this class.
     */
    ArrayList<Entidad_Set_Brawler> itemsSetBrawler;
    boolean VerificationNewPermission = false;
    //-----------------------------------------------------------------------------------
    //---------                  Entidad_Proyects                                  ------------
    //-----------------------------------------------------------------------------------

    int idProyectValue=0;
    /**
     * Set to the id of the project just created, right before the design screen is opened for it.
     */
    int IdProyectCreated=0;
    /**
     * Loaded at startup, then set true and saved when the storage request with code 1000 is
     * granted. No code in this class sets it back to false.
     */
    boolean VerificationPermission=false;
    /**
     * Every saved project, serialized as a whole by SaveProyects and replaced as a whole by
     * LoadProyects.
     */
    ArrayList<Entidad_Proyects> itemsAllProyects;

    private String TAG = "MainActivity";

    //-----------------------------------------------------------------------------------
    //---------                  Themes                                     ------------
    //-----------------------------------------------------------------------------------

    ArrayList<Entidad_Themes> itemsThemes;
    /**
     * Holds the resource entry name of the current background drawable, not its id. onCreate turns
     * it back into an id with getIdentifier.
     */
    String themeStatusNowString;
    boolean VerificationActiveTheme = false;

    //-----------------------------------------------------------------------------------
    //---------                  Aspects                                     ------------
    //-----------------------------------------------------------------------------------

    ArrayList<Entidad_Aspects> itemsAspects;

    /*----------------------------------------------------------------*/
    /*----------            Music                           ----------*/
    /*----------------------------------------------------------------*/
    ArrayList<Entidad_Music> itemsMusic;
    boolean VerificationActiveMusic = false;

    //-----------------------------------------------------------------------------------
    //----            Fragment Set Brawler                                   ------------
    //-----------------------------------------------------------------------------------
    int statusSelectedS=2;

    /**
     * These stay null until the matching fragment calls its setter, so calls through them either
     * sit in NullPointerException catches or rely on the fragment having been opened.
     */
    protected UpdateSetBrawler updateSetBrawler;
    protected UpdateShopFragment updateShopFragment;
    protected UpdateMusicFragment updateMusicFragment;
    protected UpdateAspectsFragment updateAspectsFragment;
    protected UpdateThemesFragment updateThemesFragment;
    /**
     * OpenAndCloseFragments(5) calls this without a catch when VyourProyectsOpen is false.
     */
    protected UpdateFragmentYourProyects updateYoutProyectsFragment; //Actualizar items en arraylist proyects fragment
    protected UpdateDesingFragment updateDesingFragment;


    //-----------------------------------------------------------------------------------
    //---------                  Variables Volatiles                                  ------------
    //-----------------------------------------------------------------------------------

    boolean VerificationClickListener = true;
    /**
     * Defaults to true when no value is stored. It is cleared and saved after the one-time rebuild
     * of the theme and aspect lists in onCreate.
     */
    boolean VerificationFristActiveAncient=true;
    /**
     * True until the Set Brawler intro has been shown once. It is saved as false at that moment.
     */
    boolean VerificationFristActiveSetBrawler=true;

    /**
     * True means the next click on btnHideAndShowColors shows the palette, and false means it
     * hides it.
     */
    boolean VerificationClickListenerPalette=true;

    BitmapDrawable bitmapDrawableImageFull = null; //image Full Now

    int rarytyBrawlerSetBrawler=1;


    /**
     * The flags and lists must be loaded before the first-run blocks below read and edit them, and
     * the fragments are attached before those blocks run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        setTheme(R.style.SplashScreen);


        //Declaracion Dialogs//

        dialogCreateNewProyect = new Dialog(this);
        // Dialogs take the activity as their context, so they can only be built once the activity
        // exists.
        dialogAd = new Dialog(this);
        dialogSetting = new Dialog(this);


        //-----------------------------------------------------------------------------------
        //---------                  IDS ELEMS VIEW                                 ------------
        //-----------------------------------------------------------------------------------

        CreateBrawlerInSetBrawlerSh = findViewById(R.id.CreateBrawlerInSetBrawlerSh);
        // findViewById returns null if an id is missing from activity_main, and the paint calls
        // below would then throw in onCreate.
        txtNewSetBrawlerSh = findViewById(R.id.txtNewSetBrawlerSh);
        txtBoxSimulatorSh = findViewById(R.id.txtBoxSimulatorSh);
        btnContinueInCreateBrawlerSh = findViewById(R.id.btnContinueInCreateBrawlerSh);
        btnContinueInCreateBrawler = findViewById(R.id.btnContinueInCreateBrawler);
        RelativeSetBrawler = findViewById(R.id.RelativeSetBrawler);

        btnShowLargueIcon = findViewById(R.id.btnShowLargueIcon);
        btnClosebtnLarg = findViewById(R.id.btnClosebtnLarg);
        btnCloseAppSh = findViewById(R.id.btnCloseAppSh);


        txtLoadingProyectView = findViewById(R.id.txtLoadingProyectView);
        txtLoadingProyectViewSh = findViewById(R.id.txtLoadingProyectViewSh);

        // Colores Paleta //

        btnBgNew1 = findViewById(R.id.btnBgNew1);
        btnBgNew2 = findViewById(R.id.btnBgNew2);
        btnBgNew3 = findViewById(R.id.btnBgNew3);
        btnBgNew4 = findViewById(R.id.btnBgNew4);

        btnHideAndShowColors = findViewById(R.id.btnHideAndShowColors);

        LinearChangePalette = findViewById(R.id.LinearChangePalette);
        MainLinear = findViewById(R.id.MainLinear);
        GoldStatus = findViewById(R.id.GoldStatus);
        GemsStatus = findViewById(R.id.GemsStatus); // Usando Gemas //


        //init Ellementos

        btnConfig = findViewById(R.id.btnConfig);
        btnCloseApp = findViewById(R.id.btnCloseApp);
        FragmentHome = findViewById(R.id.FragmentHome);
        FragmentThemes = findViewById(R.id.FragmentThemes);
        FragmentMusic = findViewById(R.id.FragmentMusic);
        FragmentAspects = findViewById(R.id.FragmentAspect);
        FragmentSetBrawler = findViewById(R.id.FragmentSetBrawler);
        LinearShowPallete = findViewById(R.id.LinearShowPallete);

        btnLargueD = findViewById(R.id.btnLargueD);

        btnLargueImage1 = findViewById(R.id.btnLargueImage1);
        btnLargueImage2 = findViewById(R.id.btnLargueImage2);

        FragmentShop = findViewById(R.id.FragmentShop);
        FragmentYourProyects = findViewById(R.id.FragmentYourProyects);
        FragmentDesing = findViewById(R.id.FragmentDesing);

        // Fin Ids Ellementos

        //### Sombras //

        CreateBrawlerInSetBrawlerSh.getPaint().setStyle(Paint.Style.STROKE);
        // A stroke width of 7 pixels sets how thick the outline is around each character.
        CreateBrawlerInSetBrawlerSh.getPaint().setStrokeWidth(7);
        txtNewSetBrawlerSh.getPaint().setStyle(Paint.Style.STROKE);
        txtNewSetBrawlerSh.getPaint().setStrokeWidth(7);
        txtBoxSimulatorSh.getPaint().setStyle(Paint.Style.STROKE);
        txtBoxSimulatorSh.getPaint().setStrokeWidth(7);
        btnContinueInCreateBrawlerSh.getPaint().setStyle(Paint.Style.STROKE);
        btnContinueInCreateBrawlerSh.getPaint().setStrokeWidth(7);
        btnCloseAppSh.getPaint().setStyle(Paint.Style.STROKE);
        btnCloseAppSh.getPaint().setStrokeWidth(7);

        // Both ad placements start loading here, before adsLoading gives them a 15 second grace
        // period at the end of onCreate.
        InitiInstertitialUnityAds();

        // The first call to OpenAndCloseFragments(6) showed this overlay and cleared
        // VerificationFristActiveSetBrawler, so this second call goes on to the design screen.
        btnContinueInCreateBrawler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeSetBrawler.setVisibility(View.GONE);
                OpenAndCloseFragments(6);
            }
        });

        // System.exit ends the process, so finish after it is not reached in normal operation.
        btnCloseApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        System.exit(0);
                        finish(); // android system


            }
        });

        // Opening the panel also counts as a click toward the interstitial counter in
        // SoundEffectAndAds.
        btnShowLargueIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLargueD.setVisibility(View.VISIBLE);
                btnShowLargueIcon.setVisibility(View.GONE); // Ocultar boton contraer
                SoundEffectAndAds();
            }
        });

        btnClosebtnLarg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLargueD.setVisibility(View.GONE);
                btnShowLargueIcon.setVisibility(View.VISIBLE); // Mostrar boton contraer
                SoundEffectAndAds();
            }
        });


        txtLoadingProyectViewSh.getPaint().setStyle(Paint.Style.STROKE);
        txtLoadingProyectViewSh.getPaint().setStrokeWidth(5);

        // All four palette handlers follow the same pattern and differ only in the drawable and
        // the index passed.
        btnBgNew1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    // If the design fragment has not registered yet, the catch turns the click
                    // into sound and ad counting only.
                    updateDesingFragment.UpdateThemeColors(R.drawable.new_background,1);
                } catch (java.lang.NullPointerException e){

                }

                SoundEffectAndAds();
            }
        });

        btnBgNew2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try{
                    updateDesingFragment.UpdateThemeColors(R.drawable.new_background_2,2);
                } catch (java.lang.NullPointerException e){

                }

                SoundEffectAndAds();
            }
        });


        btnBgNew3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{
                    updateDesingFragment.UpdateThemeColors(R.drawable.new_background_3,3);
                } catch (java.lang.NullPointerException e){

                }

                SoundEffectAndAds();
            }
        });
        btnBgNew4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try{
                    updateDesingFragment.UpdateThemeColors(R.drawable.new_background_4,4);
                } catch (java.lang.NullPointerException e){

                }

                SoundEffectAndAds();
            }
        });
        //Mostrar u ocultar paleta de colores

        btnHideAndShowColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag after each change keeps the palette's visibility and the flag
                // in step, starting from hidden.
                if(VerificationClickListenerPalette){
                    LinearShowPallete.setVisibility(View.VISIBLE);
                    VerificationClickListenerPalette=false;
                } else {
                    LinearShowPallete.setVisibility(View.GONE);
                    VerificationClickListenerPalette=true;
                }

                SoundEffectAndAds();
            }
        });



        // The sound and ad counter run first, so they happen even if the fragment update below
        // fails.
        btnLargueD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffectAndAds();

                    // The flag starts true, so the first click shows image 2, hides image 1 and
                    // calls UpdateViewGone, and the second click reverses all three.
                    if(VerificationClickListener){
                        btnLargueImage2.setVisibility(View.VISIBLE);
                        btnLargueImage1.setVisibility(View.INVISIBLE);
                        VerificationClickListener=false;
                        try{
                            updateDesingFragment.UpdateViewGone();
                        } catch (java.lang.NullPointerException e){

                        }

                    } else {
                        VerificationClickListener=true;

                        btnLargueImage1.setVisibility(View.VISIBLE);
                        btnLargueImage2.setVisibility(View.INVISIBLE); // Ocultar Boton corto

                        try{
                            updateDesingFragment.UpdateViewVisible();
                        } catch (java.lang.NullPointerException e){

                        }
                      //Mostrar LAYOUT (updateDesingFragment)
                    }

            }
        });



        // Rebuilt from resources on every onCreate, so its contents follow the current string
        // resources and not a saved state.
        itemsSetBrawler = new ArrayList<Entidad_Set_Brawler>();
        itemsSetBrawler.add(new Entidad_Set_Brawler(1,getString(R.string.itemsSetBrawler1),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(2,getString(R.string.itemsSetBrawler2),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(3,getString(R.string.itemsSetBrawler3),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(4,getString(R.string.itemsSetBrawler4),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(5,getString(R.string.itemsSetBrawler5),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(6,getString(R.string.itemsSetBrawler6),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(7,getString(R.string.itemsSetBrawler7),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(8,getString(R.string.itemsSetBrawler8),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(9,getString(R.string.itemsSetBrawler9),0));
        itemsSetBrawler.add(new Entidad_Set_Brawler(10,getString(R.string.itemsSetBrawler10),0));

        //Init Load Status Theme for Fragments

        LoadVerificationAncientPlayer();
        LoadVerificationFristActive();
        LoadVerificationSetBrawler();
        LoadVerificationPermission();
        LoadThemeStatusString();
        LoadAscpectsItems();
        LoadThemesUser();
        LoadIdProyects();
        LoadProyects();
        LoadMusicItems();
        LoadIdMusic();
        // Immersive mode is applied here and again on every click and on onResume.
        FullScreencall();
        LoadVerificationSounds();
        // The track chosen last time plays again; 0 means none was saved.
        if(idMusicNowValue!=0){
            setMusicBackground(idMusicNowValue);
        }



        //-----------------------------------------------------------------------------------
        //---------                  Init FRAGMENTS PASSOUTS                            ------------
        //-----------------------------------------------------------------------------------

        HomeFragment mHomeFragment = new HomeFragment();
        // Home, themes, aspects and music are attached at startup. Shop, projects, design and set
        // brawler are attached only when first needed.
        getSupportFragmentManager().beginTransaction().replace(R.id.FragmentHome, mHomeFragment).addToBackStack(null).commit();

        ThemesFragment mThemesFragment = new ThemesFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.FragmentThemes, mThemesFragment).addToBackStack(null).commit();

        AspectsFragment mAspectsFragment = new AspectsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.FragmentAspect, mAspectsFragment).addToBackStack(null).commit();

        MusicFragment mMusicFragment = new MusicFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.FragmentMusic, mMusicFragment).addToBackStack(null).commit();


        //-----------------------------------------------------------------------------------
        //---------                  FIN FRAGMENTS PASSOUTS                            ------------
        //-----------------------------------------------------------------------------------

        //Add Themes Ancient Player

        if(VerificationFristActiveAncient){

            // On a fresh install both flags are true, so this rebuild is skipped and only the
            // default items below are added. A stored user who is missing only the Ancient key
            // gets both lists cleared and rebuilt.
            if(!VerificationFristActiveAdd){
                // The sizes are read before the loops because remove(0) shrinks the list.
                // Comparing against size() on each pass would remove only half, for example 2 of 4
                // items.
                int SizeThemes = itemsThemes.size();
                int SizeAspects = itemsAspects.size();
                for(int it=0;it<SizeThemes;it++){
                    itemsThemes.remove(0);
                }

                for(int it=0;it<SizeAspects;it++){
                    itemsAspects.remove(0);
                }

                // After the rebuild the themes list holds 8 entries and the aspects list holds 15:
                // 7 icons, 4 gadgets and 4 star powers.
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_1),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_2),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_3),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_4),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_5),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_6),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_7),"REWARD THEME"));
                itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_9),"REWARD"));

                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_1),"REWARD ASPECT"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_2),"REWARD ASPECT"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_3),"REWARD ASPECT"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_4),"REWARD ASPECT"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_5),"REWARD ASPECT"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_6),"REWARD ASPECT"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_8),"REWARD ASPECT"));

                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_1),"REWARD GADGET"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_2),"REWARD GADGET"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_3),"REWARD GADGET"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_4),"REWARD GADGET"));


                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_1),"REWARD STAR POWER"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_2),"REWARD STAR POWER"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_3),"REWARD STAR POWER"));
                itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_4),"REWARD STAR POWER"));

                // This points the current background at the last theme added, but it is not saved
                // here. SaveThemesStatusString runs only from SetThemes.
                themeStatusNowString= getResources().getResourceEntryName(R.drawable.asset_background_9);

                Toast.makeText(MainActivity.this, getString(R.string.RewardAncientPlayer), Toast.LENGTH_LONG).show();

                // Both lists are saved right away so that a crash before the flag below is written
                // cannot leave the cleared lists on disk.
                SaveAspectsItems();
                SaveThemesUser();

            }

            // Cleared in both branches, so this block runs once per install whether or not the
            // rebuild happened.
            VerificationFristActiveAncient=false;

           SaveVerificationAncientPlayer();

        }
        // Add First Date  //

        if(VerificationFristActiveAdd){
            // A first install starts with two themes and one aspect, and the flag below keeps this
            // from being repeated.
            itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_1),"DEFAULT")); //Default
            itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(R.drawable.asset_background_9),"NEW REWARD")); //Default

            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.icon_aspect_8),"CROW ATTACK"));

            SaveAspectsItems();
            SaveThemesUser();
            // The lists are saved before the flag, so an interruption between the two repeats the
            // additions rather than losing them.
            VerificationFristActiveAdd = false;
            SaveVerificationFristActive();
        }

        // patchTheme stays 0 if the lookup throws, and getIdentifier also returns 0 for an unknown
        // name. setBackgroundResource(0) then clears the background.
        int patchTheme = 0;
        try {
             patchTheme = getResources().getIdentifier(themeStatusNowString, "drawable", getPackageName());

        } catch (Resources.NotFoundException e){

        }
        MainLinear.setBackgroundResource(patchTheme);


        //Init Sonidos

         mediaPlayer = MediaPlayer.create(this,R.raw.menu_click_08);

        // Botones Efects //

        btnConfig.setOnClickListener(new View.OnClickListener() {
            // Every settings click also passes through SoundEffectAndAds before the dialog opens.
            @Override
            public void onClick(View v) {


                SoundEffectAndAds();

                ShowDialogSetting();
            }
        });


        // Reward requests made within 15000 ms of startup only show a loading toast until some
        // placement reports ready.
        adsLoading = System.currentTimeMillis() + 15000;


    }

    /**
     * Both flags are loaded by LoadVerificationSounds and changed by the settings switches. The
     * music flag is only checked when a track is started.
     */
    boolean VerificationSoundEnabled=true,VerificationEffectSoundEnabled=true;
    //Sonidos para opcion "Music BackGround"

    public void setMusicBackground(int patchState){

        // With music disabled, no player is created, and mediaPlayerBackground keeps its previous
        // value.
        if(VerificationSoundEnabled){
            try{
                // MediaPlayer.create returns an already prepared player, so start can be called on
                // it right away. Looping is set after playback has begun.
                mediaPlayerBackground = MediaPlayer.create(this,patchState);
                mediaPlayerBackground.start();
                mediaPlayerBackground.setLooping(true);
            } catch(IllegalStateException ex){

            }
        }

    }


    /**
     * Releasing the player frees it for good, which is why the reference is set to null right
     * after.
     */
    public void setStopMusic(){
        // Solo existe si ya se ha iniciado la música de fondo
        if(mediaPlayerBackground != null){
            mediaPlayerBackground.stop();
            mediaPlayerBackground.release();
            mediaPlayerBackground = null;
        }

    }


    // FIN SOONIDOS
    //-----------------------------------------------------------------------------------
    //---------                  Metodos				                  ------------
    //-----------------------------------------------------------------------------------

    //Actualizadores

    public void updateDesingSaveAndCloseProyect(){
        // Asks the design fragment to save and close the open project. Nothing happens if no
        // design fragment has registered.
        try{
            updateDesingFragment.UpdateSaveAndCloseProyect();
        } catch (java.lang.NullPointerException e){

        }
    }

    /**
     * Passes the gallery save request to the design fragment. A missing fragment is ignored.
     */
    public void updateDesingSaveImageGallery(){
        try{
            updateDesingFragment.UpdateSaveGalleryImage();
        } catch (java.lang.NullPointerException e){

        }
    }

    /**
     * Passes the image result to the Set Brawler fragment, with the same null guard as the other
     * updaters.
     */
    public void updateSetBrawlerSussesOrNotImage(boolean status){
        try{
            updateSetBrawler.UpdateSussesOrNotImage(status);
        } catch (java.lang.NullPointerException e){

        }
    }

    /**
     * Refreshes the Set Brawler fragment's data if it has registered.
     */
    public void updateDataSetBrawlerFragment(){
       try{
           updateSetBrawler.UpdateData();
       } catch (java.lang.NullPointerException e){

       }
    }

    //Transactions
    public void openSetBrawlerFragment(){
        // Each call creates a new fragment that replaces the one in the container, so the Set
        // Brawler screen starts fresh every time.
        SetBrawlerFragment mSetBrawler = new SetBrawlerFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.FragmentSetBrawler, mSetBrawler).addToBackStack(null).commit();

    }

    /**
     * The status codes are listed below. Every container is hidden first, so exactly one is shown
     * afterwards for codes 0 to 6. The Set Brawler container is not touched here.
     */
    public void OpenAndCloseFragments(int status){

        // 0 Home
        // 1 Themes
        // 2 Aspects
        // 3 Music
        // 4 Shop
        // 5 YourProyect
        // 6 Desing

        FragmentHome.setVisibility(View.GONE);
        FragmentThemes.setVisibility(View.GONE);
        FragmentMusic.setVisibility(View.GONE);
        FragmentAspects.setVisibility(View.GONE);
        FragmentShop.setVisibility(View.GONE);
        FragmentYourProyects.setVisibility(View.GONE);
        FragmentDesing.setVisibility(View.GONE);

       // A status outside 0 to 6 leaves all seven containers hidden.
       switch (status){
           case 0:
               FragmentHome.setVisibility(View.VISIBLE);

               //Manejar visibilidad botones

               LinearChangePalette.setVisibility(View.GONE);

               // Only the home case hides the palette and the btnLargueD controls. The other cases
               // leave them as they were.
               btnLargueD.setVisibility(View.GONE); //Ocultar btn para cambiar cuadrilatero
               btnShowLargueIcon.setVisibility(View.GONE); //Ocultar Icono para mostrar

               break;

           case 1:
               // Themes, aspects and music were attached in onCreate, so these cases only change
               // visibility.
               FragmentThemes.setVisibility(View.VISIBLE);
               break;
           case 2:
               FragmentAspects.setVisibility(View.VISIBLE);


               break;

           case 3:

               FragmentMusic.setVisibility(View.VISIBLE);
               break;

           case 4:
               // Condición Imagenes Shop

               if(VshopOpen){
                   // This class never changes VshopOpen, so while it stays true every opening
                   // builds a new shop fragment and shows the loading view.
                   txtLoadingProyectView.setVisibility(View.VISIBLE);
                   ShopFragment mShopFragment = new ShopFragment();
                   getSupportFragmentManager().beginTransaction().replace(R.id.FragmentShop, mShopFragment).addToBackStack(null).commit();

               }


               FragmentShop.setVisibility(View.VISIBLE);

               break;

           case 5:

               // When the flag is false, the already attached fragment is refreshed through its
               // callback instead of being rebuilt.
               if(VyourProyectsOpen){
                   YourProyectsFragment mYourProyectsFragment = new YourProyectsFragment();
                   getSupportFragmentManager().beginTransaction().replace(R.id.FragmentYourProyects, mYourProyectsFragment).addToBackStack(null).commit();
               } else {
                   // This call has no null guard, so it relies on the projects fragment having
                   // registered before VyourProyectsOpen is set false.
                   updateYoutProyectsFragment.UpdateData();
               }

               FragmentYourProyects.setVisibility(View.VISIBLE);

               break;

           case 6:
               //Add Set Brawler
               //Init const Desing Fragment

               if(VerificationFristActiveSetBrawler){
                   RelativeSetBrawler.setVisibility(View.VISIBLE);
                   VerificationFristActiveSetBrawler=false;
                   SaveVerificationSetBrawler();
               }
               else{
                   // While VdesingOpen is true, a new DesingFragment replaces the old one each
                   // time. Otherwise the registered fragment is told to reload the current project
                   // id.
                   if(VdesingOpen){
                       txtLoadingProyectView.setVisibility(View.VISIBLE);
                       DesingFragment mDesingFragment = new DesingFragment();
                       getSupportFragmentManager().beginTransaction().replace(R.id.FragmentDesing, mDesingFragment).addToBackStack(null).commit();

                   } else{
                       try{
                           updateDesingFragment.SendIdProyect();
                       } catch (java.lang.NullPointerException e){

                       }
                   }

               }

               // The design container becomes visible even in the first-time branch, where the
               // overlay covers it.
               FragmentDesing.setVisibility(View.VISIBLE);
               break;


       }
    }

    // Establecedores

    public void setSendUpdateYourProyecs(UpdateFragmentYourProyects upadteFragment){
        // Called by the projects fragment so the activity can refresh its list later.
        updateYoutProyectsFragment = upadteFragment;
    }
    public void setSendUpdateSetBrawler(UpdateSetBrawler upadteSetBrawler){
        // Registers the Set Brawler fragment's callbacks, which the permission result and the
        // updaters use.
        updateSetBrawler = upadteSetBrawler;
    }
    public void setSentUpdateDesing(UpdateDesingFragment updateDesingFragmentD){
        // Registers the design fragment. Palette, toggle and save actions do nothing useful before
        // this call.
        updateDesingFragment = updateDesingFragmentD;
    }


    public void setSentUpdateShop(UpdateShopFragment updateShopFragment){
        // The shop callback is used after theme, aspect, music, gadget and star power rewards.
        this.updateShopFragment = updateShopFragment;
    }
    public void setSentUpdateThemes(UpdateThemesFragment updateThemesFragment){
        // Lets SetThemes refresh the themes fragment after an unlock.
        this.updateThemesFragment = updateThemesFragment;
    }
    public void setSentUpdateAspects(UpdateAspectsFragment updateAspectsFragment){
        // Lets SetThemesAspects refresh the aspects fragment.
        this.updateAspectsFragment = updateAspectsFragment;
    }

    public void setSentUpdateMusic(UpdateMusicFragment updateMusicFragment){
        // Lets SetThemesMusic refresh the music fragment.
        this.updateMusicFragment = updateMusicFragment;
    }



    // Generadores de sonido y publicidad:
    int AdValue=0;
    /**
     * Every click handler calls this. The 60th call shows an interstitial and resets the counter,
     * so calls 1 to 59 only play the click sound. Any exception, such as a missing player, is
     * swallowed.
     */
    public void SoundEffectAndAds(){
        try{

            // Immersive mode is reapplied on every click in case a dialog or the system brought
            // the bars back.
            FullScreencall();
            if(VerificationEffectSoundEnabled){
                // Calling start on a player whose playback has finished plays the click again from
                // the beginning.
                mediaPlayer.start();
            }

            AdValue++;
            if(AdValue==60)
            {
                ShowAddIntertitial();
                AdValue=0;
            }
        } catch (Exception e){

        }

    }

    /*----------------------------------------------------------------*/
    /*----------            SECCION SHOP               ----------*/
    /*----------------------------------------------------------------*/

    int countFinishReward=0;

    /**
     * Decides which fragment receives the storage permission grant: true goes to Set Brawler's
     * UpdatePickImage, false goes to the design fragment.
     */
    boolean vGetImage=false;

    /**
     * These three flags decide whether OpenAndCloseFragments builds a new fragment or reuses the
     * one already attached.
     */
    boolean VshopOpen=true;
    boolean VyourProyectsOpen=true;
    boolean VdesingOpen=true;

    /**
     * Queues a tipo 0 reward, which unlocks a theme once the video completes.
     */
    public void ShowAdInterstitialReward(int inB, String idB,int pos){

        showVideoReward(inB,idB,pos,0);
    }


    /**
     * Adds the theme without checking for duplicates, shows it as the background, and saves it as
     * the current theme. A repeated unlock therefore leaves two entries with the same name.
     */
    public void SetThemes(int inb,String nameImage,int pos){ //Uso en Shop Themes

        itemsThemes.add(new Entidad_Themes(getResources().getResourceEntryName(inb),nameImage));
        MainLinear.setBackgroundResource(inb);
        SaveThemesUser();

        // A pos of 25 skips both fragment refreshes, and any other value is passed to the shop so
        // it can update that position.
        if(pos!=25){
            try {
                updateShopFragment.UpdateShop(pos);
                updateThemesFragment.UpdateShop();
            } catch (java.lang.NullPointerException e){

            }
        }


        //Chequeo Para el método Load

        themeStatusNowString=getResources().getResourceEntryName(inb);
        // The entry name is saved with commit, so the next onCreate restores this background.
        SaveThemesStatusString();

    }

    /**
     * Queues a tipo 1 reward, which unlocks an aspect.
     */
    public void ShowAdInterstitialRewardAspects(int inB, String idB,int pos){

        showVideoReward(inB,idB,pos,1);

    }

    /**
     * Tipo 2 carries no item, so placeholder values are stored and only countFinishReward changes.
     */
    public void ShowAdInterstitialRewardFisnish(){

        showVideoReward(0,"null",0,2);

    }

    /**
     * Tipo 3 adds four fixed gadget entries when the video completes.
     */
    public void ShowAdGadgetReward(){

        showVideoReward(0,"null",0,3);

    }

    /**
     * Tipo 4 adds four fixed star power entries when the video completes.
     */
    public void ShowAdStarPowerReward(){

        showVideoReward(0,"null",0,4);

    }


    /**
     * Appends and saves the aspect, then refreshes the shop and aspects fragments. If the shop
     * callback is null, the aspects refresh is skipped as well, because both share one try block.
     */
    public void SetThemesAspects(int inb,String nameImage,int pos){
        itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(inb),nameImage));
        SaveAspectsItems();

        try {
            updateShopFragment.UpdateShopAspects(pos);
            updateAspectsFragment.UpdateShop();
        } catch (java.lang.NullPointerException e){

        }

    }

    /**
     * Tipo 7 unlocks a music track, with idRe being the raw resource played by SetThemesMusic.
     */
    public void ShowRewardedAddMusic(int idRe, String nameMusic, int pos){

        showVideoReward(idRe,nameMusic,pos,7);
    }

    public void SetThemesMusic(int ref,String nameRef,int pos){

        // The current player is stopped and released before setMusicBackground replaces the
        // mediaPlayerBackground reference, since the old player cannot be reached afterwards.
        setStopMusic();
        // The track is stored by its raw resource id and name, and the whole list is saved again.
        itemsMusic.add(new Entidad_Music(ref,nameRef));
        SaveMusicItems();

        try {
            updateShopFragment.UpdateShopMusic(pos);
            updateMusicFragment.UpdateShop();
        } catch (java.lang.NullPointerException e){

        }

        // The new track id is saved so that onCreate plays it again on the next start, but only if
        // music is enabled.
        idMusicNowValue=ref;
        setMusicBackground(ref);
        SaveIdMusic();

    }

    //Solicitador de permiso
    public void RequestPermissionImage(){

            // Write and read access are requested as two separate requests, and only result code
            // 1000 is handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1000);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1001);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Requests other than 1000, including the read request 1001, fall through the switch with
        // no effect.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // grantResults is empty when the request is cancelled, which the length check treats
            // as a denial.
            case 1000: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    VerificationPermission=true;
                    SaveVerificationPermisssion();

                    // The grant is passed on without null checks, so the receiving fragment must
                    // already have registered its callback.
                    if(vGetImage){
                        updateSetBrawler.UpdatePickImage();
                        vGetImage=false;

                    } else {
                        updateDesingFragment.PickImageUpdate();
                    }

                } else {
                    // A denial resets vGetImage so that the next grant goes to the design fragment
                    // by default.
                    Toast.makeText(MainActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
                    vGetImage=false;
                }
                return;
            }
        }
    }

    /**
     * Builds the new project dialog on every call and binds the create and close actions to the
     * new views.
     */
    public void ShowDialogCreateNewBrawler(){
        dialogCreateNewProyect.setContentView(R.layout.pop_menu_create_new_proyect);

        //declaracion de ellementos a usar creados dentro de la ventana emergente//
        final EditText EditNameProyect = dialogCreateNewProyect.findViewById(R.id.EditNameProyect);
        // These views come from the dialog's layout, so they can only be found after
        // setContentView on the dialog.
        ImageView btnCloseProyect = dialogCreateNewProyect.findViewById(R.id.btnCloseProyect);
        TextView btnCreateProyect = dialogCreateNewProyect.findViewById(R.id.btnCreateProyect);

        //-----------------------------------------------------------------------------------
        //---------                  BTN  Marcadores                             ------------
        //-----------------------------------------------------------------------------------

        btnCloseProyect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCreateNewProyect.dismiss();
                SoundEffectAndAds();
            }
        });
        // A valid name increases the id counter, saves it, appends the project, saves the list,
        // closes the dialog and opens the design screen.
        btnCreateProyect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffectAndAds();
                //Validacion de nombre creado en el EditText
                String NameProyect = String.valueOf(EditNameProyect.getText());

                // The name is checked only for being empty, so a name of two spaces has length 2
                // and is accepted.
                int TamañoNameProyect = NameProyect.length();

                if(TamañoNameProyect != 0 ){


                    //Sumar 1 a la variable con el Id de los proyectos creados //
                    idProyectValue=idProyectValue+1;
                    //Guardar id de proyecto
                    SaveIdProyects(); // task Write


                    // If the stored counter was 3, the new project gets id 4. The counter is saved
                    // with commit before the list, so ids keep increasing across restarts.
                    itemsAllProyects.add(new Entidad_Proyects(idProyectValue,NameProyect,1,"","","",4,4,4,"","","","","","","","","","","","","","","","","","")); //Añadir Proyecto creado a la lista


                    // The whole list is serialized again with apply, so the write to disk finishes
                    // in the background.
                    SaveProyects(); // Task Write

                    //Cerrar cuadro de dialogo usando el metodo dissmis()//

                    dialogCreateNewProyect.dismiss();
                    // The toast joins the name and the confirmation string with two spaces.
                    Toast.makeText(MainActivity.this, NameProyect + "  " + getString(R.string.ToastCreate), Toast.LENGTH_SHORT).show(); //Confirmacion //

                    //Mantener ID de proyecto activo

                    IdProyectCreated=idProyectValue;

                    //Generar cambio a fragment "Desing"
                    OpenAndCloseFragments(6);


                } else{
                    // An empty name keeps the dialog open with an error toast, and the id counter
                    // is left unchanged.
                    Toast.makeText(MainActivity.this, getString(R.string.ToastErrorCreate), Toast.LENGTH_LONG).show();
                }




            }
        });


        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogCreateNewProyect.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Transparentar fondo de ventana emergente

        //Mostrar cuadro de dialogo //
        dialogCreateNewProyect.show();
    }


    //Ventana Mostrar Publicidad REWARDED

    public void ShowRewardedAddGains(int tipo,String nameTheme,int pos){

        // Tipo 5 unlocks a theme through SetThemes, the same path as tipo 0.
        showVideoReward(tipo,nameTheme,pos,5);
    }

    public void ShowRewardedAddAspect(int tipo,String nameTheme,int pos){

        // Tipo 6 unlocks an aspect, the same path as tipo 1.
        showVideoReward(tipo,nameTheme,pos,6);

    }

    // Publicidad Interusercial

    public void ShowAddIntertitial(){
        // Setting the type to 10 first means that a completed interstitial reaching the shared
        // finish listener grants nothing in RewardIdForVideo.
        valueIdAds=10;
        // If the placement is not ready, nothing is shown, and the caller has already reset the
        // click counter.
        if(UnityAds.isReady(interPlacement))
        {

            UnityAds.show(MainActivity.this, interPlacement);
        }
    }

    /**
     * status 1 routes to a theme reward (tipo 5) and status 2 to an aspect reward (tipo 6). Any
     * other status only closes the dialog after the click.
     */
    public void ShowDialogAd(int dataNumber, String nameTheme, int pos, int status){

        dialogAd.setContentView(R.layout.pop_menu_show_ad);
        //declaracion de ellementos a usar creados dentro de la ventana emergente//
        ImageView btnCloseAD = dialogAd.findViewById(R.id.btnCloseAD);
        TextView btnOkADS = dialogAd.findViewById(R.id.btnOkADS);



        //Metodos de los elemnto dentro de la ventana emergente//
        btnCloseAD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAd.dismiss();
                SoundEffectAndAds();
            }
        });

        btnOkADS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoundEffectAndAds();
                // The inner listener reads the method's parameters directly, which Java allows
                // because they are never reassigned.
                if(status==1){
                    ShowRewardedAddGains(dataNumber,nameTheme,pos);
                } else if(status==2){
                    ShowRewardedAddAspect(dataNumber,nameTheme,pos);
                }

                // The dialog closes after the ad request, whether or not an ad was actually shown.
                dialogAd.dismiss();

            }
        });

        dialogAd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Transparentar fondo de ventana emergente

        dialogAd.show();

    }

    // Load and Save Data User //
    public void LoadVerificationPermission(){
        // Each Load and Save pair shares a preferences file name and a key, and both must match
        // exactly or stored values are read back as defaults.
        SharedPreferences loadSharepredLoad = getSharedPreferences("VerificationPermissionA",MODE_PRIVATE);
        VerificationPermission = loadSharepredLoad.getBoolean("VerificationPer",false);
    }

    public void SaveVerificationPermisssion(){
        SharedPreferences saveShared = getSharedPreferences("VerificationPermissionA",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putBoolean("VerificationPer",VerificationPermission);
        // commit writes synchronously, unlike the list saves that use apply.
        editor.commit();
    }

    /**
     * Defaults to true when nothing is stored, which marks a fresh install in onCreate.
     */
    boolean VerificationFristActiveAdd = true; // Verificación Nuevo Item :)

    public void LoadVerificationFristActive(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("VerificationFrsitActive",MODE_PRIVATE);
        // A true result makes onCreate add the default themes and aspect once.
        VerificationFristActiveAdd = loadSharepredLoad.getBoolean("VerificatiobActivEfristfadfd",true);
    }

    public void SaveVerificationFristActive(){
        SharedPreferences saveShared = getSharedPreferences("VerificationFrsitActive",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putBoolean("VerificatiobActivEfristfadfd",VerificationFristActiveAdd);
        editor.commit();
    }

    public void LoadVerificationAncientPlayer(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("VerificationSaveActiveAncientPlayerNewReward",MODE_PRIVATE);
        // A missing key reads as true, so the one-time rebuild check runs.
        VerificationFristActiveAncient = loadSharepredLoad.getBoolean("SaveVerificationNewThemeAddItems",true);
    }

    public void SaveVerificationAncientPlayer(){
        SharedPreferences saveShared = getSharedPreferences("VerificationSaveActiveAncientPlayerNewReward",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putBoolean("SaveVerificationNewThemeAddItems",VerificationFristActiveAncient);
        editor.commit();
    }



    // Verificación Inicial en sección set brawler (Jugador Antiguo o DEFAULT)
    public void LoadVerificationSetBrawler(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("VerificationSaveSetBrawlerToBoxSimulator",MODE_PRIVATE);
        // Defaults to true, so the Set Brawler intro is shown once per install.
        VerificationFristActiveSetBrawler = loadSharepredLoad.getBoolean("setVerificatioNsAveNew",true);
    }

    public void SaveVerificationSetBrawler(){
        SharedPreferences saveShared = getSharedPreferences("VerificationSaveSetBrawlerToBoxSimulator",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putBoolean("setVerificatioNsAveNew",VerificationFristActiveSetBrawler);
        editor.commit();
    }

    public void LoadVerificationSounds(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("VerificationSOundEFec",MODE_PRIVATE);
        // Both sound flags default to enabled when nothing is stored.
        VerificationSoundEnabled = loadSharepredLoad.getBoolean("VerificationMildfs",true);
        VerificationEffectSoundEnabled = loadSharepredLoad.getBoolean("VerificationSokiQwer",true);
    }

    public void SaveVerificationSounds(){
        SharedPreferences saveShared = getSharedPreferences("VerificationSOundEFec",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putBoolean("VerificationMildfs",VerificationSoundEnabled);
        editor.putBoolean("VerificationSokiQwer",VerificationEffectSoundEnabled);
        editor.commit();
    }

    //Ventana emergente ajustes

    public void ShowDialogSetting(){
        // Builds the settings dialog on each opening, with switches that reflect and persist the
        // two sound flags.
        dialogSetting.setContentView(R.layout.pop_menu_settings);

        //declaracion de ellementos a usar creados dentro de la ventana emergente//
        SwitchCompat swichMusicEfect = dialogSetting.findViewById(R.id.swichMusicEfect);
        SwitchCompat swichMusic = dialogSetting.findViewById(R.id.swichMusic);
        TextView btnChangeTheme = dialogSetting.findViewById(R.id.btnChangeTheme);
        ImageView btnCloseConfig = dialogSetting.findViewById(R.id.btnCloseConfig);
        final TextView btnChangeMusic = dialogSetting.findViewById(R.id.btnChangeMusic);



        // The switches are set before their listeners are attached, so the initial setChecked
        // calls do not trigger a save.
        swichMusicEfect.setChecked(VerificationEffectSoundEnabled);
        swichMusic.setChecked(VerificationSoundEnabled);

        swichMusicEfect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                // Each change is saved at once with commit through SaveVerificationSounds.
                if(isChecked){
                    VerificationEffectSoundEnabled=true;
                } else{
                    VerificationEffectSoundEnabled=false;
                }
                SaveVerificationSounds();


            }
        });

        swichMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if(isChecked){

                    // Turning music on or off does not start or stop the current track. It only
                    // affects the next setMusicBackground call.
                    VerificationSoundEnabled=true;
                } else{
                    VerificationSoundEnabled=false;
                }
                SaveVerificationSounds();
            }
        });

        //Metodos de los elemnto dentro de la ventana emergente//
        btnChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the themes screen behind the dialog before dismissing it.
                OpenAndCloseFragments(1);
                dialogSetting.dismiss();
                SoundEffectAndAds();
            }
        });

        btnCloseConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSetting.dismiss();
                SoundEffectAndAds();
            }
        });

        btnChangeMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffectAndAds();
                // Opens the music screen, where tracks are picked and unlocked.
                OpenAndCloseFragments(3);
                dialogSetting.dismiss();

            }
        });


        dialogSetting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Transparentar fondo de ventana emergente

        //Mostrar cuadro de dialogo //
        dialogSetting.show();
    }


    // Task Storage



    public void SaveProyects(){

        // The whole project list is serialized to one JSON string under a single key every time.
        SharedPreferences saveShared = getSharedPreferences("SaveProyectsBrawler",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        Gson gSon = new Gson();
        String JsonNew = gSon.toJson(itemsAllProyects);
        editor.putString("SaveProyect",JsonNew);
        // apply returns before the write reaches disk, so the file may not be written yet if the
        // process ends right after.
        editor.apply();

    }

    public void LoadProyects(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("SaveProyectsBrawler",MODE_PRIVATE);
        Gson gSon2 = new Gson();
        // A missing key gives null, Gson turns null into a null list, and the check below replaces
        // it with an empty list.
        String JsonNew2 = loadSharepredLoad.getString("SaveProyect",null);
        Type type2 = new TypeToken<ArrayList<Entidad_Proyects>>(){}.getType(); //Pasar datos del gson a una matriz

        itemsAllProyects = gSon2.fromJson(JsonNew2, type2);

        // Ensures callers never see a null project list.
        if(itemsAllProyects == null){
            itemsAllProyects = new ArrayList<Entidad_Proyects>();
        }
    }
    public void SaveThemesUser(){

        // Themes are stored the same way as projects: one JSON string for the whole list.
        SharedPreferences saveShared = getSharedPreferences("SaveThemeUnlock",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        Gson gSon = new Gson();
        String JsonNew = gSon.toJson(itemsThemes);
        editor.putString("SaveThemesA",JsonNew);
        editor.apply();
    }

    public void LoadThemesUser(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("SaveThemeUnlock",MODE_PRIVATE);
        Gson gSon2 = new Gson();
        String JsonNew2 = loadSharepredLoad.getString("SaveThemesA",null);
        Type type2 = new TypeToken<ArrayList<Entidad_Themes>>(){}.getType(); //Pasar datos del gson a una matriz

        // The TypeToken keeps the element type, so Gson builds Entidad_Themes objects and not
        // generic maps.
        itemsThemes = gSon2.fromJson(JsonNew2, type2);

        if(itemsThemes == null) {
            itemsThemes = new ArrayList<Entidad_Themes>();
        }
    }
    public void SaveAspectsItems(){

        // The aspects list includes gadget and star power entries, stored under the same key.
        SharedPreferences saveShared = getSharedPreferences("SaveAscpectsUnlock",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        Gson gSon = new Gson();
        String JsonNew = gSon.toJson(itemsAspects);
        editor.putString("SaveAspectsItems",JsonNew);
        editor.apply();
    }

    public void LoadAscpectsItems(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("SaveAscpectsUnlock",MODE_PRIVATE);
        Gson gSon2 = new Gson();
        String JsonNew2 = loadSharepredLoad.getString("SaveAspectsItems",null);
        Type type2 = new TypeToken<ArrayList<Entidad_Aspects>>(){}.getType(); //Pasar datos del gson a una matriz

        // Falls back to an empty list when nothing is stored, as the other loaders do.
        itemsAspects = gSon2.fromJson(JsonNew2, type2);
        if(itemsAspects == null){
            itemsAspects = new ArrayList<Entidad_Aspects>();
        }
    }

    public void LoadIdProyects(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("IdProyectsValue",MODE_PRIVATE);
        // The counter defaults to 0, so the first project created gets id 1.
        idProyectValue = loadSharepredLoad.getInt("ValueIdProyects",0);
    }

    public void SaveIdProyects(){
        SharedPreferences saveShared = getSharedPreferences("IdProyectsValue",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putInt("ValueIdProyects",idProyectValue);
        editor.commit();
    }




    public void LoadThemeStatusString(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("StatusThemeNowStringnewOld",MODE_PRIVATE);
        // With no saved value, the background defaults to the asset_background_9 entry name.
        themeStatusNowString = loadSharepredLoad.getString("NewThemeIdStringSaveSucceusFUll",getResources().getResourceEntryName(R.drawable.asset_background_9));
    }

    public void SaveThemesStatusString(){
        SharedPreferences saveShared = getSharedPreferences("StatusThemeNowStringnewOld",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putString("NewThemeIdStringSaveSucceusFUll",themeStatusNowString);
        editor.commit();
    }

    /*----------------------------------------------------------------*/
    /*----------            SECCION Music                   ----------*/
    /*----------------------------------------------------------------*/

    int idMusicNowValue;


    /**
     * Saves the unlocked tracks as one JSON list with apply.
     */
    public void SaveMusicItems(){

        SharedPreferences saveShared = getSharedPreferences("SaveMusicUnlock",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        Gson gSon = new Gson();
        String JsonNew = gSon.toJson(itemsMusic);
        editor.putString("SaveMusicAD",JsonNew);
        editor.apply();
    }

    public void LoadMusicItems(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("SaveMusicUnlock",MODE_PRIVATE);
        Gson gSon2 = new Gson();
        String JsonNew2 = loadSharepredLoad.getString("SaveMusicAD",null);
        Type type2 = new TypeToken<ArrayList<Entidad_Music>>(){}.getType(); //Pasar datos del gson a una matriz

        // Each entry holds a raw resource id and a name, as added by SetThemesMusic.
        itemsMusic = gSon2.fromJson(JsonNew2, type2);

        if (itemsMusic == null) {
            itemsMusic = new ArrayList<Entidad_Music>();
        }
    }

    public void LoadIdMusic(){
        SharedPreferences loadSharepredLoad = getSharedPreferences("idMusiSongNow",MODE_PRIVATE);
        // 0 means no track was chosen, and onCreate plays nothing in that case.
        idMusicNowValue = loadSharepredLoad.getInt("ValueIdMusicValue",0);
    }

    public void SaveIdMusic(){
        SharedPreferences saveShared = getSharedPreferences("idMusiSongNow",MODE_PRIVATE);
        SharedPreferences.Editor editor = saveShared.edit();
        editor.putInt("ValueIdMusicValue",idMusicNowValue);
        editor.commit();
    }

    @Override

    protected void onResume() {
        super.onResume();
        // Immersive mode is reapplied after the activity returns to the foreground.
        FullScreencall();
    }

    public void FullScreencall() {
        //Modo Inmersivo de uisvisibilidad FULL SCREEN //
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sticky immersive mode hides the navigation bar and lets it reappear briefly on a swipe
        // before hiding it again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    // Publicidad


    int valueIdAds;
    /**
     * Passed to UnityAds.initialize, where false requests live ads.
     */
    boolean testMode=false;
    /**
     * These three fields hold the pending reward's resource, name and list position between
     * showVideoReward and the finish callback.
     */
    int backgroundNewNew=0;
    String nameBackgroundNew="";
    int positionNew=0;
    /**
     * Set true when any placement reports ready and false on any ad error. showVideoReward uses it
     * to skip the startup wait.
     */
    boolean VerificationLoadingAds=false;
    /**
     * Holds an absolute time in milliseconds, set in onCreate to 15000 ms after startup.
     */
    long adsLoading; //hasta este instante se espera la carga de anuncios

    private String GameId = "YOUR_UNITY_GAME_ID";
    private String interPlacement = "Interstitial_Android"; // En videos
    /**
     * Rewarded placement, checked with isReady before each video is shown.
     */
    private String rewardPlacement = "Rewarded_Android"; //Usar con Botones CICK Reward
    /*
        Value IdRef

        0 - Themes
        1 - Aspects
        2 - Finish
        3 - GadgetReward
        4 - SraPowerReward
        5 RewardedTheme
        6 RewardedAspect
        7 RewardedMusic

     */

    public void InitiInstertitialUnityAds(){
        // Initializes the SDK before any placement is loaded or shown.
        UnityAds.initialize(MainActivity.this, GameId, testMode); //true = modo test


        // Listener with empty callbacks, set before the interstitial placement is loaded.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {  }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {


            }

            //Lanzado cuando se produce un error al mostrar un anuncio.
            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {


            }

            //Lanzado cuando se inicia la publicación de un público.
            @Override
            public void onUnityAdsStart(String s) { }
        });

        // Starts loading the interstitial that ShowAddIntertitial shows.
        UnityAds.load(interPlacement);

        //INIT REWARDED LISTENER //


        UnityAds.setListener(new IUnityAdsListener() {
            // This listener neither checks zoneId nor the placement, so events from both
            // placements reach the same handlers.
            @Override
            public void onUnityAdsReady(String zoneId) {

                // Readiness of any placement lifts the 15 second startup wait in showVideoReward.
                VerificationLoadingAds=true;

            }
//Asignación de recompenza video // ------- //
            @Override
            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
                // Only a COMPLETED video grants anything, and it grants whatever the last
                // showVideoReward or ShowAddIntertitial call stored in the fields.
                if(finishState.equals(UnityAds.FinishState.COMPLETED)){
                    // Give Reward
                    RewardIdForVideo();
                }else if(finishState == UnityAds.FinishState.SKIPPED){
                    // A skipped video grants nothing and leaves the stored reward in place until
                    // the next request overwrites it.
                    Toast.makeText(MainActivity.this, "Error View Complete Video", Toast.LENGTH_SHORT).show();
                    // Do not reward reward to skipping

                }else if(finishState == UnityAds.FinishState.ERROR){
                    //Fatal error
                    Toast.makeText(MainActivity.this, "Fatal Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                // An error sends reward requests back to the loading toast until adsLoading has
                // passed.
                VerificationLoadingAds=false; // Desactivar muestreo de publicidad
            }

            @Override
            public void onUnityAdsStart(String zoneId) {
                //Do not reward, Reward on ComleteView
            }
        });

        //Load Listener Reward //
        UnityAds.load(rewardPlacement);
    }
// Id Reward Player  //
    public void RewardIdForVideo(){

        // Dispatches on the tipo stored by showVideoReward. 0 and 5 both unlock a theme, and 1 and
        // 6 both unlock an aspect. 2 only increments countFinishReward, while 3 and 4 add fixed
        // sets of four entries and 7 unlocks a music track. Any other value, such as the
        // interstitial's 10, does nothing.
        if(valueIdAds==0){
            //id Theme reward
            SetThemes(backgroundNewNew,nameBackgroundNew,positionNew);
        } else if(valueIdAds==1){
            //id Aspect reward
            SetThemesAspects(backgroundNewNew,nameBackgroundNew,positionNew);
        } else if(valueIdAds==2){
            //reward normal finish procces missions
            countFinishReward=countFinishReward+1;
        }else if(valueIdAds==3){
            //Gadget reward
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_1),"gadget"));
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_2),"gadget"));
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_3),"gadget"));
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.gadget_4),"gadget"));
            // The four gadget entries are appended without a duplicate check, so each completed
            // gadget video adds four more.
            SaveAspectsItems();
            try {
                // UpdateNew lets the shop redraw after the fixed entries are added.
                updateShopFragment.UpdateNew();
            } catch (java.lang.NullPointerException e){

            }


        } else if(valueIdAds==4){
            //Star Power reward
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_1),"StarPower"));
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_2),"StarPower"));
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_3),"StarPower"));
            itemsAspects.add(new Entidad_Aspects(getResources().getResourceEntryName(R.drawable.star_power_4),"StarPower"));
            // Saved with apply, like every aspects write.
            SaveAspectsItems();
            try {
                updateShopFragment.UpdateNew();
            } catch (java.lang.NullPointerException e){

            }
        }else if(valueIdAds==5){

            // Tipo 5 shares the theme path with tipo 0.
            SetThemes(backgroundNewNew,nameBackgroundNew,positionNew);
        } else if(valueIdAds==6){

            SetThemesAspects(backgroundNewNew,nameBackgroundNew,positionNew);
        } else if(valueIdAds==7){

            // backgroundNewNew holds the raw music resource here, not a drawable.
            SetThemesMusic(backgroundNewNew,nameBackgroundNew,positionNew);
        }


    }

    /**
     * The reward fields are stored before any checks, so a request that shows no ad still replaces
     * the pending reward.
     */
    public void showVideoReward(int BackgroundAddRef,String ImageNameData,int poSRef,int tipo){
        backgroundNewNew=BackgroundAddRef;
        nameBackgroundNew=ImageNameData;
        positionNew=poSRef;
        valueIdAds=tipo;

        long actualTimeMillis = System.currentTimeMillis();

        // Example: with startup at time t, a call at t+5000 with nothing ready shows the loading
        // toast. At t+20000, or once any placement is ready, isReady decides instead.
        if(actualTimeMillis<adsLoading && !VerificationLoadingAds){
            Toast.makeText(MainActivity.this, getString(R.string.loadingAds), Toast.LENGTH_SHORT).show();

        } else{

            // show plays the rewarded video, and the grant arrives later through onUnityAdsFinish.
            if(UnityAds.isReady(rewardPlacement)){
                UnityAds.show(MainActivity.this, rewardPlacement);
            } else{
                Toast.makeText(MainActivity.this,getString(R.string.AddErrorLoading), Toast.LENGTH_SHORT).show();

            }
        }


    }



    /**
     * The empty override makes the back button do nothing, so back-stack entries added by the
     * fragment transactions are never popped by a back press.
     */
    public void onBackPressed(){}

}
