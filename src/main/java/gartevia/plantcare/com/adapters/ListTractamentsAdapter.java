/*
 * Lists treatment records as rows that show the record id and a summary of client, crop, pest and
 * the first eleven characters of the date. Each row has an image that opens the treatment form for
 * that record. The three view fields belong to the adapter, not to a row: every getView call binds
 * them to the row being drawn, so between calls they point at the last row rendered.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.ui.Activity_new_alerta_tractament;
import gartevia.plantcare.com.utils.Commons;

public class ListTractamentsAdapter extends BaseAdapter {

    private Context context;
    ArrayList<Tractament> items;
    @BindView(R.id.txtItemTitle)
    TextViewCustomFont txtItemTitle;
    @BindView(R.id.txtItemId)
    TextViewCustomFont txtItemId;
    @BindView(R.id.imgItem)
    ImageView imgItem;

    public ListTractamentsAdapter(Context context, ArrayList<Tractament> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final Tractament _item = items.get(position);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_items_clients, null);
        }
        // Binding runs on every call, for new and recycled views alike. The shared fields must be
        // moved to this row's views before they are written.
        ButterKnife.bind(this, view);
        if (_item != null) {
            txtItemId.setText(_item.getId());
            // substring(0, 11) requires the date string to have at least eleven characters.
            txtItemTitle.setText(_item.getCliente() + " | " + _item.getCultivo() + " - " + _item.getPlaga() + " | " + _item.getData().substring(0, 11));
        }
        // The listener captures this row's item, so a tap opens the right record even after the
        // shared fields have been bound to other rows.
        imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
                // A null id is sent as an empty string, alongside the fixed workflow and
                // screen_type values.
                params.add(new Pair<String, String>("id", _item.getId() != null ? _item.getId() : ""));
                params.add(new Pair<String, String>("workflow", "wf_update"));
                params.add(new Pair<String, String>("screen_type", "tractament"));
                Commons.launchIntentForResult(context, Activity_new_alerta_tractament.class, params, -1);
            }
        });

        return view;
    }

}
