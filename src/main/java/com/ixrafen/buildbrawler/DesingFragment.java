/*
 * Edits one saved project as a character card: name and rarity, the heald, super and attack
 * values, star power, gadget, description, three 0–5 stat bars, and up to three movable, resizable
 * images. onCreateView binds the views, wires every button, chooses one of two layout variants
 * from the host's statusSelectedS, and fills the card from the entry in the host's
 * itemsAllProyects whose id equals IdProyectCreated. Each edit dialog writes the new text into the
 * on-screen views and into that same list entry, then calls the host's SaveProyects. Images come
 * from the gallery picker through onActivityResult or from the aspect list through onItemClick;
 * before storage they are encoded as Base64 PNG text. The host reaches back in through the
 * UpdateDesingFragment methods, and every path casts getActivity() to MainActivity, so the
 * fragment only works while attached to that activity.
 */
package com.ixrafen.buildbrawler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Adaptadores.AdaptadorAspects;
import com.ixrafen.buildbrawler.Adaptadores.AdaptadorBackgroundS;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClick;
import com.ixrafen.buildbrawler.Interfaz.ItemsThemesClickMini;
import com.ixrafen.buildbrawler.Interfaz.UpdateDesingFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The fragment is its own listener for three callbacks: the host uses the UpdateDesingFragment
 * methods, onItemClick indexes itemsAspects (the list handed to AdaptadorAspects) and
 * onItemClickMini indexes itemsThemes (the list handed to AdaptadorBackgroundS), both adapters
 * being built with this fragment as listener.
 */
public class DesingFragment extends Fragment implements UpdateDesingFragment, ItemsThemesClick, ItemsThemesClickMini {

    /**
     * Shows the rarity drawable; SetDatesForId sets it through ChangeBg, and the name dialog's OK
     * button sets it from BackgroundSelected.
     */
    View ViewBackgroundRarity;

    //Alerts Dialogs
    Dialog myDialog, dialogCreate, dialogAjust, myDialogHeald, myDialogSuper, myDialogAttack,
            myDialogStarPower, myDialogGadget, myDialogDescription;

    //RelativeLayout
    RelativeLayout bgCreate1, bgCreate2, bgCreate3, bgCreate4, bgCreate5, bgCreate6, bgCreate8
            , btnFinishProyect,UploadImage, EditImage1, EditImage2, EditImageP,RelativeImagesBrawler,BackgroundNewSavedP;

    //background ThemesNw
    View themeChangeNew10,themeChangeNew2,themeChangeNew3,themeChangeNew4,themeChangeNew5,themeChangeNew6,themeChangeNew7,themeChangeNew8
            ,themeChangeNew9,themeChangeNew1,themeChangeNew11,newBackgroundStarPower,newBackgroundGadget
            ,newBackgroundSuper,newBackgroundHeald,newBackgroundAttack;

    /**
     * LinearStatsInvisble is revealed when the card is finished and toggled by the host through
     * UpdateViewVisible and UpdateViewGone; each DesingXAll1/DesingXAll2 pair holds the two layout
     * variants, of which one is visible at a time; LinearPrincipal is the container rendered to a
     * bitmap for the preview and for the gallery file.
     */
    LinearLayout LinearStatsInvisble,newBgGadget,newBgStarPower,newBackgroundAttributs
            ,DesingHealdAll1,DesingHealdAll2,DesingSuperAll2,DesingSuperAll1,DesingAttackAll1,
            DesingAttackAll2,LinearPrincipal;

    HorizontalScrollView ScroollMain;

    /**
     * Many labels come in pairs, a plain view and one ending in Sh whose paint is switched to a
     * stroke in onCreateView; the edit paths below write the same text into both views of a pair,
     * so a new field that gets a twin must be updated in both places.
     */
    TextView heald1,heald2,healdTitle,healdtxt2,healdtxt2Sh,healdtxt1,healdtxt1SH, nameBrawler,nameBrawlerSh, nameTitle, superTitle,superDescription,
            superDescriptionSh, superTitleNameSh,superTitleName,supertxt2, supertxt1, superDamage, superRange,
            attackTitle, attackDescription, attackDescriptionSh, attackTitleNameSh, attackTitleName,
            attackDamage, attackReload, attackRange, UploadAspect, ProgressAttack, ProgressDefense, ProgressUtility,ProgressSuper
            , gadgetTitle, gadgetTitleSh, gadgetDescription, gadgetDescriptionSh, gadgetTitlePro, SuperTitleProgress,
            starPowerTitle,starPowerTitlePro, starPowerDescription,starPowerTitleSh, starPowerDescriptionSh, descriptionTitle,descriptionAll,descriptionAllSh,
            UploadImageSh, btnAjustK,btnFinishProyectAff,btnFinishProyectSh
            ,DesingHeald2Sh,DesingHeald2Value,DesingVel2Value, DesingVel2Sh
            ,DesingSuper2Sh,DesingSuper2ShValue,DesingSuper1Sh,DesingSuper1ShValue,
            DesingAttack1ShValue,DesingAttack1Sh,DesingAttack3Sh,DesingAttack3ShValue,DesingAttack2Sh,DesingAttack2ShValue;


    //ImageProgress
    ImageView progressAId1,progressAId2,progressAId3,progressAId4, progressAId5,
            progressBId1,progressBId2,progressBId3,progressBId4, progressBId5,
            progressCId1,progressCId2,progressCId3,progressCId4, progressCId5,
            btnLess1, btnLess2, btnLess3,ImageNotViewAfter,imageUploadGadget,imageUploadStarPower,
            btnMore1, btnMore2, btnMore3, btnEditChange1,
            btnEditChange2, btnEditChange3,btnEditChange4, btnEditChange5,btnEditChange6, btnEditChange7, imageBrawler,imageBrawler2,imageBrawler3,
            btnAumentA1,btnReduceA1,btnReduceA2,btnAumentA2,btnAumentA3,btnAumentB2,btnReduceB1,btnReduceB2,btnAumentB3,
            btnAumentP1,btnAumentP2,btnReduceP1,btnReduceP2, btnAumentB1;

    //Integers
    int statusSelectedImage = 1, SelectedPosition = 1;
    /**
     * Scratch width used by all twelve resize buttons, whichever of EditImage1, EditImage2 or
     * BackgroundNewSavedP they act on; it is re-read from the view's measured size on each tap, so
     * no value carries over between taps.
     */
    int GetWithEditImage1= 0;
    /**
     * Scratch height shared the same way as the width above; it holds pixels taken from getHeight,
     * which is 0 until the view has been laid out.
     */
    int GetHeightEditImage1 = 0;
    /**
     * 0 means the card is in editing mode; the finish button sets 2 when it switches to the
     * preview, and any non-zero value makes the next tap return to editing.
     */
    int statusTerminate = 0;

    //Integer Backgrounds
    int BackgroundSelected = R.drawable.ic_asset_rarity_comun;

    //Boolean edit image
    boolean VerificationFullEdit1 = false,VerificationFullEdit2 = false;

    //ValueActions
    float dX,dY;
    /**
     * Offset between the second overlay's position and the finger, captured on ACTION_DOWN and
     * added back on every ACTION_MOVE; each draggable view has its own pair so drags on different
     * views do not disturb each other.
     */
    float dX2,dY2;
    /**
     * Same drag offset, kept for the main image container BackgroundNewSavedP.
     */
    float dXP,dYP;

    /**
     * Counts successful gallery saves for the interstitial: starting at 0, the first save makes it
     * 1, which shows the ad and resets it to -1; the next save brings it to 0 with no ad, and the
     * one after reaches 1 again, so the ad appears on saves 1, 3, 5 and so on.
     */
    int ValueAD = 0;
    /**
     * True until the first openSetBrawler call; that call asks the host to open the set-brawler
     * fragment, and later calls only ask it to refresh that fragment's data.
     */
    boolean VactiveSetBrawlerFragment = true;

