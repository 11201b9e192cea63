/*
 * Exercises LocationUtil, WeatherCodeUtil, DateUtil and LanguageUtil against the Robolectric
 * application. JUnit makes a new instance per test, so each test gets a fresh LocationUtil whose
 * reports go through told::add. The told list thus records every city announced, in order.
 */
package net.jaltavel.meteo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

import net.jaltavel.meteo.R;
import net.jaltavel.meteo.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The rules under the jobs: nearest city, weather codes, dates and the default language. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<City> told = new ArrayList<>();
    private final LocationUtil locationUtil = new LocationUtil(told::add);

    @Test
    public void nearestCityIsToldOnlyWhenItChanges() {
        // Only the coarse permission is granted, and a city is still expected, so coarse location
        // is enough here.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // Santos, 55 km from São Paulo
        fix.setLatitude(-23.96);
        fix.setLongitude(-46.33);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        GoogleApiClient client = new GoogleApiClient.Builder(context).build();

        locationUtil.updateLastKnownLocation(client);
        // The second call with the same fix tells nothing new, so an unchanged nearest city is not
        // repeated. The extra true on the third call forces a report anyway.
        locationUtil.updateLastKnownLocation(client);
        assertEquals(1, told.size());
        assertEquals("Santos", told.get(0).name);
        locationUtil.updateLastKnownLocation(client, true);
        assertEquals(2, told.size());
    }

    @Test
    public void distanceIsInMetres() {
        // On a sphere of radius 6,371 km, one degree is 6,371,000 × π/180 ≈ 111,195 m. Both cases
        // should give this within 10 m: a degree of latitude, and a degree of longitude at the
        // equator. The equator case also shows the arguments are latitude/longitude pairs.
        assertEquals(111195, locationUtil.calculateDistance(-23, -46, -24, -46), 10);
        assertEquals(111195, locationUtil.calculateDistance(0, -46, 0, -47), 10);
    }

    @Test
    public void cityNameIgnoresCaseAndUnknownNameGivesTheDefaultCity() {
        // Lowercase "são paulo" still resolves, to weather.0.json. "Atlantis" gives the very
        // CityLocations.defaultCity object, checked by identity.
        locationUtil.setLocation("são paulo");
        locationUtil.setLocation("Atlantis");
        assertEquals("weather.0.json", told.get(0).jsonFilename);
        assertSame(CityLocations.defaultCity, told.get(1));
    }

    @Test
    public void unknownCodeGivesNullAndAnUnknownThemeTheClassicIcons() {
        // Code "999" has no entry and gives null. An unknown theme value, 7, falls back to the
        // classic icons, shown by the night drawable of code "113".
        assertNull(WeatherCodeUtil.weatherCodeForCode(context, "999"));
        ThemeUtil.setPreferencesTheme(context, 7);
        assertEquals(R.drawable.forecast_classic_night, WeatherCodeUtil.weatherCodeForCode(context, "113").nightImageDrawable);
    }

    @Test
    public void shortWeekdayFromDateAndNothingForMalformedDates() {
        // A well-formed yyyy-MM-dd date gives a short weekday name. Slashes or a non-numeric month
        // give an empty string rather than an exception.
        assertEquals("Fri", DateUtil.getDayOfWeekShortDescription(context, "2026-12-18"));
        assertEquals("", DateUtil.getDayOfWeekShortDescription(context, "2026/12/18"));
        assertEquals("", DateUtil.getDayOfWeekShortDescription(context, "2026-xx-18"));
    }

    @Test
    public void languageDefaultsToTheDeviceLanguage() {
        Locale device = Locale.getDefault();
        try {
            // pt_BR maps to Portuguese, while fr_FR falls back to English. The device locale is
            // restored in finally, so later tests are unaffected even when an assertion fails.
            Locale.setDefault(new Locale("pt", "BR"));
            assertEquals(LanguageUtil.LANGUAGE_PT, LanguageUtil.getPreferencesLanguage(context));
            Locale.setDefault(Locale.FRANCE);
            assertEquals(LanguageUtil.LANGUAGE_EN, LanguageUtil.getPreferencesLanguage(context));
        } finally {
            Locale.setDefault(device);
        }
    }
}
