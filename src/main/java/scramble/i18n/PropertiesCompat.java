package scramble.i18n;

import java.util.Properties;

/**
 * The translation file's reader: key = value lines read from a Reader, as java.util.Properties
 * reads them.
 */
public class PropertiesCompat extends Properties {

	private static final long serialVersionUID = 1L;
}
