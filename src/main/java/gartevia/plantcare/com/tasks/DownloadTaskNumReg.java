package gartevia.plantcare.com.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import java.io.File;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.ui.Activity_detalle_producto;
import gartevia.plantcare.com.ui.Activity_main;
import gartevia.plantcare.com.utils.Commons;

/**
 * Downloads the registry PDF of one product (params[0] is its URL) to Commons.getDirectory() under
 * the last part of the URL.
 * - From Activity_main (background download of every PDF) it hands index back to downloadPDFs, so
 *   the next PDF follows whether this one was stored or not.
 * - From Activity_detalle_producto it marks the PDF as downloaded and calls viewVerPDF, which opens
 *   the stored file. (readIntegratedPDF is not called back: online, it starts this same download
 *   again.)
 * - From any other screen (the product list) it opens the stored file itself.
 * downloadSaved marks a download the user asked for: a progress dialog is shown while it runs.
 */
public class DownloadTaskNumReg extends AsyncTask<String, Integer, Boolean> {

    private Context context;
    private boolean downloadSaved;
    private int index;
    private File file;

    public DownloadTaskNumReg(Context context, boolean downloadSaved, String fileName, int index, boolean showRawPdf) {
        this.context = context;
        this.downloadSaved = downloadSaved;
        this.index = index;
    }

    @Override
    protected void onPreExecute() {
        if (downloadSaved) {
            Commons.Show_Progrees(context, context.getString(R.string.gestion_descargas_descargando), 0);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        file = new File(Commons.getDirectory() + Commons.getFileNameFromUrl(params[0]));
        return DownloadTask.download(params[0], file, this);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (downloadSaved) {
            Commons.Hide_Progrees();
        }
        if (context instanceof Activity_main) {
            ((Activity_main) context).downloadPDFs(index);
        } else if (!result) {
            Commons.showMsg(context, "Ha ocurrido un problema mientras se descargaba el pdf...intentelo mas tarde. ");
        } else if (context instanceof Activity_detalle_producto) {
            Commons.isPDFDownloaded = true;
            ((Activity_detalle_producto) context).viewVerPDF();
        } else {
            openPdf();
        }
    }

    @Override
    protected void onCancelled() {
        if (downloadSaved) {
            Commons.Hide_Progrees();
        }
        if (file != null) file.delete();
    }

    private void openPdf() {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Commons.Show_Alert(context, "Error abriendo pdf", "Su dispositivo no parece tener un lector de pdf instalado", "OK");
        }
    }
}
