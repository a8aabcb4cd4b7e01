/*
 * Shows a sponsor-branded menu screen. The sponsor key passed in the launching intent picks the
 * header and bottom-menu artwork, and each menu tile opens the list screen with that key and a
 * list mode. The manufacturers tile either opens a separate menu screen or shows a bundled PDF
 * catalog. To show the PDF, readPdf works out storage state and paths, picks external or internal
 * storage by API level, copies the matching asset there if it is not already present, then offers
 * the file through a chooser of viewer apps. A Google Analytics screen view is sent on each
 * resume.
 */
package gartevia.plantcare.com.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import gartevia.plantcare.com.GoogleAnalyticsApplication;
import gartevia.plantcare.com.R;
import gartevia.plantcare.com.utils.Commons;

public class Activity_patrocinadores extends AppCompatActivity {

    // Debug
    public static final String TAG = "And_PATROCINADORES";

    // Bundels - Activities
    public static final String STR_PATROCINADOR="strPatrocinador";

    // OGS
    public static int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Folder on external storage for the copied PDF, with a trailing slash; filled in by
     * getEnviromentValues and read only on devices below KitKat.
     */
    private String pdf_path_sd="";
    /**
     * The app's internal files folder with a trailing slash; set by getEnviromentValues and used
     * on KitKat and later, or when external storage cannot be written.
     */
    private String pdf_path_intern="";
    boolean mExternalStorageAvailable = false;
    boolean mExternalStorageWriteable = false;
    /**
     * Read once when the activity object is created, so getEnviromentValues tests this snapshot
     * rather than the storage state at the moment a PDF is requested.
     */
    String state = Environment.getExternalStorageState();

    // Reglas
    private Context context;
    /**
     * Sponsor key from the launching intent; compared against fixed keys in setControls and in the
     * manufacturers click handler, and passed on to the list screen.
     */
    private String strPatrocinador;
    /**
     * Analytics tracker taken from the application object in onCreate and used in onResume.
     */
    private Tracker mTracker;