    /**
     * Inflates the card layout and registers this fragment with the host as its
     * UpdateDesingFragment receiver before anything else, so host callbacks can reach it. The rest
     * of the method binds views, applies stroke paints, creates the reusable dialogs, attaches all
     * listeners, applies the layout variant, adjusts the host's toolbar buttons and finally loads
     * the project data and theme background. Binding must come first because every later step
     * dereferences the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       final View root = inflater.inflate(R.layout.fragment_desing_brawler, container, false);

        ((MainActivity) getActivity()).setSentUpdateDesing(this);

        // Every view field is bound here, ahead of any listener or data load; a field that is
        // declared but not bound stays null and fails on first use.
        ImageNotViewAfter = root.findViewById(R.id.ImageNotViewAfter);
        BackgroundNewSavedP = root.findViewById(R.id.BackgroundNewSavedP);
        btnFinishProyectSh = root.findViewById(R.id.btnFinishProyectSh);
        btnFinishProyectAff = root.findViewById(R.id.btnFinishProyectAff);
        themeChangeNew1 = root.findViewById(R.id.themeChangeNew1);
        themeChangeNew2 = root.findViewById(R.id.themeChangeNew2);
        themeChangeNew3 = root.findViewById(R.id.themeChangeNew3);
        themeChangeNew4 = root.findViewById(R.id.themeChangeNew4);
        themeChangeNew5 = root.findViewById(R.id.themeChangeNew5);
        themeChangeNew6 = root.findViewById(R.id.themeChangeNew6);
        themeChangeNew7 = root.findViewById(R.id.themeChangeNew7);
        themeChangeNew8 = root.findViewById(R.id.themeChangeNew8);
        themeChangeNew9 = root.findViewById(R.id.themeChangeNew9);
        themeChangeNew10 = root.findViewById(R.id.themeChangeNew10);
        themeChangeNew11 = root.findViewById(R.id.themeChangeNew11);
        newBgGadget = root.findViewById(R.id.newBgGadget);
        newBgStarPower = root.findViewById(R.id.newBgStarPower);
        newBackgroundStarPower = root.findViewById(R.id.newBackgroundStarPower);
        newBackgroundGadget = root.findViewById(R.id.newBackgroundGadget);
        newBackgroundAttributs = root.findViewById(R.id.newBackgroundAttributs);
        newBackgroundSuper = root.findViewById(R.id.newBackgroundSuper);
        newBackgroundHeald = root.findViewById(R.id.newBackgroundHeald);
        newBackgroundAttack = root.findViewById(R.id.newBackgroundAttack);
        DesingHealdAll1 = root.findViewById(R.id.DesingHealdAll1);
        DesingHealdAll2 = root.findViewById(R.id.DesingHealdAll2);
        DesingSuperAll2 = root.findViewById(R.id.DesingSuperAll2);
        DesingSuperAll1 = root.findViewById(R.id.DesingSuperAll1);
        DesingAttackAll1 = root.findViewById(R.id.DesingAttackAll1);
        DesingAttackAll2 = root.findViewById(R.id.DesingAttackAll2);
        btnAjustK = root.findViewById(R.id.btnAjustK);
        DesingHeald2Sh = root.findViewById(R.id.DesingHeald2Sh);
        DesingHeald2Value = root.findViewById(R.id.DesingHeald2Value);
        DesingVel2Value = root.findViewById(R.id.DesingVel2Value);
        DesingVel2Sh = root.findViewById(R.id.DesingVel2Sh);
        DesingSuper2Sh = root.findViewById(R.id.DesingSuper2Sh);
        DesingSuper2ShValue = root.findViewById(R.id.DesingSuper2ShValue);
        DesingSuper1Sh = root.findViewById(R.id.DesingSuper1Sh);
        DesingSuper1ShValue = root.findViewById(R.id.DesingSuper1ShValue);
        DesingAttack1Sh = root.findViewById(R.id.DesingAttack1Sh);
        DesingAttack1ShValue = root.findViewById(R.id.DesingAttack1Value);
        DesingAttack2Sh = root.findViewById(R.id.DesingAttack2Sh);
        DesingAttack2ShValue = root.findViewById(R.id.DesingAttack2Value);
        DesingAttack3ShValue = root.findViewById(R.id.DesingAttack3Value);
        DesingAttack3Sh = root.findViewById(R.id.DesingAttack3Sh);
        imageUploadStarPower = root.findViewById(R.id.imageUploadStarPower);
        imageUploadGadget = root.findViewById(R.id.imageUploadGadget);
        btnFinishProyect  = root.findViewById(R.id.btnFinishProyect);
        LinearStatsInvisble = root.findViewById(R.id.LinearStatsInvisble);
        heald1 = root.findViewById(R.id.heald1);
        heald2 = root.findViewById(R.id.heald2);
        healdTitle = root.findViewById(R.id.healdTitle);
        healdtxt2 = root.findViewById(R.id.healdtxt2);
        healdtxt2Sh = root.findViewById(R.id.healdtxt2Sh);
        healdtxt1 = root.findViewById(R.id.healdtxt1);
        healdtxt1SH = root.findViewById(R.id.healdtxt1Sh);
        SuperTitleProgress = root.findViewById(R.id.SuperTitleProgress);
        superTitle = root.findViewById(R.id.superTitle);
        superDescription = root.findViewById(R.id.superDescription);
        superDescriptionSh = root.findViewById(R.id.superDescriptionSh);
        superDamage = root.findViewById(R.id.superDamage);
        superRange = root.findViewById(R.id.superRange);
        attackDescription = root.findViewById(R.id.attackDescription);
        attackDescriptionSh = root.findViewById(R.id.attackDescriptionSh);
        attackDamage = root.findViewById(R.id.attackDamage);
        attackReload = root.findViewById(R.id.attackReload);
        attackRange = root.findViewById(R.id.attackRange);
        attackTitle = root.findViewById(R.id.attackTitle);
        starPowerTitle = root.findViewById(R.id.starPowerTitle);
        starPowerDescription = root.findViewById(R.id.starPowerDescription);
        starPowerTitleSh = root.findViewById(R.id.starPowerTitleSh);
        starPowerDescriptionSh = root.findViewById(R.id.starPowerDescriptionSh);
        starPowerTitlePro = root.findViewById(R.id.starPowerTitlePro);
        gadgetTitle = root.findViewById(R.id.gadgetTitle);
        gadgetDescription = root.findViewById(R.id.gadgetDescription);
        gadgetTitlePro = root.findViewById(R.id.gadgetTitlePro);
        gadgetTitleSh = root.findViewById(R.id.gadgetTitleSh);
        gadgetDescriptionSh = root.findViewById(R.id.gadgetDescriptionSh);
        descriptionAll = root.findViewById(R.id.descriptionAll);
        descriptionAllSh = root.findViewById(R.id.descriptionAllSh);
        descriptionTitle = root.findViewById(R.id.descriptionTitle);
        RelativeImagesBrawler = root.findViewById(R.id.RelativeImagesBrawler);
        LinearPrincipal = root.findViewById(R.id.LinearPrincipal);
        ScroollMain = root.findViewById(R.id.ScroollMain);
        nameBrawler = root.findViewById(R.id.nameBrawler);
        nameBrawlerSh = root.findViewById(R.id.nameBrawlerSh);
        ViewBackgroundRarity = root.findViewById(R.id.ViewBackgroundRarity);
        nameTitle = root.findViewById(R.id.nameTitle);
        superTitleNameSh = root.findViewById(R.id.superTitleNameSh);
        superTitleName = root.findViewById(R.id.superTitleName);
        supertxt2 = root.findViewById(R.id.supertxt2);
        supertxt1 = root.findViewById(R.id.supertxt1);
        attackTitleNameSh = root.findViewById(R.id.attackTitleNameSh);
        attackTitleName = root.findViewById(R.id.attackTitleName);
        ProgressAttack = root.findViewById(R.id.ProgressAttack);
        ProgressDefense = root.findViewById(R.id.ProgressDefense);
        ProgressUtility = root.findViewById(R.id.ProgressUtility);
        ProgressSuper = root.findViewById(R.id.ProgressSuper);
        btnEditChange7 = root.findViewById(R.id.btnEditChange7);
        btnEditChange6 = root.findViewById(R.id.btnEditChange6);
        btnEditChange5 = root.findViewById(R.id.btnEditChange5);
        btnEditChange4 = root.findViewById(R.id.btnEditChange4);
        btnEditChange3 = root.findViewById(R.id.btnEditChange3);
        btnEditChange2 = root.findViewById(R.id.btnEditChange2);
        btnEditChange1 = root.findViewById(R.id.btnEditChange1);
        btnLess1 = root.findViewById(R.id.btnLess1);
        btnLess2 = root.findViewById(R.id.btnLess2);
        btnLess3 = root.findViewById(R.id.btnLess3);
        btnMore1 = root.findViewById(R.id.btnMore1);
        btnMore2 = root.findViewById(R.id.btnMore2);
        btnMore3 = root.findViewById(R.id.btnMore3);
        progressAId1 = root.findViewById(R.id.progressAId1);
        progressAId2 = root.findViewById(R.id.progressAId2);
        progressAId3 = root.findViewById(R.id.progressAId3);
        progressAId4 = root.findViewById(R.id.progressAId4);
        progressAId5 = root.findViewById(R.id.progressAId5);
        progressBId1 = root.findViewById(R.id.progressBId1);
        progressBId2 = root.findViewById(R.id.progressBId2);
        progressBId3 = root.findViewById(R.id.progressBId3);
        progressBId4 = root.findViewById(R.id.progressBId4);
        progressBId5 = root.findViewById(R.id.progressBId5);
        progressCId1 = root.findViewById(R.id.progressCId1);
        progressCId2 = root.findViewById(R.id.progressCId2);
        progressCId3 = root.findViewById(R.id.progressCId3);
        progressCId4 = root.findViewById(R.id.progressCId4);
        progressCId5 = root.findViewById(R.id.progressCId5);
        UploadAspect = root.findViewById(R.id.UploadAspect);
        UploadImage = root.findViewById(R.id.UploadImage);
        imageBrawler = root.findViewById(R.id.imageBrawler);
        imageBrawler2 = root.findViewById(R.id.imageBrawler2);
        imageBrawler3 = root.findViewById(R.id.imageBrawler3);
        btnAumentA1 = root.findViewById(R.id.btnAumentA1);
        btnAumentA2 = root.findViewById(R.id.btnAumentA2);
        btnAumentA3 = root.findViewById(R.id.btnAumentA3);
        EditImage1 = root.findViewById(R.id.EditImage1);
        btnReduceA1 = root.findViewById(R.id.btnReduceA1);
        btnReduceA2 = root.findViewById(R.id.btnReduceA2);
        btnAumentB1 = root.findViewById(R.id.btnAumentB1);
        btnAumentB2 = root.findViewById(R.id.btnAumentB2);
        btnAumentB3 = root.findViewById(R.id.btnAumentB3);
        EditImage2 = root.findViewById(R.id.EditImage2);
        btnReduceB1 = root.findViewById(R.id.btnReduceB1);
        btnReduceB2 = root.findViewById(R.id.btnReduceB2);
        btnAumentP1 = root.findViewById(R.id.btnAumentP1);
        btnAumentP2 = root.findViewById(R.id.btnAumentP2);
        EditImageP = root.findViewById(R.id.EditImageP);
        btnReduceP1 = root.findViewById(R.id.btnReduceP1);
        btnReduceP2 = root.findViewById(R.id.btnReduceP2);


        // UploadImageSh and btnFinishProyectSh get a 6-pixel stroke, and the other Sh labels below
        // get 5; changing a TextView's own Paint style turns its glyphs into outlines, which is
        // what makes these labels drawn as outlines rather than filled text.
        UploadImageSh = root.findViewById(R.id.UploadImageSh);
        UploadImageSh.getPaint().setStyle(Paint.Style.STROKE);
        UploadImageSh.getPaint().setStrokeWidth(6f);
        btnFinishProyectSh.getPaint().setStyle(Paint.Style.STROKE);
        btnFinishProyectSh.getPaint().setStrokeWidth(6f);
        starPowerTitleSh.getPaint().setStyle(Paint.Style.STROKE);
        starPowerTitleSh.getPaint().setStrokeWidth(5f);
        starPowerDescriptionSh.getPaint().setStyle(Paint.Style.STROKE);
        starPowerDescriptionSh.getPaint().setStrokeWidth(5f);
        gadgetTitleSh.getPaint().setStyle(Paint.Style.STROKE);
        gadgetTitleSh.getPaint().setStrokeWidth(5f);
        gadgetDescriptionSh.getPaint().setStyle(Paint.Style.STROKE);
        gadgetDescriptionSh.getPaint().setStrokeWidth(5f);

        ((MainActivity) getActivity()).VdesingOpen = false;

        // Stroke paints for the description and the long-text Sh twins of the attack and super
        // descriptions.
        descriptionAllSh.getPaint().setStyle(Paint.Style.STROKE);
        descriptionAllSh.getPaint().setStrokeWidth(5f);
        attackDescriptionSh.getPaint().setStyle(Paint.Style.STROKE);
        attackDescriptionSh.getPaint().setStrokeWidth(5f);
        superDescriptionSh.getPaint().setStyle(Paint.Style.STROKE);
        superDescriptionSh.getPaint().setStrokeWidth(5f);


        // Stroke paints for the second layout variant's value labels (heald, speed, super and
        // attack values), which are shown when statusSelectedS is not 1.
        DesingHeald2Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingHeald2Sh.getPaint().setStrokeWidth(5f);
        DesingVel2Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingVel2Sh.getPaint().setStrokeWidth(5f);
        DesingSuper1Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingSuper1Sh.getPaint().setStrokeWidth(5f);
        DesingSuper2Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingSuper2Sh.getPaint().setStrokeWidth(5f);
        DesingAttack1Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingAttack1Sh.getPaint().setStrokeWidth(5f);
        DesingAttack2Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingAttack2Sh.getPaint().setStrokeWidth(5f);
        DesingAttack3Sh.getPaint().setStyle(Paint.Style.STROKE);
        DesingAttack3Sh.getPaint().setStrokeWidth(5f);


        // Titles and values whose plain views are also stroked, so these views render as outlines
        // even though they are not the Sh twin.
        superTitleName.getPaint().setStyle(Paint.Style.STROKE);
        superTitleName.getPaint().setStrokeWidth(5f);
        attackTitleName.getPaint().setStyle(Paint.Style.STROKE);
        attackTitleName.getPaint().setStrokeWidth(5f);
        healdtxt2Sh.getPaint().setStyle(Paint.Style.STROKE);
        healdtxt2Sh.getPaint().setStrokeWidth(5f);
        healdtxt1SH.getPaint().setStyle(Paint.Style.STROKE);
        healdtxt1SH.getPaint().setStrokeWidth(5f);
        heald1.getPaint().setStyle(Paint.Style.STROKE);
        heald1.getPaint().setStrokeWidth(5f);
        heald2.getPaint().setStyle(Paint.Style.STROKE);
        heald2.getPaint().setStrokeWidth(5f);
        nameBrawlerSh.getPaint().setStyle(Paint.Style.STROKE);
        nameBrawlerSh.getPaint().setStrokeWidth(5f);

        // Section titles and the three stat bar labels all use the same 5-pixel stroke.
        nameTitle.getPaint().setStyle(Paint.Style.STROKE);
        nameTitle.getPaint().setStrokeWidth(5f);
        healdTitle.getPaint().setStyle(Paint.Style.STROKE);
        healdTitle.getPaint().setStrokeWidth(5f);
        superTitle.getPaint().setStyle(Paint.Style.STROKE);
        superTitle.getPaint().setStrokeWidth(5f);
        attackTitle.getPaint().setStyle(Paint.Style.STROKE);
        attackTitle.getPaint().setStrokeWidth(5f);
        starPowerTitlePro.getPaint().setStyle(Paint.Style.STROKE);
        starPowerTitlePro.getPaint().setStrokeWidth(5f);
        gadgetTitlePro.getPaint().setStyle(Paint.Style.STROKE);
        gadgetTitlePro.getPaint().setStrokeWidth(5f);
        descriptionTitle.getPaint().setStyle(Paint.Style.STROKE);
        descriptionTitle.getPaint().setStrokeWidth(5f);
        ProgressAttack.getPaint().setStyle(Paint.Style.STROKE);
        ProgressAttack.getPaint().setStrokeWidth(5f);
        ProgressDefense.getPaint().setStyle(Paint.Style.STROKE);
        ProgressDefense.getPaint().setStrokeWidth(5f);
        ProgressUtility.getPaint().setStyle(Paint.Style.STROKE);
        ProgressUtility.getPaint().setStrokeWidth(5f);
        ProgressSuper.getPaint().setStyle(Paint.Style.STROKE);
        ProgressSuper.getPaint().setStrokeWidth(5f);

        //Diaologos pop
        myDialog = new Dialog(getContext());
        // Each dialog is created once per view and reused; its show method calls setContentView
        // again every time, so the layout is rebuilt and the inner views and listeners are fresh
        // on each opening.
        dialogCreate = new Dialog(getContext());
        dialogAjust = new Dialog(getContext());
        myDialogHeald = new Dialog(getContext());
        myDialogSuper = new Dialog(getContext());
        myDialogAttack = new Dialog(getContext());
        myDialogStarPower = new Dialog(getContext());
        myDialogGadget = new Dialog(getContext());
        myDialogDescription = new Dialog(getContext());

        // The six edit dialogs and the name dialog can only be closed through their own buttons;
        // myDialog and dialogAjust keep the default and also close on an outside tap.
        myDialogHeald.setCanceledOnTouchOutside(false);
        myDialogSuper.setCanceledOnTouchOutside(false);
        myDialogAttack.setCanceledOnTouchOutside(false);
        myDialogStarPower.setCanceledOnTouchOutside(false);
        myDialogGadget.setCanceledOnTouchOutside(false);
        myDialogDescription.setCanceledOnTouchOutside(false);
        dialogCreate.setCanceledOnTouchOutside(false);

        //Conditions terminate
        btnFinishProyect.setOnClickListener(new View.OnClickListener() {
            // Toggles between editing and preview: the first tap hides all editing controls,
            // stores the main image and opens the set-brawler screen with a captured picture of
            // the card; the next tap restores the editing controls.
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                // Editing mode: hide the stats panel toggle state, relabel the button as Edit, and
                // hide this button, the theme button and the host's palette controls so they are
                // not part of the captured card.
                if (statusTerminate == 0){
                    LinearStatsInvisble.setVisibility(View.VISIBLE);
                    btnFinishProyectSh.setText(getResources().getString(R.string.Edit));
                    btnFinishProyectAff.setText(getResources().getString(R.string.Edit));
                    btnFinishProyect.setVisibility(View.GONE);
                    btnAjustK.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).btnLargueD.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).LinearChangePalette.setVisibility(View.GONE);
                    // The editing controls go first, then sentImageAllItems(1, null) renders
                    // BackgroundNewSavedP and stores it as the project's brawler image; the bitmap
                    // argument is not read for position 1.
                    SetAllVisibilityGone();
                    sentImageAllItems(1,null);
					
					// The capture of LinearPrincipal waits 500 ms on the main thread, so the
					// visibility changes made above have gone through a layout pass before the
					// card is drawn. On Android 7.0 (API 24) and later the capture is scaled so
					// its longer side is 1111 pixels, on older versions 750; a 1000×2000 card, for
					// example, becomes 555×1111 on a newer device.
					new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
								// A NullPointerException during capture, for example when the
								// fragment is no longer attached, only skips storing the preview
								// image; openSetBrawler still runs.
								try {
							if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
								 ((MainActivity) getActivity()).bitmapDrawableImageFull = new BitmapDrawable(getResources(),getResizedBitmap(loadLargeBitmapFromView(LinearPrincipal),1111));
							} else {
								((MainActivity) getActivity()).bitmapDrawableImageFull = new BitmapDrawable(getResources(),getResizedBitmap(loadLargeBitmapFromView(LinearPrincipal),750));
								
							}															
								} catch (NullPointerException e) {
								}
								
								// Runs after the capture so the set-brawler screen can read
								// bitmapDrawableImageFull from the host.
								openSetBrawler();
						// The finish and theme buttons come back after the delayed capture, which
						// keeps them out of the captured card.
						btnFinishProyect.setVisibility(View.VISIBLE);
						btnAjustK.setVisibility(View.VISIBLE);
					}
				}, 500);
                    // Set immediately, before the delayed task runs, so a second tap inside the
                    // 500 ms window already takes the restore branch.
                    statusTerminate = 2;
                }else {
                    // Preview mode: relabel the button as TerminateProyect, bring back the host's
                    // palette controls and every editing control, and return to state 0.
                    btnFinishProyectSh.setText(getResources().getString(R.string.TerminateProyect));
                    btnFinishProyectAff.setText(getResources().getString(R.string.TerminateProyect));
                    ((MainActivity) getActivity()).btnLargueD.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).LinearChangePalette.setVisibility(View.VISIBLE);
                    // Shows the resize buttons only for image containers that are currently
                    // visible.
                    SetAllVisibility();
                    statusTerminate = 0;
                }
            }
        });

        // Opens the theme dialog, which switches layout variant and card background.
        btnAjustK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                showDialogAjust();
            }
        });




        //Actions on click
        btnLess1.setOnClickListener(new View.OnClickListener() {
            // Lowers the attack bar by one and wraps below zero: 0 goes to -1 and is reset to 5.
            // ChangeBtnMore1 then redraws the five bars and writes the value into the project.
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                StatusAttack--;
                if (StatusAttack==-1){
                    StatusAttack = 5;
                    ChangeBtnMore1(StatusAttack);
                }else {
                    ChangeBtnMore1(StatusAttack);
                }

            }
        });
        // Raises the attack bar and wraps above five: 5 goes to 6 and is reset to 0, so the value
        // always stays in 0..5.
        btnMore1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                StatusAttack++;
                if (StatusAttack>=6){
                    StatusAttack = 0;
                    ChangeBtnMore1(StatusAttack);

                } else {
                    ChangeBtnMore1(StatusAttack);

                }

            }
        });
        // Defense bar, same wrap as attack: 0 minus one becomes 5.
        btnLess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                StatusDefense--;
                if (StatusDefense==-1){
                    StatusDefense = 5;
                    ChangeBtnMore2(StatusDefense);

                }else {
                    ChangeBtnMore2(StatusDefense);


                }

            }
        });
        // Defense bar upward: 5 plus one becomes 0.
        btnMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                StatusDefense++;
                if (StatusDefense>=6){
                    StatusDefense = 0;
                    ChangeBtnMore2(StatusDefense);

                } else {
                    ChangeBtnMore2(StatusDefense);

                }
            }
        });
        // Utility bar downward: 0 minus one becomes 5.
        btnLess3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                StatusUtility--;
                if (StatusUtility==-1){
                    StatusUtility = 5;
                    ChangeBtnMore3(StatusUtility);


                }else {
                    ChangeBtnMore3(StatusUtility);


                }

            }
        });
        // Utility bar upward: 5 plus one becomes 0.
        btnMore3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                StatusUtility++;
                if (StatusUtility>=6){
                    StatusUtility = 0;
                    ChangeBtnMore3(StatusUtility);


                } else {
                    ChangeBtnMore3(StatusUtility);


                }
            }
        });

        // The star power image opens the aspect chooser in slot 1, which routes both a listed
        // aspect and a gallery image to the star power icon.
        imageUploadStarPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                showDialogAscpect(1);
            }
        });
        // The gadget image opens the aspect chooser in slot 2.
        imageUploadGadget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                showDialogAscpect(2);
            }
        });


        // Grows EditImage1 by 20 pixels in height, width unchanged: a 300×200 container becomes
        // 300×220. The size is read back from the view each time, so repeated taps add up.
        btnAumentA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage1.getWidth();
                GetHeightEditImage1 = EditImage1.getHeight();
                GetHeightEditImage1 = GetHeightEditImage1 + 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage1.setLayoutParams(layoutParams);
            }
        });
        // Removes the first overlay and clears its flag, so the next chosen aspect or gallery
        // image fills slot 1 again instead of slot 2.
        btnAumentA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                VerificationFullEdit1 = false;
                EditImage1.setVisibility(View.GONE);
            }
        });
        // Grows EditImage1 by 20 pixels in width: 300×200 becomes 320×200.
        btnAumentA3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage1.getWidth();
                GetHeightEditImage1 = EditImage1.getHeight();
                GetWithEditImage1 = GetWithEditImage1 + 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage1.setLayoutParams(layoutParams);
            }
        });

        // Shrinks EditImage1 by 20 pixels in width: 300×200 becomes 280×200; there is no lower
        // bound, so a 20-pixel width becomes 0.
        btnReduceA1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage1.getWidth();
                GetHeightEditImage1 = EditImage1.getHeight();
                GetWithEditImage1 = GetWithEditImage1 - 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage1.setLayoutParams(layoutParams);
            }
        });

        // Shrinks EditImage1 by 20 pixels in height, with no lower bound.
        btnReduceA2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage1.getWidth();
                GetHeightEditImage1 = EditImage1.getHeight();
                GetHeightEditImage1 = GetHeightEditImage1 - 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage1.setLayoutParams(layoutParams);
            }
        });

        // Same resize set for the second overlay EditImage2, reusing the scratch width and height
        // fields; this one adds 20 to the height.
        btnAumentB1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage2.getWidth();
                GetHeightEditImage1 = EditImage2.getHeight();
                GetHeightEditImage1 = GetHeightEditImage1 + 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage2.setLayoutParams(layoutParams);
            }
        });
        // Removes the second overlay and clears its flag so slot 2 can be filled again.
        btnAumentB2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                VerificationFullEdit2 = false;
                EditImage2.setVisibility(View.GONE);
            }
        });
        // EditImage2 width plus 20.
        btnAumentB3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage2.getWidth();
                GetHeightEditImage1 = EditImage2.getHeight();
                GetWithEditImage1 = GetWithEditImage1 + 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage2.setLayoutParams(layoutParams);
            }
        });

        // EditImage2 width minus 20.
        btnReduceB1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage2.getWidth();
                GetHeightEditImage1 = EditImage2.getHeight();
                GetWithEditImage1 = GetWithEditImage1 - 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage2.setLayoutParams(layoutParams);
            }
        });

        // EditImage2 height minus 20.
        btnReduceB2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = EditImage2.getWidth();
                GetHeightEditImage1 = EditImage2.getHeight();
                GetHeightEditImage1 = GetHeightEditImage1 - 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                EditImage2.setLayoutParams(layoutParams);
            }
        });

        // Resize set for the main image container BackgroundNewSavedP, which is the view rendered
        // into the stored brawler image; this one adds 20 to the height.
        btnAumentP1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = BackgroundNewSavedP.getWidth();
                GetHeightEditImage1 = BackgroundNewSavedP.getHeight();
                GetHeightEditImage1 = GetHeightEditImage1 + 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                BackgroundNewSavedP.setLayoutParams(layoutParams);
            }
        });
        // BackgroundNewSavedP width plus 20.
        btnAumentP2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = BackgroundNewSavedP.getWidth();
                GetHeightEditImage1 = BackgroundNewSavedP.getHeight();
                GetWithEditImage1 = GetWithEditImage1 + 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                BackgroundNewSavedP.setLayoutParams(layoutParams);
            }
        });

        // BackgroundNewSavedP width minus 20.
        btnReduceP1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = BackgroundNewSavedP.getWidth();
                GetHeightEditImage1 = BackgroundNewSavedP.getHeight();
                GetWithEditImage1 = GetWithEditImage1 - 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                BackgroundNewSavedP.setLayoutParams(layoutParams);
            }
        });

        // BackgroundNewSavedP height minus 20.
        btnReduceP2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                GetWithEditImage1 = BackgroundNewSavedP.getWidth();
                GetHeightEditImage1 = BackgroundNewSavedP.getHeight();
                GetHeightEditImage1 = GetHeightEditImage1 - 20;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(GetWithEditImage1, GetHeightEditImage1);
                BackgroundNewSavedP.setLayoutParams(layoutParams);
            }
        });

        // Opens the star power text editor.
        btnEditChange4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                ShowDialogStarPower();
            }
        });
        // Opens the name and rarity editor; the dialog opens before the host's sound and ad hook
        // runs, the reverse of the order used by most other buttons.
        btnEditChange7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogEditName();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });
        // Opens the heald values editor.
        btnEditChange1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogEditHeald();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });
        // Opens the super editor.
        btnEditChange2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogSuper();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });
        // Opens the attack editor.
        btnEditChange3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogAttack();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });
        // Opens the gadget editor.
        btnEditChange5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogGadget();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });
        // Opens the description editor.
        btnEditChange6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialogDescription();
                ((MainActivity) getActivity()).SoundEffectAndAds();
            }
        });

        // Marks the pending pick as the main image (0) before anything else, because
        // onActivityResult routes by statusSelectedImage. Without permission only the host's
        // request is made and no picker starts here; PickImageUpdate starts the same picker with
        // the stored slot when called through UpdateDesingFragment.
        UploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                statusSelectedImage = 0;
                if (!((MainActivity) getActivity()).VerificationPermission){
                    ((MainActivity) getActivity()).RequestPermissionImage();
                }else {
                    SelectedImage();
                }
            }
        });

        // Opens the aspect chooser in slot 0, whose results go to the two overlays.
        UploadAspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                showDialogAscpect(0);
            }
        });

        // Drags the first overlay with the finger. On ACTION_DOWN the offset between the view's
        // position and the raw screen touch is stored; on ACTION_MOVE the view is placed at touch
        // plus offset with a zero-length animation. For example, a view at x=100 touched at raw
        // x=250 gives dX=-150; moving the finger to 300 puts the view at 150, so the grabbed point
        // stays under the finger. Returning true for DOWN and MOVE keeps the following events
        // coming; every other action returns false.
        EditImage1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        dX = view.getX() - motionEvent.getRawX();
                        dY = view.getY() - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate()
                                .x(motionEvent.getRawX() + dX)
                                .y(motionEvent.getRawY() + dY)
                                .setDuration(0)
                                .start();
                        break;

                    default:
                        return false;

                }
                return true;
            }
        });

        // Same drag handling for the second overlay with its own offsets.
        EditImage2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        dX2 = view.getX() - motionEvent.getRawX();
                        dY2 = view.getY() - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate()
                                .x(motionEvent.getRawX() + dX2)
                                .y(motionEvent.getRawY() + dY2)
                                .setDuration(0)
                                .start();
                        break;

                    default:
                        return false;

                }
                return true;
            }
        });
        // Same drag handling for the main image container, so the main image can be positioned
        // before its capture.
        BackgroundNewSavedP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        dXP = view.getX() - motionEvent.getRawX();
                        dYP = view.getY() - motionEvent.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        view.animate()
                                .x(motionEvent.getRawX() + dXP)
                                .y(motionEvent.getRawY() + dYP)
                                .setDuration(0)
                                .start();
                        break;

                    default:
                        return false;

                }
                return true;
            }
        });

        //Properts
        if (((MainActivity) getActivity()).statusSelectedS == 1){
            // Variant 1 shows the All1 containers and gives the super, heald and attack panels
            // their fixed drawables; any other value shows the All2 containers on new_background.
            // showDialogAjust applies the same two settings when a variant is chosen there.
            DesingSuperAll1.setVisibility(View.VISIBLE);
            DesingHealdAll1.setVisibility(View.VISIBLE);
            DesingAttackAll1.setVisibility(View.VISIBLE);
            DesingSuperAll2.setVisibility(View.GONE);
            DesingHealdAll2.setVisibility(View.GONE);
            DesingAttackAll2.setVisibility(View.GONE);
            newBackgroundSuper.setBackgroundResource(R.drawable.bg_desing_brawler_2);
            newBackgroundHeald.setBackgroundResource(R.drawable.bg_desing_brawler_1);
            newBackgroundAttack.setBackgroundResource(R.drawable.bg_desing_brawler_3);
        }else {
            DesingSuperAll1.setVisibility(View.GONE);
            DesingHealdAll1.setVisibility(View.GONE);
            DesingAttackAll1.setVisibility(View.GONE);
            DesingSuperAll2.setVisibility(View.VISIBLE);
            DesingHealdAll2.setVisibility(View.VISIBLE);
            DesingAttackAll2.setVisibility(View.VISIBLE);
            newBackgroundSuper.setBackgroundResource(R.drawable.new_background);
            newBackgroundHeald.setBackgroundResource(R.drawable.new_background);
            newBackgroundAttack.setBackgroundResource(R.drawable.new_background);
        }

        ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).LinearChangePalette.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).btnLargueD.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).GemsStatus.setVisibility(View.GONE);
        ((MainActivity) getActivity()).GoldStatus.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnConfig.setVisibility(View.GONE);
        ((MainActivity) getActivity()).FullScreencall();
        // Data is loaded only after every listener exists, because loading calls ChangeBtnMore1..3
        // and SendImagesAll, which act on the bound views.
        SetDatesForId();
        // Applies the card background from the host's saved theme name.
        setBackground();
        ((MainActivity) getActivity()).txtLoadingProyectView.setVisibility(View.GONE);
        return root;
    }


    /**
     * Resolves the host's themeStatusNowString as a drawable name in this package. getIdentifier
     * returns 0 for an unknown name rather than throwing, and setBackgroundResource(0) removes the
     * background, so an unknown theme leaves LinearPrincipal without a background.
     */
    public void setBackground(){
        int background = 0;
        try {
            background = getResources().getIdentifier(((MainActivity) getActivity()).themeStatusNowString, "drawable",
                    getContext().getPackageName());
        }catch (Resources.NotFoundException e){
        }
        LinearPrincipal.setBackgroundResource(background);
    }


