/*
 * Reads the PRODUCTOS table into Producto objects and into string lists for search screens and
 * pickers. The single-product lookups walk their cursor themselves. The list queries hand their
 * cursor to getProductoArray, getProductoArrayString or getStringArray, and all three build
 * entities through cursorToEntity and close the cursor. getStringArray splits comma-separated
 * column values into separate entries, so one product can feed several items of a list. Most
 * methods share the cursor field and overwrite it on every query, so each result is drained and
 * closed before the method returns.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Producto;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.ProductoSchema;
import gartevia.plantcare.com.utils.Commons;
import gartevia.plantcare.com.utils.Constants;

public class ProductoDao extends DbContentProvider implements ProductoSchema {

    /**
     * Holds only the latest query's cursor, which the running method or its helper closes before
     * returning, so nothing should read it afterwards.
     */
    private Cursor cursor;

    public ProductoDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * The loop overwrites producto on every row, so with several matches the last row read wins.
     * With no match the loop never runs and a blank Producto from the default constructor is
     * returned, never null.
     */
    public Producto buscaProductoById(String strId) {
        String[] selectionArgs = {strId};
        Producto producto = new Producto();

        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, "ID = ? ", selectionArgs, "ID");
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                producto = cursorToEntity(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }

        return producto;
    }

    /**
     * The argument is bound with no wildcards added, so LIKE only acts as a pattern when the
     * caller supplies one (for example "abc%"). Otherwise it behaves like an equality test that
     * ignores ASCII case. Last-row-wins and blank-on-miss work as in buscaProductoById.
     */
    public Producto buscaProductoByNombreComercial(String strNombreComercial) {
        String[] selectionArgs = {strNombreComercial};
        Producto producto = new Producto();

        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, "NOMBRECOMERCIAL LIKE ? ", selectionArgs, "NOMBRECOMERCIAL");
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                producto = cursorToEntity(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return producto;
    }

    /**
     * Exact match on NUMREGISTRO, with the same last-row-wins and blank-Producto-on-miss behaviour
     * as the other single lookups.
     */
    public Producto buscaProductoByNumRegistro(String strNumRegistro) {
        String[] selectionArgs = {strNumRegistro};
        Producto producto = new Producto();

        cursor = super.query("PRODUCTOS", COLUMNS_PRODUCTOS, "NUMREGISTRO = ?",selectionArgs, "NUMREGISTRO");
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                producto = cursorToEntity(cursor);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();
        }
        return producto;
    }

    /**
     * In this eight-argument form NOMBRECOMERCIAL fills the group-by slot and the sort string the
     * order-by slot. Grouping yields one row per commercial name, so products sharing a name
     * collapse into one entry. A null cursor gives an empty list.
     */
    public ArrayList<Producto> buscaProductos() {
        ArrayList<Producto> arrayProductos = new ArrayList<>();
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, null, null, "NOMBRECOMERCIAL", null, "NOMBRECOMERCIAL ASC, PRIORIDAD DESC",null);
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    /**
     * Same grouped and ordered query as buscaProductos(), reduced to the commercial names alone.
     */
    public ArrayList<String> buscaProductosString() {
        ArrayList<String> arrayProductos = new ArrayList<>();
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, null, null, "NOMBRECOMERCIAL", null, "NOMBRECOMERCIAL ASC, PRIORIDAD DESC",null);
        return (cursor != null) ? getProductoArrayString(cursor) : arrayProductos;
    }

    /**
     * Tests whether the table has any row. The list holds at most one Producto, with only its
     * commercial name set because that is the only selected column, and an empty list means no
     * products. It uses a local cursor that getProductoArray closes.
     */
    public ArrayList<Producto> compruebaQueHayProducto() {
        ArrayList<Producto> arrayProductos = new ArrayList<>();

        String strQuery = "SELECT PRODUCTOS.NOMBRECOMERCIAL from PRODUCTOS where 1=1 LIMIT 1";

        Cursor cursor = super.rawQuery(strQuery, null);
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    /**
     * Each of the seven filters is ANDed in as a contains-style LIKE only when its text is longer
     * than one character, so empty and one-character inputs are ignored. Every argument must be
     * non-null because length() is called on each. Only three columns are selected, so the
     * returned products carry just those fields.
     */
    public ArrayList<Producto> buscaProductos(String strMateria, String strPlaga, String strCultivo, String strFabricante, String strTitular, String strNombreComercial, String strNumRegistro) {
        ArrayList<Producto> arrayProductos = new ArrayList<>();
        // Los filtros se pasan como argumentos de la consulta
        ArrayList<String> whereArgs = new ArrayList<>();

        String strQuery;
        // The WHERE 1=1 base lets every later filter start with AND, whether or not the
        // composition filter was used.
        if (strMateria.length() > 1) {
            strQuery = "SELECT PRODUCTOS.NOMBRECOMERCIAL, PRODUCTOS.PRIORIDAD, PRODUCTOS.NUMREGISTRO from PRODUCTOS WHERE 1=1  AND PRODUCTOS.COMPOSICION like ?";
            // Each ? marker is paired with its whereArgs.add right beside it, because bound values
            // follow marker order. Example: strMateria "ab", strPlaga "xy" and the rest empty
            // gives "... COMPOSICION like ? AND PRODUCTOS.PLAGUES like ?" bound to ["%ab%",
            // "%xy%"].
            whereArgs.add("%" + strMateria + "%");
        } else {
            strQuery = "SELECT PRODUCTOS.NOMBRECOMERCIAL, PRODUCTOS.PRIORIDAD, PRODUCTOS.NUMREGISTRO from PRODUCTOS WHERE 1=1 ";
        }

        if (strNumRegistro.length() > 1) {
            strQuery += " AND PRODUCTOS.NUMREGISTRO like ?";
            whereArgs.add("%" + strNumRegistro + "%");
        }

        if (strPlaga.length() > 1) {
            strQuery += " AND PRODUCTOS.PLAGUES like ?";
            whereArgs.add("%" + strPlaga + "%");
        }

        if (strCultivo.length() > 1) {
            strQuery += " AND PRODUCTOS.CULTIUS like ?";
            whereArgs.add("%" + strCultivo + "%");
        }

        if (strFabricante.length() > 1) {
            strQuery += " AND PRODUCTOS.FABRICANTE like ?";
            whereArgs.add("%" + strFabricante + "%");
        }

        if (strTitular.length() > 1) {
            strQuery += " AND PRODUCTOS.TITULAR like ?";
            whereArgs.add("%" + strTitular + "%");
        }

        if (strNombreComercial.length() > 1) {
            strQuery += " AND PRODUCTOS.NOMBRECOMERCIAL like ?";
            whereArgs.add("%" + strNombreComercial + "%");
        }

        // No ORDER BY is appended, so rows come back in whatever order SQLite yields.
        Cursor cursor = super.rawQuery(strQuery, whereArgs.toArray(new String[0]));
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    /**
     * Rows are grouped by COMPOSICION, then getStringArray splits each composition on ", ", so
     * rows "A, B" and "C" give A, B and C as separate items. The list then goes through
     * Commons.ordenar before it is returned.
     */
    public ArrayList<String> buscaMateriasActivas() {
        ArrayList<String> arrayString = new ArrayList<>();
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, null, null, "COMPOSICION",null, null, null);
        if (cursor != null) {
            arrayString = getStringArray(cursor,"composicion");
        }
        Commons.ordenar(arrayString);
        return arrayString;
    }

    /**
     * Same splitting as buscaMateriasActivas, limited to rows whose GRUPO contains "6". The
     * order-by applies to whole compositions, so the split list need not be alphabetical.
     */
    public ArrayList<String> getMateriaKenogard() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%6%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"COMPOSICION ASC", null);
        if (cursor != null) {
            arrayString = getStringArray(cursor,"composicion");
        }
        return arrayString;
    }

    /**
     * Filters on TITULAR containing a constant from Constants instead of on GRUPO; the splitting
     * is the same as above.
     */
    public ArrayList<String> getMateriasAgriphar() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "TITULAR LIKE ? ";
        String[] whereArgs = {"%"+ Constants.STR_TITULAR_AGRIPHAR+"%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"COMPOSICION ASC", null);
        if (cursor != null) {
            arrayString = getStringArray(cursor,"composicion");
        }
        return arrayString;
    }

    /**
     * Same as the GRUPO "6" variant, matching "3" instead.
     */
    public ArrayList<String> getMateriaNufarm() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%3%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"COMPOSICION ASC", null);
        if (cursor != null) {
            arrayString = getStringArray(cursor,"composicion");
        }
        return arrayString;
    }

    public ArrayList<String> getMateriasMasso() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%2%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"COMPOSICION ASC", null);
        if (cursor != null) {
            arrayString = getStringArray(cursor,"composicion");
        }
        return arrayString;
    }

    /**
     * Returns whole products from rows whose GRUPO contains "6", one per distinct COMPOSICION
     * because of the grouping, by PRIORIDAD descending and then name. The next three methods
     * repeat this with another GRUPO digit or a TITULAR filter.
     */
    public ArrayList<Producto> getProductosKenogard() {
        ArrayList<Producto> arrayProductos = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%6%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"PRIORIDAD DESC, NOMBRECOMERCIAL ASC", null);
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    public ArrayList<Producto> getProductosAgriphar() {
        ArrayList<Producto> arrayProductos = new ArrayList<>();
        String whereClause = "TITULAR LIKE ? ";
        String[] whereArgs = {"%"+Constants.STR_TITULAR_AGRIPHAR+"%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"PRIORIDAD DESC, NOMBRECOMERCIAL ASC", null);
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    public ArrayList<Producto> getProductosNufarm() {
        ArrayList<Producto> arrayProductos = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%3%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"PRIORIDAD DESC, NOMBRECOMERCIAL ASC", null);
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    public ArrayList<Producto> getProductosMasso() {
        ArrayList<Producto> arrayProductos = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%2%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "COMPOSICION",null,"PRIORIDAD DESC, NOMBRECOMERCIAL ASC", null);
        return (cursor != null) ? getProductoArray(cursor) : arrayProductos;
    }

    /**
     * TITULAR values are also split on ", ", so a value naming several titulars adds each one
     * separately.
     */
    public ArrayList<String> buscaTitulares() {
        ArrayList<String> arrayString = new ArrayList<>();
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, null, null, "TITULAR",null, "PRIORIDAD DESC", null);
        return (cursor != null) ? getStringArray(cursor,"titular") : arrayString;
    }

    /**
     * Keeps the TITULAR values that contain a constant from Constants, split as above. The next
     * three methods repeat this with other patterns, one of them written as a literal.
     */
    public ArrayList<String> getTitularesMasso() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "TITULAR LIKE ? ";
        String[] whereArgs = {"%"+Constants.STR_TITULAR_MASSO+"%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "TITULAR",null,"TITULAR", null);
        return (cursor != null) ? getStringArray(cursor,"titular") : arrayString;
    }

    public ArrayList<String> getTitularesNufarm() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "TITULAR LIKE ? ";
        String[] whereArgs = {"%"+Constants.STR_TITULAR_NUFARM+"%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "TITULAR",null, "TITULAR", null);
        return (cursor != null) ? getStringArray(cursor,"titular") : arrayString;
    }

    public ArrayList<String> getTitularesAgriphar() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "TITULAR LIKE ? ";
        String[] whereArgs = {"%ARYSTA LIFESCIENCE BENELUX%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "TITULAR",null, "TITULAR", null);
        return (cursor != null) ? getStringArray(cursor,"titular") : arrayString;
    }

    public ArrayList<String> getTitularesKenogard() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "TITULAR LIKE ? ";
        String[] whereArgs = {"%"+ Constants.STR_TITULAR_KENOGARD+"%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "TITULAR",null, "TITULAR", null);
        return (cursor != null) ? getStringArray(cursor,"titular") : arrayString;
    }

    /**
     * No branch in getStringArray matches "fabricante", so its final else branch, which reads
     * FABRICANTE, does the work.
     */
    public ArrayList<String> buscaFabricantes() {
        ArrayList<String> arrayString = new ArrayList<>();
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, null, null, "FABRICANTE",null, "PRIORIDAD DESC", null);
        return (cursor != null) ? getStringArray(cursor,"fabricante") : arrayString;
    }

    /**
     * The numregistro type makes getStringArray append each product's commercial name, so a row
     * with R1 and name N1 yields "R1 (N1)".
     */
    public ArrayList<String> buscaNumRegistro() {
        ArrayList<String> arrayString = new ArrayList<>();
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, null, null, "NUMREGISTRO",null, "NUMREGISTRO ASC", null);
        return (cursor != null) ? getStringArray(cursor,"numregistro") : arrayString;
    }

    /**
     * Registration numbers only from rows whose GRUPO contains "6"; the next two methods use other
     * digits.
     */
    public ArrayList<String> buscaNumRegistroKenogard() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%6%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "NUMREGISTRO",null, "NUMREGISTRO ASC", null);
        return (cursor != null) ? getStringArray(cursor,"numregistro") : arrayString;
    }

    public ArrayList<String> buscaNumRegistroNufarm() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%3%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "NUMREGISTRO",null, "NUMREGISTRO ASC", null);
        return (cursor != null) ? getStringArray(cursor,"numregistro") : arrayString;
    }

    public ArrayList<String> buscaNumRegistroMasso() {
        ArrayList<String> arrayString = new ArrayList<>();
        String whereClause = "GRUPO LIKE ? ";
        String[] whereArgs = {"%2%"};
        cursor = super.query("PRODUCTOS",COLUMNS_PRODUCTOS, whereClause, whereArgs, "NUMREGISTRO",null, "NUMREGISTRO ASC", null);
        return (cursor != null) ? getStringArray(cursor,"numregistro") : arrayString;
    }

    @Override
    protected Producto cursorToEntity(Cursor cursor) {
        Producto producto = new Producto();
        if (cursor != null) {
            if (cursor.getColumnIndex("ID") != -1) {
                producto.setId(cursor.getInt(cursor.getColumnIndexOrThrow("ID")));
            }
            if (cursor.getColumnIndex("NUMREGISTRO") != -1) {
                String strNumRegistro = cursor.getString(cursor.getColumnIndexOrThrow("NUMREGISTRO"));
                producto.setStrNumRegistro(strNumRegistro);
            }
            if (cursor.getColumnIndex("NOMBRECOMERCIAL") != -1) {
                producto.setStrNombreComercial(cursor.getString(cursor.getColumnIndexOrThrow("NOMBRECOMERCIAL")));
            }
            if (cursor.getColumnIndex("TITULAR") != -1) {
                producto.setStrTitular(cursor.getString(cursor.getColumnIndexOrThrow("TITULAR")));
            }
            if (cursor.getColumnIndex("FABRICANTE") != -1) {
                producto.setStrFabricante(cursor.getString(cursor.getColumnIndexOrThrow("FABRICANTE")));
            }
            if (cursor.getColumnIndex("FECHAINSCRIPCION") != -1) {
                producto.setStrFechaInscripcion(cursor.getString(cursor.getColumnIndexOrThrow("FECHAINSCRIPCION")));
            }
            if (cursor.getColumnIndex("FECHACADUCIDAD") != -1) {
                producto.setStrFechaCaducidad(cursor.getString(cursor.getColumnIndexOrThrow("FECHACADUCIDAD")));
            }
            if (cursor.getColumnIndex("PLAGUES") != -1) {
                producto.setStrPlagas(cursor.getString(cursor.getColumnIndexOrThrow("PLAGUES")));
            }
            if (cursor.getColumnIndex("CULTIUS") != -1) {
                producto.setStrCultivos(cursor.getString(cursor.getColumnIndexOrThrow("CULTIUS")));
            }
            // The VERTIDO column goes into the condicionamiento field.
            if (cursor.getColumnIndex("VERTIDO") != -1) {
                producto.setStrCondicionamiento(cursor.getString(cursor.getColumnIndexOrThrow("VERTIDO")));
            }
            if (cursor.getColumnIndex("MANIPULACION") != -1) {
                producto.setStrManipulacion(cursor.getString(cursor.getColumnIndexOrThrow("MANIPULACION")));
            }
            if (cursor.getColumnIndex("COMPOSICION") != -1) {
                producto.setStrComposicion(cursor.getString(cursor.getColumnIndexOrThrow("COMPOSICION")));
            }
            if (cursor.getColumnIndex("PRIORIDAD") != -1) {
                producto.setStrPrioridad(cursor.getString(cursor.getColumnIndexOrThrow("PRIORIDAD")));
            }
            if (cursor.getColumnIndex("GRUPO") != -1) {
                producto.setStrGrupo(cursor.getString(cursor.getColumnIndexOrThrow("GRUPO")));
            }
        }
        return producto;
    }

    /**
     * Turns each row into strings from the column chosen by strSearchType, splitting on exactly ",
     * " (comma plus space), so "A,B" stays one item. The cursor must be open, and it is closed
     * here.
     */
    private ArrayList<String> getStringArray(Cursor cursor, String strSearchType) {
        ArrayList<String> arrayString = new ArrayList<>();
        String[] strMaterial;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Producto producto = cursorToEntity(cursor);
            String strNombreComercial = producto.getStrNombreComercial();
            boolean fAppendNombreComercial = false;

            if (strSearchType.equals("composicion")) {
                strMaterial = producto.getStrComposicion().split(", ");
            } else if (strSearchType.equals("ambito")) {
                strMaterial = producto.getStrAmbitosUtilizacion().split(", ");
            } else if (strSearchType.equals("titular")) {
                strMaterial = producto.getStrTitular().split(", ");
            } else if (strSearchType.equals("numregistro")) {
                strMaterial = producto.getStrNumRegistro().split(", ");
                fAppendNombreComercial = true;
            } else if (strSearchType.equals("tipofuncion")) {
                strMaterial = producto.getStrTipoFuncion().split(", ");
            } else {
                strMaterial = producto.getStrFabricante().split(", ");
            }

            for (String anStrMaterial : strMaterial) {
                boolean fAddElement = true;
                String strElement = anStrMaterial;
                // The commercial name is appended only when the bare value is not yet in the list
                // and is non-empty.
                if (!arrayString.contains(strElement) && !TextUtils.isEmpty(strElement)) {
                    // La unica que muestro el numregistro coemrcial
                    if (fAppendNombreComercial) {
                        strElement += " " + "(" + strNombreComercial + ")";
                    }
                }

                // Only items containing "--" and empty strings are left out; every other item
                // reaches the add below.
                if (strElement.contains("--") || strElement.isEmpty()) {
                    fAddElement = false;
                }

                if (fAddElement) {
                    arrayString.add(strElement);
                }
            }

            cursor.moveToNext();
        }

        cursor.close();

        return arrayString;
    }

    // Monta el array de los productos desde el cursor
    private ArrayList<Producto> getProductoArray(Cursor cursor) {
        // Starts from the first row and adds one Producto per row in query order, then closes the
        // cursor. An empty cursor yields an empty list.
        ArrayList<Producto> arrayProductos = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Producto producto = cursorToEntity(cursor);
            arrayProductos.add(producto);
            cursor.moveToNext();
        }

        cursor.close();

        return arrayProductos;
    }

    private ArrayList<String> getProductoArrayString(Cursor cursor) {
        // Like getProductoArray, but keeps only each row's commercial name, then closes the
        // cursor.
        ArrayList<String> arrayProductos = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Producto producto = cursorToEntity(cursor);
            arrayProductos.add(producto.getStrNombreComercial());
            cursor.moveToNext();
        }

        cursor.close();

        return arrayProductos;
    }
    
}
