/*
 * Backs a ListView of products and their search box. Each constructor orders the incoming products
 * so sponsored ones come first, interleaved one per sponsor in a randomly rotated order, with
 * unsponsored ones after them by name; the result is kept as the full list, and a second list is
 * the one shown. getView binds each row through a cached holder, picks the sponsor logo, colours
 * and icon from the product's priority and function text, and wires the title, favourite and PDF
 * buttons. Filtering and the favourites switch both rebuild the shown list from the full list, so
 * the full list is never narrowed. A PDF tap either opens a saved file through a FileProvider or
 * starts a download, depending on connectivity and the app-wide subscription flag.
 */
package gartevia.plantcare.com.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.interfaces.SubscriptionInterface;
import gartevia.plantcare.com.objects.TextViewCustomFont;
import gartevia.plantcare.com.tasks.DownloadTaskNumReg;
import gartevia.plantcare.com.ui.Activity_detalle_producto;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.Constants;

/**
 * Filterable lets a search box narrow the rows; each search and each favourites switch starts
 * again from itemsInitial, so repeated searches never compound.
 */
public class ListProductosAdapter extends BaseAdapter implements Filterable{

    /**
     * items is what getCount, getItem and getView read, and it is swapped by the filter and by
     * showFavourites; itemsInitial is the full ordered list both of those start from. They hold
     * the same Producto instances, so state set on a product (its favourite flag, the function
     * fallback in getView) shows in both.
     */
    ArrayList<Producto> items, itemsInitial;
    /**
     * Chooses whether filtering searches only the products marked favourite or the whole list; it
     * is set by showFavourites.
     */
    private Boolean bIsFavoritesMode = false;

    /**
     * When set, every row's clickable area uses this listener instead of opening the product
     * detail screen.
     */
    public View.OnClickListener OnClick_title;
    /**
     * When set, this replaces the per-row toggle on the favourite checkbox, so the caller then
     * takes over saving and redrawing the favourite state.
     */
    public View.OnClickListener OnClick_fav;
    /**
     * Holds the most recent PDF download started by readPDFDownloaded; a new tap replaces the
     * reference.
     */
    private DownloadTaskNumReg downloadTask;
    private Context context;
    public ListView list;
    /**
     * Asked to offer a subscription when a row's PDF button is tapped without an active
     * subscription. Only the third constructor sets it, so with the other two constructors that
     * tap does nothing.
     */
    private SubscriptionInterface listener;

    /**
     * Each constructor runs ordenaPorPrioridad twice. That call sorts the caller's list in place
     * and returns a new list each time, each with its own random sponsor rotation, so items and
     * itemsInitial start as separate list objects.
     */
    public ListProductosAdapter(Context c, ArrayList<Producto> productos, View.OnClickListener ocl) {
        this.items = ordenaPorPrioridad(productos);
        this.OnClick_title = ocl;
        this.context = c;
        this.itemsInitial = ordenaPorPrioridad(productos);
    }

    /**
     * Variant that also takes a favourite listener and leaves the subscription listener null.
     */
    public ListProductosAdapter(Context c, ArrayList<Producto> productos, View.OnClickListener ocl, View.OnClickListener ocfav) {
        this.items = ordenaPorPrioridad(productos);
        this.OnClick_title = ocl;
        this.OnClick_fav = ocfav;
        this.context = c;
        this.itemsInitial = ordenaPorPrioridad(productos);
    }

    /**
     * Variant for subscription prompts: it sets no title or favourite listener, so rows open the
     * detail screen and use the built-in favourite toggle.
     */
    public ListProductosAdapter(Context c, ArrayList<Producto> productos, SubscriptionInterface listener) {
        this.items = ordenaPorPrioridad(productos);
        this.context = c;
        this.itemsInitial = ordenaPorPrioridad(productos);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the position in the list currently shown, so ids change whenever filtering or the
     * favourites switch changes items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
    }

    /**
     * Caches a row's child views in that row's tag, so recycled rows skip findViewById.
     */
    private class view_holder {
        CheckBox fav;
        TextViewCustomFont Titulo;
        TextViewCustomFont TipoFuncion;
        ImageView imgSponsor;
        ImageView imgTipoFuncion;
        RelativeLayout rl_items;
        ImageView rl_btn_pdf;
        TextViewCustomFont id;
        TextViewCustomFont numRegistro;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        view_holder row_view;
        final Producto producto;

