package unnamed;

import android.content.Context;

/**
 * The weather page's card list; {@link WeatherAdapter} holds it under the name the cards use.
 */
public class WeatherMainAdapter extends WeatherAdapter {
    public WeatherMainAdapter(Context context) {
        super(context);
    }
}
