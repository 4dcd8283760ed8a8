/*
 * Stand-in for AppLanguageActivity of the maker's own app/ad base library (not served by any
 * registry): the language picker. It lists the languages, stores the pick with AppLanguageUtil and
 * then goes on (onStartActivity) or, when a language had been picked before, restarts the app
 * (onRestartApp) so every screen takes the new locale. No ad is shown on it.
 */
package androidx.appcompat.app.langsupport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.R;
import androidx.appcompat.app.AdActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppLanguageActivity extends AdActivity {
    private static final String EXTRA_AD_SHOWED = "EXTRA_AD_SHOWED";
    /** Offered languages as language tags. */
    private static final String[] LANGUAGES = {
            "en", "es", "pt", "fr", "de", "it", "nl", "pl", "ru", "tr", "ar", "hi", "id", "vi", "th",
            "ja", "ko", "zh-CN", "zh-TW"
    };

    private final List<String> tags = new ArrayList<>();
    private ListView languageList;
    /** A language was stored before this screen opened, so the pick changes it. */
    private boolean changing;

    /** Opens the picker; adShowed tells it whether an ad was shown before. */
    public static void startActivityLanguage(Activity activity, Intent intent, boolean adShowed) {
        activity.startActivity(intent.putExtra(EXTRA_AD_SHOWED, adShowed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ap_activity_lang_support);
        changing = AppLanguageUtil.isLanguage(this);

        if (isAutoItemSupport()) tags.add("");
        for (String tag : LANGUAGES) tags.add(tag);
        final List<String> names = new ArrayList<>();
        for (String tag : tags) names.add(displayName(tag));

        languageList = findViewById(R.id.lang_list);
        languageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        languageList.setItemChecked(currentIndex(), true);
        findViewById(R.id.ivDone).setOnClickListener(v -> pick(languageList.getCheckedItemPosition()));
    }

    private String displayName(String tag) {
        if (tag.isEmpty()) return getString(R.string.ap_language_auto);
        final Locale locale = Locale.forLanguageTag(tag);
        final String name = locale.getDisplayName(locale);
        return name.isEmpty() ? tag : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** The stored pick, else the device language, else the first row. */
    private int currentIndex() {
        final String stored = AppLanguageUtil.getLanguage(this);
        if (stored != null && tags.contains(stored)) return tags.indexOf(stored);
        final String device = Locale.getDefault().getLanguage();
        for (int i = 0; i < tags.size(); i++) {
            if (!tags.get(i).isEmpty() && Locale.forLanguageTag(tags.get(i)).getLanguage().equals(device)) return i;
        }
        return 0;
    }

    private void pick(int position) {
        if (position < 0 || position >= tags.size()) return;
        AppLanguageUtil.setLanguage(this, tags.get(position));
        if (changing) {
            onRestartApp();
        } else {
            onStartActivity();
        }
    }

    /** Whether the first row offers the device language. */
    protected boolean isAutoItemSupport() {
        return false;
    }

    /** A changed language: restarts the app so every screen takes it. */
    protected void onRestartApp() {
        finish();
    }

    /** The first pick: goes on to the app. */
    protected void onStartActivity() {
        finish();
    }
}
