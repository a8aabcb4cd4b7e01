/*
 * Fills a list or grid with gallery entries. Each row shows an entry's name and its first image,
 * rounded by Picasso, and tapping the row opens the gallery screen for that entry. The caller's
 * list is read directly by getCount and getView. The two bound view fields are shared by all rows:
 * each getView call rebinds them, so at any moment they point at the row most recently filled.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.GalleryItem;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.ui.Activity_utils_plagas_gallery;
import gartevia.plantcare.com.utils.RoundedTransformation;

public class ImageAdapter extends BaseAdapter {
    private final ArrayList<GalleryItem> _arrayItems;
    private Context context;
    /**
     * Set by ButterKnife.bind, which overwrites both fields on every getView call, so neither
     * keeps a reference to an earlier row.
     */
    @BindView(R.id.txtTitleGallery)
    TextViewCustomFont _titulo;
    @BindView(R.id.imageGallery)
    ImageView _imagen;
    public ImageAdapter(Context context, ArrayList<GalleryItem> _arrayItems) {
        this.context = context;
        this._arrayItems = _arrayItems;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        final GalleryItem _item = _arrayItems.get(position);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.item_image_gallery, null);
        ButterKnife.bind(this, row);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_gallery, null);
        }

        // Binding runs after the null check so the fields refer to the view that is actually
        // returned, whether it was recycled or newly inflated.
        ButterKnife.bind(this, convertView);
        if (_item != null){

            _titulo.setText(_item.getStrName());
            // Only the first image is shown; get(0) throws if the entry's image list is empty.
            Picasso.get()
                    .load(_item.get_listImages().get(0))
                    .transform(new RoundedTransformation(30, 0))
                    .into(_imagen);

            // The listener is replaced on each call, so a recycled row opens the entry now at this
            // position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGallery(_item);
                }
            });
        }


        return convertView;
    }

    private void showGallery(GalleryItem _item) {
        // Only the entry's ID is sent, under the key PARAM_ITEM, not the entry object itself.
        Intent i = new Intent(context, Activity_utils_plagas_gallery.class);
        i.putExtra("PARAM_ITEM",_item.getID());
        context.startActivity(i);
    }

    @Override
    public int getCount() {
        return _arrayItems.size() ;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
