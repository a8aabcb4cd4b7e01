/*
 * Defines the names of a twenty-one-column table, an array of them, and a CREATE TABLE IF NOT
 * EXISTS statement in which ID is the integer primary key and every other column is TEXT without
 * constraints.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface TractamentsSchema {
    String TABLE_TRACTAMENTS = "TRACTAMENTS";

    // Tractaments Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_TRACTAMENT_ID = "tractament_id";
    String COLUMN_CLIENTE = "cliente";
    String COLUMN_ALIAS_CLIENTE = "alias_cliente";
    String COLUMN_PARCELA = "parcela";
    String COLUMN_ALIAS_PARCELA = "alias_parcela";
    String COLUMN_CULTIVO = "cultivo";
    String COLUMN_PROBLEMA = "problema";
    /**
     * The array places data and superficia before problema, while the statement declares problema
     * first. A column's index in the array therefore differs from its position in the table, so
     * array indexes must not be used as SELECT * positions.
     */
    String COLUMN_DATA = "data";
    /**
     * The SQL name is superficia, which differs from the constant name.
     */
    String COLUMN_SUPERFICIE = "superficia";
    String COLUMN_PLAGA = "plaga";
    String COLUMN_APLICADOR = "aplicador";
    String COLUMN_EQUIPO = "equipo";
    String COLUMN_PRODUCTO = "producto";
    String COLUMN_DOSIS = "dosis";
    String COLUMN_EFICACIA = "eficacia";
    String COLUMN_OBSERVACIONES = "observaciones";
    /**
     * Coordinates are TEXT, so SQL ordering on them compares strings unless a query casts them.
     */
    String COLUMN_LATITUD = "latitud";
    String COLUMN_LONGITUD = "longitud";
    String COLUMN_USUARI = "usuari";
    String COLUMN_ELIMINAT = "eliminat";

    // Tractaments Table Columns
    String[] COLUMNS_TRACTAMENTS = {
            COLUMN_ID, COLUMN_TRACTAMENT_ID, COLUMN_CLIENTE, COLUMN_ALIAS_CLIENTE, COLUMN_PARCELA,
            COLUMN_ALIAS_PARCELA, COLUMN_CULTIVO, COLUMN_DATA, COLUMN_SUPERFICIE, COLUMN_PROBLEMA,
            COLUMN_PLAGA, COLUMN_APLICADOR, COLUMN_EQUIPO, COLUMN_PRODUCTO, COLUMN_DOSIS,
            COLUMN_EFICACIA, COLUMN_OBSERVACIONES, COLUMN_LATITUD, COLUMN_LONGITUD, COLUMN_USUARI,
            COLUMN_ELIMINAT};

    // tractaments table create statement
    String TABLE_CREATE_TRACTAMENTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TRACTAMENTS + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_TRACTAMENT_ID + " TEXT,"
            + COLUMN_CLIENTE + " TEXT,"
            + COLUMN_ALIAS_CLIENTE + " TEXT,"
            + COLUMN_PARCELA + " TEXT,"
            + COLUMN_ALIAS_PARCELA + " TEXT,"
            + COLUMN_CULTIVO + " TEXT,"
            + COLUMN_PROBLEMA + " TEXT,"
            + COLUMN_DATA + " TEXT,"
            + COLUMN_SUPERFICIE + " TEXT,"
            + COLUMN_PLAGA + " TEXT,"
            + COLUMN_APLICADOR + " TEXT,"
            + COLUMN_EQUIPO + " TEXT,"
            + COLUMN_PRODUCTO + " TEXT,"
            + COLUMN_DOSIS + " TEXT,"
            + COLUMN_EFICACIA + " TEXT,"
            + COLUMN_OBSERVACIONES + " TEXT,"
            + COLUMN_LATITUD + " TEXT,"
            + COLUMN_LONGITUD + " TEXT,"
            + COLUMN_USUARI + " TEXT,"
            + COLUMN_ELIMINAT + " TEXT)";
}
