/*
 * Reads authorised-use rows from the USOSAUTORIZADOS table, alone or joined with PRODUCTOS, and
 * turns them into UsoAutorizado objects, string lists or Items lists. Each public method runs one
 * query through the inherited query or rawQuery. It then passes the cursor to cursorToEntity,
 * either directly or through one of three private helpers that walk it from the first to the last
 * row and close it. The crop and pest lists split stored values on ", " and drop repeats, so each
 * name appears once, in first-seen order. No method returns null: a null cursor yields an empty
 * object or an empty list.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.UsoAutorizado;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.UsoAutorizadoSchema;
import gartevia.plantcare.com.maps.classes.Items;

public class UsoAutorizadoDao extends DbContentProvider implements UsoAutorizadoSchema {

    /**
     * Holds the cursor of the latest query issued through super.query. Each such call reassigns
     * it, and it is closed before the method returns. The rawQuery methods use a local cursor
     * instead.
     */
    private Cursor cursor;

    public UsoAutorizadoDao(SQLiteDatabase pDb) {
        super(pDb);
    }

    /**
     * Returns the row whose ID equals id. If the loop sees several rows it keeps the last one.
     * With no match, or a null cursor, it returns a fresh UsoAutorizado with default fields rather
     * than null.
     */
    public UsoAutorizado buscaUsoAutorizadoById(int id) {
        String strId = String.valueOf(id);
        String strFiltro = "ID = ?";
        String[] strArgumentos = {strId};

        String strOrdenacion = "ID";
        UsoAutorizado usoAutorizado = new UsoAutorizado();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, strFiltro, strArgumentos, strOrdenacion);
        if (cursor != null) {
            // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop body never runs
            // and the default object is returned.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                usoAutorizado = cursorToEntity(cursor);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return usoAutorizado;
    }

    /**
     * Lists every row of the table ordered by ID, one UsoAutorizado per row.
     */
    public ArrayList<UsoAutorizado> buscaUsoAutorizados() {
        String strOrdenacion = "ID";
        ArrayList<UsoAutorizado> listaUsoAutorizados = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, null, null, strOrdenacion);

        if (cursor != null) {
            listaUsoAutorizados = getUsoAutorizadosArray(cursor);
        }

        return listaUsoAutorizados;
    }

    /**
     * Matches NOMBRECOMERCIAL with SQL LIKE, using the argument exactly as given. No wildcards are
     * added, so a plain name matches whole values only, ignoring ASCII case in SQLite. A
     * caller-supplied pattern such as "Abc%" matches every name that starts with Abc. Results are
     * sorted by name.
     */
    public ArrayList<UsoAutorizado> buscaUsoAutorizados(String nombreComercial) {
        String strFiltro = "NOMBRECOMERCIAL LIKE ?";
        String[] strArgumentos = {nombreComercial};

        String strOrdenacion = "NOMBRECOMERCIAL";
        ArrayList<UsoAutorizado> listaUsoAutorizados = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, strFiltro, strArgumentos, strOrdenacion);

        if (cursor != null) {
            listaUsoAutorizados = getUsoAutorizadosArray(cursor);
        }
        return listaUsoAutorizados;
    }

    /**
     * Returns the distinct crop names found in CULTIVO. The extra query arguments carry CULTIVO
     * and "CULTIVO ASC". getStringArray still splits each value and removes repeats, so a stored
     * "Tomate, Pimiento" yields two entries, and "Tomate" appears once even if other rows contain
     * it.
     */
    public ArrayList<String> buscaCultivos() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, null, null, "CULTIVO", null, "CULTIVO ASC", null);

        if (cursor != null) {
            stringArrayList = getStringArray(cursor, "cultivo");
        }
        return stringArrayList;
    }

    /**
     * Same query as buscaCultivos, but each distinct crop is wrapped in an Items whose index
     * counts up from 0 in output order.
     */
    public ArrayList<Items> buscaCultivosItems() {
        ArrayList<Items> itemsArrayList = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, null, null, "CULTIVO", null, "CULTIVO ASC", null);

        if (cursor != null) {
            itemsArrayList = getItemsArray(cursor, "cultivo");
        }
        return itemsArrayList;
    }

    /**
     * Returns the distinct crops of uses whose product TITULAR contains a fixed text. The INNER
     * JOIN on NOMBRECOMERCIAL drops uses that have no matching PRODUCTOS row. The surrounding %
     * makes the LIKE a substring match. The next three methods differ only in that text.
     */
    public ArrayList<String> getCultivosKenogard() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        // This local cursor shadows the field. Only CULTIVO is selected, so cursorToEntity fills
        // just that property and leaves the rest at their defaults.
        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.CULTIVO" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%Kenogard%'" +
                " GROUP BY USOSAUTORIZADOS.CULTIVO" +
                " ORDER BY USOSAUTORIZADOS.CULTIVO ASC", null);

        if (cursor != null) {
            stringArrayList = getStringArray(cursor, "cultivo");
        }
        return stringArrayList;
    }

    public ArrayList<String> getCultivosAgriphar() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.CULTIVO" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%ARYSTA LIFESCIENCE BENELUX SPRL%'" +
                " GROUP BY USOSAUTORIZADOS.CULTIVO" +
                " ORDER BY USOSAUTORIZADOS.CULTIVO ASC", null);

        if (cursor != null) {
            stringArrayList = getStringArray(cursor, "cultivo");
        }
        return stringArrayList;
    }

    public ArrayList<String> getCultivosNufarm() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.CULTIVO" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%Nufarm Es%'" +
                " GROUP BY USOSAUTORIZADOS.CULTIVO" +
                " ORDER BY USOSAUTORIZADOS.CULTIVO ASC", null);

        if (cursor != null) {
            stringArrayList = getStringArray(cursor, "cultivo");
        }
        return stringArrayList;
    }

    public ArrayList<String> getCultivosMasso() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.CULTIVO" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%Mass%'" +
                " GROUP BY USOSAUTORIZADOS.CULTIVO" +
                " ORDER BY USOSAUTORIZADOS.CULTIVO ASC", null);

        if (cursor != null) {
            stringArrayList = getStringArray(cursor, "cultivo");
        }
        return stringArrayList;
    }

    /**
     * Pest counterpart of buscaCultivos: it reads PLAGA instead of CULTIVO and returns each split
     * pest name once.
     */
    public ArrayList<String> buscaPlagas() {
        ArrayList<String> stringArrayList = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, null, null, "PLAGA", null, "PLAGA ASC", null);

        if (cursor != null) {
            stringArrayList = getStringArray(cursor, "plaga");
        }
        return stringArrayList;
    }

    /**
     * Same query as buscaPlagas, returned as indexed Items for list widgets.
     */
    public ArrayList<Items> buscaPlagasItems() {
        ArrayList<Items> itemsArrayList = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS", COLUMNS_USOSAUTORIZADOS, null, null, "PLAGA", null, "PLAGA ASC", null);

        if (cursor != null) {
            itemsArrayList = getItemsArray(cursor, "plaga");
        }
        return itemsArrayList;
    }

    /**
     * Mirrors the crop join queries, but selects PLAGA and returns Items instead of strings. The
     * following three methods change only the TITULAR pattern.
     */
    public ArrayList<Items> getPlagasKenogard() {
        ArrayList<Items> itemsArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.PLAGA" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%Kenogard%'" +
                " GROUP BY USOSAUTORIZADOS.PLAGA" +
                " ORDER BY USOSAUTORIZADOS.PLAGA ASC", null);

        if (cursor != null) {
            itemsArrayList = getItemsArray(cursor, "plaga");
        }
        return itemsArrayList;
    }

    public ArrayList<Items> getPlagasAgriphar() {
        ArrayList<Items> itemsArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.PLAGA" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%ARYSTA LIFESCIENCE BENELUX SPRL%'" +
                " GROUP BY USOSAUTORIZADOS.PLAGA" +
                " ORDER BY USOSAUTORIZADOS.PLAGA ASC", null);

        if (cursor != null) {
            itemsArrayList = getItemsArray(cursor, "plaga");
        }
        return itemsArrayList;
    }

    public ArrayList<Items> getPlagasNufarm() {
        ArrayList<Items> itemsArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.PLAGA" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%Nufarm Es%'" +
                " GROUP BY USOSAUTORIZADOS.PLAGA" +
                " ORDER BY USOSAUTORIZADOS.PLAGA ASC", null);

        if (cursor != null) {
            itemsArrayList = getItemsArray(cursor, "plaga");
        }
        return itemsArrayList;
    }

    public ArrayList<Items> getPlagasMasso() {
        ArrayList<Items> itemsArrayList = new ArrayList<>();

        Cursor cursor = super.rawQuery("SELECT USOSAUTORIZADOS.PLAGA" +
                " FROM USOSAUTORIZADOS INNER JOIN PRODUCTOS" +
                " ON USOSAUTORIZADOS.NOMBRECOMERCIAL=PRODUCTOS.NOMBRECOMERCIAL" +
                " WHERE PRODUCTOS.TITULAR LIKE '%Mass%'" +
                " GROUP BY USOSAUTORIZADOS.PLAGA" +
                " ORDER BY USOSAUTORIZADOS.PLAGA ASC", null);

        if (cursor != null) {
            itemsArrayList = getItemsArray(cursor, "plaga");
        }
        return itemsArrayList;
    }

    /**
     * Builds an entity from the cursor's current row. It sets a field only when that column is
     * present in the result. Projections with fewer columns, such as the single-column join
     * queries, therefore leave the other fields at their defaults instead of failing. A null
     * cursor gives an empty entity.
     */
    @Override
    protected UsoAutorizado cursorToEntity(Cursor cursor) {
        UsoAutorizado usoAutorizado = new UsoAutorizado();

        if (cursor != null) {
            if (cursor.getColumnIndex("ID") != -1) {
                usoAutorizado.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            }
            if (cursor.getColumnIndex("CULTIVO") != -1) {
                usoAutorizado.setStrCultivo(cursor.getString(cursor.getColumnIndexOrThrow("CULTIVO")));
            }
            if (cursor.getColumnIndex("PLAGA") != -1) {
                usoAutorizado.setStrPlaga(cursor.getString(cursor.getColumnIndexOrThrow("PLAGA")));
            }
            if (cursor.getColumnIndex("DOSIS") != -1) {
                usoAutorizado.setStrDosis(cursor.getString(cursor.getColumnIndexOrThrow("DOSIS")));
            }
            if (cursor.getColumnIndex("PS") != -1) {
                usoAutorizado.setStrPs(cursor.getString(cursor.getColumnIndexOrThrow("PS")));
            }
            if (cursor.getColumnIndex("NOMBRECOMERCIAL") != -1) {
                usoAutorizado.setStrNombreComercial(cursor.getString(cursor.getColumnIndexOrThrow("NOMBRECOMERCIAL")));
            }
        }
        return usoAutorizado;
    }

    /**
     * Collects one entity per row, from first to last, then closes the cursor, so the caller must
     * not read it afterwards.
     */
    private ArrayList<UsoAutorizado> getUsoAutorizadosArray(Cursor cursor) {
        ArrayList<UsoAutorizado> listaUsoAutorizados = new ArrayList<>();
        UsoAutorizado usoAutorizado;

        cursor.moveToFirst();

        // recorremos el cursor hasta que no haya más registros
        while (!cursor.isAfterLast()) {
            usoAutorizado = cursorToEntity(cursor);
            listaUsoAutorizados.add(usoAutorizado);
            cursor.moveToNext();
        }
        cursor.close();
        return listaUsoAutorizados;
    }

    /**
     * parametro chooses the source column: "cultivo" reads CULTIVO, and any other value reads
     * PLAGA.
     */
    private ArrayList<String> getStringArray(Cursor cursor, String parametro) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        UsoAutorizado usoAutorizado;
        String[] array = null;
        cursor.moveToFirst();

        // recorremos el cursor hasta que no haya más registros
        while (!cursor.isAfterLast()) {
            usoAutorizado = cursorToEntity(cursor);

            // En algunos casos en un cultivo puede haber más de una plaga, se utiliza un separador
            if (parametro.equals("cultivo")) {
                // Splits on the exact two-character separator ", ", so a value written as "A,B"
                // stays a single entry.
                array = usoAutorizado.getStrCultivo().split(", ");
            } else {
                array = usoAutorizado.getStrPlaga().split(", ");
            }

            for (String cadena : array) {
                // Eliminamos los valores duplicados
                if (!stringArrayList.contains(cadena) && !TextUtils.isEmpty(cadena) && !cadena.isEmpty()) {
                    stringArrayList.add(cadena);
                }
            }
            cursor.moveToNext();
        }
        cursor.close();
        return stringArrayList;
    }

    /**
     * Walks and splits the cursor the same way as getStringArray, but emits Items that carry a
     * running index.
     */
    private ArrayList<Items> getItemsArray(Cursor cursor, String parametro) {
        ArrayList<Items> itemsArrayList = new ArrayList<>();
        UsoAutorizado usoAutorizado;
        String[] array = null;
        cursor.moveToFirst();
        // position advances only when an item is added, so indexes stay consecutive: pieces A, B,
        // A, C become Items 0 A, 1 B, 2 C.
        int position = 0;

        // recorremos el cursor hasta que no haya más registros
        while (!cursor.isAfterLast()) {
            usoAutorizado = cursorToEntity(cursor);

            // En algunos casos en un cultivo puede haber más de una plaga, se utiliza un separador
            if (parametro.equals("cultivo")) {
                array = usoAutorizado.getStrCultivo().split(", ");
            } else {
                array = usoAutorizado.getStrPlaga().split(", ");
            }

            for (String cadena : array) {
                // Eliminamos los valores duplicados
                boolean repetido = false;
                // Linear scan over the items added so far. Title is compared with equals, so two
                // names that differ only in case are both kept.
                for (Items item : itemsArrayList) {
                    if (item.Title.equals(cadena)) repetido = true;
                }
                if (!repetido && !TextUtils.isEmpty(cadena)) {
                    itemsArrayList.add(new Items(position, cadena));
                    position++;
                }
            }
            cursor.moveToNext();
        }
        // Releases the cursor here, so the public callers never close it themselves.
        cursor.close();
        return itemsArrayList;
    }
}
