/*
 * Fills a list with one row per DenComun, showing its commercial name with its concesionarios text
 * and a logo chosen from its priority code. getView inflates row_items_clients only when no
 * recycled row is passed in. ButterKnife.bind then points the four annotated fields at that row's
 * views, and setImageTitular loads the logo into imgItem from the app's assets. Because the
 * adapter shares these fields across all rows, each getView call must bind before it touches them,
 * and setImageTitular must run after the bind.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.DenComun;
import gartevia.plantcare.com.objects.TextViewCustomFont;

public class ListConcesionariosAdapter extends BaseAdapter {

    /**
     * These view fields hold only the views of the row bound most recently in getView, not of any
     * particular position.
     */
    @BindView(R.id.txtItemTitle)
    TextViewCustomFont txtItemTitle;
    @BindView(R.id.txtItemId)
    TextViewCustomFont txtItemId;
    @BindView(R.id.imgItem)
    ImageView imgItem;
    @BindView(R.id.box_sponsor)
    RelativeLayout boxSponsor;

    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear once
     * notifyDataSetChanged is called.
     */
    ArrayList<DenComun> items;
    private Context context;

    public ListConcesionariosAdapter(Context context, ArrayList<DenComun> items) {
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
        // The position doubles as the row ID, so IDs shift whenever the list order or size
        // changes.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final DenComun _item = items.get(i);
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params on the row's root element are not applied when
            // it is inflated.
            view = vi.inflate(R.layout.row_items_clients, null);
        }

        // Binding runs on every call, because a recycled row and a new row both need the shared
        // fields pointed at their own views.
        ButterKnife.bind(this, view);
        if (_item != null) {
            // The ID text is cleared so that a recycled row does not show text left from another
            // use.
            txtItemId.setText("");

            String strName = _item.getNombreComercial();
            String strConcesionarios = _item.getConcesionarios();

            String strImageID = "";
            String strPrioridad = _item.getPrioridad();
            String strGrupo = _item.getGrupo();

            // Each priority code from "1" to "7" maps to a fixed asset base name, for example "3"
            // selects "nufarm_01". Any other code, such as "8", leaves strImageID empty, so
            // setImageTitular hides the image. A null priority throws NullPointerException here.
            if(strPrioridad.equals("3")){
                strImageID = "nufarm_01";
            }else if(strPrioridad.equals("2")){
                strImageID = "masso_01";
            }else if(strPrioridad.equals("1")){
                strImageID = "sapec_01";
            }else if(strPrioridad.equals("4")){
                strImageID = "agriphar_01";
            }else if(strPrioridad.equals("5")){
                strImageID = "idai_01";
            }else if(strPrioridad.equals("6")){
                strImageID = "kenogard_01";
            }else if(strPrioridad.equals("7")){
                strImageID = "basf_01";
            }

            // The name and the concesionarios text are joined with one space; a null part is
            // printed as "null".
            txtItemTitle.setText(strName + " " + strConcesionarios);
            setImageTitular(strImageID);
        }


        return view;
    }

    /**
     * Tries strImageID + ".png" first, then strImageID + ".jpg" with a green border on boxSponsor,
     * and finally the "transparent" drawable with the image made invisible. An empty ID skips all
     * three and only hides the image.
     */
    private void setImageTitular(String strImageID) {
        // A recycled row may come hidden or with the JPG border from its last item.
        imgItem.setVisibility(View.VISIBLE);
        boxSponsor.setBackgroundDrawable(null);
        if (!TextUtils.isEmpty(strImageID)){
            // The try-with-resources block closes the asset stream whether or not decoding
            // succeeds.
            try (InputStream ims = context.getAssets().open(strImageID +".png")) {
                Drawable d = Drawable.createFromStream(ims, null);
                imgItem.setImageDrawable(d);
            } catch (IOException ex) {
                // Reaching this branch means the PNG asset could not be opened, so the JPG is
                // tried next.
                ex.getStackTrace();
                try (InputStream ims = context.getAssets().open(strImageID +".jpg")) {
                    Drawable d = Drawable.createFromStream(ims, null);
                    imgItem.setImageDrawable(d);
                    // The green border is set only when the JPG is used; the reset at the start of
                    // the method removes it for PNG rows.
                    boxSponsor.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.green_square_border));

                } catch (Exception e) {
                    e.getStackTrace();
                    // getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
                    // then throws, which the catch below absorbs.
                    int idImage = context.getResources().getIdentifier("transparent", "drawable", context.getPackageName());
                    Drawable drawable;
                    try {
                        drawable = context.getResources().getDrawable(idImage);
                        imgItem.setImageDrawable(drawable);
                        // INVISIBLE, unlike GONE, keeps the image's space, so the row layout stays
                        // the same size whether or not a logo shows.
                        imgItem.setVisibility(View.INVISIBLE);
                    } catch (Exception e2) {
                        e2.printStackTrace();

                    }
                }
            } catch (Exception ex) {
                ex.getStackTrace();
                try (InputStream ims = context.getAssets().open(strImageID +".jpg")) {
                    Drawable d = Drawable.createFromStream(ims, null);
                    imgItem.setImageDrawable(d);
                    boxSponsor.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.green_square_border));
                } catch (Exception e) {
                    e.getStackTrace();
                    try {
                        int idImage = context.getResources().getIdentifier("transparent", "drawable", context.getPackageName());
                        Drawable drawable = context.getResources().getDrawable(idImage);
                        imgItem.setImageDrawable(drawable);
                        imgItem.setVisibility(View.INVISIBLE);
                    } catch (Exception e1) {
                        e1.getStackTrace();
                    }
                }
            }
        }else {
            // No priority match means no logo, so the image is hidden but still takes up its
            // space.
            imgItem.setVisibility(View.INVISIBLE);
        }
    }
}
