package gartevia.plantcare.com.utils;

/**
 * Fixed values shared by the app: web-service hosts, sponsor holder names matched with
 * "TITULAR LIKE %x%", font asset paths and the push/device ids.
 */
public class Constants {

    // Retrofit base URLs: each must end with "/"
    public static final String BASE_URL = "http://www.plantapp.example/";
    public static final String BASE_URL_LOCATION = "http://www.plantapp.example/";
    public static final String BASE_URL_NEWS = "http://www.plantapp.example/";

    // Alert photos: the server path of a photo is appended to this
    public static final String BASE_IMG_URL = "http://www.plantapp.example/plantcare/fotos/";

    // Product registry PDFs: urlBase + <NUMREGISTRO> + ".pdf"
    public static final String urlBase = "https://files.example/pdfFito/";

    // Sponsor holders, as substrings of PRODUCTOS.TITULAR
    public static final String STR_TITULAR_KENOGARD = "Kenogard";
    public static final String STR_TITULAR_AGRIPHAR = "ARYSTA LIFESCIENCE BENELUX SPRL";
    public static final String STR_TITULAR_NUFARM = "Nufarm Es";
    public static final String STR_TITULAR_MASSO = "Mass";

    // Font assets (TextViewCustomFont)
    public static final String FONT_YANONE_BOLD = "fonts/YanoneKaffeesatz-Bold.ttf";
    public static final String FONT_YANONE_LIGHT = "fonts/YanoneKaffeesatz-Light.ttf";
    public static final String FONT_YANONE_REGULAR = "fonts/YanoneKaffeesatz-Regular.ttf";
    public static final String FONT_YANONE_THIN = "fonts/YanoneKaffeesatz-Thin.ttf";

    // Push: "none" means no push token, so the device id is sent instead
    public static final String GCM_ID = "none";
    public static final String Android_ID = "none";
    // GCM sender id, also the name of the push IntentService thread
    public static final String SENDER_ID = "PlantCare";
}
