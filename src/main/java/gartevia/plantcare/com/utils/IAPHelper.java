package gartevia.plantcare.com.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * In-app billing product ids: the subscriptions that unlock the product PDFs.
 */
public class IAPHelper {

    public static final List<String> subcribeItemIDs =
            Collections.unmodifiableList(Arrays.asList("plantcare_mensual", "plantcare_anual"));
}
