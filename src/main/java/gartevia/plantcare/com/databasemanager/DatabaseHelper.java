package gartevia.plantcare.com.databasemanager;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import gartevia.plantcare.com.databasemanager.dao.ActDBDao;
import gartevia.plantcare.com.databasemanager.dao.AlertasDao;
import gartevia.plantcare.com.databasemanager.dao.AmbitosDao;
import gartevia.plantcare.com.databasemanager.dao.CampaignDao;
import gartevia.plantcare.com.databasemanager.dao.ClientDao;
import gartevia.plantcare.com.databasemanager.dao.CultivoDao;
import gartevia.plantcare.com.databasemanager.dao.DenComunesDao;
import gartevia.plantcare.com.databasemanager.dao.DocumentsDao;
import gartevia.plantcare.com.databasemanager.dao.GalleryItemsDao;
import gartevia.plantcare.com.databasemanager.dao.InformacionDao;
import gartevia.plantcare.com.databasemanager.dao.MatActDao;
import gartevia.plantcare.com.databasemanager.dao.ParcelaDao;
import gartevia.plantcare.com.databasemanager.dao.PlagaDao;
import gartevia.plantcare.com.databasemanager.dao.ProductoDao;
import gartevia.plantcare.com.databasemanager.dao.PromoDao;
import gartevia.plantcare.com.databasemanager.dao.TipoFuncionDao;
import gartevia.plantcare.com.databasemanager.dao.TitularDao;
import gartevia.plantcare.com.databasemanager.dao.TractamentsDao;
import gartevia.plantcare.com.databasemanager.dao.UserDao;
import gartevia.plantcare.com.databasemanager.dao.UsoAutorizadoDao;
import gartevia.plantcare.com.databasemanager.dao.UsoAutorizadoEcoDao;
import gartevia.plantcare.com.webservice.ApiHelper;
import gartevia.plantcare.com.webservice.ApiInterface;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * DAOs shared across the app. Each is null until the first onOpen and is replaced by a new
     * instance bound to the current SQLiteDatabase on every later open, so callers must obtain the
     * helper before touching any of them.
     */
    public static InformacionDao mInformacionDao;
    public static ProductoDao mProductoDao;
    public static UsoAutorizadoDao mUsoAutorizadoDao;
    public static UsoAutorizadoEcoDao mUsoAutorizadoEcoDao;
    public static DenComunesDao mDenComunesDao;
    public static TipoFuncionDao mTipoFuncionDao;
    public static MatActDao mMateriaActivaDAO;
    public static AmbitosDao mAmbitoDao;
    public static TitularDao mTitularDao;
    public static CultivoDao mCultivoDao;
    public static PlagaDao mPlagaDao;
    public static PromoDao mPromoDao;
    public static ActDBDao mActDBDao;
    public static GalleryItemsDao mGalleryItemDao;
    public static DocumentsDao mDocumentDao;
    public static ClientDao mClientDao;
    public static ParcelaDao mParcelaDao;
    public static UserDao mUserDao;
    public static AlertasDao mAlertasDao;
    public static TractamentsDao mTractamentsDao;
    public static CampaignDao mCampaignDao;

    /**
     * Created lazily by getInstance; the two-argument getInstance replaces it when isUpgrade is
     * true.
     */
    private static DatabaseHelper mInstance = null;
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "PlantCare2022.sqlite";
    /**
     * Counts onOpen calls. close() closes the underlying helper only when this drops to zero, so
     * each open needs a matching close.
     */
    private int mOpenConnections = 0;
    /**
     * Path inside the app's databases directory. It is static and is set by either constructor
     * before any copy, because copyDatabase and setDatabaseVersion both read it.
     */
    private static File DATABASE_FILE;
    private Context mContext;
    /**
     * Raised by onCreate or onUpgrade during construction, or by finding an external copy, to
     * request that the file be overwritten. A copy clears it again.
     */
    private boolean mInvalidDatabaseFile = false;
    private boolean mIsUpgraded = false;

    /**
     * Opening once makes SQLiteOpenHelper run onCreate when no file exists, or onUpgrade when the
     * stored version is below VERSION. Both only raise flags, so the copy below happens after the
     * connection has been released.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);

        mContext = context;

        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
            if (database != null) {
                // Releases the count taken by onOpen. With a single open this reaches zero and
                // closes the helper's connection before the file is overwritten.
                close();
            }

            // Must be assigned before copyDatabase, which writes to this path.
            DATABASE_FILE = context.getDatabasePath(DATABASE_NAME);

            if (mInvalidDatabaseFile)
                copyDatabase();

            if (mIsUpgraded)
                doUpgrade();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // Closes the handle directly in case the counted close() did not reach zero.
            if (database != null && database.isOpen()) {
                database.close();
            }
        }

    }

    /**
     * Upgrade path. It always marks the helper as upgraded. If PlantCare2022.sqlite exists in a
     * PlantCare folder on external storage, it replaces the database with that file when isUpgrade
     * is true, or with the bundled asset otherwise. A flag raised by onCreate or onUpgrade during
     * the open still triggers the copy, even when no external file exists.
     */
    public DatabaseHelper(Context context, boolean isUpgrade) {
        super(context, DATABASE_NAME, null, VERSION);

        mContext = context;

        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
            if (database != null) {
                close();
            }
            mIsUpgraded = true;
            String DB_PATH = "";

            // Up to API 23 (M) the folder sits under the shared external storage root; later
            // versions use the app-specific external files directory.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                DB_PATH = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                DB_PATH = context.getExternalFilesDir(null).getPath();
            }

            DATABASE_FILE = context.getDatabasePath(DATABASE_NAME);
            File f = new File(DB_PATH + "/PlantCare/PlantCare2022.sqlite");
            if (f.exists())
                mInvalidDatabaseFile = true;

            if (mInvalidDatabaseFile) {
                if (isUpgrade) {
                    copyDatabaseUpdated(context);
                } else {
                    copyDatabase();
                }
            }

            if (mIsUpgraded)
                doUpgrade();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }

    }

    /**
     * Uses the application context so the helper does not keep an Activity alive. It is
     * synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (mInstance == null){
            mInstance = new DatabaseHelper(context.getApplicationContext());
        }

        return mInstance;
    }

    /**
     * Builds a new instance through the upgrade constructor only when isUpgrade is true, replacing
     * any existing one. With false it returns the current instance unchanged, which is null if
     * none was created yet.
     */
    public static synchronized DatabaseHelper getInstance(Context context, boolean isUpgrade) {
        if(isUpgrade) {
            mInstance = new DatabaseHelper(context.getApplicationContext(), isUpgrade);
        }
        return mInstance;
    }

    /**
     * Context.deleteDatabase removes the file by name together with its journal files, then
     * recreateDataBase runs.
     */
    public static void nukeDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
        recreateDataBase(context);
    }

    private static void recreateDataBase(Context context) {
        // Builds an ApiInterface service from the client that ApiHelper.getClient returns for
        // argument 1.
        ApiInterface apiService = ApiHelper.getClient(context,1).create(ApiInterface.class);
    }

    /**
     * Tables are not created here, because the constructor then overwrites the file with the
     * bundled copy and onOpen adds any missing tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        mInvalidDatabaseFile = true;
    }

    /**
     * Any version change is handled by replacing the whole file rather than migrating it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mInvalidDatabaseFile = true;
        mIsUpgraded = true;
    }

    @Override
    public synchronized void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Paired with the decrement in close().
        mOpenConnections++;

        // CREATE TABLE IF NOT EXISTS leaves existing tables and their rows untouched and only adds
        // tables missing from a copied file.
        createTables(db);

        // Every DAO receives this same SQLiteDatabase, so all of them share one connection.
        mInformacionDao = new InformacionDao(db);
        mProductoDao = new ProductoDao(db);
        mUsoAutorizadoDao = new UsoAutorizadoDao(db);
        mUsoAutorizadoEcoDao = new UsoAutorizadoEcoDao(db);
        mDenComunesDao = new DenComunesDao(db);
        mTipoFuncionDao = new TipoFuncionDao(db);
        mAmbitoDao = new AmbitosDao(db);
        mTitularDao = new TitularDao(db);
        mCultivoDao = new CultivoDao(db);
        mPlagaDao = new PlagaDao(db);
        mPromoDao = new PromoDao(db);
        mActDBDao = new ActDBDao(db);
        mGalleryItemDao = new GalleryItemsDao(db);
        mDocumentDao = new DocumentsDao(db);
        mClientDao = new ClientDao(db);
        mParcelaDao = new ParcelaDao(db);
        mUserDao = new UserDao(db);
        mAlertasDao = new AlertasDao(db);
        mTractamentsDao = new TractamentsDao(db);
        mCampaignDao = new CampaignDao(db);
        mMateriaActivaDAO = new MatActDao(db);

        if (!db.isReadOnly()) {
            // enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Schema for the tables the DAOs use. Every column other than a primary key is TEXT, so
     * numbers, dates and coordinates are stored as strings. DENCOMUNES, TIPOFUNCION and USER
     * declare no primary key and rely on SQLite's implicit rowid.
     */
    private void createTables(SQLiteDatabase db) {
        String mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS INFORMACION (ID INTEGER PRIMARY KEY, VARIABLE TEXT NOT NULL, VALOR TEXT NOT NULL )";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS PRODUCTOS (ID INTEGER PRIMARY KEY, NUMREGISTRO TEXT, NOMBRECOMERCIAL TEXT, TITULAR TEXT, FABRICANTE TEXT, FECHAINSCRIPCION TEXT, FECHACADUCIDAD TEXT, COMPOSICION TEXT, PRIORIDAD TEXT, GRUPO TEXT PLAGUES TEXT CULTIUS TEXT MANIPULACION TEXT VERTIDO TEXT )";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS USOSAUTORIZADOS (ID INTEGER PRIMARY KEY, CULTIVO TEXT, PLAGA TEXT, DOSIS TEXT, PS TEXT, NOMBRECOMERCIAL TEXT )";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS USOSAUTORIZADOS_ECO (ID INTEGER PRIMARY KEY, NUMREGISTRO TEXT, NOMBRECOMERCIAL TEXT, COMPOSICION TEXT, CULTIVO TEXT, PLAGA TEXT, DOSISMIN TEXT, DOSISMAX TEXT, UNITATS TEXT, PS TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS DENCOMUNES (GRUPO TEXT,PRIORIDAD TEXT,NUMREGISTRO TEXT,NOMBRECOMERCIAL TEXT,CONCESIONARIOS TEXT,NOMBRESCOMUNES TEXT,FECHAACEPTACION TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS PROMO (ID integer primary key,TITOL TEXT,SUBTITOL TEXT,IMAGE_URL TEXT,IMAGE_SMALL_URL TEXT,LINK TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS ACTDB (ID integer primary key,DATE TEXT,QUERY TEXT,EXECUTED TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS GALLERY_ITEM (ID integer primary key,NAME TEXT,IMAGES_URL TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS DOCUMENTS (ID integer primary key,NAME TEXT,LINK TEXT,UPDATED TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS CLIENT (id INTEGER PRIMARY KEY, " +
                "nombre TEXT," +
                "direccion TEXT," +
                "telefono TEXT," +
                "comentarios TEXT," +
                "alias TEXT," +
                "usuari TEXT," +
                "empresa TEXT," +
                "eliminat TEXT," +
                "data TEXT," +
                "email TEXT)";
        db.execSQL(mSQLCreationSentence);

        // cliente_id is plain TEXT with no REFERENCES clause, so turning on foreign_keys in onOpen
        // does not constrain it.
        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS PARCELA (id integer primary key," +
                "cliente_id TEXT," +
                "usuari TEXT," +
                "alias TEXT," +
                "codigo_provincia TEXT," +
                "termino_municipal TEXT," +
                "codigo_agregado TEXT," +
                "zona TEXT," +
                "num_poligono TEXT," +
                "num_parcela TEXT," +
                "num_recinto TEXT," +
                "uso_sigpac TEXT," +
                "superficie_sigpac TEXT," +
                "superficie_cultivada TEXT," +
                "especie TEXT," +
                "variedad TEXT," +
                "secano_regadio TEXT," +
                "aire_libre_protegido TEXT," +
                "sistema_adedoramiento TEXT," +
                "eliminat TEXT," +
                "nom TEXT" +
                ")";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS TIPOFUNCION (NOMBRE TEXT )";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS USER (" +
                "id TEXT," +
                "USER TEXT," +
                "NOM TEXT," +
                "PSW TEXT," +
                "EMAIL TEXT," +
                "ALTRES TEXT," +
                "posLon TEXT," +
                "posLat TEXT," +
                "Token TEXT," +
                "Data TEXT," +
                "activat TEXT" +
                ")";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS ALERTAS (id integer primary key," +
                "alerta_id TEXT," +
                "longitud TEXT," +
                "latitud TEXT," +
                "cultiu TEXT," +
                "plaga TEXT," +
                "producte TEXT," +
                "comentaris TEXT," +
                "data TEXT," +
                "altres TEXT," +
                "usuari TEXT," +
                "Actiu TEXT," +
                "nivelAlerta TEXT," +
                "foto TEXT," +
                "pubPriv TEXT," +
                "v2_6 TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS TRACTAMENTS (ID integer primary key," +
                "tractament_id TEXT," +
                "cliente TEXT," +
                "alias_cliente TEXT," +
                "parcela TEXT," +
                "alias_parcela TEXT," +
                "cultivo TEXT," +
                "problema TEXT," +
                "data TEXT," +
                "superficia TEXT," +
                "plaga TEXT," +
                "aplicador TEXT," +
                "equipo TEXT," +
                "producto TEXT," +
                "dosis TEXT," +
                "eficacia TEXT," +
                "observaciones TEXT," +
                "latitud TEXT," +
                "longitud TEXT," +
                "usuari TEXT," +
                "eliminat TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS CAMPAIGN (ID integer primary key," +
                "TITOL TEXT," +
                "IMATGE TEXT," +
                "LINK TEXT)";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS MATERIAACTIVA (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL )";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS AMBITOS (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL )";
        db.execSQL(mSQLCreationSentence);

        mSQLCreationSentence = "CREATE TABLE IF NOT EXISTS TITULAR (ID INTEGER PRIMARY KEY, NOMBRE TEXT NOT NULL)";
        db.execSQL(mSQLCreationSentence);

    }

    /**
     * Decrements once per call and closes the underlying connection only when the count reaches
     * zero. For example, two onOpen calls need two close calls.
     */
    @Override
    public synchronized void close() {
        if (--mOpenConnections == 0) {
            super.close();
        }
    }

    private void doUpgrade() {
    }

    /**
     * Overwrites DATABASE_FILE with the asset of the same name, 1024 bytes at a time, until read
     * returns -1. An IOException is only printed, and the version stamp and flag reset still run
     * afterwards.
     */
    private void copyDatabase() {
        AssetManager assetManager = mContext.getResources().getAssets();

        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open(DATABASE_NAME);
            out = new FileOutputStream(DATABASE_FILE);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore...
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Ignore...
                }
            }
        }

        // Stamps user_version so that the next open sees the expected version and does not call
        // onCreate or onUpgrade again.
        setDatabaseVersion();
        mInvalidDatabaseFile = false;
    }

    /**
     * Same copy as copyDatabase, except that the source is the external PlantCare file the upgrade
     * constructor checked and the target path is built from getFilesDir.
     */
    private void copyDatabaseUpdated(Context context) {
        AssetManager assetManager = mContext.getResources().getAssets();

        InputStream in = null;
        OutputStream out = null;

        try {
            // The same place the constructor found the file in: the storage root up to API 23.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                in = new FileInputStream(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/PlantCare/" + DATABASE_NAME);
            } else {
                in = new FileInputStream(context.getExternalFilesDir(null).getPath() + "/PlantCare/" + DATABASE_NAME);
            }
            // If getFilesDir() is /data/user/0/<package>/files, this gives
            // /data/user/0/<package>/files/databases/PlantCare2022.sqlite.
            String DATABASE_FILE_NEW = mContext.getFilesDir().getAbsolutePath() + "/databases/" + DATABASE_NAME;
            // Removing "files/" turns the example into
            // /data/user/0/<package>/databases/PlantCare2022.sqlite, the databases directory
            // beside files. Every occurrence of "files/" in the path is removed.
            DATABASE_FILE_NEW = DATABASE_FILE_NEW.replace("files/", "");
            out = new FileOutputStream(DATABASE_FILE_NEW);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // Ignore...
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Ignore...
                }
            }
        }

        setDatabaseVersion();
        mInvalidDatabaseFile = false;
    }

    /**
     * Opens DATABASE_FILE directly, outside the helper's counted connection, and writes
     * user_version = VERSION, which is 1. A failure such as a missing or unreadable file is
     * printed, and the version stays unset.
     */
    private void setDatabaseVersion() {
        SQLiteDatabase database = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                database = SQLiteDatabase.openDatabase(DATABASE_FILE.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            } else {
                database = SQLiteDatabase.openDatabase(DATABASE_FILE.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            }
            database.execSQL("PRAGMA user_version = " + VERSION);
        } catch (SQLiteException e) {
            System.out.println("Error " + e.toString());
        } finally {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }

    }

}