    private RelativeLayout layoutMateria;
    private RelativeLayout layoutCultivos;
    private RelativeLayout layoutPlagas;
    private RelativeLayout layoutProductos;
    private RelativeLayout layoutAmbitos;
    private RelativeLayout layoutFabricantes;
    /**
     * The title bar and bottom menu are the only views whose backgrounds change per sponsor.
     */
    private RelativeLayout layoutTitulo;
    private LinearLayout layoutMenuInferior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrocinadores);

        // Analítica
        GoogleAnalyticsApplication application=(GoogleAnalyticsApplication) getApplication();
        mTracker=application.getDefaultTracker();

        context=this;

        // Recuperar parametros del activity. Si el activity se recrea, se cierra
        if(savedInstanceState==null){
            Bundle bundle=this.getIntent().getExtras();
            if(bundle!=null)
            {
                // If the extra is absent, strPatrocinador keeps its default null.
                if(bundle.containsKey(STR_PATROCINADOR)) {
                    this.strPatrocinador = bundle.getString(STR_PATROCINADOR);
                }
            }
        }else{
            // A recreated activity closes itself instead of restoring state; the return keeps
            // setControls and setValues from running on this instance.
            finish();
            return;
        }

        // Views must be looked up before setValues attaches click listeners to them.
        setControls();
        setValues();
        Commons.setTopBarButtons(this, findViewById(R.id.rl_navigation_bar));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analítica
        mTracker.setScreenName("And_PATROCINADORES");
        // Sent on every resume, so coming back from the list screen or a PDF viewer records
        // another view under the same fixed name.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    // CONTROLES ==================================================================================================================================
    private void setControls(){
        layoutMateria=(RelativeLayout)findViewById(R.id.ll_rl_materia);
        layoutCultivos=(RelativeLayout)findViewById(R.id.ll_rl_cultivos);
        layoutPlagas=(RelativeLayout)findViewById(R.id.ll_rl_plagas);
        layoutProductos=(RelativeLayout)findViewById(R.id.ll_rl_productos);
        layoutAmbitos=(RelativeLayout)findViewById(R.id.ll_rl_ambitos);
        layoutFabricantes=(RelativeLayout)findViewById(R.id.ll_rl_fabricantes);
        layoutTitulo=(RelativeLayout)findViewById(R.id.menu_flotante_titulo);
        layoutMenuInferior=(LinearLayout)findViewById(R.id.menu_flotante_3down);

        // Each known key swaps the title artwork, and two of the keys also swap the bottom menu;
        // any other key leaves the layout's default backgrounds.
        if(strPatrocinador.equals("masso")){
            layoutTitulo.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.home_menu2_cut_full_titulo_masso));
        }else if(strPatrocinador.equals("nufarm")){
            layoutTitulo.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.home_menu2_cut_full_titulo_nufarm));
            layoutMenuInferior.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.home_menu2_cut_full_3down_nufarm));
        }else if(strPatrocinador.equals("agriphar")){
            layoutTitulo.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.home_menu2_cut_full_titulo_agriphar));
        }else if(strPatrocinador.equals("kenogard")){
            layoutTitulo.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.home_menu2_cut_full_titulo_kenogard));
            layoutMenuInferior.setBackgroundDrawable(ContextCompat.getDrawable(context,R.mipmap.home_menu2_cut_full_3down_kenogard));
        }
    }

    private void setValues(){
        // Five tiles open the list screen with the sponsor key plus a different mode constant from
        // Activity_lista.
        layoutMateria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLista(strPatrocinador, Activity_lista.STR_MODO_MAT_ACTIVA);
            }
        });
        layoutCultivos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLista(strPatrocinador, Activity_lista.STR_MODO_CULTIVO);
            }
        });
        layoutPlagas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLista(strPatrocinador, Activity_lista.STR_MODO_PLAGA);
            }
        });
        layoutProductos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLista(strPatrocinador, Activity_lista.STR_MODO_BUSQUEDA_ESPECIFICA);
            }
        });
        layoutAmbitos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLista(strPatrocinador, Activity_lista.STR_MODO_AMBITO);
            }
        });
        layoutFabricantes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only two sponsor keys react to this tile: one opens its own menu screen, the
                // other opens the bundled catalog PDF. For any other key the tap does nothing.
                if(strPatrocinador.equals("kenogard")){
                    openKenogardMenu();
                }
                else if(strPatrocinador.equals("nufarm")){
                    readPdf("catalogo_nufarm");
                }
            }
        });
    }

    // FUNCIONALIDAD ==============================================================================================================================

    private void openLista(String marca, String tipoLista){
        // Brand and list type travel as extras under the keys Activity_lista defines.
        Intent i=new Intent(context,Activity_lista.class);
        i.putExtra(Activity_lista.STR_MARCA,marca);
        i.putExtra(Activity_lista.STR_TIPO_LISTA,tipoLista);
        startActivity(i);
    }

    private void openKenogardMenu(){
        context.startActivity(new Intent(context, Activity_menu_kenogard.class));
    }



    //------------- OGS ------------------INICIO---------------------

    protected void getEnviromentValues() {

        // Verificamos si tenemos acceso a la tarjeta
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Podemos leer y escribir en la memoria externa
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Podemos leer desde la memoria externa, pero no podemos escribir
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Tarjeta NO disponible, no deberia estar en el telefono
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // Obtenemos el Path de almacenamiento; a partir de KitKat se usa la carpeta "plantcare"
        if (Activity_patrocinadores.sdkVersion>18){
            // On API 19 and above the path is the external storage root plus a plantcare
            // subfolder, which is created if absent. If anything throws, the fixed fallback path
            // is used instead.
            try{
                File dir=null;

                pdf_path_sd=Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

                dir=new File(pdf_path_sd+"/plantcare/");
                if(!dir.exists()){
                    dir.mkdirs();
                }
                pdf_path_sd=pdf_path_sd+"/plantcare/";

            }catch(Exception e){
                pdf_path_sd="/mnt/sdcard/";
            }

        }else{
            try{
                // Below API 19 the bare external storage root is used.
                pdf_path_sd=Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
            }catch(Exception e){
                pdf_path_sd="/mnt/sdcard/";
            }
        }

        //Esta es la carpeta "files" interna de la app, que Android asigna a cada usuario del dispositivo;
        //getFilesDir la crea si no existe.
        pdf_path_intern=getFilesDir().getAbsolutePath() + "/";
    }



    protected void readPdf(final String file) {

        getEnviromentValues();

        // Example: on API 16 with mounted, writable storage all three tests hold, so the PDF goes
        // through external storage. On API 21 sdkVersion<KITKAT is false, so the internal files
        // folder is used whatever the storage state. CopyAssetsbrochure repeats this same test, so
        // the copy lands where the reader looks.
        if (mExternalStorageAvailable & mExternalStorageWriteable & sdkVersion<Build.VERSION_CODES.KITKAT) {
            //Almacenamento Externo, y tenemos permisos de escritura
            readPdfGeneral(file);
        } else {
            //Almacenamiento Interno
            readPdfKitKat(file);
        }

    }

    private void readPdfKitKat(final String file) {
        File comprobarfile = null;
        // For file "x" this resolves to the internal files folder plus "x.pdf"; only the file's
        // existence is checked here.
        String final_path = pdf_path_intern + file + ".pdf";

        //--------Validamos que el PDF este creado
        /*Mensaje de Carga*/
        Commons.Show_Progrees(context, getString(gartevia.plantcare.com.R.string.cargando), 0);

        // Archivo Internamente
        comprobarfile = new File(final_path);
        // The asset is copied only the first time; later calls reuse the file already in place.
        if (!comprobarfile.exists()){
            CopyAssetsbrochure(file);
        }

        //Abrimos el archivo con una aplicacion que visualice PDF
        Uri uri=Uri.parse("content://gartevia.plantcare.com/"+file+".pdf");

        // The viewer receives a content URI built from the file name under the app's package name,
        // not a file path, typed as PDF so only PDF-capable apps are offered.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Wrapping the intent in a chooser lets the user pick a viewer app each time.
        Intent intent_chooser = Intent.createChooser(intent, "Abrir documento con");

        try {
            //Lanzamos el selector de aplicaciones
            Commons.Hide_Progrees();
            startActivity(intent_chooser);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the chooser, the loading indicator is hidden and a short
            // message asks the user to install a PDF viewer.
            Commons.Hide_Progrees();
            Toast.makeText(context,"Instala algun Visualizador de PDF",Toast.LENGTH_SHORT).show();
        }

    }

    private void readPdfGeneral(final String file) {
        File comprobarfile = null;
        File f = null;
        // Uses the same folder as the external branch of CopyAssetsbrochure, so the copied asset
        // is found here.
        String final_path = pdf_path_sd + file + ".pdf";

        //--------Validamos que el PDF este creado
        /*Mensaje de Carga*/
        Commons.Show_Progrees(context, getString(gartevia.plantcare.com.R.string.cargando), 0);

        // Archivo en SDCard
        comprobarfile = new File(final_path);
        if (!comprobarfile.exists()){
            CopyAssetsbrochure(file);
        }

        //Leemos la Ubicacion del Archivo
        f = new File(final_path);

        //Abrimos el archivo con una aplicacion que visualice PDF
        Uri pdfUri=Uri.fromFile(f);

        // Older devices receive a plain file URI pointing at the copy on external storage.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(pdfUri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent intent_chooser = Intent.createChooser(intent, "Abrir documento con");

        try {
            //Lanzamos el selector de aplicaciones
            Commons.Hide_Progrees();
            startActivity(intent_chooser);
        } catch (ActivityNotFoundException e) {
            Commons.Hide_Progrees();
            Toast.makeText(context,"Instala algun Visualizador de PDF",Toast.LENGTH_SHORT).show();
        }

    }


    /*Esta función comprueba los archivos contenidos en assets, los compara con el que se pide que abra
    * y si coincide el nombre lo copia a la memoria externa o a /data/data/NOMBRE_DE_TU_PAQUETE/files*/

    private void CopyAssetsbrochure(final String file)
    {
        AssetManager assetManager = context.getAssets();
        /*Mensaje de Carga*/
        Commons.Show_Progrees(context, getString(gartevia.plantcare.com.R.string.cargando), 0);

        String[] files = null;
        try {
            // Lists only the top level of assets, so the PDF must sit in the assets root to be
            // found.
            files = assetManager.list("");

        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        for(int i=0; i<files.length; i++)
        {
            String fStr = files[i];
            // The match ignores case, but the copy keeps the asset's own name; for example, file
            // "x" matches an asset "X.PDF", which is written out as "X.PDF".
            String name_file_copy= file + ".pdf";
            if(fStr.equalsIgnoreCase(name_file_copy)){
                InputStream in = null;
                OutputStream out = null;
                try
                {
                    in = assetManager.open(files[i]);
                    // Same storage test as readPdf, so the destination agrees with the path the
                    // readers build.
                    if (mExternalStorageAvailable & mExternalStorageWriteable & sdkVersion<Build.VERSION_CODES.KITKAT) {
                        //Almacenamiento Externo, y tenemos permisos de escritura
                        out = new FileOutputStream(pdf_path_sd+files[i]);//path donde copiaremos el archivo
                    } else {
                        //Almacenamiento Interno
                        out = new FileOutputStream(pdf_path_intern+files[i]);//path donde copiaremos el archivo

                    }

                    copyFile(in, out);
                    // Each stream is set to null after closing so the finally block does not close
                    // it a second time.
                    in.close();
                    in = null;
                    out.flush();
                    out.close();
                    out = null;
                    // Stops after the first successful copy; the remaining asset names are not
                    // examined.
                    return;
                }
                    catch(Exception e)
                {
                    // A failed copy is only logged, and the loop goes on to the remaining asset
                    // names.
                    Log.e(TAG, e.getMessage());
                }
                finally
                {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
        // Reads in 1 KB chunks until read returns -1 and writes only the bytes actually read, so a
        // 2500-byte asset is copied as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
    }


    //------------------------OGS --------------FIN--------------------

}
