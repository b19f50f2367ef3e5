/*
 * Cuts named icons and badges out of one texture, using unscaled pixel coordinates that the base
 * class helpers scale through C.resolution. When the texture is shared, every x coordinate is
 * shifted right by 1000 so this set reads from its own part of the sheet. The fixed badges form a
 * 24x25 column starting at x offset+2000, a row of fifty 25x25 cells at y 2023 backs
 * findClanRoleBadge, and get addresses a 1-based grid of 100-pixel cells. Every drawable is built
 * once in the constructor.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.ArrayList;

import scramble.social.constants.SocialEnums;

public class IconAssets extends TextureAsset {
	/**
	 * Horizontal shift added to every x coordinate: 1000 for a shared texture, otherwise 0.
	 */
	private final int offset;
	/**
	 * Cell edge used by get; it must be assigned before get is first called in the constructor, or
	 * the region would be 0 by 0.
	 */
	private final int iconSize;
	
	public final Drawable iconGuestCharacter;
	public final Drawable iconAttack;
	public final Drawable iconChar;
	
	public final Drawable badgeAttack;
	public final Drawable clanIconPoint;
	public final Drawable badgeLevel;
	public final Drawable badgePack;
	public final Drawable badgeDefense;
	public final Drawable badgeAddLife;
	public final Drawable badgeAddEnergy;
	public final Drawable badgeBronze;
	public final Drawable badgeModerator;
	public final Drawable badgeAdmin;
	public final Drawable badgeCheckOff;
	public final Drawable badgeCheckOn;
	public final Drawable badgeInfect;
	public final Drawable badgeHealth;
	public final Drawable badgeMapPinPlayer;
	public final Drawable badgeMapPin;
	public final Drawable badgeVoice;
	public final Drawable badgeMute;
	public final Drawable badgeRate;
	public final Drawable badgeWeight;
	public final Drawable badgeGameCurrency;
	public final Drawable badgePremiumCurrency;
	public final Drawable badgeDiamond;
	public final Drawable badgeCraft;
	public final Drawable badgeEnergy;
	public final Drawable badgeReload;
	public final Drawable badgeVulnerable;
	public final Drawable badgeLock;
	public final Drawable smallPanel;

	public final Drawable iconActionZombieAttack;
	public final Drawable badgeShooter;
	public final Drawable badgeWarrior;
	public final Drawable badgeScientist;
	public final TextureRegion iconPointingArrow;
	public final Drawable iconUnavailable;
	public final Drawable backpackGauge;
	public final Drawable backpackGaugeSmall;
	public final Drawable[] tapHelperFrames;
	
	/**
	 * Filled with 50 cells in the constructor and indexed by clan member role ordinal.
	 */
	private final ArrayList<Drawable> badges = new ArrayList<>();
	
	public IconAssets(Texture texture, boolean isSharedTexture) {
		super(texture, isSharedTexture);
		// Set before any region call, because every region below adds it.
		offset = isSharedTexture ? 1000 : 0;
		iconSize = 100;
		
		iconGuestCharacter = region(offset + 1800, 800, 100, 100);
		iconAttack = region(offset + 0, 700, 100, 100);
		// get(2, 17) resolves to x = offset + 100, y = 1600, a 100x100 cell; this only works
		// because offset and iconSize were assigned just above.
		iconChar = get(2, 17);
		
		// Badges
		int badgesOffset = offset + 2000;
		// Each badge is 24 wide and 25 tall, stepping 25 down the column, but the y values are not
		// listed in order (badgePack sits at 150, after defense at 75), so check the y value
		// rather than the neighbouring lines when adding one.
		badgeAttack = 	region(badgesOffset, 0, 24, 25);
		clanIconPoint = region(badgesOffset, 25, 24, 25);
		badgeLevel = 	region(badgesOffset, 50, 24, 25);
		badgePack = 	region(badgesOffset, 150, 24, 25);
		badgeDefense = 	region(badgesOffset, 75, 24, 25);
		badgeAddLife = 	region(badgesOffset, 100, 24, 25);
		badgeAddEnergy =region(badgesOffset, 125, 24, 25);
		badgeBronze = 	region(badgesOffset, 175, 24, 25);
		badgeModerator =region(badgesOffset, 225, 24, 25);
		badgeAdmin = 	region(badgesOffset, 250, 24, 25);
		badgeCheckOff = region(badgesOffset, 275, 24, 25);
		badgeCheckOn = 	region(badgesOffset, 300, 24, 25);
		badgeInfect = 	region(badgesOffset, 375, 24, 25);
		badgeHealth = 	region(badgesOffset, 400, 24, 25);
		badgeMapPinPlayer = region(badgesOffset, 425, 24, 25);
		badgeMapPin = 	region(badgesOffset, 450, 24, 25);
		badgeVoice = 	region(badgesOffset, 475, 24, 25);
		badgeMute = 	region(badgesOffset, 500, 24, 25);
		badgeRate = 	region(badgesOffset, 525, 24, 25);
		badgeWeight = 	region(badgesOffset, 550, 24, 25);
		badgeGameCurrency = region(badgesOffset, 575, 24, 25);
		badgePremiumCurrency = region(badgesOffset, 600, 24, 25);
		badgeDiamond = 	region(badgesOffset, 625, 24, 25);
		badgeCraft = 	region(badgesOffset, 675, 24, 25);
		badgeEnergy = 	region(badgesOffset, 725, 24, 25);
		badgeReload = 	region(badgesOffset, 750, 24, 25);
		badgeVulnerable=region(badgesOffset, 775, 24, 25);
		badgeLock = 	region(badgesOffset, 925, 24, 25);
		// This 5x5 patch lies inside the area of the badgeDefense cell (y 75 to 100), five pixels
		// in from the column edge.
		smallPanel = 	region(offset + 2005, 80, 5, 5);

		// Actions
		iconActionZombieAttack = region(offset + 1200, 1900, 100, 100);

		// Row of small badges, indexed by clan member role
		int bottom = 2023;
		// Cell i spans x offset+i*25 to offset+i*25+25, so the 50 cells cover 1250 pixels of row
		// 2023.
		for (int i = 0; i < 50; i++)
			badges.add(region(offset + i * 25, bottom, 25, 25));
	
		// Class badges
		badgeShooter = region(offset + 500, bottom, 25, 25);
		// Together with the shooter badge, these are cells 20, 21 and 22 of the badges row (500 /
		// 25 = 20), built as separate drawables over the same pixels.
		badgeWarrior = region(offset + 525, bottom, 25, 25);
		badgeScientist = region(offset + 550, bottom, 25, 25);
		
		// Kept as a plain TextureRegion rather than a Drawable, through the textureRegion helper.
		iconPointingArrow = textureRegion(offset + 1700, 1800, 100, 100);
		iconUnavailable = region(offset + 1800, 1800, 100, 100);
		// A nine-patch with a 10-pixel border; backpackGaugeSmall is the lower 80 pixels of the
		// same cell (y 1820 to 1900) as a plain region.
		backpackGauge = nine(offset + 1900, 1800, 100, 100, 10);
		backpackGaugeSmall = region(offset + 1900, 1820, 100, 80);
		
		// Three frames side by side along y 1900, in array order from x 1700 to 1900.
		tapHelperFrames = new Drawable[] { 
				region(offset + 1700, 1900, 100, 100),
				region(offset + 1800, 1900, 100, 100),
				region(offset + 1900, 1900, 100, 100)
		};
	}
	
	/**
	 * Column x and row y are 1-based: get(1, 1) is the top-left cell at (offset, 0), and x or y of
	 * 0 would give a negative coordinate.
	 */
	public Drawable get(int x, int y) {
		return region(offset + (x-1)*iconSize, (y-1)*iconSize, iconSize, iconSize);
	}
	
	/**
	 * Any positive rank gets the same badgeLevel drawable; rank zero or below gets null.
	 */
	public Drawable findLevelBadge(byte rank) {
		return rank <= 0 ? null : badgeLevel;
	}
	
	/**
	 * The enum ordinal picks the cell, so reordering the enum constants changes the badge, and an
	 * enum with more than 50 constants would throw IndexOutOfBoundsException.
	 */
	public Drawable findClanRoleBadge(SocialEnums.ClanMemberRole role) {
		return badges.get(role.ordinal());
	}
}
