package scramble.utils;

import java.math.BigInteger;
import java.security.SecureRandom;

public class StringUtils {

	public static String toHexBGR(int bgr) {
        int b = (bgr >> 16) & 0xff;
        int g = (bgr >> 8) & 0xff;
        int r = (bgr & 0xff);
        
        String rs = StringUtils.pad(Integer.toHexString(r));
        String gs = StringUtils.pad(Integer.toHexString(g));
        String bs = StringUtils.pad(Integer.toHexString(b));
        return ("#" + rs + gs + bs).toUpperCase();
    }
	
	public final static String pad(String s) {
        if ( s.length() == 1 )
                s = "0" + s;
        return s;
}

	/**
     * Converts RGB in html format into an int.
     * @param rgb						   RGB in html format.
     * @return                             The int value of the RGB.
     */
    public static int rgbHexToInt(String rgb) {
        int red = Integer.valueOf(rgb.substring(1, 3), 16);
        int green = Integer.valueOf(rgb.substring(3, 5), 16);
        int blue = Integer.valueOf(rgb.substring(5, 7), 16);
    
        return (blue << 16) | (green << 8) | red;
    }
    
	public static boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
	
	/**
	 * Checks for the length of the text. Minimum length has to supplied to check for. The default criterion is when text is null, it'll return false.
	 * @param text
	 * @param minLength
	 * @return
	 */
	public static boolean isValidText(String text, int minLength) {
		return text != null && text.trim().length() >= minLength;
	}
	
    public static int parseColor(String aColor) {
    	int color;
    	
		try {
			if (aColor == null) {
				color = StringUtils.rgbHexToInt("#FFFFFF");
			} else {
				color = StringUtils.rgbHexToInt(aColor);
			}
		} catch (Throwable e) {
			color = StringUtils.rgbHexToInt("#FFFFFF");
		}
		return color;
	}
    
    public static boolean isAValidName(String name) {
		return name.matches("[A-Za-z\\d\\.\\-]*");
	}
    
    public static final class RandomStringGenerator {
        private static final int NUM_BITS_SHORT = 40;
        private static final int NUM_BITS_LONG = 160;
        private static final int RADIX = 32;
        private static SecureRandom random = new SecureRandom();

        public static String generate() {
            return new BigInteger(NUM_BITS_LONG, random).toString(RADIX);
        }

        public static String generateShort() {
            return new BigInteger(NUM_BITS_SHORT, random).toString(RADIX);
        }
    }
}
