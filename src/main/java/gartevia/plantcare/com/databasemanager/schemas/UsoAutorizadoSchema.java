/*
 * Names the columns of the authorised-uses table and lists them in a fixed order for queries that
 * read every column.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface UsoAutorizadoSchema {
    // Table Columns names
    String COLUMN_ID = "ID";
    String COLUMN_CULTIVO = "CULTIVO";
    String COLUMN_PLAGA = "PLAGA";
    String COLUMN_DOSIS = "DOSIS";
    String COLUMN_PS = "PS";
    String COLUMN_NOMBRECOMERCIAL = "NOMBRECOMERCIAL";

    // Table Columns
    String[] COLUMNS_USOSAUTORIZADOS = {COLUMN_ID, COLUMN_CULTIVO, COLUMN_PLAGA, COLUMN_DOSIS, COLUMN_PS,
            COLUMN_NOMBRECOMERCIAL};
}
