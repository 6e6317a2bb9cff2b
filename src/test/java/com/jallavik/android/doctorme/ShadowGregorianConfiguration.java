/*
 * Shadows Configuration.setLocale under Robolectric. The real setter runs first. Then the JVM
 * default locale is checked, and if its calendar is not Gregorian it is rebuilt with the Unicode
 * "ca" keyword set to gregory.
 */
package com.jallavik.android.doctorme;

import android.content.res.Configuration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Calendar;
import java.util.Locale;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host part (robolectric.properties): Android's java.util.Calendar is Gregorian in every locale,
 * while the JVM's gives a BuddhistCalendar for th_TH, which BaseActivity makes the default locale
 * before it sets the same locale in its configuration. So that times-square, Calendar and
 * SimpleDateFormat count years as on Android, setting a configuration's locale here also makes
 * the default locale ask for the Gregorian calendar when its own calendar is another.
 */
@Implements(Configuration.class)
public class ShadowGregorianConfiguration {
    @RealObject
    private Configuration realConfiguration;

    @Implementation
    protected void setLocale(Locale locale) {
        // @Direct reaches the real method past this shadow, so the configuration still stores the
        // locale; calling realConfiguration.setLocale here would re-enter this method.
        reflector(ConfigurationReflector.class, realConfiguration).setLocale(locale);
        Locale current = Locale.getDefault();
        // The default locale is checked, not the argument, because the default was set before this
        // call; once tagged, its calendar is Gregorian, so later calls leave it as it is.
        if (!Calendar.getInstance(current).getCalendarType().equals("gregory")) {
            Locale.setDefault(new Locale.Builder().setLocale(current).setUnicodeLocaleKeyword("ca", "gregory").build());
        }
    }

    @ForType(Configuration.class)
    interface ConfigurationReflector {
        @Direct
        void setLocale(Locale locale);
    }
}
