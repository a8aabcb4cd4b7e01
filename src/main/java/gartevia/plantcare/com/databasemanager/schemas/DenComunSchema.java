/*
 * Names a seven-column table, lists its columns in declaration order, and builds its CREATE TABLE
 * IF NOT EXISTS statement.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface DenComunSchema {
    String TABLE_DENCOMUN = "DENCOMUNES";

    // Table Columns names
    String COLUMN_GRUPO = "GRUPO";
    String COLUMN_PRIORIDAD = "PRIORIDAD";
    String COLUMN_NUM_REGISTRO = "NUMREGISTRO";
    String COLUMN_NOMBRE_COMERCIAL = "NOMBRECOMERCIAL";
    String COLUMN_CONCESIONARIOS = "CONCESIONARIOS";
    String COLUMN_NOMBRES_COMUNES = "NOMBRESCOMUNES";
    String COLUMN_FECHA_ACEPTACION = "FECHAACEPTACION";

    // Table Columns
    String[] COLUMNS_DENCOMUN = {
            COLUMN_GRUPO, COLUMN_PRIORIDAD, COLUMN_NUM_REGISTRO, COLUMN_NOMBRE_COMERCIAL, COLUMN_CONCESIONARIOS
            , COLUMN_NOMBRES_COMUNES, COLUMN_FECHA_ACEPTACION};

    /**
     * No column is a primary key and none is NOT NULL or UNIQUE, so inserting the same values
     * twice stores two identical rows, and no id column exists to address a single row.
     */
    String TABLE_CREATE_DENCOMUN = "CREATE TABLE IF NOT EXISTS "
            + TABLE_DENCOMUN + " (" + COLUMN_GRUPO + " TEXT,"
            + COLUMN_PRIORIDAD + " TEXT,"
            + COLUMN_NUM_REGISTRO + " TEXT,"
            + COLUMN_NOMBRE_COMERCIAL + " TEXT,"
            + COLUMN_CONCESIONARIOS + " TEXT,"
            + COLUMN_NOMBRES_COMUNES + " TEXT,"
            + COLUMN_FECHA_ACEPTACION + " TEXT)";
}
