package gartevia.plantcare.com.databasemanager.schemas;

public interface UsoAutorizadoSchema {
    String TABLE_USOSAUTORIZADOS = "USOSAUTORIZADOS";

    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_CULTIVO = "CULTIVO";
    String COLUMN_PLAGA = "PLAGA";
    String COLUMN_DOSIS = "DOSIS";
    String COLUMN_PS = "PS";
    String COLUMN_NOMBRECOMERCIAL = "NOMBRECOMERCIAL";

    String TABLE_CREATE_USOSAUTORIZADOS = "CREATE TABLE IF NOT EXISTS " + TABLE_USOSAUTORIZADOS +
            " (" + COLUMN_ID + " INTEGER PRIMARY KEY, " +
            COLUMN_CULTIVO + " TEXT, " +
            COLUMN_PLAGA + " TEXT, " +
            COLUMN_DOSIS + " TEXT, " +
            COLUMN_PS + " TEXT, " +
            COLUMN_NOMBRECOMERCIAL + " TEXT )";
    // Table Columns
    String[] COLUMNS_USOSAUTORIZADOS = {COLUMN_ID, COLUMN_CULTIVO, COLUMN_PLAGA, COLUMN_DOSIS, COLUMN_PS,
            COLUMN_NOMBRECOMERCIAL};
}
