/*
 * Fills map-screen rows from a list of Alerta objects. Each row shows the pest name and a line
 * joining the distance with a shortened date. A row is inflated only when no recycled view with a
 * holder is offered, and every row shares one optional click listener.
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
import gartevia.plantcare.com.classes.Alerta;

public class ListAlertaMapaAdapter extends BaseAdapter{

	private ArrayList<Alerta>items;
	private View.OnClickListener OnClick;
	private Context context;
	private String TAG="ListAlertaMapaAdapter";
	
	public ListAlertaMapaAdapter(Context context,ArrayList<Alerta> items)
	{
		this.items=items;
		this.context=context;
	}
	
	public ListAlertaMapaAdapter(Context context,ArrayList<Alerta> items,View.OnClickListener onItemClickListener)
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
		// The row id is just the position, not the alert's id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        view_holder vh=null;

        // A recycled view with no holder tag is treated like a missing view, so a fresh row is
        // inflated.
        if(convertView==null || convertView.getTag()==null)
        {
            LayoutInflater mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=mInflater.inflate(R.layout.row_items_map_plagas, null);

            vh=new view_holder();
            // Campos
            vh.plaga=(TextView)convertView.findViewById(R.id.tv_plaga);
            vh.dist_date=(TextView)convertView.findViewById(R.id.tv_dist_time);
            vh.rl_item=(RelativeLayout)convertView.findViewById(R.id.rl_row_map_plagas);

            convertView.setTag(vh);
        }
        else{
            vh=(view_holder)convertView.getTag();
        }

        Alerta item=items.get(position);

        vh.plaga.setText(item.getPlaga());

        String dd="";
        // Values longer than 11 characters keep only their first 11, with every dash turned into a
        // slash; shorter values are shown unchanged, dashes included.
        if (item.getData().length()>11){
            dd=item.getData().substring(0, 11);
            dd=dd.replace("-","/");
        }
        else
        {
            dd=item.getData();
        }
        dd=item.getDistancia()+" km - "+dd;
        vh.dist_date.setText(dd);

        // Tagging the container with the alert id lets the shared listener, which receives only
        // the clicked view, tell which alert was tapped.
        vh.rl_item.setTag(item.getId());

        // Only the three-argument constructor supplies a listener; with the other constructor,
        // rows get no click handler here.
        if(OnClick!=null)
        {
        // asignación con un listener externo
        vh.rl_item.setOnClickListener(OnClick);
        }
        convertView.setTag(vh);
        return convertView;
	}
	
	private class view_holder{
		public TextView plaga;
		public TextView dist_date;
        public RelativeLayout rl_item;
	}

}
