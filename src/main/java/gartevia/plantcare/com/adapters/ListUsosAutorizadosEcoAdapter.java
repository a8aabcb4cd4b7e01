/*
 * Shows UsoAutorizadoEco records as rows of crop, pest and a dose range. It uses the same row
 * layout and the same holder-in-tag recycling as ListUsosAutorizadosAdapter, but has no PS field.
 * A row is inflated only when the recycled view is missing or carries no holder, and each call
 * then rewrites the row's text from the record at that position.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.UsoAutorizadoEco;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListUsosAutorizadosEcoAdapter extends BaseAdapter implements Filterable {


    public ListView list;
    public View.OnClickListener OnClick;
    private Context context;
    private ArrayList<UsoAutorizadoEco> items;

    public ListUsosAutorizadosEcoAdapter(Context context, ArrayList<UsoAutorizadoEco> items) {
        this.context = context;
        this.items = items;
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        view_holder holder;
        // A view without a holder tag is inflated again, so the cast in the else branch only sees
        // holders this adapter stored.
        if (convertView == null || convertView.getTag() == null) {
            holder = new view_holder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_items_detalle, null);
            holder.cultivo = convertView.findViewById(R.id.lb_cultivo);
            holder.plaga = convertView.findViewById(R.id.lb_plaga);
            holder.dosis = convertView.findViewById(R.id.lb_dosis);
            holder.rl_items = convertView.findViewById(R.id.rl_items);
            convertView.setTag(holder);
            // Alpha 95 out of 255 makes the row background partly transparent. It is applied only
            // at inflation, so recycled rows keep it.
            holder.rl_items.getBackground().setAlpha(95);
        } else {
            holder = (view_holder) convertView.getTag();
        }


        final UsoAutorizadoEco item = items.get(position);
        holder.cultivo.setText(item.getStrCultivo());
        holder.plaga.setText(item.getStrPlaga());
        // The dose is shown as a range: a minimum of "1" and a maximum of "2" display as "1 - 2".
        holder.dosis.setText(item.getStrDosisMin() + " - " + item.getStrDosisMax());
        // The row container carries the record id as a Long, so code that holds only the row view
        // can tell which record it shows.
        holder.rl_items.setTag(Long.valueOf(item.getId()));

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Holds the row's child views so recycled rows skip findViewById.
     */
    private class view_holder {
        public TextViewCustomFont cultivo;
        public TextViewCustomFont plaga;
        public TextViewCustomFont dosis;
        public RelativeLayout rl_items;
    }
}
