/*
 * Moves records between the PARCELA table and Parcela objects, one text column per field, keyed by
 * the text column id. saveParcela copies every field, id included, into the values and then
 * chooses insert or update. An empty id, or an id that getParcela cannot find, is inserted; a
 * known id is updated in place. getParcelas reads all rows, getParcela reads one, and deleteAll
 * clears the table. getParcelas and getParcela share the cursor field, and saveParcela reaches it
 * through getParcela.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Parcela;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.ParcelaSchema;

public class ParcelaDao extends DbContentProvider implements ParcelaSchema {

    /**
     * Shared by getParcelas and getParcela. Each call replaces it and closes it before returning
     * on its normal path.
     */
    private Cursor cursor;
    public ParcelaDao(SQLiteDatabase database) {
        super(database);
    }

    public ArrayList<Parcela> getParcelas() {
        ArrayList<Parcela> result = new ArrayList<>();

        // No ordering is passed, so rows come back in whatever order the database returns them.
        this.cursor = super.query("PARCELA", COLUMNS_PARCELA_ITEM, null, null, null, null, null, null);

        if(this.cursor != null){
            // On an empty table moveToFirst leaves the cursor past the end, and the loop adds
            // nothing.
            this.cursor.moveToFirst();

            while(!this.cursor.isAfterLast()){
                result.add(cursorToEntity(this.cursor));
                this.cursor.moveToNext();
            }

            this.cursor.close();
        }

        return result;
    }

    public long saveParcela(Parcela parcela){
        ContentValues values = new ContentValues();
        // The id goes into the values too, so a row inserted for an object that has an id stores
        // that same id.
        values.put("id", parcela.getId());
        values.put("cliente_id", parcela.getCliente_id());
        values.put("usuari", parcela.getUsuari());
        values.put("alias", parcela.getAlias());
        values.put("codigo_provincia", parcela.getCodigo_provincia());
        values.put("termino_municipal", parcela.getTermino_municipal());
        values.put("codigo_agregado", parcela.getCodigo_agregado());
        values.put("zona", parcela.getZona());
        values.put("num_poligono", parcela.getNum_poligono());
        values.put("num_parcela", parcela.getNum_parcela());
        values.put("num_recinto", parcela.getNum_recinto());
        values.put("uso_sigpac", parcela.getUso_sigpac());
        values.put("superficie_sigpac", parcela.getSuperficie_sigpac());
        values.put("superficie_cultivada", parcela.getSuperficie_cultivada());
        values.put("especie", parcela.getEspecie());
        values.put("variedad", parcela.getVariedad());
        values.put("secano_regadio", parcela.getSecano_regadio());
        values.put("aire_libre_protegido", parcela.getAire_libre_protegido());
        values.put("sistema_adedoramiento", parcela.getSistema_adedoramiento());
        values.put("eliminat", parcela.getEliminat());
        values.put("nom", parcela.getNom());

        // TextUtils.isEmpty is true for both null and an empty string, and either way the record
        // is inserted without a lookup.
        if(TextUtils.isEmpty(parcela.getId())){
            return super.insert("PARCELA", values);
        }else{
            Parcela par = getParcela(parcela.getId());
            // getParcela returns null when no row has this id, which sends the record to insert.
            // For example, an id "A7" absent from the table is inserted, while a second save of
            // "A7" finds that row and rewrites all its columns.
            if(par == null)
                return super.insert("PARCELA", values);
            else
                return super.update("PARCELA", values, "id= ?", new String[]{parcela.getId()});
        }
    }

    @Override
    protected Parcela cursorToEntity(Cursor cursor) {
        // Fields whose column the cursor lacks keep the defaults of a new Parcela, and a null
        // cursor gives a wholly blank object.
        Parcela result = new Parcela();

        if(cursor != null){
            // Every column, including the numeric ones such as num_parcela or superficie_sigpac,
            // is read with getString, so values come back as text.
            if(cursor.getColumnIndex("id")!=-1) result.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
            if(cursor.getColumnIndex("cliente_id")!=-1) result.setCliente_id(cursor.getString(cursor.getColumnIndexOrThrow("cliente_id")));
            if(cursor.getColumnIndex("usuari")!=-1) result.setUsuari(cursor.getString(cursor.getColumnIndexOrThrow("usuari")));
            if(cursor.getColumnIndex("alias")!=-1) result.setAlias(cursor.getString(cursor.getColumnIndexOrThrow("alias")));
            if(cursor.getColumnIndex("codigo_provincia")!=-1) result.setCodigo_provincia(cursor.getString(cursor.getColumnIndexOrThrow("codigo_provincia")));
            if(cursor.getColumnIndex("termino_municipal")!=-1) result.setTermino_municipal(cursor.getString(cursor.getColumnIndexOrThrow("termino_municipal")));
            if(cursor.getColumnIndex("codigo_agregado")!=-1) result.setCodigo_agregado(cursor.getString(cursor.getColumnIndexOrThrow("codigo_agregado")));
            if(cursor.getColumnIndex("zona")!=-1) result.setZona(cursor.getString(cursor.getColumnIndexOrThrow("zona")));
            if(cursor.getColumnIndex("num_poligono")!=-1) result.setNum_poligono(cursor.getString(cursor.getColumnIndexOrThrow("num_poligono")));
            if(cursor.getColumnIndex("num_parcela")!=-1) result.setNum_parcela(cursor.getString(cursor.getColumnIndexOrThrow("num_parcela")));
            if(cursor.getColumnIndex("num_recinto")!=-1) result.setNum_recinto(cursor.getString(cursor.getColumnIndexOrThrow("num_recinto")));
            if(cursor.getColumnIndex("uso_sigpac")!=-1) result.setUso_sigpac(cursor.getString(cursor.getColumnIndexOrThrow("uso_sigpac")));
            if(cursor.getColumnIndex("superficie_sigpac")!=-1) result.setSuperficie_sigpac(cursor.getString(cursor.getColumnIndexOrThrow("superficie_sigpac")));
            if(cursor.getColumnIndex("superficie_cultivada")!=-1) result.setSuperficie_cultivada(cursor.getString(cursor.getColumnIndexOrThrow("superficie_cultivada")));
            if(cursor.getColumnIndex("especie")!=-1) result.setEspecie(cursor.getString(cursor.getColumnIndexOrThrow("especie")));
            if(cursor.getColumnIndex("variedad")!=-1) result.setVariedad(cursor.getString(cursor.getColumnIndexOrThrow("variedad")));
            if(cursor.getColumnIndex("secano_regadio")!=-1) result.setSecano_regadio(cursor.getString(cursor.getColumnIndexOrThrow("secano_regadio")));
            if(cursor.getColumnIndex("aire_libre_protegido")!=-1) result.setAire_libre_protegido(cursor.getString(cursor.getColumnIndexOrThrow("aire_libre_protegido")));
            if(cursor.getColumnIndex("sistema_adedoramiento")!=-1) result.setSistema_adedoramiento(cursor.getString(cursor.getColumnIndexOrThrow("sistema_adedoramiento")));
            if(cursor.getColumnIndex("eliminat")!=-1) result.setEliminat(cursor.getString(cursor.getColumnIndexOrThrow("eliminat")));
            if(cursor.getColumnIndex("nom")!=-1) result.setNom(cursor.getString(cursor.getColumnIndexOrThrow("nom")));
            }

        return result;
    }

    public void deleteAll() {
        // No where clause or arguments are passed, so the delete targets every PARCELA row.
        super.delete("PARCELA", null, null);
    }

    /**
     * Returns the first row whose id equals the argument, or null when no row matches. saveParcela
     * relies on that null to choose insert.
     */
    public Parcela getParcela(String id){
        Parcela result = new Parcela();

        String[] selectionArgs = new String[] { id };
        String whereClause = "id = ?";

        this.cursor = super.query("PARCELA", COLUMNS_PARCELA_ITEM, whereClause, selectionArgs, null, null, null, null);

        // The getCount check guards the read, so a row is mapped only when at least one exists.
        if(this.cursor != null  && this.cursor.getCount()>0){
            this.cursor.moveToFirst();
            result = cursorToEntity(this.cursor);

            this.cursor.close();
            return result;
        }else{
            if(this.cursor != null) this.cursor.close();
            return null;
        }
    }

}
