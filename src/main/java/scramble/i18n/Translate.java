package scramble.i18n;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import scramble.utils.Log;

/**
 * Translation class allow to translate tag with a suffix language.
 */
public class Translate {

	/**
	 * Used when no supported language matches the device locale.
	 */
	static final String DEFAULT_LANGUAGE = "en";
	final String language;

	private final String[] availableLanguages;
	
	final HashMap<String, String> translation;

	TreeMap<String, String> missing;

	boolean debug;

	/**
	 * Shared translator for the static helpers; null until init() and again after dispose().
	 */
	static Translate instance;
	
	/**
	 * Check if Translate has been initialized.
	 */
	public static boolean isInitialized() {
		return instance != null;
	}
	

	/**
	 * Set the shared translator instance used by the static helpers.
	 */
	public static void init(Translate translator) {
		instance = translator;
	}
	
	
	/**
	 * Dispose all translations and can be re-initialize with another translator or re-load current translations tag. 
	 */
	public static void dispose() {
		if (instance != null) {
			instance.clear();
			instance = null;
		}
	}
	
	
	/**
	 * @return Translate value in current language.
	 */
	public static String translate(String tag) {
		return instance.get(tag);
	}

	
	/**
	 * @return Translate value in current language.
	 */
	public static String translateFormat(String tag, Object... params) {
		return instance.format(tag, params);
	}
	
	
	/**
	 * @return Translate value in current language.
	 */
	public static String translate(String tag, String defaultValue) {
		return instance.get(tag, defaultValue);
	}

	
	/**
	 * @return TRUE if this translation tag exists.
	 */
	public static boolean contains(String tag) {
		return instance.translation.containsKey(tag);
	}
	
	
	/**
	 * Create an instance of Translator based on current locale
	 * and default language (English)
	 */
	public Translate() {
		this(Locale.getDefault(), DEFAULT_LANGUAGE);
	}
	

	/**
	 * Instance with specified locale and language(s) priority(s).
	 * 
	 * @param locale - locale based on device language settings. (eg. fr_BE)
	 * @param languages - list of supported languages by order of priorities (eg. en, fr, nl).
	 */
	public Translate(Locale locale, String ... languages) {
		availableLanguages = languages;
		
		String l = locale.getLanguage(); // "fr", "nl"
		String c = locale.getCountry(); // "BE", "CA"
		
		String lc = l + "_" + c; // "fr_BE", "nl_NL", "fr_CA"
		
		String selected = null;
		
		// Check exact match first
		String fallback = null;
		for (String language : languages) {
			// Checked before the bare-language test, so an exact match replaces an earlier
			// language-only pick.
			if (language.equals(lc)) {
				selected = language;
				break;
			} else if (selected == null && language.equals(l)) {
				selected = language;
			}
			if (fallback == null && language.startsWith(l)) {
				fallback = language;
			}
		}
		
		if (selected == null) {
			if (fallback == null) {
				selected = DEFAULT_LANGUAGE;
			} else {
				selected = fallback;
			}
		}
		
		this.language = selected;

		this.translation = new HashMap<String, String>();
	}
	
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	/**
	 * Load translations properties file. 
	 */
	public void loadFromFile(FileHandle file) {
		Properties props = new Properties();
		try (InputStream in = file.read()) {
			props.load(new InputStreamReader(in, "UTF8"));
		} catch (Exception e) {
			Log.e("Unable to load language file: " + file, e);
		}

		String langPostfix = "." + language;
		for (Map.Entry<Object, Object> entry : props.entrySet()) {
			final String key = (String) entry.getKey();
			final String value = (String) entry.getValue();
			int end = key.endsWith(langPostfix) ? key.length() - langPostfix.length() : -1;
			// The tag part before the suffix must be at least two characters long.
			if (end > 1) {
				translation.put(key.substring(0, end), value);
			}
		}
	}
	
	public String getLanguage() {
		return language;
	}
	
	/**
	 * Get translation for the specified key.
	 */
	public String get(String tag) {
		return get(tag, null);
	}
	
	
	/**
	 * Get translation for the specified key or provide a default value.
	 */
	public String get(String tag, String defaultValue) {
		String result = translation.get(tag);
		if (result == null) {
			if (debug) {
				if (missing == null) {
					missing = new TreeMap<String, String>();
				}
				// Frame 0 is getStackTrace and frame 1 is this method, so frame 2 is whatever
				// called it.
				StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
				String debugInfo = String.format("%s - %s - %s():%d",
						caller.getClassName(),
						caller.getFileName(),
						caller.getMethodName(),
						caller.getLineNumber());
				missing.put(tag, debugInfo);
			}
			if (defaultValue == null) {
				defaultValue = "[" + tag + "]";
			}
		} else {
			defaultValue = result;
		}
		return defaultValue; 
	}
	

	/**
	 * Get translation for the specified key and apply format on results.
	 */
	public String format(String tag, Object... params) {
		String s;
		try {
			s = String.format(get(tag), params);
		} catch (IllegalFormatConversionException e) {
			e.printStackTrace();
			s = "[" + tag + "]";
		}
		return s;
	}
	

	/**
	 * In debug mode this first prints an empty "tag.lang = " line for each missing tag and each
	 * supported language, with tags in sorted order.
	 */
	public void clear() {
		if (debug && missing != null) {
			System.err.println("Missing translation tags:");
			for (Map.Entry<String, String> entry : missing.entrySet()) {
				for (String lang : availableLanguages) {
					String postFix = "." + lang;
					System.err.println(entry.getKey() + postFix + " = ");
				}
			}
			missing = null;
		}
		translation.clear();
	}
}
