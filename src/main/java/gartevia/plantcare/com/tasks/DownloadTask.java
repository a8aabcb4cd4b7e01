package gartevia.plantcare.com.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.ui.Activity_utils_documentos;
import gartevia.plantcare.com.utils.Commons;

/**
 * Downloads one document (params[0] is its URL) to Commons.getDirectory() under the last part of
 * the URL. When the calling screen is the documents list, its rows are refreshed afterwards so the
 * delete icon of the stored file appears.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = "DownloadTask";
    private Context context;
    private File file;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        Commons.Show_Progrees(context, context.getString(R.string.gestion_descargas_descargando), 0);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        file = new File(Commons.getDirectory() + Commons.getFileNameFromUrl(params[0]));
        return download(params[0], file, this);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Commons.Hide_Progrees();
        if (!result) {
            Commons.showMsg(context, "No se ha podido descargar el documento");
        }
        if (context instanceof Activity_utils_documentos) {
            ((Activity_utils_documentos) context).notifyDataSetChanged();
        }
    }

    @Override
    protected void onCancelled() {
        Commons.Hide_Progrees();
        if (file != null) file.delete();
    }

    /**
     * Copies the body of url into file. A failed or cancelled download leaves no file behind, so
     * Commons.existFile never reports a partial copy.
     */
    static boolean download(String url, File file, AsyncTask task) {
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "Server returned HTTP " + connection.getResponseCode() + " for " + url);
                return false;
            }
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    if (task.isCancelled()) break;
                    output.write(data, 0, count);
                }
            } finally {
                output.close();
                input.close();
            }
            if (task.isCancelled()) {
                file.delete();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
