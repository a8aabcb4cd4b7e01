/*
 * Loads the authorised uses of one product from USOSAUTORIZADOS_ECO into UsoAutorizadoEco objects.
 * buscaUsoAutorizados queries by trade name, maps each row through cursorToEntity from first to
 * last, and closes the cursor. It returns an empty list when nothing matches or the cursor is
 * null.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.UsoAutorizadoEco;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.UsoAutorizadoEcoSchema;

public class UsoAutorizadoEcoDao extends DbContentProvider implements UsoAutorizadoEcoSchema {

    /**
     * Holds the cursor of the latest query; buscaUsoAutorizados reassigns it and closes it before
     * returning.
     */
    private Cursor cursor;

    public UsoAutorizadoEcoDao(SQLiteDatabase pDb) {
        super(pDb);
    }

    public ArrayList<UsoAutorizadoEco> buscaUsoAutorizados(String nombreComercial) {
        // Uses = rather than LIKE, so the name must match exactly and % or _ in it are taken
        // literally.
        String strFiltro = "NOMBRECOMERCIAL = ?";
        String[] strArgumentos = { nombreComercial };

        String strOrdenacion = "NOMBRECOMERCIAL";
        ArrayList<UsoAutorizadoEco> listaUsoAutorizados = new ArrayList<>();

        cursor = super.query("USOSAUTORIZADOS_ECO", COLUMNS_USOSAUTORIZADOS_ECO, strFiltro, strArgumentos, strOrdenacion);

        if (cursor != null) {
            // On an empty cursor, moveToFirst leaves isAfterLast true, so the list stays empty.
            cursor.moveToFirst();
            // recorremos el cursor hasta que no haya más registros
            while(!cursor.isAfterLast()) {
                UsoAutorizadoEco usoAutorizadoEco = cursorToEntity(cursor);
                listaUsoAutorizados.add(usoAutorizadoEco);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return listaUsoAutorizados;
    }

    /**
     * Maps the current row, copying each column only when it is present. This entity carries
     * separate minimum and maximum doses, DOSISMIN and DOSISMAX, instead of a single DOSIS column.
     */
    @Override
    protected UsoAutorizadoEco cursorToEntity(Cursor cursor) {
        UsoAutorizadoEco usoAutorizado = new UsoAutorizadoEco();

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
            if (cursor.getColumnIndex("DOSISMIN") != -1) {
                usoAutorizado.setStrDosisMin(cursor.getString(cursor.getColumnIndexOrThrow("DOSISMIN")));
            }
            if (cursor.getColumnIndex("DOSISMAX") != -1) {
                usoAutorizado.setStrDosisMax(cursor.getString(cursor.getColumnIndexOrThrow("DOSISMAX")));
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
}
