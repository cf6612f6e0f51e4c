/*
 * Shows the last step of building a custom brawler: a checklist of ten build tasks, a portrait
 * preview, and actions to save, re-edit or hand the finished brawler to another app. All data
 * comes from the hosting MainActivity, which every method reaches by casting getActivity(). It
 * reads the project whose id equals IdProyectCreated from itemsAllProyects and writes task states
 * into itemsSetBrawler. SendData fills the screen and runs again through the UpdateSetBrawler
 * callbacks, so onCreateView must register this fragment with the activity first. A picked
 * portrait is resized, Base64-encoded, stored on the project and saved; the export path serializes
 * the project with Gson to a text file before launching the other app.
 */
package com.ixrafen.buildbrawler;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Adaptadores.AdaptadorSetBrawler;
import com.ixrafen.buildbrawler.Entidades.Entidad_Set_Real;
import com.ixrafen.buildbrawler.Interfaz.UpdateSetBrawler;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class SetBrawlerFragment extends Fragment implements UpdateSetBrawler {
    /**
     * Layout containers used either as tap targets or as panels switched between VISIBLE and GONE.
     */
    RelativeLayout BackgrounImageD,btnAgainEdit,btnCloseAndSaveProyect,btnSaveGaleryImage,btnShareImageGenerate,
            btnSetBrawlerBox,btnShowImagePortrait,LinearPortraitBrawlerView,backgroundRarityCreate
            ,btnUploadImagePortrait,btnBrawlerCommunShow,LinearCommunBrawlerTrophy;

    ImageView btnClosePortraitBrawler,imageBrawlerCreateFull,imageFinish;
    /**
     * Text views; most of those ending in Sh are switched to outline drawing in onCreateView.
     */
    TextView btnCloseAndSaveProyectSh,txtFinishK,txtNewRarytiCommunSh,txtNewRarytiCommunSh2,btnSetBrawlerBoxShNot,
    btnSaveGaleryImageSh,btnAcceptTrophySe,txtNewTaskCompleteSh,txtNewTaskComplete,btnBrawlerCommunShowSh,
    btnShareImageGenerateSh,btnShowImagePortraitSh,btnAgainEditSh,btnSetBrawlerBoxSh,nameBrawlerCreateSh,nameBrawlerCreate,
    btnUploadImagePortraitSh,txtPortraitSh;
    /**
     * Input for the trophy value, read only when btnAcceptTrophySe is tapped.
     */
    EditText EditTextSetTrophy;
    /**
     * Created once in onCreateView and reused; each show method sets the content view again before
     * showing.
     */
    Dialog myDialog,myDialogAndroid11;
    /**
     * Rebuilt on every SetToBoxSimulator call and serialized whole to JSON.
     */
    ArrayList<Entidad_Set_Real> itemsRealSet;
    /**
     * Trophy value typed by the user; stays 0 until a valid integer is accepted, goes back to 0 on
     * a parse failure, and is copied into each exported entry.
     */
    int valueTrophyRoadBrawler=0;

    /**
     * Created in SendData only when itemsSetBrawler is not null; SetTaskCompleteOrNot refreshes it
     * under the same check.
     */
    private AdaptadorSetBrawler adapter;
    private RecyclerView recycler_view_set_brawler;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Request code for the gallery pick started in SelectedImage.
     */
    private static final int IMAGE_PICK_CODE = 1000;
    /**
     * Number of completed tasks from the last SetTaskCompleteOrNot pass; the export button needs
     * it to be at least 10.
     */
    int countV=0;
    /**
     * Inflates the layout, binds the views, gives the outlined labels their stroke paint, wires
     * every click handler, then calls SendData to fill the screen from the activity's current
     * project.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_set_brawler, container, false);

        txtNewRarytiCommunSh = root.findViewById(R.id.txtNewRarytiCommunSh);
        txtNewRarytiCommunSh2 = root.findViewById(R.id.txtNewRarytiCommunSh2);

        ((MainActivity)getActivity()).setSendUpdateSetBrawler(this);
        // The line above registers this fragment with MainActivity as its UpdateSetBrawler
        // receiver; it has to come before SendData at the end so later UpdateData calls reach this
        // instance.
        btnSetBrawlerBoxShNot = root.findViewById(R.id.btnSetBrawlerBoxShNot);
        txtNewTaskCompleteSh = root.findViewById(R.id.txtNewTaskCompleteSh);
        txtNewTaskComplete = root.findViewById(R.id.txtNewTaskComplete);
        btnBrawlerCommunShow = root.findViewById(R.id.btnBrawlerCommunShow);
        btnBrawlerCommunShowSh = root.findViewById(R.id.btnBrawlerCommunShowSh);
        LinearCommunBrawlerTrophy = root.findViewById(R.id.LinearCommunBrawlerTrophy);
        EditTextSetTrophy = root.findViewById(R.id.EditTextSetTrophy);
        btnAcceptTrophySe = root.findViewById(R.id.btnAcceptTrophySe);

        LinearPortraitBrawlerView = root.findViewById(R.id.LinearPortraitBrawlerView);
        imageFinish = root.findViewById(R.id.imageFinish);
        imageBrawlerCreateFull = root.findViewById(R.id.imageBrawlerCreateFull);
        btnClosePortraitBrawler = root.findViewById(R.id.btnClosePortraitBrawler);
        btnCloseAndSaveProyect = root.findViewById(R.id.btnCloseAndSaveProyect);
        BackgrounImageD = root.findViewById(R.id.BackgrounImageD);
        btnSaveGaleryImage = root.findViewById(R.id.btnSaveGaleryImage);
        btnShareImageGenerate = root.findViewById(R.id.btnShareImageGenerate);
        btnShowImagePortrait = root.findViewById(R.id.btnShowImagePortrait);
        btnAgainEdit = root.findViewById(R.id.btnAgainEdit);
        btnSetBrawlerBox = root.findViewById(R.id.btnSetBrawlerBox);
        backgroundRarityCreate = root.findViewById(R.id.backgroundRarityCreate);
        btnUploadImagePortrait = root.findViewById(R.id.btnUploadImagePortrait);

        // Both dialogs are tied to the fragment's context here and only get content when shown.
        myDialog = new Dialog(getContext());
        myDialogAndroid11 = new Dialog(getContext());

        recycler_view_set_brawler = root.findViewById(R.id.recycler_view_set_brawler);
        // Fixed size tells RecyclerView that adapter changes do not change its own size, so list
        // refreshes need not re-measure it.
        recycler_view_set_brawler.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view_set_brawler.setLayoutManager(mLayoutManager);

        txtFinishK = root.findViewById(R.id.txtFinishK);
        nameBrawlerCreate = root.findViewById(R.id.nameBrawlerCreate);

        btnCloseAndSaveProyectSh = root.findViewById(R.id.btnCloseAndSaveProyectSh);
        btnSaveGaleryImageSh = root.findViewById(R.id.btnSaveGaleryImageSh);
        btnShareImageGenerateSh = root.findViewById(R.id.btnShareImageGenerateSh);
        btnShowImagePortraitSh = root.findViewById(R.id.btnShowImagePortraitSh);
        btnAgainEditSh = root.findViewById(R.id.btnAgainEditSh);
        btnSetBrawlerBoxSh = root.findViewById(R.id.btnSetBrawlerBoxSh);
        btnUploadImagePortraitSh = root.findViewById(R.id.btnUploadImagePortraitSh);
        txtPortraitSh = root.findViewById(R.id.txtPortraitSh);
        nameBrawlerCreateSh = root.findViewById(R.id.nameBrawlerCreateSh);

        // Each label's Paint switches to STROKE with width 6, so its text is drawn as an outline
        // instead of filled.
        btnCloseAndSaveProyectSh.getPaint().setStyle(Paint.Style.STROKE);
        btnCloseAndSaveProyectSh.getPaint().setStrokeWidth(6);
        btnSaveGaleryImageSh.getPaint().setStyle(Paint.Style.STROKE);
        btnSaveGaleryImageSh.getPaint().setStrokeWidth(6);
        btnShareImageGenerateSh.getPaint().setStyle(Paint.Style.STROKE);
        btnShareImageGenerateSh.getPaint().setStrokeWidth(6);
        btnShowImagePortraitSh.getPaint().setStyle(Paint.Style.STROKE);
        btnShowImagePortraitSh.getPaint().setStrokeWidth(6);
        btnAgainEditSh.getPaint().setStyle(Paint.Style.STROKE);
        btnAgainEditSh.getPaint().setStrokeWidth(6);
        btnSetBrawlerBoxSh.getPaint().setStyle(Paint.Style.STROKE);
        btnSetBrawlerBoxSh.getPaint().setStrokeWidth(6);
        btnUploadImagePortraitSh.getPaint().setStyle(Paint.Style.STROKE);
        btnUploadImagePortraitSh.getPaint().setStrokeWidth(6);
        txtPortraitSh.getPaint().setStyle(Paint.Style.STROKE);
        txtPortraitSh.getPaint().setStrokeWidth(6);
        nameBrawlerCreateSh.getPaint().setStyle(Paint.Style.STROKE);
        nameBrawlerCreateSh.getPaint().setStrokeWidth(6);
        btnBrawlerCommunShowSh.getPaint().setStyle(Paint.Style.STROKE);
        btnBrawlerCommunShowSh.getPaint().setStrokeWidth(6);
        txtNewTaskCompleteSh.getPaint().setStyle(Paint.Style.STROKE);
        txtNewTaskCompleteSh.getPaint().setStrokeWidth(6);
        txtNewRarytiCommunSh2.getPaint().setStyle(Paint.Style.STROKE);
        txtNewRarytiCommunSh2.getPaint().setStrokeWidth(6);
        txtNewRarytiCommunSh.getPaint().setStyle(Paint.Style.STROKE);
        txtNewRarytiCommunSh.getPaint().setStrokeWidth(6);

        // Accepts the trophy value. Example: "1500" stores 1500 and hides the panel; "", "abc" or
        // a number beyond int range throws NumberFormatException, resets the value to 0, shows a
        // toast and leaves the panel open.
        btnAcceptTrophySe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    valueTrophyRoadBrawler= Integer.parseInt(String.valueOf(EditTextSetTrophy.getText()));

                        LinearCommunBrawlerTrophy.setVisibility(View.GONE);
                        ((MainActivity)getActivity()).SoundEffectAndAds();

                }catch (NumberFormatException ex){
                    valueTrophyRoadBrawler=0;
                    Toast.makeText(getContext(),"Error Number",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Saving and closing the project are handled by MainActivity.
        btnCloseAndSaveProyect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).updateDesingSaveAndCloseProyect();
                ((MainActivity)getActivity()).SoundEffectAndAds();
            }
        });

        // The listener sits on the Sh label, not on the btnSaveGaleryImage container; the toast
        // appears before MainActivity's save runs.
        btnSaveGaleryImageSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Saving Image...", Toast.LENGTH_SHORT).show();
                ((MainActivity)getActivity()).updateDesingSaveImageGallery();
                ((MainActivity)getActivity()).SoundEffectAndAds();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 500);
            }
        });

        btnShareImageGenerateSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).SoundEffectAndAds();
                Toast.makeText(getContext(), "COMMING SOON", Toast.LENGTH_SHORT).show();
            }
        });

        // Refreshes the portrait panel from the current project before showing it, so it reflects
        // the latest name, rarity and image.
        btnShowImagePortraitSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendDataPortraitBrawler();
                LinearPortraitBrawlerView.setVisibility(View.VISIBLE);
                ((MainActivity)getActivity()).SoundEffectAndAds();
            }
        });

        // Without the permission flag, vGetImage is set and the request is handed to MainActivity;
        // the picker opens here only when permission is already held.
        btnUploadImagePortraitSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).SoundEffectAndAds();
                if(!((MainActivity) getActivity()).VerificationPermission){
                    ((MainActivity)getActivity()).vGetImage = true;
                    ((MainActivity)getActivity()).RequestPermissionImage();

                }else{
                    SelectedImage();
                }
            }
        });


        // Hides the portrait panel; SendData can also show or hide it.
        btnClosePortraitBrawler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearPortraitBrawlerView.setVisibility(View.GONE);
                ((MainActivity)getActivity()).SoundEffectAndAds();
            }
        });


        // Returns to editing by swapping which of MainActivity's two containers is visible; this
        // code hides the fragment without removing it.
        btnAgainEditSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).SoundEffectAndAds();
                ((MainActivity) getActivity()).FragmentDesing.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).FragmentSetBrawler.setVisibility(View.GONE);
            }
        });

        // Reopens the trophy panel, which SendData shows only for rarity 1.
        btnBrawlerCommunShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).SoundEffectAndAds();
                LinearCommunBrawlerTrophy.setVisibility(View.VISIBLE);
            }
        });

        // Export runs only when countV, as set by the last SetTaskCompleteOrNot, has reached 10;
        // below that a toast asks for more tasks.
        btnSetBrawlerBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity)getActivity()).SoundEffectAndAds();

                if(countV>=10){

                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R){
                        SetToBoxSimulator();
                    }else{
                        SetToBoxSimulator();
                    }

                }else{
                    Toast.makeText(getContext(),getString(R.string.NotSetRequestMoreTask),Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Fills the checklist and panels now that every view is bound, since SendData touches many
        // of the fields above.
        SendData();

        return root;
    }

    /**
     * Exports the current project. For each project whose id equals IdProyectCreated it builds one
     * Entidad_Set_Real from the project's fields plus valueTrophyRoadBrawler, serializes
     * itemsRealSet as a JSON array, writes it with SetTextFileBrawler, then sends an ACTION_SEND
     * intent limited to one external package. With a single matching project the file holds a
     * one-element array.
     */
    public void SetToBoxSimulator(){
        // Reset on each call so an entry from an earlier export does not repeat in the JSON.
        itemsRealSet=new ArrayList<>();
        int count=((MainActivity)getActivity()).itemsAllProyects.size();
        for(int i=0; i<count; i++){
            if(((MainActivity)getActivity()).itemsAllProyects.get(i).getIdProyect()==((MainActivity)getActivity()).IdProyectCreated){

                ((MainActivity)getActivity()).itemsAllProyects.get(i).getNameProyect();

                String nameBrawler=((MainActivity)getActivity()).itemsAllProyects.get(i).getNameBrawler();
                String fileImgBrawler=((MainActivity)getActivity()).itemsAllProyects.get(i).getImageFileBrawler();
                String roleBrawler=((MainActivity)getActivity()).itemsAllProyects.get(i).getRoleBrawler();
                String description=((MainActivity)getActivity()).itemsAllProyects.get(i).getDescription();

                String gadgetName=((MainActivity)getActivity()).itemsAllProyects.get(i).getGadgetName();
                String gadgetDescription=((MainActivity)getActivity()).itemsAllProyects.get(i).getGadgetDescription();
                String img_gadget=((MainActivity)getActivity()).itemsAllProyects.get(i).getImageFileGadget();

                String starPowerName=((MainActivity)getActivity()).itemsAllProyects.get(i).getStarPowerName();
                String starPowerDescription=((MainActivity)getActivity()).itemsAllProyects.get(i).getStarPowerDescription();
                String imageFileStarPower=((MainActivity)getActivity()).itemsAllProyects.get(i).getImageFileStarPower();

                int idRarityBrawler=((MainActivity)getActivity()).itemsAllProyects.get(i).getIdRarity();
                int numberOffense=((MainActivity)getActivity()).itemsAllProyects.get(i).getOffenseValue();
                int numberDefense=((MainActivity)getActivity()).itemsAllProyects.get(i).getDefenseValue();
                int numberUtility=((MainActivity)getActivity()).itemsAllProyects.get(i).getUtilityValue();

                String superStarPowerName=((MainActivity)getActivity()).itemsAllProyects.get(i).getSuperName();

                // Converted to text for the entity; the loop above matches on the numeric form.
                String IdProyect=String.valueOf(((MainActivity)getActivity()).itemsAllProyects.get(i).getIdProyect());

                itemsRealSet.add(new Entidad_Set_Real(nameBrawler,fileImgBrawler,roleBrawler,description,gadgetName,
                        gadgetDescription,img_gadget,starPowerName,starPowerDescription,imageFileStarPower,
                        idRarityBrawler,numberOffense,numberDefense,numberUtility,superStarPowerName,IdProyect,valueTrophyRoadBrawler));

                // Serializes the whole list, so any earlier match in this same loop is also
                // written to the file.
                Gson json=new Gson();
                String data=json.toJson(itemsRealSet);


                Intent intent = new Intent();
                // The intent is sent only after the file is written; if writing fails a toast is
                // shown instead of the launch.
                if(SetTextFileBrawler("My_Brawler_File",data)){
                    // setPackage limits delivery to that single app; the intent carries only a
                    // fixed marker text, while the project data is in the file.
                    intent.setPackage("com.studiosaid.boxsimulator");
                    intent.setAction(Intent.ACTION_SEND);
                    // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Intent.EXTRA_TEXT, "CreateBrawler");
                    intent.setType("text/plain");
                    // When no activity in that package accepts the intent, startActivity throws
                    // ActivityNotFoundException, a RuntimeException, and the download dialog is
                    // shown instead.
                    try {
                        startActivity(intent);
                    } catch (RuntimeException e) {
                        showDialogDownloadBoxSimulator();
                    }
                }else{
                    Toast.makeText(getContext(),"File Txt. Failed Create",Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    /**
     * Writes json to Documents/CreateBrawlerFiles/<nameFile>.txt in public external storage,
     * creating the folder when needed and replacing any earlier file of that name, since
     * FileWriter without an append flag truncates. Returns true only when opening, writing,
     * flushing and closing all finish without IOException; for "My_Brawler_File" the result is
     * .../Documents/CreateBrawlerFiles/My_Brawler_File.txt.
     */
    private boolean SetTextFileBrawler(String nameFile, String json) {
        File directory;
        FileWriter writer;
        boolean successOrNot=false;
        String DirectoryPath;

        directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "CreateBrawlerFiles");
        if (!directory.exists()) {
            // If the folder cannot be made, the FileWriter below throws IOException and the method
            // returns false.
            directory.mkdirs();
        }

        DirectoryPath=directory.getPath() + File.separator
                + nameFile + ".txt";

        File file2 = new File(DirectoryPath);
        try {
            writer = new FileWriter(file2);
            // The inner finally closes the writer even when append or flush fails; the outer catch
            // then turns the error into false.
            try {
                writer.append(json);
                writer.flush();
            } finally {
                writer.close();
            }
            // Reached only after close has succeeded.
            successOrNot=true;
        } catch (IOException e) {
            e.printStackTrace();
            successOrNot=false;
        }

        return successOrNot;
    }


    /**
     * Counts items in itemsSetBrawler whose status is not 0, stores the count in countV, colours
     * the export button yellow at 10 or more and grey below, shows "count/10" in both labels and
     * refreshes the list. Example: 7 done gives grey and "7/10"; 10 done gives yellow and "10/10".
     * Does nothing when the list is null.
     */
    public void SetTaskCompleteOrNot(){
        // getContext() here and getActivity() below both resolve to the hosting MainActivity while
        // the fragment is attached.
        if(((MainActivity)getContext()).itemsSetBrawler!=null){
            int count=((MainActivity)getActivity()).itemsSetBrawler.size();
            // Reset before counting so repeated calls do not accumulate.
            countV=0;
            for(int i=0; i<count; i++){
                if(((MainActivity)getActivity()).itemsSetBrawler.get(i).getStatusVerificationComplete()!=0){
                    countV +=1;
                }
            }

            if(countV>=10){
                btnSetBrawlerBox.setBackgroundResource(R.drawable.ic_btn_new_yellow_max);
            }else{
                btnSetBrawlerBox.setBackgroundResource(R.drawable.ic_btn_new_grey_max);
            }

            txtNewTaskCompleteSh.setText(countV+"/"+"10");
            txtNewTaskComplete.setText(countV+"/"+"10");
            // Relies on adapter having been created by SendData, which does so under the same
            // non-null check.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Opens the system picker for any image type; the result arrives in onActivityResult. A
     * RuntimeException from the launch, such as no app handling ACTION_PICK, is ignored, so
     * nothing happens.
     */
    public void SelectedImage() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, IMAGE_PICK_CODE);
        } catch (RuntimeException e) {

        }


    }

    //Receives the picked image; if nothing was selected the window just closes
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves everything unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bmd = null;

            //Uri of the picked image; stays null if no data came back
            Uri imgUri = null;
            BitmapDrawable drawable = null;
            String imgBase64=null;
            try {

                // A null data intent throws NullPointerException here, a RuntimeException caught
                // below, leaving imgUri null.
                imgUri = data.getData();

                String path = null;
                // Looks up the file path through the MediaStore DATA column only to show it in a
                // toast; the bitmap below is loaded from the Uri, not from this path.
                String[] columns = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContext().getContentResolver().query(imgUri, columns, null, null, null);
                try {
                    // moveToFirst is false on an empty cursor, so path stays null and no toast
                    // appears.
                    if (c.moveToFirst()) {
                        path = c.getString(c.getColumnIndex(columns[0]));
                    }
                } finally {
                    // Closes the cursor even if reading the column throws.
                    c.close();
                }
                if (path != null) {
                    File file= new File(path);

                    Toast.makeText(getContext(),"File: "+file ,Toast.LENGTH_LONG).show();
                }

            }catch (RuntimeException e){
                Toast.makeText(getContext(),getString(R.string.ErrorLoads) ,Toast.LENGTH_LONG).show();
            }


            try {
                // Loads the full image from the Uri; on IOException bmd stays null.
                bmd = MediaStore.Images.Media.getBitmap(
                        this.getContext().getContentResolver(),
                        imgUri);
            } catch (IOException e) {
                e.printStackTrace();
            }




            try{
                //Se escala el tamaño del BITMAP
                Bitmap newbitmap;
                // Target for the longer side: 400 px on Android 7.0 (N) and later, 300 px before.
                if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N ){
                    newbitmap = getResizedBitmap(bmd, 400);
                }else{
                    newbitmap = getResizedBitmap(bmd, 300);
                }
                // Create Resource Drawable from Bitmap
                drawable = new BitmapDrawable(getResources(), newbitmap);
                // Shows the resized image as the portrait background right away, before it is
                // stored.
                imageBrawlerCreateFull.setBackground(drawable);

                // PNG Base64 of the resized bitmap; it is empty only for a null bitmap, which
                // would mark task 2 as not done.
                imgBase64=getStringImagenBitmap(newbitmap);
                // Slot 2 of itemsSetBrawler is the portrait task, the same slot SendData sets from
                // the role field.
                sussesOrNot(imgBase64,2);

                // Stores the Base64 image in the role field of each project whose id matches;
                // SendData and SendDataPortraitBrawler read it back from there as the portrait.
                int count=((MainActivity)getActivity()).itemsAllProyects.size();
                for(int i=0; i<count; i++){

                    int idProyectList=((MainActivity)getActivity()).itemsAllProyects.get(i).getIdProyect();

                    if(((MainActivity)getActivity()).IdProyectCreated==idProyectList){
                        ((MainActivity)getActivity()).itemsAllProyects.get(i).setRoleBrawler(imgBase64);
                    }
                }

                // Recounts tasks now that slot 2 changed; MainActivity then persists the projects.
                SetTaskCompleteOrNot();

                ((MainActivity)getActivity()).SaveProyects();

            }catch (NullPointerException e){

            }

        }
    }

    /**
     * Marks task slot position as done (1) when str is non-empty, otherwise as not done (0). An
     * empty list is skipped; a non-empty list must have more than position entries, and str must
     * not be null because equalsIgnoreCase is called on it. Example: ("abc", 0) sets slot 0 to 1;
     * ("", 4) sets slot 4 to 0.
     */
    public void sussesOrNot(String str, int position){
        if(!str.equalsIgnoreCase("")){
            if(((MainActivity)getActivity()).itemsSetBrawler.size()!=0){
                ((MainActivity)getActivity()).itemsSetBrawler.get(position).setStatusVerificationComplete(1);
            }
        }else{
            if(((MainActivity)getActivity()).itemsSetBrawler.size()!=0){
                ((MainActivity)getActivity()).itemsSetBrawler.get(position).setStatusVerificationComplete(0);
            }
        }
    }

    /**
     * Rebuilds the screen from the current project: maps ten project fields to task slots 0 to 9,
     * attaches the adapter, recounts tasks, then sets the trophy panel, theme background and
     * finished image. Called from onCreateView and from UpdateData.
     */
    public void SendData(){
        int count=((MainActivity)getActivity()).itemsAllProyects.size();

        for(int i=0; i<count; i++){

            int idProyectList=((MainActivity)getActivity()).itemsAllProyects.get(i).getIdProyect();

            if(((MainActivity)getActivity()).IdProyectCreated==idProyectList){
                sussesOrNot(((MainActivity)getActivity()).itemsAllProyects.get(i).getNameBrawler(),0);
                sussesOrNot(((MainActivity)getActivity()).itemsAllProyects.get(i).getImageFileBrawler(),1);

                String rolePath=((MainActivity)getActivity()).itemsAllProyects.get(i).getRoleBrawler();
                sussesOrNot(rolePath,2);

                // A role value of at most 10 characters opens the portrait panel and fills it;
                // anything longer, such as a stored Base64 image, keeps it hidden. Example: ""
                // opens the panel, a PNG encoding hides it.
                if(rolePath.length()<=10){
                    LinearPortraitBrawlerView.setVisibility(View.VISIBLE);

                    SendDataPortraitBrawler();
                }else{
                    LinearPortraitBrawlerView.setVisibility(View.GONE);
                }

                sussesOrNot(((MainActivity)getActivity()).itemsAllProyects.get(i).getDescription(),3);

                String gadgetName=((MainActivity)getActivity()).itemsAllProyects.get(i).getGadgetName();
                String gadgetDescription=((MainActivity)getActivity()).itemsAllProyects.get(i).getGadgetDescription();
                String img_gadget=((MainActivity)getActivity()).itemsAllProyects.get(i).getImageFileGadget();

                String starPowerName=((MainActivity)getActivity()).itemsAllProyects.get(i).getStarPowerName();
                String starPowerDescription=((MainActivity)getActivity()).itemsAllProyects.get(i).getStarPowerDescription();
                String imageFileStarPower=((MainActivity)getActivity()).itemsAllProyects.get(i).getImageFileStarPower();


                // Slots 4 to 9: gadget name, description and image, then star power name,
                // description and image.
                sussesOrNot(gadgetName,4);
                sussesOrNot(gadgetDescription,5);
                sussesOrNot(img_gadget,6);
                sussesOrNot(starPowerName,7);
                sussesOrNot(starPowerDescription,8);
                sussesOrNot(imageFileStarPower,9);

            }
        }
        // The adapter shows itemsSetBrawler itself, so the status changes made above appear once
        // SetTaskCompleteOrNot refreshes it.
        if(((MainActivity)getActivity()).itemsSetBrawler!=null){
            adapter = new AdaptadorSetBrawler(((MainActivity)getActivity()).itemsSetBrawler,getContext());
            recycler_view_set_brawler.setAdapter(adapter);
        }


        SetTaskCompleteOrNot();


        // Rarity 1 shows the trophy panel and its reopen button; any other rarity hides both.
        if( ((MainActivity) getActivity()).rarytyBrawlerSetBrawler==1){
            LinearCommunBrawlerTrophy.setVisibility(View.VISIBLE);
            btnBrawlerCommunShow.setVisibility(View.VISIBLE);
        }else{
            LinearCommunBrawlerTrophy.setVisibility(View.GONE);
            btnBrawlerCommunShow.setVisibility(View.GONE);
        }

        int imageBackgroundid = 0;
        try {
            // getIdentifier looks the theme name up as a drawable in this package and returns 0
            // when none exists; setBackgroundResource(0) then removes the background.
            imageBackgroundid = getResources().getIdentifier(((MainActivity) getActivity()).themeStatusNowString, "drawable", getContext().getPackageName());
        }catch(Resources.NotFoundException e){

        }

        BackgrounImageD.setBackgroundResource(imageBackgroundid);


        // Shows the finished brawler image that MainActivity holds, if any; otherwise imageFinish
        // keeps its current background.
        if(((MainActivity)getActivity()).bitmapDrawableImageFull!=null){
            imageFinish.setBackground(((MainActivity)getActivity()).bitmapDrawableImageFull);
        }

        // Clears the save-result message that UpdateSussesOrNotImage shows.
        txtFinishK.setVisibility(View.GONE);

    }

    /**
     * Fills the portrait panel from the current project: name into both labels, rarity background,
     * and, when the role field has at least 2 characters, its Base64 content decoded and scaled to
     * 400 px as the large image. Does nothing if itemsAllProyects is null.
     */
    public void SendDataPortraitBrawler(){

        if(((MainActivity)getActivity()).itemsAllProyects!=null){

            int count=((MainActivity)getActivity()).itemsAllProyects.size();

            for(int i=0; i<count; i++){
                if(((MainActivity)getActivity()).itemsAllProyects.get(i).getIdProyect()==((MainActivity)getActivity()).IdProyectCreated){

                    String nameBrawler=((MainActivity)getActivity()).itemsAllProyects.get(i).getNameBrawler();
                    String rolePath=((MainActivity)getActivity()).itemsAllProyects.get(i).getRoleBrawler();
                    int rarytyBrawler=((MainActivity)getActivity()).itemsAllProyects.get(i).getIdRarity();

                    nameBrawlerCreateSh.setText(nameBrawler);
                    nameBrawlerCreate.setText(nameBrawler);

                    // findBackgroundBrawler returns a drawable id for rarity 7 and a colour value
                    // for the others, so each needs its own setter.
                    if(rarytyBrawler==7){
                        backgroundRarityCreate.setBackgroundResource(findBackgroundBrawler(rarytyBrawler));
                    }else{
                        backgroundRarityCreate.setBackgroundColor(findBackgroundBrawler(rarytyBrawler));
                    }


                    // Role values of 0 or 1 characters are not decoded, leaving the previous image
                    // in place.
                    if(rolePath.length()>=2){
                        try{
                            BitmapDrawable drawableFull;

                            Bitmap bitmapScale=getResizedBitmap(convertBase64ToBitmap(rolePath), 400);
                            drawableFull= new BitmapDrawable(getResources(), bitmapScale);
                            imageBrawlerCreateFull.setBackground(drawableFull);
                        }catch (NullPointerException e){

                        }
                    }

                }
            }
        }



    }

    /**
     * Maps rarity 1 to 6 to a colour read from resources and 7 to a drawable resource id; any
     * other value returns 0. Callers must tell the two kinds apart, as SendDataPortraitBrawler
     * does; passed to setBackgroundColor, 0 is fully transparent.
     */
    public int findBackgroundBrawler(int rarytyBrawler){
        int backgroundReturn = 0;
        switch (rarytyBrawler){
            case 1:
                backgroundReturn= getContext().getResources().getColor(R.color.ComunColor);
                break;
            case 2:
                backgroundReturn=getContext().getResources().getColor(R.color.RareColor);
                break;
            case 3:
                backgroundReturn=getContext().getResources().getColor(R.color.SuperRareColor);
                break;
            case 4:
                backgroundReturn=getContext().getResources().getColor(R.color.EpicColor);
                break;
            case 5:
                backgroundReturn=getContext().getResources().getColor(R.color.MythicColor);
                break;
            case 6:
                backgroundReturn=getContext().getResources().getColor(R.color.LegendaryColor);
                break;
            case 7:
                backgroundReturn=R.drawable.ic_color_rarity_cromatic;
                break;
        }
        return backgroundReturn;
    }

    /**
     * Decodes Base64 text to bytes and then to a bitmap; BitmapFactory returns null when the bytes
     * are not a decodable image.
     */
    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }

    /**
     * Encodes a bitmap as lossless PNG in Base64; returns "" for a null bitmap, which sussesOrNot
     * treats as an incomplete task.
     */
    public String getStringImagenBitmap(Bitmap bitmap){

        String encodeImage="";
        if(bitmap!=null){
            //convertir a tira de bites (PNG)
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // PNG ignores the quality argument, so 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Base64.DEFAULT, used next, wraps the output into lines; decoding with DEFAULT in
            // convertBase64ToBitmap accepts those line breaks.
            byte[] byteArray = stream.toByteArray();
            //Convertir esa tira de byte a string
            encodeImage=Base64.encodeToString(byteArray,Base64.DEFAULT);
        }


        return encodeImage;
    }


    /**
     * Scales so the longer side equals maxSize and the aspect ratio is kept. With maxSize 400:
     * 800x400 has proportion 2 and gives 400x200; 300x600 has 0.5 and gives 200x400; 700x300 gives
     * 400x171 after the int cast truncates; a square has proportion 1, takes the else branch and
     * gives 400x400. The last argument true enables filtering for smoother scaling.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int widthBit = 0;
        int heightBit=0;
        //The longer side becomes maxSize, keeping the aspect ratio
        try {
            widthBit = bm.getWidth();
            heightBit =  bm.getHeight();
            float proportion=(float) widthBit/(float)heightBit;

            if (proportion>1) {
                widthBit = maxSize;
                heightBit = (int) (maxSize / proportion);
            } else {
                heightBit = maxSize;
                widthBit = (int) (maxSize*proportion);
            }
        }catch (NullPointerException e){

        }


        Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                bm, widthBit, heightBit, true);
        return resizedBitmap;
    }



    /**
     * Reruns SendData so the screen follows changes MainActivity has made.
     */
    @Override
    public void UpdateData() {
        SendData();
    }

    /**
     * Shows the gallery-save result in txtFinishK as success or failure text; SendData hides it
     * again.
     */
    @Override
    public void UpdateSussesOrNotImage(boolean VerificationImage) {

        if(VerificationImage){
            txtFinishK.setVisibility(View.VISIBLE);
            txtFinishK.setText(getString(R.string.SaveImageSusses));
        }else{
            txtFinishK.setVisibility(View.VISIBLE);
            txtFinishK.setText(getString(R.string.SaveImageNotSave));
        }

    }

    /**
     * Opens the image picker, the same as a tap when permission is already held.
     */
    @Override
    public void UpdatePickImage() {
        SelectedImage();
    }



    /**
     * Offers to get the export target app: the close icon dismisses, and the confirm button opens
     * its store page through the market scheme, falling back to the web store address when no app
     * handles that scheme. Views are looked up on each call because setContentView replaces the
     * layout.
     */
    public void showDialogDownloadBoxSimulator() {
        myDialog.setContentView(R.layout.pop_menu_set_brawler);
        RelativeLayout btnConfirmDownloadBoxS = myDialog.findViewById(R.id.btnConfirmDownloadBox);
        TextView txtTitleDownloadBoxS = myDialog.findViewById(R.id.txtTitleDownloadBoxSimulatorSh);
        ImageView btnDownloadBoxS = myDialog.findViewById(R.id.btnCloseDBoxS);
        TextView btnNoThanksDBoxS = myDialog.findViewById(R.id.txtErrorDBoxSh);
        TextView btnLaterDBoxS = myDialog.findViewById(R.id.txtVersionDBoxSh);
        TextView txtBtnConfirmDownloadBox = myDialog.findViewById(R.id.btnConfirmDownloadBoxSh);


        btnNoThanksDBoxS.getPaint().setStyle(Paint.Style.STROKE);
        btnNoThanksDBoxS.getPaint().setStrokeWidth(5);
        txtTitleDownloadBoxS.getPaint().setStyle(Paint.Style.STROKE);
        txtTitleDownloadBoxS.getPaint().setStrokeWidth(5);
        btnLaterDBoxS.getPaint().setStyle(Paint.Style.STROKE);
        btnLaterDBoxS.getPaint().setStrokeWidth(5);
        txtBtnConfirmDownloadBox.getPaint().setStyle(Paint.Style.STROKE);
        txtBtnConfirmDownloadBox.getPaint().setStrokeWidth(5);



        btnDownloadBoxS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialog.dismiss();
            }
        });

        btnConfirmDownloadBoxS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).SoundEffectAndAds();
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+"com.studiosaid.boxsimulator"));
                    startActivity(intent);
                }catch (ActivityNotFoundException ex){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ "com.studiosaid.boxsimulator"));
                    startActivity(intent);
                }
            }
        });

        // A transparent window background leaves only the layout's own drawn shapes visible,
        // without the default dialog frame.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.show();

    }


    /**
     * Dialog leading to the system all-files-access settings screen; its switch starts checked,
     * the close icon dismisses, and OK launches the settings intent and then dismisses whatever
     * the outcome.
     */
    public void showDialogAndroid11() {
        myDialogAndroid11.setContentView(R.layout.pop_menu_android_eleven);
        SwitchCompat newSwich = myDialogAndroid11.findViewById(R.id.newSwich);
        RelativeLayout btnOkNew = myDialogAndroid11.findViewById(R.id.btnOkNew);
        TextView btnOkNewSh = myDialogAndroid11.findViewById(R.id.btnOkNewSh);
        ImageView BtnCloseAndroid = myDialogAndroid11.findViewById(R.id.btnCloseAndroid);
        TextView android11AdiSh = myDialogAndroid11.findViewById(R.id.android11AdiSh);
        TextView fristTas = myDialogAndroid11.findViewById(R.id.txtfristPaseSh);
        TextView secondTaxt = myDialogAndroid11.findViewById(R.id.txtsecondPaseSh);


        newSwich.setChecked(true);

        btnOkNewSh.getPaint().setStyle(Paint.Style.STROKE);
        btnOkNewSh.getPaint().setStrokeWidth(5);
        android11AdiSh.getPaint().setStyle(Paint.Style.STROKE);
        android11AdiSh.getPaint().setStrokeWidth(5);
        secondTaxt.getPaint().setStyle(Paint.Style.STROKE);
        secondTaxt.getPaint().setStrokeWidth(5);
        fristTas.getPaint().setStyle(Paint.Style.STROKE);
        fristTas.getPaint().setStrokeWidth(5);

        BtnCloseAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                myDialogAndroid11.dismiss();
            }
        });

        btnOkNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).SoundEffectAndAds();
                // The settings screen is named by its action string rather than through a Settings
                // constant.
                Intent intentExternal = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");

                try {
                    startActivity(intentExternal);
                }catch (NullPointerException ex){
                    Toast.makeText(getContext(), "Aditional Permission Failed", Toast.LENGTH_LONG).show();
                }
                myDialogAndroid11.dismiss();
            }
        });

        myDialogAndroid11.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialogAndroid11.show();

    }

}
