/*
 * Pairs a BitmapFont with a byte type tag and releases the font on dispose. The tags are NORMAL,
 * three LIGHT values, and GRID values running from 10 to 15.
 */
package scramble.g2d;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

public class UIFont implements Disposable {
	public final static byte NORMAL = 0;
	public final static byte LIGHT1 = 1;
	public final static byte LIGHT2 = 2;
	public final static byte LIGHT3 = 3;

	public final static byte GRID2X2 = 10;
	public final static byte GRID3X3 = 11;
	public final static byte GRID4X4 = 12;
	public final static byte GRID5X5 = 13;
	public final static byte GRID6X6 = 14;
	public final static byte GRID7X7 = 15;	
	
	/**
	 * Chosen from the constants above; the constructor does not check it.
	 */
	public final byte type;
	public final BitmapFont bitmapFont;
	
	public UIFont(byte type, BitmapFont bitmapFont) {
		this.type = type;
		this.bitmapFont = bitmapFont;
	}

	@Override
	public void dispose() {
		bitmapFont.dispose();
	}

}
