/*
 * Shows Items titles in rows and filters them by title text, ignoring case and accents.
 * itemsInitial keeps the full list given at construction, while items is the list on screen. The
 * filter scans itemsInitial, and publishResults replaces items with the matches and calls
 * notifyDataSetChanged. Rows keep a view_holder in their tag, and each row container carries its
 * position as a String tag so that one shared OnClick listener can tell which row was tapped.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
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
import gartevia.plantcare.com.maps.classes.Items;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListImageAdapter extends BaseAdapter implements Filterable {

    /**
     * Both names start out pointing at the same list; filtering replaces only items, so
     * itemsInitial stays the full source for later filters.
     */
    private ArrayList<Items> items, itemsInitial;
    private Context context;
    private View.OnClickListener OnClick;
    private String TAG = "ListImageAdapter";
    private Boolean bReSort = false;

    public ListImageAdapter(Context context, ArrayList<Items> items) {
        this.items = items;
        this.itemsInitial = items;
        this.context = context;
    }
    public ListImageAdapter(Context context, ArrayList<Items> _items, View.OnClickListener _OnClick) {
        this.items = itemsInitial = _items;
        this.OnClick = _OnClick;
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
        view_holder holder = null;
        // A recycled view without a holder tag is discarded and a new row is inflated.
        if (view == null || view.getTag() == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.row_items_img, null);
            holder = new view_holder();

            holder.Titulo = view.findViewById(R.id.lb_title);
            holder.img = view.findViewById(R.id.img_icon);
            holder.rl_items = view.findViewById(R.id.rl_items);

            view.setTag(holder);
            // The background alpha of 95 out of 255 (about 37% opaque) is set once, when the row
            // is inflated.
            holder.rl_items.getBackground().setAlpha(95);
        } else
            holder = (view_holder) view.getTag();

        Items _item = items.get(i);
        holder.Titulo.setText(_item.Title);
        // The tag is the position in the current list, so after filtering it indexes items, not
        // itemsInitial.
        holder.rl_items.setTag(String.valueOf(i));
        if (OnClick != null)
            holder.rl_items.setOnClickListener(OnClick);
        view.setTag(holder);

        return view;
    }

    private class view_holder {
        public TextViewCustomFont Titulo;
        public ImageView img;
        public RelativeLayout rl_items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread, so items is only swapped on the UI thread.
                items = (ArrayList<Items>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Items> FilteredArrayItems = new ArrayList<Items>();

                // match titles ignoring case and accents
                constraint = stripAccents(constraint.toString().toLowerCase());
                for (int i = 0; i < itemsInitial.size(); i++) {
                    String name = stripAccents(itemsInitial.get(i).Title.toLowerCase());
                    if (name.contains(constraint) )
                        FilteredArrayItems.add(itemsInitial.get(i));
                }

                results.count = FilteredArrayItems.size();
                results.values = FilteredArrayItems;
                return results;
            }
        };
    }

    /**
     * NFD splits each accented letter into a base letter plus a combining mark, and the regex
     * removes the marks, so "Sandía" becomes "Sandia".
     */
    public static String stripAccents(String input){
        String nrml = Normalizer.normalize(input, Normalizer.Form.NFD);
        nrml = nrml.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return nrml;
    }
}
