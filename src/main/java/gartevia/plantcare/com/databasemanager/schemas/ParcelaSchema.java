/*
 * Defines the names of a twenty-one-column table, an array listing them in the same order as the
 * CREATE TABLE IF NOT EXISTS statement, and that statement. The id column is the integer primary
 * key. Every other column is TEXT with no NOT NULL, UNIQUE or foreign key constraint, so each
 * value is stored as given, and any link between tables is kept only by the code that writes the
 * rows.
 */
package gartevia.plantcare.com.databasemanager.schemas;

public interface ParcelaSchema {
    String TABLE_PARCELA = "PARCELA";

    // Table Columns names
    String COLUMN_ID = "id";
    String COLUMN_CLIENTE_ID = "cliente_id";
    String COLUMN_USUARI = "usuari";
    String COLUMN_ALIAS = "alias";
    String COLUMN_CODIGO_PROVINCIA = "codigo_provincia";
    String COLUMN_TERMINO_MUNICIPAL = "termino_municipal";
    String COLUMN_CODIGO_AGREGADO = "codigo_agregado";
    String COLUMN_ZONA = "zona";
    /**
     * The constant name reads NOM_POLIGONO but its SQL value is num_poligono; the nom column
     * further down is a separate column.
     */
    String COLUMN_NOM_POLIGONO = "num_poligono";
    String COLUMN_NUM_PARCELA = "num_parcela";
    String COLUMN_NUM_RECINTO = "num_recinto";
    String COLUMN_USO_SIGPAC = "uso_sigpac";
    /**
     * Surface figures are TEXT, so sorting on them compares strings, where '10.5' comes before
     * '9', unless a query casts them.
     */
    String COLUMN_SUPERFICIE_SIGPAC = "superficie_sigpac";
    String COLUMN_SUPERFICIE_CULTIVADA = "superficie_cultivada";
    String COLUMN_ESPECIE = "especie";
    String COLUMN_VARIEDAD = "variedad";
    String COLUMN_SECANO_REGADIO = "secano_regadio";
    String COLUMN_AIRE_LIBRE_PROTEGIDO = "aire_libre_protegido";
    String COLUMN_SISTEMA_ADEDORAMIENTO = "sistema_adedoramiento";
    String COLUMN_ELIMINAT = "eliminat";
    String COLUMN_NOM = "nom";

    // Table Columns
    String[] COLUMNS_PARCELA_ITEM = {
            COLUMN_ID, COLUMN_CLIENTE_ID, COLUMN_USUARI, COLUMN_ALIAS, COLUMN_CODIGO_PROVINCIA,
            COLUMN_TERMINO_MUNICIPAL, COLUMN_CODIGO_AGREGADO, COLUMN_ZONA, COLUMN_NOM_POLIGONO,
            COLUMN_NUM_PARCELA, COLUMN_NUM_RECINTO, COLUMN_USO_SIGPAC, COLUMN_SUPERFICIE_SIGPAC,
            COLUMN_SUPERFICIE_CULTIVADA, COLUMN_ESPECIE, COLUMN_VARIEDAD, COLUMN_SECANO_REGADIO,
            COLUMN_AIRE_LIBRE_PROTEGIDO, COLUMN_SISTEMA_ADEDORAMIENTO, COLUMN_ELIMINAT,
            COLUMN_NOM};

    // parcela table create statement
    String TABLE_CREATE_PARCELA = "CREATE TABLE IF NOT EXISTS "
            + TABLE_PARCELA + " (" + COLUMN_ID + " integer primary key,"
            + COLUMN_CLIENTE_ID + " TEXT,"
            + COLUMN_USUARI + " TEXT,"
            + COLUMN_ALIAS + " TEXT,"
            + COLUMN_CODIGO_PROVINCIA + " TEXT,"
            + COLUMN_TERMINO_MUNICIPAL + " TEXT,"
            + COLUMN_CODIGO_AGREGADO + " TEXT,"
            + COLUMN_ZONA + " TEXT,"
            + COLUMN_NOM_POLIGONO + " TEXT,"
            + COLUMN_NUM_PARCELA + " TEXT,"
            + COLUMN_NUM_RECINTO + " TEXT,"
            + COLUMN_USO_SIGPAC + " TEXT,"
            + COLUMN_SUPERFICIE_SIGPAC + " TEXT,"
            + COLUMN_SUPERFICIE_CULTIVADA + " TEXT,"
            + COLUMN_ESPECIE + " TEXT,"
            + COLUMN_VARIEDAD + " TEXT,"
            + COLUMN_SECANO_REGADIO + " TEXT,"
            + COLUMN_AIRE_LIBRE_PROTEGIDO + " TEXT,"
            + COLUMN_SISTEMA_ADEDORAMIENTO + " TEXT,"
            + COLUMN_ELIMINAT + " TEXT,"
            + COLUMN_NOM + " TEXT)";
}
