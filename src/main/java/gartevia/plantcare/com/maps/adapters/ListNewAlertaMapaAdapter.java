/*
 * Fills map-screen rows from a list of Items, showing each title. A row is reused when the
 * recycled view carries a holder, and one optional click listener is shared by all rows.
 */
package gartevia.plantcare.com.maps.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.maps.classes.Items;

public class ListNewAlertaMapaAdapter extends BaseAdapter{

	private ArrayList<Items> items;
	private View.OnClickListener OnClick;
	private Context context;

	public ListNewAlertaMapaAdapter(Context context, ArrayList<Items> items)
	{
		this.items=items;
		this.context=context;
	}
	
	public ListNewAlertaMapaAdapter(Context context, ArrayList<Items> items, View.OnClickListener onItemClickListener)
	{
		this.items=items;
		this.OnClick=onItemClickListener;
		this.context=context;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
        view_holder vh=null;

        // A recycled view lacking a holder tag is handled like a missing view, so a new row is
        // inflated.
        if(convertView==null || convertView.getTag()==null)
        {
            LayoutInflater mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=mInflater.inflate(R.layout.row_items_map_alerta, null);

            vh=new view_holder();
            // Campos
            vh.Titulo=(TextView)convertView.findViewById(R.id.tv_cult_plaga);
            vh.rl_items=(RelativeLayout)convertView.findViewById(R.id.rl_items);

            convertView.setTag(vh);
        }
        else{
            vh=(view_holder)convertView.getTag();
        }

        Items item=items.get(position);

        vh.Titulo.setText(item.Title);

        // The item's string ID goes on the container so the shared listener, given only the
        // clicked view, can find which item was tapped.
        vh.rl_items.setTag(item.ID);

        // With the two-argument constructor no listener exists, so rows built here get no click
        // handler.
        if(OnClick!=null)
        {
        // Asignación con listener externo
        vh.rl_items.setOnClickListener(OnClick);
        }

        convertView.setTag(vh);
        return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 */
	private class view_holder{
		public TextView Titulo;
        public RelativeLayout rl_items;
	}

}
