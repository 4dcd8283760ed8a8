// Stand-in for the weather web service's data: a small table of cities and the weather computed for
// them. The real forecast can't be had here, so every value is worked out from the city, the time and
// the language of the request: different input gives a different answer, the same input the same one.
package weatherapi;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

/**
 * Builds weather for a fixed list of cities by hashing the city key, a one-letter tag and a time
 * bucket with noise(). Each value therefore stays the same within its bucket: a day for the
 * temperature swing, an hour for rain chance, three hours for wind speed and humidity, and six
 * hours for wind direction and the icon. The icon depends on temperature() to switch between rain
 * and snow codes, and on isDay() to pick the night code. precipProbability() and uvIndex() then
 * build on the icon. Cities are found by key (null if none matches), by a small set of address
 * prefixes, or by the nearest great-circle distance. language() turns a request tag into en, fr,
 * es or vi. tr() has only English, French and Spanish, so "vi" changes only the names given by
 * City.name and falls back to English everywhere else.
 */
final class WeatherTable {

    /** One city of the table. */
    static final class City {
        final String key;
        final String name;
        final String area;
        final String countryId;
        final String country;
        final double latitude;
        final double longitude;
        final ZoneId zone;
        /** Mean yearly temperature, Celsius. */
        final double climate;
        /** Other names the city is known by in some languages: "fr:Londres" and the like. */
        final String[] localNames;

        City(String key, String name, String area, String countryId, String country, double latitude,
             double longitude, String zone, double climate, String... localNames) {
            this.key = key;
            this.name = name;
            this.area = area;
            this.countryId = countryId;
            this.country = country;
            this.latitude = latitude;
            this.longitude = longitude;
            this.zone = ZoneId.of(zone);
            this.climate = climate;
            this.localNames = localNames;
        }

        String name(String language) {
            for (String local : localNames) {
                if (local.startsWith(language + ":")) {
                    return local.substring(language.length() + 1);
                }
            }
            return name;
        }
    }

    static final List<City> CITIES = List.of(
            new City("100001", "Hanoi", "Hanoi", "VN", "Vietnam", 21.03, 105.85, "Asia/Ho_Chi_Minh", 24, "vi:Hà Nội"),
            new City("100002", "New York", "New York", "US", "United States", 40.71, -74.01, "America/New_York", 13, "es:Nueva York"),
            new City("100003", "London", "England", "GB", "United Kingdom", 51.51, -0.13, "Europe/London", 11, "fr:Londres", "es:Londres"),
            new City("100004", "Paris", "Ile-de-France", "FR", "France", 48.86, 2.35, "Europe/Paris", 12),
            new City("100005", "Tokyo", "Tokyo", "JP", "Japan", 35.68, 139.77, "Asia/Tokyo", 16),
            new City("100006", "Sydney", "New South Wales", "AU", "Australia", -33.87, 151.21, "Australia/Sydney", 18),
            new City("100007", "Cairo", "Cairo", "EG", "Egypt", 30.04, 31.24, "Africa/Cairo", 22, "fr:Le Caire", "es:El Cairo"),
            new City("100008", "Reykjavik", "Capital Region", "IS", "Iceland", 64.15, -21.94, "Atlantic/Reykjavik", 5),
            new City("100009", "Newcastle", "New South Wales", "AU", "Australia", -32.93, 151.78, "Australia/Sydney", 18),
            new City("100010", "Newark", "New Jersey", "US", "United States", 40.74, -74.17, "America/New_York", 13));

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    private WeatherTable() {
    }

    static City byKey(String key) {
        for (City city : CITIES) {
            if (city.key.equals(key)) {
                return city;
            }
        }
        return null;
    }

    /**
     * Addresses of the documentation ranges (RFC 5737) stand for a few cities; any other address,
     * this machine's included, is placed in the first city.
     */
    static City byIp(String address) {
        String ip = address != null ? address : "";
        if (ip.startsWith("192.0.2.")) {
            return byKey("100002");
        }
        if (ip.startsWith("198.51.100.")) {
            return byKey("100003");
        }
        if (ip.startsWith("203.0.113.")) {
            return byKey("100005");
        }
        return CITIES.get(0);
    }