        // A recycled row that carries no holder tag is inflated again, as if it were new.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_items_productos, null);
            row_view = new view_holder();
            row_view.Titulo = convertView.findViewById(R.id.lb_title);
            row_view.TipoFuncion = convertView.findViewById(R.id.lb_tipofuncion);
            row_view.fav = convertView.findViewById(R.id.cbox_fav);
            row_view.rl_items = convertView.findViewById(R.id.rl_items);
            row_view.imgSponsor = convertView.findViewById(R.id.img_sponsor);
            row_view.imgTipoFuncion = convertView.findViewById(R.id.img_tipofuncion);
            row_view.id = convertView.findViewById(R.id.txt_id);
            row_view.numRegistro =  convertView.findViewById(R.id.lb_numregistro);
            row_view.rl_btn_pdf = convertView.findViewById(R.id.rl_btn_pdf);

            convertView.setTag(row_view);
        } else {
            row_view = (view_holder) convertView.getTag();
        }

        //sacamos el item de la posición
        producto = items.get(position);

        // This changes the product itself: an empty function becomes "Varios", so the colour
        // branches below style it like any other "Varios" product, and the value stays set on
        // later binds.
        if (producto.getStrTipoFuncion().equals("")) {
            producto.setStrTipoFuncion("Varios");
        }

        String nombre_producto = producto.getStrNombreComercial();
        // The title shows the name only up to the first " (", so "Nombre 20 (SC)" is shown as
        // "Nombre 20". The full name is still used when opening the detail screen.
        if (producto.getStrNombreComercial().contains(" (")) {
            int firstPos=nombre_producto.indexOf(" (");
            nombre_producto = producto.getStrNombreComercial().substring(0, firstPos);
        }

        row_view.Titulo.setText(nombre_producto);
        row_view.TipoFuncion.setText(producto.getStrTipoFuncion());
        row_view.numRegistro.setText("Nº: " + producto.getStrNumRegistro());

        // ESTILOS
        if (producto.getStrPrioridad().equals("1")) {
            // Priorities "1" to "7" each select a logo. "0" and any other value get the
            // transparent image here, and for "0" that image may then be replaced from preferences
            // below.
            row_view.imgSponsor.setImageResource(R.mipmap.sapec_02);
        } else if (producto.getStrPrioridad().equals("2")) {
            row_view.imgSponsor.setImageResource(R.mipmap.masso_02);
        } else if (producto.getStrPrioridad().equals("3")) {
            row_view.imgSponsor.setImageResource(R.mipmap.nufarm_02);
        } else if (producto.getStrPrioridad().equals("4")) {
            row_view.imgSponsor.setImageResource(R.mipmap.agriphar_02);
        } else if (producto.getStrPrioridad().equals("5")) {
            row_view.imgSponsor.setImageResource(R.mipmap.ic_launcher);
        } else if (producto.getStrPrioridad().equals("6")) {
            row_view.imgSponsor.setImageResource(R.mipmap.kenogard_02);
        } else if (producto.getStrPrioridad().equals("7")) {
            row_view.imgSponsor.setImageResource(R.mipmap.ic_launcher);
        } else {
            row_view.imgSponsor.setImageResource(R.mipmap.transparent);
        }

