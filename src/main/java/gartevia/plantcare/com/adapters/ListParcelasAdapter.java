/*
 * Lists Parcela rows showing the item's id and its name, or its alias when the name is empty.
 * Tapping the image opens Activity_gestion_parcelas_detail through Commons.launchIntentForResult
 * with workflow "wf_update". When returnItem is true, tapping the title sets an OK result with the
 * item's alias and id and finishes the hosting activity. As in the other adapters,
 * ButterKnife.bind points the shared fields at the current row before they are used.
 */
package gartevia.plantcare.com.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.ui.Activity_gestion_parcelas_detail;
import gartevia.plantcare.com.utils.Commons;

public class ListParcelasAdapter extends BaseAdapter {

    @BindView(R.id.txtItemTitle)
    TextViewCustomFont txtItemTitle;
    @BindView(R.id.txtItemId)
    TextViewCustomFont txtItemId;
    @BindView(R.id.imgItem)
    ImageView imgItem;
    ArrayList<Parcela> items;
    private Context context;
    /**
     * Set once in the constructor; when true, a title tap returns the item to the calling activity
     * instead of doing nothing.
     */
    private boolean returnItem;

    public ListParcelasAdapter(Context context, ArrayList<Parcela> items, boolean _returnItem) {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Parcela _item = items.get(i);
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.row_items_clients, null);
        }

        // Binding on every call keeps the shared fields pointed at the row being filled.
        ButterKnife.bind(this, view);
        if (_item != null) {
            txtItemId.setText(_item.getId());

            String strName = _item.getNom();
            // Both a null name and an empty name fall back to the alias.
            if (TextUtils.isEmpty(strName))
                txtItemTitle.setText(_item.getAlias());
            else
                txtItemTitle.setText(_item.getNom());
        }

        if (returnItem){
            txtItemTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is cast to Activity, so in this mode the adapter must be created
                    // with an Activity context.
                    Intent resultIntent = new Intent();
                    // The caller reads the result back under the keys "alias" and "id".
                    resultIntent.putExtra("alias", _item.getAlias());
                    resultIntent.putExtra("id", _item.getId());
                    ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                    ((Activity) context).finish();
                }
            });
        }
        imgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local list shadows the items field; it holds only the key and value pairs
                // for the detail screen.
                ArrayList<Pair<String, String>> items = new ArrayList<>();
                items.add(new Pair<String, String>("id", _item.getId()));
                items.add(new Pair<String, String>("alias", _item.getAlias()));
                items.add(new Pair<String, String>("ID_CLIENT", _item.getCliente_id()));
                items.add(new Pair<String, String>("workflow", "wf_update"));

                // The pairs for id, alias, client ID and workflow are passed together with request
                // code -1.
                Commons.launchIntentForResult(context, Activity_gestion_parcelas_detail.class, items, -1);
            }
        });


        return view;
    }
}