    /** The city nearest to a position (plain distance on the sphere). */
    static City nearest(double latitude, double longitude) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : CITIES) {
            double d = distanceKm(latitude, longitude, city.latitude, city.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- deterministic "noise"

    /** A value in [0, 1) that depends only on the text. */
    static double noise(String text) {
        long h = 1125899906842597L;
        for (int i = 0; i < text.length(); i++) {
            h = 31 * h + text.charAt(i);
        }
        h ^= h >>> 33;
        h *= 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        return (h >>> 11) / (double) (1L << 53);
    }

    // ---- weather of a city at a time

    static ZonedDateTime local(City city, long time) {
        return Instant.ofEpochMilli(time).atZone(city.zone);
    }

    /** ISO local date-time with offset, e.g. 2024-05-01T10:00:00+07:00. */
    static String iso(City city, long time) {
        return local(city, time).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** Air temperature, Celsius: climate, season (by hemisphere), time of day and a daily swing. */
    static double temperature(City city, long time) {
        ZonedDateTime t = local(city, time);
        double season = -Math.cos(2 * Math.PI * (t.getDayOfYear() - 15) / 365.0) * 8 * Math.signum(city.latitude);
        double hour = t.getHour() + t.getMinute() / 60.0;
        double daily = 4.5 * Math.sin(2 * Math.PI * (hour - 9) / 24);
        double swing = (noise(city.key + "/t/" + t.toLocalDate()) - 0.5) * 6;
        return round1(city.climate + season + daily + swing);
    }

    static boolean isDay(City city, long time) {
        int hour = local(city, time).getHour();
        return hour >= 6 && hour < 18;
    }

    /** Day icon codes the table uses; night hours use the matching night code. */
    private static final int[] DAY_ICONS = {1, 2, 3, 4, 6, 7, 8, 11, 12, 13, 15, 18, 19, 22, 29, 32};

    /** The weather icon code of the 6-hour block the time falls in. */
    static int icon(City city, long time) {
        ZonedDateTime t = local(city, time);
        int block = t.getHour() / 6;
        int code = DAY_ICONS[(int) (noise(city.key + "/i/" + t.toLocalDate() + "/" + block) * DAY_ICONS.length)];
        double temperature = temperature(city, time);
        if (temperature > 3 && (code == 19 || code == 22 || code == 29)) {
            code = 12;
        } else if (temperature < 0 && (code == 12 || code == 18 || code == 13)) {
            code = 22;
        }
        return isDay(city, time) ? code : nightIcon(code);
    }

    static int nightIcon(int code) {
        switch (code) {
            case 1: return 33;
            case 2: return 34;
            case 3: return 35;
            case 4: return 36;
            case 6: return 38;
            case 13: return 40;
            case 15: return 41;
            default: return code;
        }
    }

    static boolean isWet(int icon) {
        return (icon >= 12 && icon <= 29) || (icon >= 39 && icon <= 44);
    }

    static int precipProbability(City city, long time) {
        int icon = icon(city, time);
        int base = isWet(icon) ? 60 : icon == 7 || icon == 8 || icon == 38 || icon == 6 ? 20 : 3;
        return Math.min(100, base + (int) (noise(city.key + "/p/" + time / HOUR) * 30));
    }

    static double windSpeed(City city, long time) {
        return round1(5 + noise(city.key + "/w/" + time / (3 * HOUR)) * 30);
    }

    static double windDirection(City city, long time) {
        return Math.round(noise(city.key + "/d/" + time / (6 * HOUR)) * 359);
    }

    static String compass(double degrees) {
        String[] points = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
        return points[(int) Math.round(degrees / 22.5) % 16];
    }

    static int humidity(City city, long time) {
        return 35 + (int) (noise(city.key + "/h/" + time / (3 * HOUR)) * 55);
    }

    static int uvIndex(City city, long time) {
        if (!isDay(city, time)) {
            return 0;
        }
        int icon = icon(city, time);
        double clear = icon <= 4 ? 1 : icon <= 8 ? 0.6 : 0.3;
        double sun = Math.sin(Math.PI * (local(city, time).getHour() - 6) / 12.0);
        return (int) Math.round(Math.max(0, sun) * clear * (11 - Math.abs(city.latitude) / 9));
    }

    static String uvCategory(int index, String language) {
        return index <= 2 ? tr(language, "Low", "Faible", "Bajo")
                : index <= 5 ? tr(language, "Moderate", "Modéré", "Moderado")
                : index <= 7 ? tr(language, "High", "Élevé", "Alto")
                : index <= 10 ? tr(language, "Very high", "Très élevé", "Muy alto")
                : tr(language, "Extreme", "Extrême", "Extremo");
    }

    /** Start of the local day of the time, epoch ms. */
    static long startOfDay(City city, long time) {
        return local(city, time).toLocalDate().atStartOfDay(city.zone).toInstant().toEpochMilli();
    }

    static long sunrise(City city, LocalDate date) {
        double shift = Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0) * Math.signum(city.latitude) * Math.abs(city.latitude) / 30;
        return date.atStartOfDay(city.zone).toInstant().toEpochMilli() + (long) ((6 - shift) * HOUR);
    }

    static long sunset(City city, LocalDate date) {
        double shift = Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0) * Math.signum(city.latitude) * Math.abs(city.latitude) / 30;
        return date.atStartOfDay(city.zone).toInstant().toEpochMilli() + (long) ((18 + shift) * HOUR);
    }

    /** Moon age in days (0 to 29.5) from a known new moon. */
    static double moonAge(LocalDate date) {
        double days = date.toEpochDay() - LocalDate.of(2000, 1, 6).toEpochDay();
        double age = days % 29.530588;
        return age < 0 ? age + 29.530588 : age;
    }

    static String moonPhase(LocalDate date) {
        String[] phases = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"};
        return phases[(int) Math.floor(moonAge(date) / 29.530588 * 8 + 0.5) % 8];
    }

    static long moonrise(City city, LocalDate date) {
        return date.atStartOfDay(city.zone).toInstant().toEpochMilli() + (long) ((6 + moonAge(date) * 24 / 29.53) % 24 * HOUR);
    }

    // ---- phrases in the request's language (English, French, Spanish)

    static String language(String tag) {
        if (tag == null) {
            return "en";
        }
        String lower = tag.toLowerCase(Locale.ROOT);
        return lower.startsWith("fr") ? "fr" : lower.startsWith("es") ? "es" : lower.startsWith("vi") ? "vi" : "en";
    }

    /** The text in the language: French, Spanish, else English. */
    static String tr(String language, String en, String fr, String es) {
        return "fr".equals(language) ? fr : "es".equals(language) ? es : en;
    }

    static String phrase(int icon, String language) {
        switch (icon) {
            case 1: return tr(language, "Sunny", "Ensoleillé", "Soleado");
            case 2: return tr(language, "Mostly sunny", "Plutôt ensoleillé", "Mayormente soleado");
            case 3: case 35: return tr(language, "Partly sunny", "Partiellement ensoleillé", "Parcialmente soleado");
            case 4: case 36: return tr(language, "Intermittent clouds", "Nuages intermittents", "Nubes intermitentes");
            case 6: case 38: return tr(language, "Mostly cloudy", "Plutôt nuageux", "Mayormente nublado");
            case 7: return tr(language, "Cloudy", "Nuageux", "Nublado");
            case 8: return tr(language, "Overcast", "Couvert", "Cubierto");
            case 11: return tr(language, "Fog", "Brouillard", "Niebla");
            case 12: return tr(language, "Showers", "Averses", "Chubascos");
            case 13: case 40: return tr(language, "Mostly cloudy with showers", "Nuageux avec averses", "Nublado con chubascos");
            case 15: case 41: return tr(language, "Thunderstorms", "Orages", "Tormentas");
            case 18: return tr(language, "Rain", "Pluie", "Lluvia");
            case 19: return tr(language, "Flurries", "Averses de neige", "Copos de nieve");
            case 22: return tr(language, "Snow", "Neige", "Nieve");
            case 29: return tr(language, "Rain and snow", "Pluie et neige", "Lluvia y nieve");
            case 32: return tr(language, "Windy", "Venteux", "Ventoso");
            case 33: return tr(language, "Clear", "Dégagé", "Despejado");
            case 34: return tr(language, "Mostly clear", "Plutôt dégagé", "Mayormente despejado");
            default: return tr(language, "Fair", "Beau temps", "Buen tiempo");
        }
    }

    static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
