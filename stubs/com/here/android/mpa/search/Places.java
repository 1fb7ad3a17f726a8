/* Stand-in for the HERE Android SDK (not obtainable): answers geocoding from the request and the small place list in Places. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

/** The places the stand-in knows: name, locality, latitude, longitude. */
final class Places {
    static final Object[][] LIST = {
        {"Place du Mont-Blanc", "74400 Chamonix-Mont-Blanc, France", 45.9237, 6.8694},
        {"Route des Pelerins", "74400 Chamonix-Mont-Blanc, France", 45.9030, 6.8470},
        {"Avenue de Genève", "74700 Sallanches, France", 45.9386, 6.6310},
        {"Rue du Pont", "74190 Passy, France", 45.9210, 6.6910},
        {"Place de l'Hôtel de Ville", "74000 Annecy, France", 45.8992, 6.1294},
        {"Rue de Lausanne", "1201 Genève, Suisse", 46.2100, 6.1430},
        {"Piazza Emilio Chanoux", "11100 Aosta, Italia", 45.7370, 7.3150},
        {"Place Saint-Léger", "73000 Chambéry, France", 45.5660, 5.9210},
    };
    private Places() { }
    static String name(Object[] p) { return (String) p[0]; }
    static String vicinity(Object[] p) { return (String) p[1]; }
    static GeoCoordinate coordinate(Object[] p) { return new GeoCoordinate((Double) p[2], (Double) p[3]); }
    static boolean matches(Object[] p, String query) {
        String text = (name(p) + ", " + vicinity(p)).toLowerCase();
        for (String word : query.toLowerCase().split("[\\s,]+")) if (!word.isEmpty() && !text.contains(word)) return false;
        return !query.trim().isEmpty();
    }
}
