/*
 * Shows a menu of nine rows, each copying a PDF bundled as a raw resource into the directory from
 * Commons.getDirectory() and asking another app to display it. setValues fills valuesMasso with
 * raw resource names, and each row's listener passes one entry, chosen by a fixed index, to
 * openPDFfromRaw. That method resolves the name to a resource id, streams it into a file through
 * copyFile, then starts ACTION_VIEW typed application/pdf. Any exception along that chain ends in
 * the same alert dialog, shown with the context field set in onCreate.
 */
package gartevia.plantcare.com.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.utils.Commons;

public class Activity_menu_masso extends AppCompatActivity {

    ArrayList<String> valuesNufarm;
    /**
     * Raw resource names without extension. Order matters, because listener k reads index k;
     * inserting or removing an entry shifts which PDF every later row opens.
     */
    ArrayList<String> valuesMasso;

    /**
     * Rows bound in setControls and wired in setValues.
     */
    RelativeLayout  rl_masso_cobre_nordox ,rl_masso_exilis, rl_masso_greenstim , rl_masso_intro_fertilizacion , rl_masso_intro_quimica,
    rl_masso_pera_conference, rl_masso_quelato, rl_masso_reguladores, rl_masso_welgro_hidroponic;

    /**
     * Holds this activity. It is set in onCreate, before any click can arrive, and is used to show
     * the error alert.
     */
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_masso);
        context=this;
        // setControls must run first so that setValues finds non-null rows to attach listeners to.
        setControls();
        setValues();
        Commons.setTopBarButtons(this,findViewById(R.id.rl_navigation_bar));
    }

    private void setControls() {
        rl_masso_cobre_nordox = (RelativeLayout) findViewById(R.id.rl_masso_cobre_nordox);
        rl_masso_exilis = (RelativeLayout) findViewById(R.id.rl_masso_exilis);
        rl_masso_greenstim = (RelativeLayout) findViewById(R.id.rl_masso_greenstim);
        rl_masso_intro_fertilizacion = (RelativeLayout) findViewById(R.id.rl_masso_intro_fertilizacion);
        rl_masso_intro_quimica = (RelativeLayout) findViewById(R.id.rl_masso_intro_quimica);
        rl_masso_pera_conference = (RelativeLayout) findViewById(R.id.rl_masso_pera_conference);
        rl_masso_quelato = (RelativeLayout) findViewById(R.id.rl_masso_quelato);
        rl_masso_reguladores = (RelativeLayout) findViewById(R.id.rl_masso_reguladores);
        rl_masso_welgro_hidroponic = (RelativeLayout) findViewById(R.id.rl_masso_welgro_hidroponic);
    }

    private void setValues() {



        // Nine entries, indices 0 to 8, one per row below. setValues is called only from onCreate,
        // so the list is built once for each activity instance.
        valuesMasso = new ArrayList<>();
        valuesMasso.add("masso_cobre_nordox");
        valuesMasso.add("masso_exilis");
        valuesMasso.add("masso_greenstim");
        valuesMasso.add("masso_intro_fertilizacion");
        valuesMasso.add("masso_intro_quimica");
        valuesMasso.add("masso_pera_conference");
        valuesMasso.add("masso_prousal");
        valuesMasso.add("masso_fruticultura_moderna");
        valuesMasso.add("masso_welgro_hidroponic");

        rl_masso_cobre_nordox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Index 0 is "masso_cobre_nordox", so this tap copies res/raw/masso_cobre_nordox
                // to masso_cobre_nordox.pdf and opens that copy.
                openPDFfromRaw(valuesMasso.get(0));
            }
        });
        rl_masso_exilis.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(1));
            }
        });
        rl_masso_greenstim.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(2));
            }
        });
        rl_masso_intro_fertilizacion.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(3));
            }
        });
        rl_masso_intro_quimica.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(4));
            }
        });
        rl_masso_pera_conference.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(5));
            }
        });
        rl_masso_quelato.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Index 6 is the seventh name added above, so this row opens whatever resource
                // that entry names; the row's field name does not select the file.
                openPDFfromRaw(valuesMasso.get(6));
            }
        });
        rl_masso_reguladores.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(7));
            }
        });
        rl_masso_welgro_hidroponic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesMasso.get(8));
            }
        });
    }

    protected void openPDFfromRaw(String fileName) {
        try {
            // The resource name gets ".pdf" appended for the file on disk, for example
            // "masso_exilis" becomes "masso_exilis.pdf".
            final String FILE_NAME = fileName + ".pdf";
            // getIdentifier returns 0 for an unknown name, and openRawResource then throws
            // Resources.NotFoundException.
            // FileOutputStream truncates an existing file, so repeated taps overwrite the same
            // copy instead of creating new ones. Both streams are closed, even when the copy fails.
            try (InputStream ebook = getResources().openRawResource(
                    getResources().getIdentifier(fileName,
                            "raw", getPackageName()));
                 FileOutputStream fos = new FileOutputStream(new File(
                    Commons.getDirectory(), FILE_NAME))) {
                copyFile(ebook, fos);
            }

            Uri path = Uri.fromFile(new File(Commons.getDirectory() + FILE_NAME));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are cleared instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/pdf");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Commons.Show_Alert(context,"Error abriendo pdf","Su dispositivo no parece tener un lector de pdf instalado","OK");
        }
    }
    /**
     * Copies everything read from the input stream to the output stream.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // The copy reads in chunks of 1024 bytes, and read returns -1 at end of stream. Only
        // `read` bytes are written each time because the last chunk can be short; for a 2500-byte
        // file the writes are 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