        // Sponsored rows get a title of size 20 (sp, the TextView default unit) and a 75 pixel
        // minimum row height. Apart from that, the sponsored and unsponsored branches pick the
        // same background and dot.
        if (!producto.getStrPrioridad().equals("0")) {
            row_view.Titulo.setTextColor(ContextCompat.getColor(context, R.color.black));
            row_view.TipoFuncion.setTextColor(ContextCompat.getColor(context, R.color.black));
            row_view.Titulo.setTextSize(20);
            row_view.rl_items.setMinimumHeight(75);

            //BACKGROUND Y BOLA COLOR
            if (producto.getStrTipoFuncion().contains(",")) {
                // A comma means several functions are listed. The tests are substrings that leave
                // out the first letter, so its case doesn't matter, and the first hit wins:
                // "Fungicida, Insecticida" gets the blue background because the fungicide test
                // comes first.
                if (producto.getStrTipoFuncion().contains("ungicida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_azul_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_bla);
                } else if (producto.getStrTipoFuncion().contains("caricida") || producto.getStrTipoFuncion().contains("secticida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_amarillo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_ver);
                } else {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_todos_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_multi);
                }
            } else {
                // A single function is matched exactly, and an unknown name falls to the same
                // yellow style and dot as "Varios".
                if (producto.getStrTipoFuncion().equals("Varios")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_amarillo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_gro);
                } else if (producto.getStrTipoFuncion().equals("Herbicida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_verde_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_verd);
                } else if (producto.getStrTipoFuncion().equals("Insecticida") || producto.getStrTipoFuncion().equals("Acaricida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rojo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_ver);
                } else if (producto.getStrTipoFuncion().equals("Fungicida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_azul_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_bla);
                } else if (producto.getStrTipoFuncion().equals("Fitorregulador")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_naranja_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_tar);
                } else {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_amarillo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_gro);
                }
            }
        } else {
            // Unsponsored rows use a title of size 15.
            row_view.Titulo.setTextColor(ContextCompat.getColor(context, R.color.black));
            row_view.TipoFuncion.setTextColor(ContextCompat.getColor(context, R.color.black));
            row_view.Titulo.setTextSize(15);
            // For unsponsored rows the logo comes from the "current_sponsor" preference. Only
            // three values change it; an empty or other value leaves the transparent image set
            // above.
            SharedPreferences prefs = context.getSharedPreferences("PLANTCARE_PREFS", Context.MODE_PRIVATE);
            String currentSponsor = prefs.getString("current_sponsor", "");

            if(!currentSponsor.equals("")){
                switch (currentSponsor){
                    case "nufarm":
                        row_view.imgSponsor.setImageResource(R.mipmap.nufarm_02);
                        break;
                    case "masso":
                        row_view.imgSponsor.setImageResource(R.mipmap.masso_02);
                        break;
                    case "kenogard":
                        row_view.imgSponsor.setImageResource(R.mipmap.kenogard_02);
                        break;
                }
            }

            //BACKGROUND Y BOLA COLOR
            if (producto.getStrTipoFuncion().contains(",")) {
                // Same background and dot rules as in the sponsored branch.
                if (producto.getStrTipoFuncion().contains("ungicida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_azul_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_bla);
                } else if (producto.getStrTipoFuncion().contains("caricida") || producto.getStrTipoFuncion().contains("secticida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_amarillo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_ver);
                } else {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_todos_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_multi);
                }
            } else {
                if (producto.getStrTipoFuncion().equals("Varios")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_amarillo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_gro);
                } else if (producto.getStrTipoFuncion().equals("Herbicida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_verde_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_verd);
                } else if (producto.getStrTipoFuncion().equals("Insecticida") || producto.getStrTipoFuncion().equals("Acaricida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rojo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_ver);
                } else if (producto.getStrTipoFuncion().equals("Fungicida")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_azul_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_bla);
                } else if (producto.getStrTipoFuncion().equals("Fitorregulador")) {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_naranja_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_tar);
                } else {
                    row_view.rl_items.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_amarillo_w));
                    row_view.imgTipoFuncion.setImageResource(R.drawable.bola_gro);
                }
            }
        }

        // A title listener given by the caller takes priority. Otherwise the row opens the detail
        // screen with the full commercial name, including any " (...)" part cut from the title.
        if(OnClick_title != null){
            row_view.rl_items.setOnClickListener(OnClick_title);
        } else {
            // abre el detalle del producto
            row_view.rl_items.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, Activity_detalle_producto.class);
                    i.putExtra(Activity_detalle_producto.STR_PRODUCT_NOMBRE_COMERCIAL, producto.getStrNombreComercial());
                    context.startActivity(i);
                }
            });
        }

        view_holder finalRow_view = row_view;
        // Rebuilt for every row so the lambda captures this row's product and holder. It is used
        // when no favourite listener was given to the constructor.
        View.OnClickListener onClickFavRow = v -> {
            // Flips the favourite state kept by the product, which is read and written with the
            // context, and swaps the button drawable to match.
            if (!producto.getCheck(context)) {
                producto.setCheck(context, true);
                finalRow_view.fav.setButtonDrawable(R.mipmap.btn_fav_on);
            } else {
                producto.setCheck(context, false);
                finalRow_view.fav.setButtonDrawable(R.mipmap.btn_fav_off);
            }
        };

        // estado de favorito
        if (producto.getCheck(context)) {
            // Sets both the checked state and the drawable, because a recycled checkbox may still
            // show the product from its earlier position.
            row_view.fav.setChecked(true);
            row_view.fav.setButtonDrawable(R.mipmap.btn_fav_on);
        } else {
            row_view.fav.setChecked(false);
            row_view.fav.setButtonDrawable(R.mipmap.btn_fav_off);
        }

        // With an active subscription the PDF is opened or downloaded; otherwise the subscription
        // listener, when the adapter was given one, is asked to offer one.
        row_view.rl_btn_pdf.setOnClickListener(v -> {
            // The subscription flag is read at tap time, not when the row was bound, so a
            // subscription gained since then opens the PDF at once.
            if(Commons.userHasActiveSubscription) {
                try {
                    readPDFDownloaded(producto.getStrNumRegistro());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (listener != null) {
                listener.subscription();
            }
        });

        // The icon reflects the flag at bind time, and the green tint is applied only in the
        // subscribed case.
        if (Commons.userHasActiveSubscription) {
            row_view.rl_btn_pdf.setColorFilter(ContextCompat.getColor(context, R.color.green_dark), PorterDuff.Mode.MULTIPLY);
            row_view.rl_btn_pdf.setImageResource(R.mipmap.boto_pdf);
        } else{
            row_view.rl_btn_pdf.setImageResource(R.mipmap.boto_pdf_premium);
        }

        // Uses the caller's favourite listener when one was given, else this row's toggle. The
        // listener is replaced on every bind, so a recycled checkbox never toggles the product
        // from an earlier position.
        row_view.fav.setOnClickListener(OnClick_fav != null ? OnClick_fav : onClickFavRow);

        convertView.setTag(row_view);

        return convertView;
    }

    /**
     * Returns a value in [min, max] inclusive: with min 1 and max 6 this is nextInt(6) + 1, giving
     * 1 to 6.
     */
    private int randInt(int min, int max) {
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. It reads bIsFavoritesMode and the favourites when
        // performFiltering runs, not when getFilter is called.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // Replaces the shown list with the matches and leaves itemsInitial unchanged, so
                // the next search starts from the full list again.
                items = (ArrayList<Producto>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread. It only reads the lists and builds a new
                // one, and leaves the swap to publishResults on the UI thread.
                FilterResults oReturn = new FilterResults();
                ArrayList<Producto> results = new ArrayList<Producto>();

                //QUITAR DE LA CADENA DE BUSQUEDA LAS TILDES
                String textToSearchStripped = constraint.toString().toLowerCase();
                // The query is lowercased and then stripped of accents, so "Fungicída" and
                // "FUNGICIDA" both become "fungicida"; names get the same treatment below.
                textToSearchStripped = stripAccents(textToSearchStripped);
                String strNombreComercialStripped;
                String strNumRegistro;

                //EN BASE A EL MODO DE LISTA
                if (bIsFavoritesMode) {
                    //A->FAVORITOS
                    for (Producto producto : getFavorites()) {
                        // A product matches when its stripped name or its lowercased registration
                        // number contains the query; the number is not accent-stripped. An empty
                        // query matches every product.
                        strNombreComercialStripped = stripAccents(producto.getStrNombreComercial().toLowerCase());
                        strNumRegistro = producto.getStrNumRegistro().toLowerCase();

                        if (strNombreComercialStripped.contains(textToSearchStripped)
                                || strNumRegistro.contains(textToSearchStripped)) {
                            results.add(producto);
                        }
                    }
                } else {
                    //B->TODOS
                    for (Producto producto : itemsInitial) {
                        // Same match rule over the full ordered list, so the results keep the
                        // priority order.
                        strNombreComercialStripped = stripAccents(producto.getStrNombreComercial().toLowerCase());
                        strNumRegistro = producto.getStrNumRegistro().toLowerCase();

                        if (strNombreComercialStripped.contains(textToSearchStripped)
                                || strNumRegistro.contains(textToSearchStripped)) {
                            results.add(producto);
                        }
                    }
                }

                oReturn.count = results.size();
                oReturn.values = results;
                return oReturn;
            }
        };
    }

    //QUITAR LAS TILDES DE UN CARACTER
    public static String stripAccents(String s) {
        // NFD splits an accented letter into its base letter plus a combining mark, so "á" becomes
        // "a" followed by U+0301. The regex then deletes the marks, leaving "a", and "ñ" becomes
        // "n" the same way.
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = s.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return s;
    }

    // ordena la lista por el orden de prioridad de marca + nombre prod + repartición patrocinios
    private ArrayList<Producto> ordenaPorPrioridad(ArrayList<Producto> lProductos) {
        // Sorts the list passed in, in place, so the caller's list order changes too.
        ArrayList<Producto> resultado = new ArrayList<Producto>();

        // Two sorts run in turn: first by commercial name, then by priority. Collections.sort
        // keeps equal elements in their order, so within one priority the products stay in name
        // order.
        Collections.sort(lProductos, new Comparator<Producto>() {
            @Override
            public int compare(Producto lhs, Producto rhs) {

                // ordena los productos por nombre comercial
                return lhs.getStrNombreComercial().compareTo(rhs.getStrNombreComercial());
            }
        });

        // Priorities are compared as strings, descending, so "7" comes first and "0" last, which
        // matches numeric order for the single-digit values handled below.
        Collections.sort(lProductos, new Comparator<Producto>() {
            @Override
            public int compare(Producto lhs, Producto rhs) {

                // separa los productos por patrocinador
                return rhs.getStrPrioridad().compareTo(lhs.getStrPrioridad());
            }
        });

        // posiciones inciales
        int a, b, c, d, e, g, h, sinpatrocinador;
        // Counts the unsponsored ("0") products, so the slot array is sized for the sponsored ones
        // only.
        sinpatrocinador = 0;

        for (Producto p : lProductos) {
            if(p.getStrPrioridad().equals("0")) sinpatrocinador++;
        }

        // Rotates which slot in each block of seven a sponsor takes. With randomNum 3: a=4, b=5,
        // c=6, d=1, e=2, g=3, and h stays 0. Each block therefore reads priority 7, then 4, 5, 6,
        // 1, 2, 3.
        int randomNum = randInt(1,6);
        a = (randomNum+0)%6+1;
        b = (randomNum+1)%6+1;
        c = (randomNum+2)%6+1;
        d = (randomNum+3)%6+1;
        e = (randomNum+4)%6+1;
        g = (randomNum+5)%6+1;
        h = 0;

        // numero de productos total, a partir de aqui se hacen cuentas con activos e inactivos
        int array_size = lProductos.size()-sinpatrocinador;
        int tamanyo_patro  = lProductos.size();

        ArrayList<Producto> lProductos_patrocinado = new ArrayList<Producto>();
        // Block k of seven cells holds the k-th product of each sponsor. The length is seven times
        // the sponsored count, which is enough even if one sponsor owns all n sponsored products:
        // its last slot is at most 6 + 7(n-1) = 7n - 1.
        Producto[] array = new Producto[array_size * 7];

        // recorre todos los productos intercalando por loops los patrocinados
        for (int i = 0; i < tamanyo_patro; i++) {

            // Unsponsored products go straight into the output list in name order. Each sponsored
            // product lands at its sponsor's next slot, and that slot then moves on by a full
            // block.
            Producto tmpProduct = lProductos.get(i);

            if (tmpProduct.getStrPrioridad().equals("0")) {
                lProductos_patrocinado.add(tmpProduct);
            } else if (tmpProduct.getStrPrioridad().equals("1")) {
                array[a] = lProductos.get(i);
                a += 7;
            } else if (tmpProduct.getStrPrioridad().equals("2")) {
                array[b] = lProductos.get(i);
                b += 7;
            } else if (tmpProduct.getStrPrioridad().equals("3")) {
                array[c] = lProductos.get(i);
                c += 7;
            } else if (tmpProduct.getStrPrioridad().equals("4")) {
                array[d] = lProductos.get(i);
                d += 7;
            } else if (tmpProduct.getStrPrioridad().equals("5")) {
                array[e] = lProductos.get(i);
                e += 7;
            } else if (tmpProduct.getStrPrioridad().equals("6")) {
                array[g] = lProductos.get(i);
                g += 7;
            } else if (tmpProduct.getStrPrioridad().equals("7")) {
                array[h] = lProductos.get(i);
                h += 7;
            }
        }

        int lsize = array.length;

        // recorre el array por debajo recojiendo los patrocinados para inyectarlos en el inicio al resultado final
        for (int i = lsize-1; i >= 0; i -= 1) {
            // Walking backwards and inserting at index 0 puts the sponsored products, in forward
            // array order and without the empty cells, ahead of the unsponsored ones. For example,
            // randomNum 6 gives a=1 and b=2; two priority-1 products and one priority-2 product
            // then fill cells 1, 2 and 8, giving P1a, P2, P1b, then the unsponsored list.
            if ((array[i] != null)) {
                lProductos_patrocinado.add(0, array[i]);
            }
        }

        resultado = lProductos_patrocinado;

        return resultado;
    }

    /**
     * Sets the mode that later filtering uses and swaps the shown list to the favourites or to the
     * full list; any active search text is not applied again here.
     */
    public void showFavourites(Boolean bIsFavouriteMode) {
        //MODO LISTA PARA FILTRADO E PESQUISA
        this.bIsFavoritesMode = bIsFavouriteMode;
        this.items = new ArrayList<>();

        if (this.bIsFavoritesMode) {
            this.items = getFavorites();
        } else {
            // Points items at the same list object as itemsInitial. The filter only ever replaces
            // items and never adds to or removes from it, so the full list is not narrowed through
            // this shared reference.
            this.items = itemsInitial;
        }

        //CARGAMOS LOS ITEMS
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the products whose favourite state is set, in itemsInitial order. It
     * reads the current state on each call, so favourites toggled since then are included.
     */
    private ArrayList<Producto> getFavorites() {
        //FILTRAMOS -> FAVORITOS
        ArrayList<Producto> favorites = new ArrayList<>();

        for (Producto producto : this.itemsInitial) {
            if (producto.getCheck(context))
                favorites.add(producto);
        }

        return favorites;
    }

    /**
     * Opens the PDF named after the registration number, e.g. "123.pdf". With a network, a saved
     * copy is shown; otherwise a download task is started for the base URL plus that name. Without
     * a network, a saved copy is shown, or a message says a connection is needed the first time.
     */
    private void readPDFDownloaded(String numReg) throws IOException {
        try {
            String nombreArchivo = numReg + ".pdf";

            if(Commons.isNetworkAvailable(context)){
                //vamos a comprobar si lo ha descargado anteriormente
                if (Commons.existFile(nombreArchivo)) {
                    //si existe,lo abre directamente
                    File target = new File(Commons.getDirectory() + nombreArchivo);
                    MimeTypeMap map = MimeTypeMap.getSingleton();
                    String ext = MimeTypeMap.getFileExtensionFromUrl(target.getName());
                    String type = map.getMimeTypeFromExtension(ext);

                    displayPdf(Commons.getDirectory() + nombreArchivo);
                } else {
                    //si no existe, se descarga para un futuro y a la vez lo abre
                    String path = Constants.urlBase + nombreArchivo;
                    downloadTask = new DownloadTaskNumReg(context, true, nombreArchivo,-1, false);
                    downloadTask.execute(path);
                }
            } else {
                if(Commons.existFile(nombreArchivo)){
                    try {
                        //si existe,lo abre directamente
                        File target = new File(Commons.getDirectory() + nombreArchivo);
                        MimeTypeMap map = MimeTypeMap.getSingleton();
                        String ext = MimeTypeMap.getFileExtensionFromUrl(target.getName());
                        String type = map.getMimeTypeFromExtension(ext);

                        displayPdf(Commons.getDirectory() + nombreArchivo);
                    } catch (Exception e){
                        e.printStackTrace();
                        // Any failure opening the saved copy offline shows an alert, and its
                        // button opens a store listing for a PDF reader.
                        Commons.Show_Alert(context, "Error abriendo pdf", "Su dispositivo no parece tener un lector de pdf instalado. ",
                                "Descargar Adobe Acrobat Reader", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader")));
                                    }
                                });
                    }
                } else {
                    Commons.showMsg(context, "Necesita conexión a Internet para descargar por 1ra vez este documento"); //Toast
                }
            }
        } catch (Exception e){
            // Any other failure, including a failed open in the online branch, is only printed;
            // the reader alert is shown only in the offline branch.
            e.printStackTrace();
        }
    }

    private void displayPdf(String path){
        // Wraps the path in a content URI so another app can read it. Read access is granted
        // through the intent flag, and NO_HISTORY keeps the viewer out of the back stack once the
        // user leaves it.
        Uri uri = getFileUri(context, path);

        Intent intentUrl = new Intent(Intent.ACTION_VIEW);
        intentUrl.setDataAndType(uri,"application/pdf");

        intentUrl.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);

        context.startActivity(intentUrl);
    }

    /**
     * The authority string must match a FileProvider declared for the app, and the file must sit
     * under one of that provider's configured paths, or getUriForFile throws.
     */
    public Uri getFileUri(Context context, String externalStoragePath) {
        return FileProvider.getUriForFile(context,
                "androidx.multidex.fileprovider",
                getFile(context, externalStoragePath));
    }

    /**
     * Returns null when external storage is not mounted; otherwise it wraps the path as given,
     * without checking that the file exists.
     */
    public File getFile(Context context, String externalStoragePath) {

        // External sdcard file location
        String mExternalStorageState = Environment.getExternalStorageState();

        if (!mExternalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        return new File(externalStoragePath);
    }
}
