/*
 * Lists alerts in rows that reuse the clients row layout, showing each alert's id and a title
 * built from getCultiu, getPlaga and the start of getData. Tapping a row's image opens the
 * alert-treatment screen in update mode, passing the id, the workflow and the screen type as
 * string pairs through Commons.launchIntentForResult. As in the other adapters, the bound views
 * are adapter fields that getView rebinds to whichever row it is filling.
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
import gartevia.plantcare.com.classes.Alerta;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.ui.Activity_new_alerta_tractament;
import gartevia.plantcare.com.utils.Commons;

public class ListAlertasAdapter extends BaseAdapter {

    @BindView(R.id.txtItemTitle)
    TextViewCustomFont txtItemTitle;

    @BindView(R.id.txtItemId)
    TextViewCustomFont txtItemId;

    @BindView(R.id.imgItem)
    ImageView imgItem;

    /**
     * Kept by reference, not copied, so getCount and getView read the caller's list as it stands
     * at each call.
     */
    ArrayList<Alerta> items;
    private Context context;


    public ListAlertasAdapter(Context context, ArrayList<Alerta> _items) {
        super();
        this.items = _items;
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
        // The position doubles as the row id, so an alert's id changes whenever items before it
        // are added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Alerta _item = items.get(position);

        // A new row is inflated only when there is nothing to recycle; binding then runs on every
        // call so the fields match the returned view.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_items_clients, null);
        }

        ButterKnife.bind(this, convertView);

        if (_item != null) {
            txtItemId.setText(_item.getId());
            // substring(0,11) keeps the first 11 characters of the date text, so a 19-character
            // value yields its first 11 characters, and a value shorter than 11 characters throws
            // StringIndexOutOfBoundsException.
            txtItemTitle.setText(_item.getCultiu() + " - " + _item.getPlaga() + " | " +_item.getData().substring(0,11));
        }

        // The listener is replaced on each call, so a recycled row launches the alert now at this
        // position.
        imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Pair<String, String>> _listPair = new ArrayList<>();
                _listPair.add(new Pair("id", _item.getId()));
                _listPair.add(new Pair("workflow", "wf_update"));
                _listPair.add(new Pair("screen_type", "alert"));
                Commons.launchIntentForResult(context, Activity_new_alerta_tractament.class, _listPair, -1);
            }
        });

        return convertView;
    }

}
