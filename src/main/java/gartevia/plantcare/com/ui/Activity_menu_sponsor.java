/*
 * Shows two rows, a catalogue and a guide, each copying a PDF bundled as a raw resource to the
 * directory from Commons.getDirectory() and opening it with an external PDF viewer. setValues
 * fills valuesNufarm, and each listener passes one entry by fixed index to openPDFfromRaw. That
 * method copies the resource through copyFile and fires ACTION_VIEW typed application/pdf. Any
 * failure shows an alert through Commons.Show_Alert.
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

public class Activity_menu_sponsor extends AppCompatActivity {

    /**
     * Raw resource names without extension; index 0 is read by the catalogue row and index 1 by
     * the guide row.
     */
    ArrayList<String> valuesNufarm;
    ArrayList<String> valuesMasso;

    RelativeLayout  rl_nufarm_catalog , rl_nufarm_guia;

    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_sponsor);
        // Saved for the alert in openPDFfromRaw, which runs later from click listeners.
        context=this;
        setControls();
        setValues();
        Commons.setTopBarButtons(this,findViewById(R.id.rl_navigation_bar));
    }

    private void setControls() {
        rl_nufarm_catalog = (RelativeLayout) findViewById(R.id.rl_nufarm_catalog);
        rl_nufarm_guia = (RelativeLayout) findViewById(R.id.rl_nufarm_guia);
    }

    private void setValues() {

        valuesNufarm = new ArrayList<>();
        valuesMasso = new ArrayList<>();
        valuesNufarm.add("catalogo_nufarm");
        valuesNufarm.add("guia_nufarm");

        rl_nufarm_catalog.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesNufarm.get(0));
            }

        });

        rl_nufarm_guia.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                openPDFfromRaw(valuesNufarm.get(1));
            }

        });

    }

    protected void openPDFfromRaw(String fileName) {
        try {
            final String FILE_NAME = fileName + ".pdf";
            // An unknown name makes getIdentifier return 0, and openRawResource then throws
            // Resources.NotFoundException, which the catch below turns into the alert.
            InputStream ebook = getResources().openRawResource(
                    getResources().getIdentifier(fileName,
                            "raw", getPackageName()));
            // FileOutputStream truncates an existing file, so opening the same entry twice
            // rewrites one copy rather than creating another.
            FileOutputStream fos = new FileOutputStream(new File(
                    Commons.getDirectory(), FILE_NAME));
            copyFile(ebook, fos);

            Uri path = Uri.fromFile(new File(Commons.getDirectory() + FILE_NAME));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/pdf");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            Commons.Show_Alert(context,"Error abriendo pdf","Su dispositivo no parece tener un lector de pdf instalado","OK");
        }
    }
    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read on
     * each pass.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
