/*
 * Lists Document rows with their ID and title and lets the user download, open or delete each
 * file. getView shows the delete icon only when Commons.existFile finds the file name taken from
 * the item's link, and makes a row click call downloadOrOpen. downloadOrOpen, once
 * Commons.requestPermission passes, either starts a DownloadTask for a missing file or passes the
 * stored path to displayPdf. displayPdf builds a FileProvider URI through getFileUri and getFile
 * and starts a PDF viewer. downloadTask holds the most recently started task, so cancelDownload
 * can stop it.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Document;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.DownloadTask;
import gartevia.plantcare.com.utils.Commons;

public class ListDocumentsAdapter extends BaseAdapter {

    @BindView(R.id.txtDocId)
    TextViewCustomFont _txtDocID;
    @BindView(R.id.txtDocTitle)
    TextViewCustomFont _txtDocTitle;
    /**
     * The caller's list is kept by reference; the adapter never changes it.
     */
    ArrayList<Document> items;
    @BindView(R.id.imgDocDelete)
    ImageView _imgDocDelete;

    private Context context;
    /**
     * Only the last task started is kept, so cancelDownload cannot reach earlier downloads that
     * are still running.
     */
    DownloadTask downloadTask;

    public ListDocumentsAdapter(Context context, ArrayList<Document> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Document _item = items.get(i);
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.row_items_documents, null);
        }

        // The shared fields are rebound on each call so they point at this row's views before they
        // are set.
        ButterKnife.bind(this, view);
        if (_item != null) {

            _txtDocID.setText(String.valueOf(_item.getID()));
            _txtDocTitle.setText(_item.getStrName());

            // The file name taken from the link is the key in Commons.getDirectory(); its presence
            // decides whether the delete icon shows.
            String fileName = Commons.getFileNameFromUrl(_item.getStrLink());
            if(Commons.existFile(fileName)){
                _imgDocDelete.setVisibility(View.VISIBLE);
                _imgDocDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The file name is worked out again at click time from the final _item, so
                        // the listener does not depend on the row having been rebound since.
                        String fileName = Commons.getFileNameFromUrl(_item.getStrLink());

                        // delete the file
                        File file = new File(Commons.getDirectory() + fileName);
                        // The result of delete is not checked; the redraw that follows runs
                        // existFile again, and the icon hides only if the file is really gone.
                        file.delete();

                        // notify the list adapter
                        notifyDataSetChanged();
                    }
                });
            }else{
                // GONE removes the icon's space as well, so rows without a stored file lay out as
                // if the icon were not there.
                _imgDocDelete.setVisibility(View.GONE);
            }

            // row click downloads the file, or opens it if it is already stored
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadOrOpen(_item.getStrLink());
                }
            });
        }


        return view;
    }

    public void downloadOrOpen(String url) {
        // When requestPermission returns false the call does nothing, and the user has to tap
        // again after granting.
        if (Commons.requestPermission(context)) {
            String fileName = Commons.getFileNameFromUrl(url);
            if(!Commons.existFile(fileName)){
                downloadTask = new DownloadTask(context);
                downloadTask.execute(url);
            }else{
                try {
                    File file = new File(Commons.getDirectory() + fileName);
                    MimeTypeMap map = MimeTypeMap.getSingleton();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                    map.getMimeTypeFromExtension(ext);
                    // The stored file is always handed to the viewer as application/pdf, whatever
                    // its extension.
                    displayPdf(Commons.getDirectory() + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while opening, including one from FileProvider, ends up in
                    // this alert about a missing PDF reader.
                    Commons.Show_Alert(context, "Error abriendo pdf", "Su dispositivo no parece tener un lector de pdf instalado", "OK");
                }
            }
        }
    }

    // cancel the asynctask
    public void cancelDownload(boolean enabled) {
        if (downloadTask != null) {
            // Passing true allows the task's thread to be interrupted if it is already running.
            downloadTask.cancel(true);
        }
    }

    public void displayPdf(String filePath) {
        Uri uri = getFileUri(context, filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the viewer app open the content URI. NO_HISTORY keeps the viewer out
        // of the back stack after the user leaves it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        // If no app handles PDF viewing, nothing happens and no alert is shown, because no
        // exception is thrown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public Uri getFileUri(Context context, String filePath) {
        File file = getFile(context, filePath);
        // The authority must equal the package name plus ".fileprovider", or FileProvider rejects
        // it. A null file from getFile also makes this call fail.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public File getFile(Context context, String filePath) {
        // Returns null when external storage is not mounted; otherwise the path is wrapped without
        // checking that the file exists.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File file = new File(filePath);

        return file;
    }
}
