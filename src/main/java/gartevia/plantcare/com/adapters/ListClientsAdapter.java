/*
 * Shows clients in rows with their id and name. When the adapter is built with returnItem true,
 * tapping a name ends the host activity with RESULT_OK and puts the client's name and id in the
 * result, so the list works as a picker. In either mode, tapping the image opens the client detail
 * screen in update mode with the id, alias and workflow as string pairs. Bound views are adapter
 * fields that getView rebinds to each row it fills.
 */
package gartevia.plantcare.com.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import gartevia.plantcare.com.classes.Clients;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.ui.Activity_gestion_clientes_detalle;
import gartevia.plantcare.com.utils.Commons;

public class ListClientsAdapter extends BaseAdapter {

    @BindView(R.id.txtItemTitle)
    TextViewCustomFont txtItemTitle;

    @BindView(R.id.txtItemId)
    TextViewCustomFont txtItemId;

    @BindView(R.id.imgItem)
    ImageView imgItem;

    ArrayList<Clients> items;
    private Context context;
    /**
     * When true, context must be an Activity, because the title tap casts it to set a result and
     * finish.
     */
    private boolean returnItem;


    public ListClientsAdapter(Context context, ArrayList<Clients> _items, boolean _returnItem) {
        super();
        this.items = _items;
        this.context = context;
        this.returnItem = _returnItem;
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
        // The position doubles as the row id, so a client's id shifts when earlier items are added
        // or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Clients _item = items.get(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_items_clients, null);
        }

        // Runs on every call, recycled or new, so the three fields point at the view about to be
        // returned.
        ButterKnife.bind(this, convertView);

        if (_item != null) {
            txtItemId.setText(_item.getId());
            txtItemTitle.setText(_item.getNombre());
        }

        // The picker listener is attached only in return mode; in the other mode, tapping a title
        // does nothing here.
        if (returnItem){
            txtItemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The 'alias' extra carries getNombre, whereas the detail launch below sends
                    // getAlias under the same key.
                    data.putExtra("alias", _item.getNombre());
                    data.putExtra("id", _item.getId());

                    ((Activity) context).setResult(Activity.RESULT_OK, data);
                    ((Activity) context).finish();
                }
            });
        }

        // Set on every row in both modes, and replaced on each call so a recycled row opens the
        // client now at this position.
        imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Pair<String, String>> _listPair = new ArrayList<>();
                _listPair.add(new Pair("id", _item.getId()));
                _listPair.add(new Pair("alias", _item.getAlias()));
                _listPair.add(new Pair("workflow", "wf_update"));
                Commons.launchIntentForResult(context, Activity_gestion_clientes_detalle.class, _listPair, -1);
            }
        });

        return convertView;
    }

}
