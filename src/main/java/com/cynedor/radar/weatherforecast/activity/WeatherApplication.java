/*
 * Application class that applies a saved app language to the base context, loads the stored
 * location cities at startup, and replaces the app fonts with the bundled Medium and Bold files
 * when AdGate allows it.
 */
package com.cynedor.radar.weatherforecast.activity;

import android.content.Context;

import androidx.appcompat.app.AdApplication;
import androidx.appcompat.app.langsupport.AppLanguageUtil;

import unnamed.AdGate;
import unnamed.FontUtil;
import unnamed.LocationCityManager;
import unnamed.MipmapResources;

public class WeatherApplication extends AdApplication {

    @Override
    public int a() {
        // Returns the launcher icon mipmap to the AdApplication base.
        return MipmapResources.ic_launcher;
    }

    @Override
    protected void attachBaseContext(Context base) {

        // The locale has to be applied in attachBaseContext because every later resource lookup
        // goes through this context. When isLanguage reports false, the system context is passed
        // through unchanged.
        if (AppLanguageUtil.isLanguage(base)) {
            String language = AppLanguageUtil.getLanguage(base);
            Context context = AppLanguageUtil.applyNewLocale(base, language);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Cities are loaded before the font check, so they are available even when AdGate is
        // disabled.
        LocationCityManager.INSTANCE.load(this);

        if (AdGate.isEnabled(this, true)) {
            FontUtil.replaceFonts(this,
                    "fonts/Medium.otf",
                    "fonts/Bold.otf");
        }
    }
}