    //Set Dates
    public void SetDatesForId() {
        // Linear search of the host's project list for the entry whose id equals IdProyectCreated;
        // it stops at the first match. If no entry matches, the views keep their layout defaults
        // and only the background is applied.
        int tamaño = ((MainActivity) getActivity()).itemsAllProyects.size();
        for (int i = 0; i < tamaño; i++) {
            if ((((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated)) {
                nameBrawlerSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getNameBrawler());
                nameBrawler.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getNameBrawler());
                healdtxt1.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getHealdValue());
                healdtxt2.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getHealdMovSpeed());
                DesingHeald2Value.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getHealdValue());
                DesingVel2Value.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getHealdMovSpeed());
                healdtxt1SH.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getHealdValue());
                healdtxt2Sh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getHealdMovSpeed());
                superDescription.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperDescription());
                superDescriptionSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperDescription());
                superTitleName.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperName());
                superTitleNameSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperName());
                supertxt1.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperDamage());
                supertxt2.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperRange());
                DesingSuper1ShValue.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperDamage());
                DesingSuper2ShValue.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperRange());
                SuperTitleProgress.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getSuperName());
                attackTitleNameSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackName());
                attackTitleName.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackName());
                attackDescription.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackDescription());
                attackDescriptionSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackDescription());
                attackDamage.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackDamage());
                attackReload.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackReload());
                attackRange.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackRange());
                DesingAttack1ShValue.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackDamage());
                DesingAttack2ShValue.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackReload());
                DesingAttack3ShValue.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getAttackRange());
                starPowerTitle.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getStarPowerName());
                starPowerDescription.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getStarPowerDescription());
                starPowerTitleSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getStarPowerName());
                starPowerDescriptionSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getStarPowerDescription());
                gadgetTitle.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getGadgetName());
                gadgetDescription.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getGadgetDescription());
                gadgetTitleSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getGadgetName());
                gadgetDescriptionSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getGadgetDescription());
                descriptionAll.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getDescription());
                descriptionAllSh.setText(((MainActivity) getActivity()).itemsAllProyects.get(i).getDescription());

                // The three stat values and the rarity id are copied into fields first, because
                // the wrap logic of the bar buttons and the name dialog work from these fields.
                StatusAttack = ((MainActivity) getActivity()).itemsAllProyects.get(i).getOffenseValue();
                StatusDefense = ((MainActivity) getActivity()).itemsAllProyects.get(i).getDefenseValue();
                StatusUtility = ((MainActivity) getActivity()).itemsAllProyects.get(i).getUtilityValue();
                // Rarity ids run 1..7; ChangeBg turns the id into a drawable and also records it
                // in the host's rarytyBrawlerSetBrawler.
                SelectedPosition = ((MainActivity) getActivity()).itemsAllProyects.get(i).getIdRarity();
                // Each call redraws a bar and writes the same value back into the project with a
                // SaveProyects call, so loading a project saves it three times.
                ChangeBtnMore1(StatusAttack);
                ChangeBtnMore2(StatusDefense);
                ChangeBtnMore3(StatusUtility);

                //Size
                ViewBackgroundRarity.setBackgroundResource(ChangeBg(SelectedPosition));
                // All three image containers start hidden; SendImagesAll makes only EditImageP
                // visible, and only when a brawler image is stored, and the overlays appear later
                // when the user adds one.
                EditImageP.setVisibility(View.INVISIBLE);
                EditImage1.setVisibility(View.INVISIBLE);
                EditImage2.setVisibility(View.INVISIBLE);

                //Images
                SendImagesAll(((MainActivity) getActivity()).itemsAllProyects.get(i).getImageFileBrawler(), 1);
                // Positions 2 and 3 put the stored gadget and star power images into their icons,
                // or the touch icon when nothing is stored.
                SendImagesAll(((MainActivity) getActivity()).itemsAllProyects.get(i).getImageFileGadget(), 2);
                SendImagesAll(((MainActivity) getActivity()).itemsAllProyects.get(i).getImageFileStarPower(), 3);
                // Shows resize buttons for whichever containers the image loading made visible.
                UpdateNewVisibilty();

                //stop
                break;
            }
        }
        // Runs after the loop whether or not a project matched, so the theme background is always
        // applied.
        setBackground();
    }

    /**
     * Puts one stored image on screen. Position 1 is the brawler image, 2 the gadget and 3 the
     * star power.
     */
    public void SendImagesAll(String ImageBitmap, int Position) {
        // A string of length 2 or less counts as no image: the empty string that
        // getStringImagenBitmap stores for a null bitmap takes the default branch, which clears
        // the brawler background or shows the touch icon.
        if (ImageBitmap.length() > 2) {
            try {
                 // A string that is not valid Base64 makes Base64.decode throw
                 // IllegalArgumentException, which the catch below absorbs, leaving the views
                 // unchanged.
                 Bitmap bit = convertBase64ToBitmap(ImageBitmap);
                BitmapDrawable BitmapDrawable = new BitmapDrawable(getResources(), bit);
                if (Position == 1) {
                    EditImageP.setVisibility(View.VISIBLE);
                    imageBrawler.setBackground(BitmapDrawable);
                } else if (Position == 2) {
                    imageUploadGadget.setImageBitmap(bit);
                } else if (Position == 3) {
                    imageUploadStarPower.setImageBitmap(bit);
                }
            }catch (Exception e){

            }
        }else {
            // Defaults when no image is stored: the brawler background is cleared with resource 0
            // and the gadget and star power icons show icon_touch.
            if (Position == 1) {
                imageBrawler.setBackgroundResource(0);
            } else if (Position == 2) {
               imageUploadGadget.setImageResource(R.drawable.icon_touch);
            } else if (Position == 3) {
                imageUploadStarPower.setImageResource(R.drawable.icon_touch);

            }
        }
    }

    /**
     * Reverses getStringImagenBitmap: decodes the Base64 text into bytes and lets BitmapFactory
     * rebuild the PNG; BitmapFactory returns null when the bytes are not an image it can read.
     */
    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Which slot the aspect chooser is serving: 0 for the overlays, 1 for star power, 2 for
     * gadget. onItemClick reads it to route the chosen aspect.
     */
    int statusSelecteAd = 0;

    /**
     * Builds the aspect chooser each time it opens: a horizontal RecyclerView over the host's
     * itemsAspects whose clicks land in onItemClick, a close button, and a gallery button that
     * switches to the system picker for the same slot.
     */
    public void showDialogAscpect(int Position) {
        // Stored in a field because onItemClick is called later by the adapter and has no other
        // way to know the slot.
        statusSelecteAd = Position;
        myDialog.setContentView(R.layout.pop_menu_aspects);
        TextView GalaryImage = myDialog.findViewById(R.id.btnUploadImageAspect);
        ImageView btnClosePopMenu = myDialog.findViewById(R.id.btnCloseAspects);
        RecyclerView recyclerView = myDialog.findViewById(R.id.recycler_view_aspects_pop_menu);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // With a null list no adapter is set, so the chooser opens with an empty row.
        if (((MainActivity) getActivity()).itemsAspects != null) {
            recyclerView.setAdapter(new AdaptadorAspects(((MainActivity) getActivity()).itemsAspects, this, getContext()));
        }

        btnClosePopMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialog.dismiss();
            }
        });
        GalaryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                // Translates the chooser slot into the picker code read by onActivityResult: 0
                // becomes 1 (overlays), 1 becomes 5 (star power), 2 becomes 6 (gadget). Code 0 is
                // reserved for the main image button.
                if (Position == 0) {
                    statusSelectedImage = 1;
                } else if (Position == 1) {
                    statusSelectedImage = 5;
                } else if (Position == 2) {
                    statusSelectedImage = 6;
                }
                // Without permission only the host's request is made; the dialog is dismissed
                // either way.
                if (!((MainActivity) getActivity()).VerificationPermission) {
                    ((MainActivity) getActivity()).RequestPermissionImage();
                } else {
                    SelectedImage();
                }
                myDialog.dismiss();
            }
        });

        // A transparent window background, so only the inflated layout's own background shows
        // around the content; the other dialogs use the same setting.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    /**
     * Theme dialog: a horizontal list of card backgrounds from itemsThemes, whose clicks land in
     * onItemClickMini, plus two buttons that switch the layout variant. Each tap rebuilds the
     * content and listeners.
     */
    public void showDialogAjust() {
        dialogAjust.setContentView(R.layout.pop_menu_change_temes);
        TextView btnSelectedTheme2 = dialogAjust.findViewById(R.id.btnSelectedTheme2);
        TextView btnSelectedTheme1 = dialogAjust.findViewById(R.id.btnSelectedTheme1);
        ImageView btnClosePopMenu = dialogAjust.findViewById(R.id.btnCloseAjust);
        RecyclerView recyclerView = dialogAjust.findViewById(R.id.recycler_view_themes_mini_pop_menu);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // With a null theme list the row stays empty and only the variant buttons work.
        if (((MainActivity) getActivity()).itemsThemes != null) {
            recyclerView.setAdapter(new AdaptadorBackgroundS(((MainActivity) getActivity()).itemsThemes, this, getContext()));
        }
        // Closing stores variant 2 in the host without changing which containers are visible, so
        // the host's statusSelectedS can differ from the displayed layout until a variant button
        // is used.
        btnClosePopMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).statusSelectedS = 2;
                ((MainActivity) getActivity()).SoundEffectAndAds();
                dialogAjust.dismiss();
            }
        });
        // Variant 2: shows the All2 containers and puts new_background on the super, heald and
        // attack panels; UpdateThemeColors later colours all six panels in this variant.
        btnSelectedTheme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                ((MainActivity) getActivity()).statusSelectedS = 2;
                DesingSuperAll1.setVisibility(View.GONE);
                DesingHealdAll1.setVisibility(View.GONE);
                DesingAttackAll1.setVisibility(View.GONE);
                DesingSuperAll2.setVisibility(View.VISIBLE);
                DesingHealdAll2.setVisibility(View.VISIBLE);
                DesingAttackAll2.setVisibility(View.VISIBLE);
                newBackgroundSuper.setBackgroundResource(R.drawable.new_background);
                newBackgroundHeald.setBackgroundResource(R.drawable.new_background);
                newBackgroundAttack.setBackgroundResource(R.drawable.new_background);
                dialogAjust.dismiss();
            }
        });
        // Variant 1: shows the All1 containers with the fixed bg_desing_brawler drawables;
        // UpdateThemeColors leaves these three panels alone in this variant.
        btnSelectedTheme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                ((MainActivity) getActivity()).statusSelectedS = 1;
                DesingSuperAll1.setVisibility(View.VISIBLE);
                DesingHealdAll1.setVisibility(View.VISIBLE);
                DesingAttackAll1.setVisibility(View.VISIBLE);
                DesingSuperAll2.setVisibility(View.GONE);
                DesingHealdAll2.setVisibility(View.GONE);
                DesingAttackAll2.setVisibility(View.GONE);
                newBackgroundSuper.setBackgroundResource(R.drawable.bg_desing_brawler_2);
                newBackgroundHeald.setBackgroundResource(R.drawable.bg_desing_brawler_1);
                newBackgroundAttack.setBackgroundResource(R.drawable.bg_desing_brawler_3);
                dialogAjust.dismiss();

            }
        });
        dialogAjust.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAjust.show();
    }

    /**
     * Handles a tap in the aspect list. The aspect's image name is resolved to a drawable id and
     * decoded. Slot 0 puts it in the first free overlay, trying EditImage1 then EditImage2 and
     * showing AspectFull when both are in use. Slots 1 and 2 store a 380-pixel version in the
     * project and show the resource in the star power or gadget icon.
     */
    @Override
    public void onItemClick(int position) {
        ((MainActivity) getActivity()).SoundEffectAndAds();
        // Stays 0 when the name is not a drawable in this package, because getIdentifier returns 0
        // instead of throwing.
        int background = 0;
        try {
            background = getResources().getIdentifier(((MainActivity) getActivity()).itemsAspects.get(position).getAspectImage(), "drawable",
                    getContext().getPackageName());
        } catch (Resources.NotFoundException e) {
        }
        // The decoded bitmap is only needed for slots 1 and 2, which store it in the project; the
        // overlays use the resource id directly.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(getContext().getResources(), background);
        }catch (NullPointerException e){
        }

        if (statusSelecteAd == 0) {
            // The flags, not the views' visibility, decide which overlay is free; the remove
            // buttons and SendIdProyect are the places that clear them.
            if (!VerificationFullEdit1) {
                EditImage1.setVisibility(View.VISIBLE);
                imageBrawler2.setBackgroundResource(background);
                UpdateNewVisibilty();
                VerificationFullEdit1 = true;
            } else {
                if (!VerificationFullEdit2) {
                    EditImage2.setVisibility(View.VISIBLE);
                    imageBrawler3.setBackgroundResource(background);
                    UpdateNewVisibilty();
                    VerificationFullEdit2 = true;
                } else {
                    Toast.makeText(getContext(), getString(R.string.AspectFull), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (statusSelecteAd == 1) {
                // If decoding failed and bitmap is null, getResizedBitmap returns null,
                // getStringImagenBitmap then shows "Error" and stores an empty string, and
                // SendImagesAll later shows the touch icon for it.
                sentImageAllItems(3, getResizedBitmap(bitmap, 380));
                imageUploadStarPower.setImageResource(background);

            } else if (statusSelecteAd == 2) {
                sentImageAllItems(2, getResizedBitmap(bitmap, 380));
                imageUploadGadget.setImageResource(background);

            }
        }
        // Closes the chooser after every choice, including the full-slots case.
        myDialog.dismiss();
    }

    /**
     * Name and rarity editor. The text field starts with the current name and the frame of the
     * current rarity is shown. Previous and next move through rarities 1..7 with wrap-around. OK
     * writes the name to both name views, puts BackgroundSelected on the card and saves the rarity
     * and name into the project.
     */
    public void ShowDialogEditName() {
        // Reuses the new-project layout; the seven rarity frames are looked up again because the
        // content is rebuilt on every opening.
        dialogCreate.setContentView(R.layout.fragment_new_proyects);
        bgCreate1 = dialogCreate.findViewById(R.id.bgCreate1);
        bgCreate2 = dialogCreate.findViewById(R.id.bgCreate2);
        bgCreate3 = dialogCreate.findViewById(R.id.bgCreate3);
        bgCreate4 = dialogCreate.findViewById(R.id.bgCreate4);
        bgCreate5 = dialogCreate.findViewById(R.id.bgCreate5);
        bgCreate6 = dialogCreate.findViewById(R.id.bgCreate6);
        bgCreate8 = dialogCreate.findViewById(R.id.bgCreate8);
        TextView btnOkEditName = dialogCreate.findViewById(R.id.btnOkEditName);
        ImageView btnCloseEditName = dialogCreate.findViewById(R.id.btnCloseEditName);
        ImageView btnSelectedPrevious = dialogCreate.findViewById(R.id.btnSelectedRarityPrevious);
        ImageView btnSelectedNext = dialogCreate.findViewById(R.id.btnSelectedRarityNext);
        EditText EditNameProyect = dialogCreate.findViewById(R.id.Edit1Name);
        EditNameProyect.setText(String.valueOf(nameBrawler.getText()));
        // Must come after the bgCreate fields are bound, because it changes their visibility.
        ChangeBackgroundSelectedRarity(SelectedPosition);

        // Going back from rarity 1 gives 0, which wraps to 7.
        btnSelectedPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                // SelectedPosition, BackgroundSelected and the host's rarity are changed while
                // browsing, so closing without OK keeps the browsed rarity in these fields even
                // though the project entry is not written.
                SelectedPosition--;
                if (SelectedPosition == 0) {
                    SelectedPosition = 7;
                    ChangeBackgroundSelectedRarity(SelectedPosition);
                } else {
                    ChangeBackgroundSelectedRarity(SelectedPosition);
                }
            }
        });
        // Going forward from rarity 7 gives 8, which wraps to 1.
        btnSelectedNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                SelectedPosition++;
                if (SelectedPosition > 7) {
                    SelectedPosition = 1;
                    ChangeBackgroundSelectedRarity(SelectedPosition);
                } else {
                    ChangeBackgroundSelectedRarity(SelectedPosition);
                }
            }
        });

        // Applies and saves the edit; the name is stored as typed, including an empty string.
        btnOkEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                String Proyectname = String.valueOf(EditNameProyect.getText());
                nameBrawler.setText(Proyectname);
                nameBrawlerSh.setText(Proyectname);
                // BackgroundSelected was set by the last ChangeBackgroundSelectedRarity call, so
                // it matches SelectedPosition.
                ViewBackgroundRarity.setBackgroundResource(BackgroundSelected);
                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();
                // Updates every entry with the current id and calls SaveProyects once per match.
                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setIdRarity(SelectedPosition);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setNameBrawler(Proyectname);
                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                dialogCreate.dismiss();
            }
        });
        btnCloseEditName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                dialogCreate.dismiss();
            }
        });
        dialogCreate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCreate.show();
    }

    /**
     * Hides the seven rarity frames and shows the one for Position, also storing its drawable in
     * BackgroundSelected and its number in the host. A value outside 1..7 leaves every frame
     * hidden and both values unchanged.
     */
    public void ChangeBackgroundSelectedRarity(int Position) {
        bgCreate1.setVisibility(View.GONE);
        bgCreate2.setVisibility(View.GONE);
        bgCreate3.setVisibility(View.GONE);
        bgCreate4.setVisibility(View.GONE);
        bgCreate5.setVisibility(View.GONE);
        bgCreate6.setVisibility(View.GONE);
        bgCreate8.setVisibility(View.GONE);

        switch (Position) {
            case 1:
                bgCreate1.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_rarity_comun;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 1;
                break;

            case 2:
                bgCreate2.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_rarity_rare;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 2;
                break;

            case 3:
                bgCreate3.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_rarity_super_rare;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 3;
                break;

            case 4:
                bgCreate4.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_rarity_epic;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 4;
                break;

            case 5:
                bgCreate5.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_rarity_mithyc;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 5;
                break;

            case 6:
                bgCreate6.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_rarity_legandary;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 6;
                break;

            // Rarity 7 uses the frame named bgCreate8 and the ic_asset_cromatic drawable.
            case 7:
                bgCreate8.setVisibility(View.VISIBLE);
                BackgroundSelected = R.drawable.ic_asset_cromatic;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 7;
                break;

        }
    }

    /**
     * Maps a rarity id to its drawable and records the id in the host. The local
     * BackgroundSelected hides the field of the same name, so the field keeps its value; an id
     * outside 1..7 returns the common drawable and leaves the host value unchanged.
     */
    public int ChangeBg(int Selected) {
        int BackgroundSelected = R.drawable.ic_asset_rarity_comun;
        switch (Selected) {
            case 1:
                BackgroundSelected = R.drawable.ic_asset_rarity_comun;
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 1;
                break;

            case 2:
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 2;
                BackgroundSelected = R.drawable.ic_asset_rarity_rare;
                break;

            case 3:
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 3;
                BackgroundSelected = R.drawable.ic_asset_rarity_super_rare;
                break;

            case 4:
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 4;
                BackgroundSelected = R.drawable.ic_asset_rarity_epic;
                break;

            case 5:
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 5;
                BackgroundSelected = R.drawable.ic_asset_rarity_mithyc;
                break;

            case 6:
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 6;
                BackgroundSelected = R.drawable.ic_asset_rarity_legandary;
                break;

            case 7:
                ((MainActivity) getActivity()).rarytyBrawlerSetBrawler = 7;
                BackgroundSelected = R.drawable.ic_asset_cromatic;

                break;

        }
        return BackgroundSelected;
    }

    //Pop menus
    public void ShowDialogEditHeald() {
        // Heald editor: two free-text fields filled from healdtxt1 and healdtxt2. OK copies them
        // into the two plain views, their Sh twins and the second-variant value labels, then into
        // the project's heald value and move speed. The text is not checked or parsed as a number.
        myDialogHeald.setContentView(R.layout.pop_menu_heald);
        TextView healdTitlePopM = myDialogHeald.findViewById(R.id.healdTitlePopM);
        TextView btnOkEditHeald = myDialogHeald.findViewById(R.id.btnOkEditHeald);
        ImageView btnCloseEditHeald = myDialogHeald.findViewById(R.id.btnCloseEditHeald);
        EditText EditHeald1 = myDialogHeald.findViewById(R.id.EditHeald1);
        EditText EditHeald2 = myDialogHeald.findViewById(R.id.EditHeald2);
        // The current text comes from the views rather than the project list, so the dialog shows
        // whatever is on screen.
        EditHeald1.setText(String.valueOf(healdtxt1.getText()));
        EditHeald2.setText(String.valueOf(healdtxt2.getText()));
        // The dialog title is stroked in the same way as the card titles.
        healdTitlePopM.getPaint().setStyle(Paint.Style.STROKE);
        healdTitlePopM.getPaint().setStrokeWidth(5f);
        btnOkEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                String HealdValue = String.valueOf(EditHeald1.getText());
                String HealdVelValue = String.valueOf(EditHeald2.getText());
                healdtxt1.setText(HealdValue);
                healdtxt1SH.setText(HealdValue);
                healdtxt2.setText(HealdVelValue);
                healdtxt2Sh.setText(HealdVelValue);
                DesingHeald2Value.setText(HealdValue);
                DesingVel2Value.setText(HealdVelValue);
                // Saved once per entry that matches the current project id.
                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();

                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setHealdValue(HealdValue);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setHealdMovSpeed(HealdVelValue);

                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                myDialogHeald.dismiss();
            }
        });
        btnCloseEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogHeald.dismiss();
            }
        });

        myDialogHeald.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogHeald.show();
    }

    /**
     * Super editor with four fields: name, description, damage and range. The name is filled from
     * the Sh twin and the description from the plain view. OK updates both name views, both
     * description views, the two values, SuperTitleProgress and the second-variant labels, then
     * the four project fields.
     */
    public void ShowDialogSuper() {
        myDialogSuper.setContentView(R.layout.pop_menu_super);
        TextView healdTitlePopM = myDialogSuper.findViewById(R.id.EditSuperTitle);
        TextView btnOkEditHeald = myDialogSuper.findViewById(R.id.btnOkEditSuper);
        ImageView btnCloseEditHeald = myDialogSuper.findViewById(R.id.btnCloseEditSuper);
        EditText EditHeald1 = myDialogSuper.findViewById(R.id.EditSuper1);
        EditText EditHeald2 = myDialogSuper.findViewById(R.id.EditSuper2);
        EditText EditHeald3 = myDialogSuper.findViewById(R.id.EditSuper3);
        EditText EditHeald4 = myDialogSuper.findViewById(R.id.EditSuper4);


        EditHeald1.setText(String.valueOf(superTitleNameSh.getText()));
        EditHeald2.setText(String.valueOf(superDescription.getText()));
        EditHeald3.setText(String.valueOf(supertxt1.getText()));
        EditHeald4.setText(String.valueOf(supertxt2.getText()));
        healdTitlePopM.getPaint().setStyle(Paint.Style.STROKE);
        healdTitlePopM.getPaint().setStrokeWidth(5f);
        btnOkEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read before the sound and ad hook runs; each one is stored exactly as
                // typed.
                String ValueTitle = String.valueOf(EditHeald1.getText());
                String ValueDescription = String.valueOf(EditHeald2.getText());
                String ValueDamage = String.valueOf(EditHeald3.getText());
                String ValueRange = String.valueOf(EditHeald4.getText());

                ((MainActivity) getActivity()).SoundEffectAndAds();
                superTitleNameSh.setText(ValueTitle);
                superTitleName.setText(ValueTitle);
                superDescription.setText(ValueDescription);
                superDescriptionSh.setText(ValueDescription);
                supertxt1.setText(ValueDamage);
                supertxt2.setText(ValueRange);
                // The super name is also shown on the progress section's title.
                SuperTitleProgress.setText(ValueTitle);
                DesingSuper1ShValue.setText(ValueDamage);
                DesingSuper2ShValue.setText(ValueRange);

                // Loop over all projects; SaveProyects runs for each one whose id matches.
                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();
                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setSuperName(ValueTitle);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setSuperDescription(ValueDescription);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setSuperDamage(ValueDamage);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setSuperRange(ValueRange);

                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                myDialogSuper.dismiss();
            }
        });
        btnCloseEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogSuper.dismiss();
            }
        });

        myDialogSuper.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogSuper.show();
    }

    /**
     * Attack editor with five fields: name, description, damage, reload and range. OK copies them
     * into the plain and Sh views, the three second-variant value labels and the five project
     * fields.
     */
    public void ShowDialogAttack() {
        myDialogAttack.setContentView(R.layout.pop_menu_attack);
        TextView healdTitlePopM = myDialogAttack.findViewById(R.id.EditAttackTitle);
        TextView btnOkEditHeald = myDialogAttack.findViewById(R.id.btnOkEditAttack);
        ImageView btnCloseEditHeald = myDialogAttack.findViewById(R.id.btnCloseEditAttack);
        EditText EditHeald1 = myDialogAttack.findViewById(R.id.EditAttack1);
        EditText EditHeald2 = myDialogAttack.findViewById(R.id.EditAttack2);
        EditText EditHeald3 = myDialogAttack.findViewById(R.id.EditAttack3);
        EditText EditHeald4 = myDialogAttack.findViewById(R.id.EditAttack4);
        EditText EditHeald5 = myDialogAttack.findViewById(R.id.EditAttack5);


        // Pre-filled from the plain views, which the load and this dialog keep equal to their Sh
        // twins.
        EditHeald1.setText(String.valueOf(attackTitleName.getText()));
        EditHeald2.setText(String.valueOf(attackDescription.getText()));
        EditHeald3.setText(String.valueOf(attackDamage.getText()));
        EditHeald4.setText(String.valueOf(attackReload.getText()));
        EditHeald5.setText(String.valueOf(attackRange.getText()));
        healdTitlePopM.getPaint().setStyle(Paint.Style.STROKE);
        healdTitlePopM.getPaint().setStrokeWidth(5f);
        btnOkEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                String ValueTitle = String.valueOf(EditHeald1.getText());
                String ValueDescription = String.valueOf(EditHeald2.getText());
                String ValueDamage = String.valueOf(EditHeald3.getText());
                String ValueReload = String.valueOf(EditHeald4.getText());
                String ValueRange = String.valueOf(EditHeald5.getText());

                // Damage, reload and range go to both variants' labels, so switching variant shows
                // the same values.
                attackTitleNameSh.setText(ValueTitle);
                attackTitleName.setText(ValueTitle);
                attackDescription.setText(ValueDescription);
                attackDescriptionSh.setText(ValueDescription);
                attackDamage.setText(ValueDamage);
                attackReload.setText(ValueReload);
                attackRange.setText(ValueRange);
                DesingAttack1ShValue.setText(ValueDamage);
                DesingAttack2ShValue.setText(ValueReload);
                DesingAttack3ShValue.setText(ValueRange);


                // Saved once per matching project entry.
                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();

                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setAttackName(ValueTitle);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setAttackDescription(ValueDescription);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setAttackDamage(ValueDamage);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setAttackReload(ValueReload);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setAttackRange(ValueRange);

                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                myDialogAttack.dismiss();
            }
        });
        btnCloseEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogAttack.dismiss();
            }
        });

        myDialogAttack.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogAttack.show();
    }

    /**
     * Star power editor: name and description, pre-filled from the plain views, written to both
     * views of each pair and to the project.
     */
    public void ShowDialogStarPower() {
        myDialogStarPower.setContentView(R.layout.pop_menu_star_power);
        TextView healdTitlePopM = myDialogStarPower.findViewById(R.id.EditStarPowerTitle);
        TextView btnOkEditHeald = myDialogStarPower.findViewById(R.id.btnOkEditStar);
        ImageView btnCloseEditHeald = myDialogStarPower.findViewById(R.id.btnCloseEditStar);
        EditText EditHeald1 = myDialogStarPower.findViewById(R.id.EditStar1);
        EditText EditHeald2 = myDialogStarPower.findViewById(R.id.EditStar2);

        // The image of the star power is edited separately, through its own tap and the aspect
        // chooser.
        EditHeald1.setText(String.valueOf(starPowerTitle.getText()));
        EditHeald2.setText(String.valueOf(starPowerDescription.getText()));
        healdTitlePopM.getPaint().setStyle(Paint.Style.STROKE);
        healdTitlePopM.getPaint().setStrokeWidth(5f);
        btnOkEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read before the sound and ad hook, as in the super editor.
                String ValueTitle = String.valueOf(EditHeald1.getText());
                String ValueDescription = String.valueOf(EditHeald2.getText());

                ((MainActivity) getActivity()).SoundEffectAndAds();
                starPowerTitle.setText(ValueTitle);
                starPowerDescription.setText(ValueDescription);
                starPowerTitleSh.setText(ValueTitle);
                starPowerDescriptionSh.setText(ValueDescription);

                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();

                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setStarPowerName(ValueTitle);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setStarPowerDescription(ValueDescription);

                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                myDialogStarPower.dismiss();
            }
        });
        btnCloseEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogStarPower.dismiss();
            }
        });

        myDialogStarPower.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogStarPower.show();
    }

    /**
     * Gadget editor: name and description, written to the plain and Sh views and to the project.
     */
    public void ShowDialogGadget() {
        myDialogGadget.setContentView(R.layout.pop_menu_gadget);
        TextView healdTitlePopM = myDialogGadget.findViewById(R.id.EditGadgetTitle);
        TextView btnOkEditHeald = myDialogGadget.findViewById(R.id.btnOkEditGadget);
        ImageView btnCloseEditHeald = myDialogGadget.findViewById(R.id.btnCloseEditGadget);
        EditText EditHeald1 = myDialogGadget.findViewById(R.id.EditGadget1);
        EditText EditHeald2 = myDialogGadget.findViewById(R.id.EditGadget2);

        // Pre-filled from the plain views.
        EditHeald1.setText(String.valueOf(gadgetTitle.getText()));
        EditHeald2.setText(String.valueOf(gadgetDescription.getText()));
        healdTitlePopM.getPaint().setStyle(Paint.Style.STROKE);
        healdTitlePopM.getPaint().setStrokeWidth(5f);

        btnOkEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ValueTitle = String.valueOf(EditHeald1.getText());
                String ValueDescription = String.valueOf(EditHeald2.getText());

                ((MainActivity) getActivity()).SoundEffectAndAds();
                gadgetTitle.setText(ValueTitle);
                gadgetDescription.setText(ValueDescription);
                gadgetTitleSh.setText(ValueTitle);
                gadgetDescriptionSh.setText(ValueDescription);


                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();

                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setGadgetName(ValueTitle);
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setGadgetDescription(ValueDescription);

                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                myDialogGadget.dismiss();
            }
        });
        btnCloseEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogGadget.dismiss();
            }
        });

        myDialogGadget.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogGadget.show();
    }

    /**
     * Description editor with one text field, written to both description views and to the
     * project.
     */
    public void ShowDialogDescription() {
        myDialogDescription.setContentView(R.layout.pop_menu_description);
        TextView healdTitlePopM = myDialogDescription.findViewById(R.id.EditDesTitle);
        TextView btnOkEditHeald = myDialogDescription.findViewById(R.id.btnOkEditDes);
        ImageView btnCloseEditHeald = myDialogDescription.findViewById(R.id.btnCloseEditDes);
        EditText EditHeald1 = myDialogDescription.findViewById(R.id.EditDes1);

        // Pre-filled from the plain view.
        EditHeald1.setText(String.valueOf(descriptionAll.getText()));

        healdTitlePopM.getPaint().setStyle(Paint.Style.STROKE);
        healdTitlePopM.getPaint().setStrokeWidth(5f);

        btnOkEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                // Stored as typed, with no length limit here.
                String ValueTitle = String.valueOf(EditHeald1.getText());
                descriptionAll.setText(ValueTitle);
                descriptionAllSh.setText(ValueTitle);

                // Saved once per matching project entry.
                int TAMAÑO = ((MainActivity) getActivity()).itemsAllProyects.size();

                for (int i = 0; i < TAMAÑO; i++) {
                    if (((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setDescription(ValueTitle);
                        ((MainActivity) getActivity()).SaveProyects();
                    }
                }
                myDialogDescription.dismiss();
            }
        });
        btnCloseEditHeald.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogDescription.dismiss();
            }
        });
        myDialogDescription.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialogDescription.show();
    }

    /**
     * Renders drawView and writes it as a PNG into a CreateBrawlerImages folder under the shared
     * Pictures directory, then asks the media scanner to index it. Returns the file on success;
     * UpdateSaveGalleryImage shows a success or error message depending on the result.
     */
    private File saveBitMap(Context context, View drawView) {
        // The folder lives in shared external storage, so writing here needs the storage
        // permission that UpdateSaveGalleryImage checks.
        File pictureFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CreateBrawlerImages");
        if (!pictureFileDir.exists()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            // A failed directory creation returns null, and so does a write error below.
            if (!isDirectoryCreated)
                return null;
        }
        // File name is the current time in milliseconds plus .png, so two saves in different
        // milliseconds never overwrite each other.
        String filename = pictureFileDir.getPath() + File.separator + System.currentTimeMillis() + ".png";
        File pictureFile = new File(filename);
        // Drawn before the file is opened, so a rendering exception leaves no empty file behind.
        Bitmap bitmap = getBitmapFromView(drawView);
        try {
            // createNewFile's result is ignored; FileOutputStream creates or truncates the file in
            // any case.
            pictureFile.createNewFile();
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            try {
                // The quality value 100 has no effect on PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, oStream);
                oStream.flush();
            } finally {
                // Closed in finally so the stream is released even when compress or flush throws.
                oStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Only reached after a complete write, so a file that failed to save is never scanned.
        scanGallery(context, pictureFile.getAbsolutePath());
        return pictureFile;
    }

    /**
     * Hands the saved path to the media scanner so gallery apps can list the image; the completion
     * callback does nothing and scanner exceptions are only printed.
     */
    private void scanGallery(Context cntx, String path) {
        try {
            MediaScannerConnection.scanFile(cntx, new String[]{path}
                    , null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size. createBitmap throws for a
     * zero width or height, so the view must already be laid out.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // With no background drawable the canvas is filled white first, so see-through parts of
        // the card come out white in the PNG instead of transparent.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        // Draws the view and its children into the canvas at their current state; hidden children
        // are not drawn.
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Launches the system image picker; the result comes back to onActivityResult, which routes it
     * by statusSelectedImage, so that field must be set before this call.
     */
    public void SelectedImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // A RuntimeException such as no activity to handle the pick intent is absorbed, and
        // nothing happens.
        try {
                startActivityForResult(intent,IMAGE_PICK_CODE);
        } catch (RuntimeException e) {
            }
    }


    //Galeria
    private static final int IMAGE_PICK_CODE = 1000;

    /**
     * Routes a picked bitmap by slot code: 0 goes to the main image background, 5 to the star
     * power icon, 6 to the gadget icon, and any other code to the first free overlay. Star power
     * and gadget are saved into the project at once; the main image is only saved when the card is
     * finished, through sentImageAllItems(1).
     */
    public void SelectedImageOrAscpect(int Position, Bitmap Bitmap) {
        // Wraps the bitmap for the slots that take a background drawable; the star power and
        // gadget slots use the raw bitmap instead.
        BitmapDrawable bitmapDrawableImage = null;
        try {
             bitmapDrawableImage = new BitmapDrawable(getResources(), Bitmap);
        }catch (Exception e){

        }
        // Making EditImageP visible lets UpdateNewVisibilty show its resize buttons.
        if (Position == 0) {
            EditImageP.setVisibility(View.VISIBLE);
            try {
                imageBrawler.setBackground(bitmapDrawableImage);
                UpdateNewVisibilty();
            }catch (NullPointerException e){
                Toast.makeText(getContext(),"Error Upload Image",Toast.LENGTH_SHORT).show();
            }
        } else {
            // Slot 5: the bitmap is stored in the project as star power first, then shown.
            if (Position == 5) {
                try {
                    sentImageAllItems(3, Bitmap);
                    imageUploadStarPower.setImageBitmap(Bitmap);
                } catch (NullPointerException e) {
                    Toast.makeText(getContext(),"Error Upload Image",Toast.LENGTH_SHORT).show();
                }
            } else {
                // Slot 6: the bitmap is stored as the gadget first, then shown.
                if (Position == 6) {
                    try {
                        sentImageAllItems(2, Bitmap);
                        imageUploadGadget.setImageBitmap(Bitmap);
                    }catch (NullPointerException e){
                        Toast.makeText(getContext(),"Error Upload Image",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Overlay slots fill in order: slot 1 while its flag is false, otherwise slot
                    // 2; the flag is set even when showing the image failed.
                    if (!VerificationFullEdit1) {
                        EditImage1.setVisibility(View.VISIBLE);
                        try {
                            imageBrawler2.setBackground(bitmapDrawableImage);
                            UpdateNewVisibilty();
                        } catch (NullPointerException e){
                            Toast.makeText(getContext(),"Error Upload Image",Toast.LENGTH_SHORT).show();
                        }
                        VerificationFullEdit1 = true;
                    } else {
                        if (!VerificationFullEdit2) {
                            EditImage2.setVisibility(View.VISIBLE);
                            try {
                                imageBrawler3.setBackground(bitmapDrawableImage);
                                UpdateNewVisibilty();
                            }catch (NullPointerException e){
                                Toast.makeText(getContext(),"Error Upload Image",Toast.LENGTH_SHORT).show();
                            }
                            VerificationFullEdit2 = true;
                        } else {
                            // Both overlays are in use, so the image is dropped and AspectFull is
                            // shown.
                            Toast.makeText(getContext(), getString(R.string.AspectFull), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes one image into the current project and saves. Position 1 renders BackgroundNewSavedP
     * and ignores BitmapW; 2 stores BitmapW as the gadget; 3 stores it as the star power.
     * SaveProyects runs once after the loop, even when no project matched.
     */
    public void sentImageAllItems(int PositionW, Bitmap BitmapW) {
        int tamaño = ((MainActivity) getActivity()).itemsAllProyects.size();

        for (int i = 0; i < tamaño; i++) {
            // Every entry with the current id is updated; a list holding the id twice gets both
            // updated.
            int SearchId = ((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect();
            if ((((MainActivity) getActivity()).IdProyectCreated == SearchId)) {
                if (PositionW == 1) {
                    // ImageNotViewAfter is hidden only for the length of the capture and shown
                    // again right after, so it never appears in the stored brawler image if it
                    // lies within the captured area.
                    ImageNotViewAfter.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).itemsAllProyects.get(i).setImageFileBrawler(getStringImagenBitmap(loadLargeBitmapFromView(BackgroundNewSavedP)));
                    ImageNotViewAfter.setVisibility(View.VISIBLE);
                } else {
                    // Any position other than 1, 2 or 3 writes nothing, but SaveProyects still
                    // runs.
                    if (PositionW == 2) {
                        ((MainActivity) getActivity()).itemsAllProyects.get(i).setImageFileGadget(getStringImagenBitmap(BitmapW));
                    } else {
                        if (PositionW == 3) {
                            ((MainActivity) getActivity()).itemsAllProyects.get(i).setImageFileStarPower(getStringImagenBitmap(BitmapW));
                        }
                    }
                }
            }
        }
        ((MainActivity) getActivity()).SaveProyects();
    }

    /**
     * 0 hides ImageNotViewAfter and all fourteen resize buttons; any other value shows
     * ImageNotViewAfter again and restores the buttons of visible containers through
     * UpdateNewVisibilty.
     */
    public void setVisibilityNewAjust(int POs) {
        if (POs == 0) {
            ImageNotViewAfter.setVisibility(View.GONE);
            btnAumentA1.setVisibility(View.INVISIBLE);
            btnAumentA2.setVisibility(View.INVISIBLE);
            btnAumentA3.setVisibility(View.INVISIBLE);
            btnReduceA1.setVisibility(View.INVISIBLE);
            btnReduceA2.setVisibility(View.INVISIBLE);
            btnAumentB1.setVisibility(View.INVISIBLE);
            btnAumentB2.setVisibility(View.INVISIBLE);
            btnAumentB3.setVisibility(View.INVISIBLE);
            btnReduceB1.setVisibility(View.INVISIBLE);
            btnReduceB2.setVisibility(View.INVISIBLE);
            btnAumentP1.setVisibility(View.INVISIBLE);
            btnAumentP2.setVisibility(View.INVISIBLE);
            btnReduceP1.setVisibility(View.INVISIBLE);
            btnReduceP2.setVisibility(View.INVISIBLE);

        } else {
            // Buttons of hidden containers stay hidden, because UpdateNewVisibilty only shows
            // buttons.
            ImageNotViewAfter.setVisibility(View.VISIBLE);
            UpdateNewVisibilty();
        }
    }

    /**
     * Shows the resize buttons for each image container that is VISIBLE. It never hides any
     * button, so callers that need buttons gone must hide them first.
     */
    public void UpdateNewVisibilty() {
        if (EditImageP.getVisibility() == View.VISIBLE) {
            btnAumentP1.setVisibility(View.VISIBLE);
            btnAumentP2.setVisibility(View.VISIBLE);
            btnReduceP1.setVisibility(View.VISIBLE);
            btnReduceP2.setVisibility(View.VISIBLE);

        }
        if (EditImage1.getVisibility() == View.VISIBLE) {
            btnAumentA1.setVisibility(View.VISIBLE);
            btnAumentA2.setVisibility(View.VISIBLE);
            btnAumentA3.setVisibility(View.VISIBLE);
            btnReduceA1.setVisibility(View.VISIBLE);
            btnReduceA2.setVisibility(View.VISIBLE);

        }
        if (EditImage2.getVisibility() == View.VISIBLE) {
            btnAumentB1.setVisibility(View.VISIBLE);
            btnAumentB2.setVisibility(View.VISIBLE);
            btnAumentB3.setVisibility(View.VISIBLE);
            btnReduceB1.setVisibility(View.VISIBLE);
            btnReduceB2.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Handles the picker's return. The path lookup only feeds a message; the bitmap itself is
     * loaded from the returned Uri, scaled by slot and handed to SelectedImageOrAscpect.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the base Fragment implementation before the result is handled.
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not compared, so any OK result delivered to this fragment is treated as
        // a picked image.
        if (resultCode == Activity.RESULT_OK) {

                // Kept outside the try so the bitmap load below can still use the Uri after the
                // path lookup fails.
                Uri selectedImage = null;
                try {
                    // If data is null the NullPointerException lands in the RuntimeException
                    // handler below and selectedImage stays null.
                    selectedImage =  data.getData();

                    // Asks the media store for the file path column of the picked item.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // A null cursor makes moveToFirst throw, and the close in finally throws
                    // again; that exception reaches the RuntimeException handler below.
                    Cursor cursor = getContext().getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    String filePath = null;
                    try {
                        // An empty cursor leaves filePath null, so no path message is shown.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            filePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                    // The path is only displayed; nothing else reads it.
                    if (filePath != null) {
                        File imageFile = new File(filePath);
                        Toast.makeText(getContext(),"File: " + imageFile, Toast.LENGTH_LONG).show();
                    }
                } catch (RuntimeException e) {
                    // Shows ErrorLoads but keeps going; the bitmap load below may still succeed or
                    // give null.
                    Toast.makeText(getContext(),getString(R.string.ErrorLoads),Toast.LENGTH_LONG).show();
                }

                // Stays null when getBitmap throws IOException; getResizedBitmap then returns
                // null, and the slot handlers show an error or store an empty image.
                Bitmap bitmap = null;
                try {
                    // Loads the full-size image from the Uri before any scaling.
                    bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(),selectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Icon slots (5 star power, 6 gadget) get a smaller size: 380 pixels on the longer
                // side on Android 7.0 (API 24) and later, 300 before; a 1200×800 photo becomes
                // 380×253 on a newer device.
                if (statusSelectedImage == 6 || statusSelectedImage == 5){
                    // The size depends on the platform version only, not on the screen.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    SelectedImageOrAscpect(statusSelectedImage, getResizedBitmap(bitmap, 380));
                    } else {
                        SelectedImageOrAscpect(statusSelectedImage, getResizedBitmap(bitmap, 300));

                    }
                }else {
                    // Main image and overlays use 700 pixels on API 24 and later and 600 before; a
                    // 4000×3000 photo gives 700×525, and a 3000×4000 one gives 525×700.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    SelectedImageOrAscpect(statusSelectedImage, getResizedBitmap(bitmap, 700));
                    } else {
                        SelectedImageOrAscpect(statusSelectedImage, getResizedBitmap(bitmap, 600));
                    }
                }

        }
    }

    // Scales the bitmap so that its longer side equals maxSize, keeping the aspect ratio
    public static Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = 0;
         int height = 0;
         try {
             width = bm.getWidth();
             height = bm.getHeight();
             // Width over height as a float, so a 1000×500 image gives 2.0.
             float ratio = width / (float) height;

             // Landscape: width becomes maxSize and height maxSize / ratio, truncated; 1000×500
             // with maxSize 380 gives 380×190, and 1000×300 gives 380×114. Smaller images are
             // scaled up the same way: 100×50 also becomes 380×190.
             if (ratio > 1) {
                 height = (int) (maxSize / ratio);
             } else {
                 // Portrait or square: height becomes maxSize and width maxSize × ratio; 500×1000
                 // with 380 gives 190×380, and a square stays 380×380.
                 height = maxSize;
                 maxSize = (int) (maxSize * ratio);
             }
         } catch (NullPointerException e) {
             // When bm is null there is nothing to scale, so the null goes back to the caller.
             return null;
         }
        // maxSize now holds the target width after the branches above, so the call receives width
        // then height.
        return Bitmap.createScaledBitmap(bm, maxSize, height, true);
    }


    /**
     * Renders a view into a bitmap of its current size after laying it out at the origin with its
     * layout-param width and height, which is the size the resize buttons set. createBitmap throws
     * when the current width or height is 0.
     */
    public Bitmap loadLargeBitmapFromView(View view) {
        // ARGB_8888 keeps transparency, so parts of BackgroundNewSavedP without content stay
        // transparent in the stored PNG.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);

        // Uses the layout params rather than the measured size, so a resize made in the same frame
        // is already applied to what is drawn.
        view.layout(0, 0, view.getLayoutParams().width, view.getLayoutParams().height);
        // No background is painted first, unlike getBitmapFromView, so transparent areas stay
        // transparent.
        view.draw(c);
        return returnedBitmap;
    }

    /**
     * Hides every editing control before the card is captured. INVISIBLE keeps a view's space in
     * the layout and GONE removes it, so the name button, the two upload buttons and the minus
     * buttons keep their places while the other edit buttons and the plus buttons collapse.
     */
    public void SetAllVisibilityGone(){
        btnEditChange7.setVisibility(View.INVISIBLE);
        btnEditChange6.setVisibility(View.GONE);
        btnEditChange5.setVisibility(View.GONE);
        btnEditChange4.setVisibility(View.GONE);
        btnEditChange3.setVisibility(View.GONE);
        btnEditChange2.setVisibility(View.GONE);
        btnEditChange1.setVisibility(View.GONE);
        UploadImage.setVisibility(View.INVISIBLE);
        UploadAspect.setVisibility(View.INVISIBLE);
        btnLess1.setVisibility(View.INVISIBLE);
        btnLess2.setVisibility(View.INVISIBLE);
        btnLess3.setVisibility(View.INVISIBLE);
        btnMore1.setVisibility(View.GONE);
        btnMore2.setVisibility(View.GONE);
        btnMore3.setVisibility(View.GONE);

        // All fourteen resize buttons are hidden; the image containers themselves stay visible.
        btnAumentA1.setVisibility(View.INVISIBLE);
        btnAumentA2.setVisibility(View.INVISIBLE);
        btnAumentA3.setVisibility(View.INVISIBLE);
        btnReduceA1.setVisibility(View.INVISIBLE);
        btnReduceA2.setVisibility(View.INVISIBLE);
        btnAumentB1.setVisibility(View.INVISIBLE);
        btnAumentB2.setVisibility(View.INVISIBLE);
        btnAumentB3.setVisibility(View.INVISIBLE);
        btnReduceB1.setVisibility(View.INVISIBLE);
        btnReduceB2.setVisibility(View.INVISIBLE);
        btnAumentP1.setVisibility(View.INVISIBLE);
        btnAumentP2.setVisibility(View.INVISIBLE);
        btnReduceP1.setVisibility(View.INVISIBLE);
        btnReduceP2.setVisibility(View.INVISIBLE);


    }

    /**
     * Undoes SetAllVisibilityGone: the edit, upload and stat buttons come back, and the resize
     * buttons come back only for image containers that are visible.
     */
    public void SetAllVisibility(){
        btnEditChange7.setVisibility(View.VISIBLE);
        btnEditChange6.setVisibility(View.VISIBLE);
        btnEditChange5.setVisibility(View.VISIBLE);
        btnEditChange4.setVisibility(View.VISIBLE);
        btnEditChange3.setVisibility(View.VISIBLE);
        btnEditChange2.setVisibility(View.VISIBLE);
        btnEditChange1.setVisibility(View.VISIBLE);
        UploadImage.setVisibility(View.VISIBLE);
        UploadAspect.setVisibility(View.VISIBLE);
        btnLess1.setVisibility(View.VISIBLE);
        btnLess2.setVisibility(View.VISIBLE);
        btnLess3.setVisibility(View.VISIBLE);
        btnMore1.setVisibility(View.VISIBLE);
        btnMore2.setVisibility(View.VISIBLE);
        btnMore3.setVisibility(View.VISIBLE);

        // The container is already VISIBLE inside each of these checks, so setting it again
        // changes nothing.
        if (EditImageP.getVisibility() == View.VISIBLE) {
            btnAumentP1.setVisibility(View.VISIBLE);
            btnAumentP2.setVisibility(View.VISIBLE);
            btnReduceP1.setVisibility(View.VISIBLE);
            btnReduceP2.setVisibility(View.VISIBLE);
            EditImageP.setVisibility(View.VISIBLE);
        }
        if (EditImage1.getVisibility() == View.VISIBLE) {
            btnAumentA1.setVisibility(View.VISIBLE);
            btnAumentA2.setVisibility(View.VISIBLE);
            btnAumentA3.setVisibility(View.VISIBLE);
            EditImage1.setVisibility(View.VISIBLE);
            btnReduceA1.setVisibility(View.VISIBLE);
            btnReduceA2.setVisibility(View.VISIBLE);

        }
        if (EditImage2.getVisibility() == View.VISIBLE) {
            btnAumentB1.setVisibility(View.VISIBLE);
            btnAumentB2.setVisibility(View.VISIBLE);
            btnAumentB3.setVisibility(View.VISIBLE);
            EditImage2.setVisibility(View.VISIBLE);
            btnReduceB1.setVisibility(View.VISIBLE);
            btnReduceB2.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Stat bar levels in 0..5; the default 5 shows until SetDatesForId copies the project's
     * values.
     */
    int StatusAttack = 5;
    int StatusDefense = 5;
    int StatusUtility = 5;

    /**
     * Hides the five attack bar images, then shows the first Position of them: 3 shows bars 1–3. A
     * value outside 0..5 shows none but is still stored. The value is then written as the
     * project's offense value and saved once per matching entry.
     */
    public void ChangeBtnMore1(int Position) {
        // All five are hidden first so a lower value removes bars left over from a higher one.
        progressAId1.setVisibility(View.GONE);
        progressAId2.setVisibility(View.GONE);
        progressAId3.setVisibility(View.GONE);
        progressAId4.setVisibility(View.GONE);
        progressAId5.setVisibility(View.GONE);
        // Each case lists the bars to show; 0 shows none.
        switch (Position) {
            case 0:
                break;

            case 1:
                progressAId1.setVisibility(View.VISIBLE);
                break;

            case 2:
                progressAId1.setVisibility(View.VISIBLE);
                progressAId2.setVisibility(View.VISIBLE);
                break;

            case 3:
                progressAId1.setVisibility(View.VISIBLE);
                progressAId2.setVisibility(View.VISIBLE);
                progressAId3.setVisibility(View.VISIBLE);
                break;

            case 4:
                progressAId1.setVisibility(View.VISIBLE);
                progressAId2.setVisibility(View.VISIBLE);
                progressAId3.setVisibility(View.VISIBLE);
                progressAId4.setVisibility(View.VISIBLE);
                break;

            case 5:
                progressAId1.setVisibility(View.VISIBLE);
                progressAId2.setVisibility(View.VISIBLE);
                progressAId3.setVisibility(View.VISIBLE);
                progressAId4.setVisibility(View.VISIBLE);
                progressAId5.setVisibility(View.VISIBLE);
                break;

        }

        // This save also runs during SetDatesForId, writing back the value just read.
        int tamaño = ((MainActivity) getActivity()).itemsAllProyects.size();
        for (int i = 0; i < tamaño; i++) {
            if ((((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated)) {
                ((MainActivity) getActivity()).itemsAllProyects.get(i).setOffenseValue(Position);
                ((MainActivity) getActivity()).SaveProyects();
            }
        }
    }

    /**
     * Defense bar with the same steps: hide the five, show the first Position, store it as the
     * defense value and save.
     */
    public void ChangeBtnMore2(int Position) {
        progressBId1.setVisibility(View.GONE);
        progressBId2.setVisibility(View.GONE);
        progressBId3.setVisibility(View.GONE);
        progressBId4.setVisibility(View.GONE);
        progressBId5.setVisibility(View.GONE);
        switch (Position) {
            case 0:
                break;

            case 1:
                progressBId1.setVisibility(View.VISIBLE);
                break;

            case 2:
                progressBId1.setVisibility(View.VISIBLE);
                progressBId2.setVisibility(View.VISIBLE);
                break;

            case 3:
                progressBId1.setVisibility(View.VISIBLE);
                progressBId2.setVisibility(View.VISIBLE);
                progressBId3.setVisibility(View.VISIBLE);
                break;

            case 4:
                progressBId1.setVisibility(View.VISIBLE);
                progressBId2.setVisibility(View.VISIBLE);
                progressBId3.setVisibility(View.VISIBLE);
                progressBId4.setVisibility(View.VISIBLE);
                break;

            case 5:
                progressBId1.setVisibility(View.VISIBLE);
                progressBId2.setVisibility(View.VISIBLE);
                progressBId3.setVisibility(View.VISIBLE);
                progressBId4.setVisibility(View.VISIBLE);
                progressBId5.setVisibility(View.VISIBLE);
                break;

        }

        int tamaño = ((MainActivity) getActivity()).itemsAllProyects.size();
        for (int i = 0; i < tamaño; i++) {
            if ((((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated)) {
                ((MainActivity) getActivity()).itemsAllProyects.get(i).setDefenseValue(Position);
                ((MainActivity) getActivity()).SaveProyects();
            }
        }
    }

    /**
     * Utility bar with the same steps, stored as the utility value.
     */
    public void ChangeBtnMore3(int Position) {
        progressCId1.setVisibility(View.GONE);
        progressCId2.setVisibility(View.GONE);
        progressCId3.setVisibility(View.GONE);
        progressCId4.setVisibility(View.GONE);
        progressCId5.setVisibility(View.GONE);
        switch (Position) {
            case 0:
                break;

            case 1:
                progressCId1.setVisibility(View.VISIBLE);
                break;

            case 2:
                progressCId1.setVisibility(View.VISIBLE);
                progressCId2.setVisibility(View.VISIBLE);
                break;

            case 3:
                progressCId1.setVisibility(View.VISIBLE);
                progressCId2.setVisibility(View.VISIBLE);
                progressCId3.setVisibility(View.VISIBLE);
                break;

            case 4:
                progressCId1.setVisibility(View.VISIBLE);
                progressCId2.setVisibility(View.VISIBLE);
                progressCId3.setVisibility(View.VISIBLE);
                progressCId4.setVisibility(View.VISIBLE);
                break;

            case 5:
                progressCId1.setVisibility(View.VISIBLE);
                progressCId2.setVisibility(View.VISIBLE);
                progressCId3.setVisibility(View.VISIBLE);
                progressCId4.setVisibility(View.VISIBLE);
                progressCId5.setVisibility(View.VISIBLE);
                break;

        }

        int tamaño = ((MainActivity) getActivity()).itemsAllProyects.size();
        for (int i = 0; i < tamaño; i++) {
            if ((((MainActivity) getActivity()).itemsAllProyects.get(i).getIdProyect() == ((MainActivity) getActivity()).IdProyectCreated)) {
                ((MainActivity) getActivity()).itemsAllProyects.get(i).setUtilityValue(Position);
                ((MainActivity) getActivity()).SaveProyects();
            }
        }
    }

    /**
     * Inserts the bitmap into the shared image store under the title "Title" and turns the
     * returned content string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Fills a byte stream that nothing below reads; insertImage takes the bitmap directly.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Starts the picker for whichever slot statusSelectedImage currently holds.
     */
    @Override
    public void PickImageUpdate() {
        SelectedImage();
    }

    /**
     * Shows the stats panel when the host asks.
     */
    @Override
    public void UpdateViewVisible() {
        LinearStatsInvisble.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the stats panel when the host asks.
     */
    @Override
    public void UpdateViewGone() {
        LinearStatsInvisble.setVisibility(View.GONE);
    }

    /**
     * Applies a theme from the host. ColorStrokNew is a resource id used as a background, and
     * ColorBackgroundDesing selects between the gadget_2 drawables (1) and the
     * ColorTransparentDark4 colour (any other value). For a statusSelectedS other than 1 or 2
     * nothing changes.
     */
    @Override
    public void UpdateThemeColors(int ColorStrokNew, int ColorBackgroundDesing) {
        // Variant 1: only the star power, gadget and attributes panels take the theme resource;
        // super, heald and attack keep their fixed drawables.
        if (((MainActivity) getActivity()).statusSelectedS == 1){
            newBackgroundStarPower.setBackgroundResource(ColorStrokNew);
            newBackgroundGadget.setBackgroundResource(ColorStrokNew);
            newBackgroundAttributs.setBackgroundResource(ColorStrokNew);
            newBackgroundSuper.setBackgroundResource(R.drawable.bg_desing_brawler_2);
            newBackgroundHeald.setBackgroundResource(R.drawable.bg_desing_brawler_1);
            newBackgroundAttack.setBackgroundResource(R.drawable.bg_desing_brawler_3);
            // With value 1 in variant 1 only the two inner panels change, and the eleven
            // themeChangeNew views keep whatever they had.
            if (ColorBackgroundDesing == 1){
                newBgGadget.setBackgroundResource(R.drawable.bg_desing_brawler_gadget_2);
                newBgStarPower.setBackgroundResource(R.drawable.bg_desing_brawler_gadget_2);
            }else {
                // Any value other than 1 darkens the two inner panels and all eleven
                // themeChangeNew views.
                newBgStarPower.setBackgroundResource(R.color.ColorTransparentDark4);
                newBgGadget.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew1.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew2.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew3.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew4.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew5.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew6.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew7.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew8.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew9.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew10.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew11.setBackgroundResource(R.color.ColorTransparentDark4);
            }
        }else if (((MainActivity) getActivity()).statusSelectedS == 2){
            // Variant 2: all six panels take the theme resource.
            newBackgroundStarPower.setBackgroundResource(ColorStrokNew);
            newBackgroundGadget.setBackgroundResource(ColorStrokNew);
            newBackgroundSuper.setBackgroundResource(ColorStrokNew);
            newBackgroundHeald.setBackgroundResource(ColorStrokNew);
            newBackgroundAttack.setBackgroundResource(ColorStrokNew);
            newBackgroundAttributs.setBackgroundResource(ColorStrokNew);
            // With value 1 in variant 2 the eleven themeChangeNew views get background_attributs,
            // unlike variant 1.
            if (ColorBackgroundDesing == 1){
                newBgGadget.setBackgroundResource(R.drawable.bg_desing_brawler_gadget_2);
                newBgStarPower.setBackgroundResource(R.drawable.bg_desing_brawler_gadget_2);
                themeChangeNew1.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew2.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew3.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew4.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew5.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew6.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew7.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew8.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew9.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew10.setBackgroundResource(R.drawable.background_attributs);
                themeChangeNew11.setBackgroundResource(R.drawable.background_attributs);
            }else {
                // Any other value darkens them as in variant 1.
                newBgStarPower.setBackgroundResource(R.color.ColorTransparentDark4);
                newBgGadget.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew1.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew2.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew3.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew4.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew5.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew6.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew7.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew8.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew9.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew10.setBackgroundResource(R.color.ColorTransparentDark4);
                themeChangeNew11.setBackgroundResource(R.color.ColorTransparentDark4);
            }
        }
    }


    /**
     * Called by the host to leave the card: it restores editing mode and the host's close and
     * settings buttons, asks the host to open fragment 0, and hides the set-brawler panel.
     */
    @Override
    public void UpdateSaveAndCloseProyect() {
        // The button is relabelled as TerminateProyect so the next tap on it finishes again.
        btnFinishProyectSh.setText(getResources().getString(R.string.TerminateProyect));
        btnFinishProyectAff.setText(getResources().getString(R.string.TerminateProyect));
        // Resize buttons return only for visible image containers.
        SetAllVisibility();
        // Back to editing mode, so the next finish tap takes the capture branch.
        statusTerminate = 0;
        ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).btnConfig.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).SoundEffectAndAds();
        ((MainActivity) getActivity()).btnLargueD.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnShowLargueIcon.setVisibility(View.GONE);
        ((MainActivity) getActivity()).OpenAndCloseFragments(0);
        ((MainActivity) getActivity()).FragmentSetBrawler.setVisibility(View.GONE);

    }

    /**
     * Called by the host to save the card to the gallery. Editing and host controls are hidden
     * first; with permission, LinearPrincipal is written through saveBitMap and the host is told
     * whether it worked, and without permission only ErrorPermission is shown.
     */
    @Override
    public void UpdateSaveGalleryImage() {
        // Hidden first so a permission failure also leaves the finish button hidden until another
        // path shows it.
        btnFinishProyect.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnLargueD.setVisibility(View.GONE);
        ((MainActivity) getActivity()).LinearChangePalette.setVisibility(View.GONE);
        ((MainActivity) getActivity()).SoundEffectAndAds();

        // The permission flag is the host's; this method does not request permission.
        if (((MainActivity) getActivity()).VerificationPermission) {
            btnFinishProyect.setVisibility(View.GONE);
            btnAjustK.setVisibility(View.GONE);
            ((MainActivity) getActivity()).btnConfig.setVisibility(View.GONE);

            // A null result covers a failed folder creation and a write error alike.
            if (saveBitMap(getContext(), LinearPrincipal) != null) {
                Toast.makeText(getContext(), getString(R.string.SaveImageCorrect), Toast.LENGTH_LONG).show();
                ((MainActivity) getActivity()).updateSetBrawlerSussesOrNotImage(true);
                btnFinishProyect.setVisibility(View.VISIBLE);
                btnAjustK.setVisibility(View.VISIBLE);
                // Only successful saves count toward the interstitial.
                ValueAD++;

                // Shows the interstitial when the count reaches 1, then sets it to -1 so the next
                // save brings it to 0 and the one after shows the ad again.
                if (ValueAD == 1){
                    ((MainActivity) getActivity()).ShowAdInterstitialRewardFisnish();
                    ValueAD = -1;
                }





            } else {
                // On failure the host is told, and the finish and theme buttons come back.
                Toast.makeText(getContext(), getString(R.string.SaveImageError), Toast.LENGTH_LONG).show();
                ((MainActivity) getActivity()).updateSetBrawlerSussesOrNotImage(false);
                btnAjustK.setVisibility(View.VISIBLE);
                btnFinishProyect.setVisibility(View.VISIBLE);

            }
        } else {
            // The host's controls hidden at the top stay hidden on this path.
            Toast.makeText(getContext(), getString(R.string.ErrorPermission), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the tapped theme background: the name is resolved to a drawable, stored as the
     * host's current theme, set on the host's MainLinear and on LinearPrincipal, and persisted
     * with SaveThemesStatusString.
     */
    @Override
    public void onItemClickMini(int position) {
        // An unknown name leaves 0, which clears both backgrounds while the name is still stored
        // and persisted.
        int background = 0;
        try {
            background = getResources().getIdentifier(((MainActivity) getActivity()).itemsThemes.get(position).getBackgroundTheme(), "drawable",
                    getContext().getPackageName());
        }catch (Resources.NotFoundException e){
        }

        ((MainActivity) getActivity()).themeStatusNowString = ((MainActivity) getActivity()).itemsThemes.get(position).getBackgroundTheme();
        ((MainActivity) getActivity()).MainLinear.setBackgroundResource(background);
        // The same id goes on the card, so the next capture uses the new background.
        LinearPrincipal.setBackgroundResource(background);
        ((MainActivity) getActivity()).SaveThemesStatusString();
    }

    /**
     * Long presses in the aspect list do nothing.
     */
    @Override
    public void onLongItemClick(int position) {

    }

    /**
     * Called by the host when it switches to another project: hides the host's status and close
     * controls, shows the palette controls, clears both overlay flags and reloads the card from
     * the project with the current id.
     */
    @Override
    public void SendIdProyect() {
        ((MainActivity) getActivity()).GemsStatus.setVisibility(View.GONE);
        ((MainActivity) getActivity()).GoldStatus.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnCloseApp.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnConfig.setVisibility(View.GONE);
        ((MainActivity) getActivity()).FullScreencall();
        ((MainActivity) getActivity()).btnLargueD.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).LinearChangePalette.setVisibility(View.VISIBLE);
        // Cleared so the first aspect or gallery image after the switch fills overlay slot 1
        // again.
        VerificationFullEdit1 = false;
        VerificationFullEdit2 = false;
        // Reloading also redraws the stat bars, rarity and images, and SetDatesForId hides the two
        // overlays.
        SetDatesForId();

    }

    /**
     * Long presses in the theme list do nothing.
     */
    @Override
    public void onLongItemClickMini(int position) {

    }

    /**
     * Encodes a bitmap as Base64 PNG text for storage in the project; SendImagesAll reverses it. A
     * null bitmap shows "Error" and returns an empty string, which SendImagesAll treats as no
     * image because its length is 2 or less.
     */
    public String getStringImagenBitmap(Bitmap bm){
        String encodeImage;
        // PNG keeps transparency and is lossless, so the stored image matches the rendered one.
        if (bm!=null){
            ByteArrayOutputStream baos = new  ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG,100,baos);
            byte[] byteArrayImagen = baos.toByteArray();

            // DEFAULT flags insert a line break every 76 characters; Base64.decode with DEFAULT
            // accepts them when the image is read back.
            encodeImage = Base64.encodeToString(byteArrayImagen, Base64.DEFAULT);
        }else {
            // The empty string is still returned and stored, replacing any earlier image.
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            encodeImage = "";
        }
        return encodeImage;
    }


    /**
     * Hides this card and shows the set-brawler panel in the host. The first call asks the host to
     * open that fragment and later calls ask it to refresh its data; the palette and large-view
     * controls are hidden in both cases.
     */
    public void openSetBrawler(){
        ((MainActivity) getActivity()).FragmentDesing.setVisibility(View.INVISIBLE);
        ((MainActivity) getActivity()).FragmentSetBrawler.setVisibility(View.VISIBLE);
        // The flag is never set back to true here, so only the first call per view instance opens
        // the fragment.
        if (VactiveSetBrawlerFragment){
            ((MainActivity) getActivity()).openSetBrawlerFragment();
            VactiveSetBrawlerFragment = false;
        }else {
            ((MainActivity) getActivity()).updateDataSetBrawlerFragment();

        }

        ((MainActivity) getActivity()).LinearChangePalette.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnLargueD.setVisibility(View.GONE);
        ((MainActivity) getActivity()).btnShowLargueIcon.setVisibility(View.GONE);

    }




}
