/*
 * Stores and reads Tractament records in the TRACTAMENTS table, which keys them by a string
 * tractament_id besides its own ID column. saveTractament flattens an entity into column values
 * and decides between insert and update by calling getTractament first. Reads go through
 * cursorToEntity, which copies each present column into a new Tractament. Each query method
 * assigns the shared cursor field and closes it before returning, so one call's cursor does not
 * carry over into the next.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import gartevia.plantcare.com.classes.Tractament;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.TractamentsSchema;

public class TractamentsDao extends DbContentProvider implements TractamentsSchema {
	
	/**
	 * Shared by getTractaments and getTractament; each assigns it afresh, and the lookup inside
	 * saveTractament reassigns it too.
	 */
	private Cursor cursor;

	public TractamentsDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Returns all rows in query order, or an empty list when the query gives no cursor; on an
	 * empty cursor isAfterLast is already true, so the loop never runs.
	 */
	public ArrayList<Tractament> getTractaments() {
		ArrayList<Tractament> tractaments = new ArrayList<Tractament>();

		cursor = super.query("TRACTAMENTS", COLUMNS_TRACTAMENTS, null, null, null,
				null, null, null);

		if (cursor != null) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				Tractament tractament = cursorToEntity(cursor);
				tractaments.add(tractament);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return tractaments;
	}


	/**
	 * Returns the result of the final update call, not the row id from the insert.
	 */
	public long saveTractament(Tractament tractament) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("tractament_id", tractament.getId());
		initialValues.put("cliente", tractament.getCliente());
		initialValues.put("alias_cliente", tractament.getAliasCliente());
		initialValues.put("parcela", tractament.getParcela());
		initialValues.put("alias_parcela", tractament.getAliasParcela());
		initialValues.put("cultivo", tractament.getCultivo());
		initialValues.put("data", tractament.getData());
		initialValues.put("superficia", tractament.getSuperficia());
		initialValues.put("plaga", tractament.getPlaga());
		initialValues.put("problema", tractament.getProblema());
		initialValues.put("aplicador", tractament.getAplicador());
		initialValues.put("equipo", tractament.getEquipo());
		initialValues.put("producto", tractament.getProducto());
		initialValues.put("dosis", tractament.getDosis());
		initialValues.put("eficacia", tractament.getEficacia());
		initialValues.put("observaciones", tractament.getObservaciones());
		initialValues.put("latitud", tractament.getLatitud());
		initialValues.put("longitud", tractament.getLongitud());
		initialValues.put("usuari", tractament.getUsuari());
		initialValues.put("eliminat", tractament.getEliminat());

		// An empty or null id, or one with no stored row, goes down the insert path; only an id
		// already present is updated in place by tractament_id. The isEmpty check comes first, so
		// getTractament is never called with an empty id.
		if (TextUtils.isEmpty(tractament.getId()) || getTractament(tractament.getId()) == null) {
			// The row is first written with whatever tractament_id the entity held, then rewritten
			// by its ID column using the value insert returned; for example, an empty id and an
			// insert returning 7 leave tractament_id "7" on row ID 7.
			long id = super.insert("TRACTAMENTS", initialValues);
			// A new row without an id takes its row id as tractament_id
			if (TextUtils.isEmpty(tractament.getId())) {
				initialValues.put("tractament_id", String.valueOf(id));
			} else {
				initialValues.put("tractament_id", tractament.getId());
				// An id given by the caller is kept, and the row located by the returned ID is
				// rewritten with the same values.
				return super.update("TRACTAMENTS", initialValues, "ID= ?", new String[]{String.valueOf(id)});
			}
			return super.update("TRACTAMENTS", initialValues, "ID= ?", new String[]{String.valueOf(id)});
		} else {
			// Matching by tractament_id rewrites every row that shares that id.
			return super.update("TRACTAMENTS", initialValues, "tractament_id= ?", new String[]{tractament.getId()});
		}
	}

	/**
	 * Deletes by tractament_id, not by the ID column, and returns what super.delete reports.
	 */
	public int deleteTractament(String id) {
		return super.delete("TRACTAMENTS", "tractament_id = ?", new String[]{id});
	}

	@Override
	protected Tractament cursorToEntity(Cursor cursor) {

		Tractament tractament = new Tractament();

		if (cursor != null) {
			if (cursor.getColumnIndex("tractament_id") != -1)
				tractament.setId(cursor.getString(cursor.getColumnIndexOrThrow("tractament_id")));
			if (cursor.getColumnIndex("cliente") != -1)
				tractament.setCliente(cursor.getString(cursor.getColumnIndexOrThrow("cliente")));
			if (cursor.getColumnIndex("alias_cliente") != -1)
				tractament.setAliasCliente(cursor.getString(cursor.getColumnIndexOrThrow("alias_cliente")));
			if (cursor.getColumnIndex("usuari") != -1)
				tractament.setUsuari(cursor.getString(cursor.getColumnIndexOrThrow("usuari")));
			if (cursor.getColumnIndex("parcela") != -1)
				tractament.setParcela(cursor.getString(cursor.getColumnIndexOrThrow("parcela")));
			if (cursor.getColumnIndex("alias_parcela") != -1)
				tractament.setAliasParcela(cursor.getString(cursor.getColumnIndexOrThrow("alias_parcela")));
			if (cursor.getColumnIndex("cultivo") != -1)
				tractament.setCultivo(cursor.getString(cursor.getColumnIndexOrThrow("cultivo")));
			if (cursor.getColumnIndex("data") != -1)
				tractament.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
			if (cursor.getColumnIndex("problema") != -1)
				tractament.setProblema(cursor.getString(cursor.getColumnIndexOrThrow("problema")));
			if (cursor.getColumnIndex("superficia") != -1)
				tractament.setSuperficia(cursor.getString(cursor.getColumnIndexOrThrow("superficia")));
			if (cursor.getColumnIndex("plaga") != -1)
				tractament.setPlaga(cursor.getString(cursor.getColumnIndexOrThrow("plaga")));
			if (cursor.getColumnIndex("aplicador") != -1)
				tractament.setAplicador(cursor.getString(cursor.getColumnIndexOrThrow("aplicador")));
			if (cursor.getColumnIndex("equipo") != -1)
				tractament.setEquipo(cursor.getString(cursor.getColumnIndexOrThrow("equipo")));
			if (cursor.getColumnIndex("producto") != -1)
				tractament.setProducto(cursor.getString(cursor.getColumnIndexOrThrow("producto")));
			if (cursor.getColumnIndex("dosis") != -1)
				tractament.setDosis(cursor.getString(cursor.getColumnIndexOrThrow("dosis")));
			if (cursor.getColumnIndex("eficacia") != -1)
				tractament.setEficacia(cursor.getString(cursor.getColumnIndexOrThrow("eficacia")));
			if (cursor.getColumnIndex("observaciones") != -1)
				tractament.setObservaciones(cursor.getString(cursor.getColumnIndexOrThrow("observaciones")));
			if (cursor.getColumnIndex("latitud") != -1)
				tractament.setLatitud(cursor.getString(cursor.getColumnIndexOrThrow("latitud")));
			if (cursor.getColumnIndex("longitud") != -1)
				tractament.setLongitud(cursor.getString(cursor.getColumnIndexOrThrow("longitud")));
			if (cursor.getColumnIndex("usuari") != -1)
				tractament.setUsuari(cursor.getString(cursor.getColumnIndexOrThrow("usuari")));
			if (cursor.getColumnIndex("eliminat") != -1)
				tractament.setEliminat(cursor.getString(cursor.getColumnIndexOrThrow("eliminat")));
		}
		return tractament;
	}

	public void deleteAll() {
		// Passes no selection, so the delete is not limited to any tractament_id.
		super.delete("TRACTAMENTS", null, null);
	}

	/**
	 * Returns null, not an empty Tractament, when no row has this tractament_id; saveTractament
	 * relies on that to choose the insert path. With several matching rows, only the first is
	 * returned.
	 */
	public Tractament getTractament(String id) {
		Tractament tractament = new Tractament();

		cursor = super.query("TRACTAMENTS", COLUMNS_TRACTAMENTS, "tractament_id = ?",
				new String[]{id}, null, null, null, null);
		// getCount is checked because moveToFirst on an empty cursor would leave no row to
		// convert.
		if (cursor != null && cursor.getCount() > 0 ) {
			// Put active cursor at the first result returned by the query
			cursor.moveToFirst();
			// Turn the result into a Tractament entity
			tractament = cursorToEntity(cursor);
			cursor.close();
			return tractament;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			return null;
		}
	}
}
