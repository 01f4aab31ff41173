package sclass;

import java.util.Locale;

/**
 * User preferences shared by the manager and the monitor.
 */
public class SPreferenceClass {
    /**
     * The locale of each language number. Only Spanish (7) ships a bundle; the others are
     * English, for which masetLanguage reports the missing bundle.
     */
    public static Locale[] locales = {
        Locale.ENGLISH, Locale.ENGLISH, Locale.ENGLISH, Locale.ENGLISH,
        Locale.ENGLISH, Locale.ENGLISH, Locale.ENGLISH, new Locale("es", "ES")
    };
}
