/*
 * Feeds a list of strings into list rows that each show a title and an icon, and narrows the list
 * by a search that ignores case and accents. getView draws from `items`, while the filter always
 * scans `itemsInitial` and puts the matches into `items`, so each new query starts from the full
 * list. A row tap goes either to a listener supplied by the caller or, in registration-number
 * mode, to the product detail screen. The icon depends on the row text only when the adapter was
 * built with the value "fab".
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.text.Normalizer;
import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.ui.Activity_detalle_producto;

public class ListStringAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * Rows currently shown. Each filter result replaces this list, so after a search it is no
     * longer the list passed in.
     */
    private ArrayList<String> items;
    /**
     * The full list that every search scans. It is the same object the constructor received, so
     * later changes the caller makes to that list show up here.
     */
    private ArrayList<String> itemsInitial;
    private View.OnClickListener OnClick;
    private boolean numregistro;
    /**
     * Only the exact value "fab" turns on the logo choice in getView. The default and any other
     * value leave every icon transparent.
     */
    private String fabricantes = "NaN";

    public ListStringAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        this.itemsInitial = items;
        numregistro = false;
    }

    /**
     * When numregistro is true, tapping a row opens the product detail screen for that row's
     * registration number.
     */
    public ListStringAdapter(Context context, ArrayList<String> items, boolean numregistro) {
        this.context = context;
        this.items = items;
        this.itemsInitial = items;
        this.numregistro = numregistro;
    }

    /**
     * onClick is set as the plain click listener on every row. numregistro stays false, so the
     * supplied listener is the only click behaviour.
     */
    public ListStringAdapter(Context context, ArrayList<String> items, View.OnClickListener onClick, String fab) {
        this.context = context;
        this.items = items;
        this.OnClick = onClick;
        this.itemsInitial = items;
        // Passing "fab" here enables the logo choice made per row in getView.
        fabricantes = fab;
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
        // A recycled view that carries no holder tag is inflated again, so the cast in the else
        // branch only ever sees holders this adapter stored.
        if (convertView == null || convertView.getTag() == null) {
            holder = new view_holder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_items_img, null);
            holder.Titulo = convertView.findViewById(R.id.lb_title);
            holder.img =  convertView.findViewById(R.id.img_icon);
            holder.rl_items = convertView.findViewById(R.id.rl_items);
            convertView.setTag(holder);
        } else {
            holder = (view_holder) convertView.getTag();
        }


        final String item = items.get(position);
        // Only the displayed text has "%20" turned into spaces. Click handling and logo matching
        // below still use the raw string.
        String aux = item.replaceAll("%20", " ");
        holder.Titulo.setText(aux);
        // The row container is tagged with its position as a String, so a shared OnClick listener
        // can tell which row was tapped.
        holder.rl_items.setTag(String.valueOf(position));
        if (OnClick != null) holder.rl_items.setOnClickListener(OnClick);
        else {
            if (numregistro) {
                holder.rl_items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent dets = new Intent(context, Activity_detalle_producto.class);
                        // The registration number is the text before the first " (", so "12345
                        // (Name)" yields "12345".
                        int val = item.indexOf(" (");
                        String numregistro = item.substring(0, val);
                        dets.putExtra(Activity_detalle_producto.STR_PRODUCT_NUMREGISTRO, numregistro);
                        context.startActivity(dets);
                    }
                });
            }
        }

        // The checks run in order on the lowercased string, and the first substring that matches
        // picks the logo. An item that matches none gets the transparent image.
        if(fabricantes.equals("fab")) {
            if(item.toLowerCase().contains("enogard")) holder.img.setImageDrawable(context.getDrawable(R.mipmap.kenogard_02));
            else if(item.toLowerCase().contains("ufarm")) {
                // In this group, an entry that contains a space but not " esp" gets no logo. The
                // bare name, or a variant containing " esp", shows it.
                if(item.toLowerCase().contains(" ") && !item.toLowerCase().contains(" esp")) holder.img.setImageDrawable(context.getDrawable(R.mipmap.transparent));
                else holder.img.setImageDrawable(context.getDrawable(R.mipmap.nufarm_02));
            }
            else if(item.toLowerCase().contains("mass")) holder.img.setImageDrawable(context.getDrawable(R.mipmap.masso_02));
            else if(item.toLowerCase().contains("sapec")) holder.img.setImageDrawable(context.getDrawable(R.mipmap.sapec_02));
            else if(item.toLowerCase().contains("aryst")) holder.img.setImageDrawable(context.getDrawable(R.mipmap.agriphar_02));
            else holder.img.setImageDrawable(context.getDrawable(R.mipmap.transparent));
        } else {
            holder.img.setImageDrawable(context.getDrawable(R.mipmap.transparent));
        }


        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Only `items` is replaced here, so `itemsInitial` still holds the full list for
                // the next query.
                items = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> filteredArrList = new ArrayList<String>();


                // The query and each entry are lowercased and accent-stripped the same way, so
                // "cafe" matches "Café". An empty query matches every entry.
                String key = constraint.toString().toLowerCase();
                key = stripAccents(key);


                int count = itemsInitial.size();
                for (int i = 0; i < count; i++) {
                    String data = itemsInitial.get(i);
                    data = data.toLowerCase();
                    data = stripAccents(data);
                    if (data.contains(key)) {
                        // The original string is added, not the normalised copy, so rows keep
                        // their case and accents.
                        filteredArrList.add(itemsInitial.get(i));
                    }
                }

                results.count = filteredArrList.size();
                results.values = filteredArrList;

                return results;

            }
        };
        return filter;
    }

    /**
     * NFD splits an accented letter into a base letter plus combining marks, and the regex then
     * drops the marks, so "é" becomes "e".
     */
    public static String stripAccents(String s) {
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return s;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    private class view_holder {
        public TextViewCustomFont Titulo;
        public ImageView img;
        public RelativeLayout rl_items;
    }
}
