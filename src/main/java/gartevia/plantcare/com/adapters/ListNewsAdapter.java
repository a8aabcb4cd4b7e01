/*
 * Shows a list of news items as rows, each with its title, publication date and link, and opens
 * the link in whatever app handles it when a row is tapped. getView inflates a row only when no
 * recycled one is passed in. It then binds the adapter's own view fields to that row, so those
 * fields point at the row being filled.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.webservice.classes.ItemXML;

/**
 * Lists the items of the news feed (title, date and link). Tapping a row opens its link.
 */
public class ListNewsAdapter extends BaseAdapter {

    /**
     * Bound again by each getView call to the row it is filling; between calls they hold the views
     * of the last row bound.
     */
    @BindView(R.id.txtNewTitle)
    TextViewCustomFont txtNewTitle;
    @BindView(R.id.txtNewDate)
    TextViewCustomFont txtNewDate;
    @BindView(R.id.txtNewLink)
    TextViewCustomFont txtNewLink;
    @BindView(R.id.rl_items)
    RelativeLayout rlItemContainer;

    ArrayList<ItemXML> items;
    private Context context;

    public ListNewsAdapter(Context context, ArrayList<ItemXML> items) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click listener captures this item, so a recycled row opens the link of the item it
        // now shows.
        final ItemXML _item = items.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_items_noticias, null);
        }

        ButterKnife.bind(this, convertView);
        if (_item != null) {
            txtNewTitle.setText(_item.getTitle());
            txtNewDate.setText(_item.getPubDate());
            txtNewLink.setText(_item.getLink());

            // Set on every call, because a recycled row would otherwise keep the listener of the
            // item it showed before.
            rlItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null link makes the tap do nothing; the trim removes surrounding
                    // spaces before the text is parsed as a URI.
                    if (!TextUtils.isEmpty(_item.getLink())) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_item.getLink().trim())));
                    }
                }
            });
        }
        return convertView;
    }
}
