/*
 * String constants naming notification types, grouped into errors, premium and regular credit
 * changes, character reset, craft area denial, ignore, mute and clan events.
 */
package scramble.api.type;

public class NotificationType {

	/**
	 * Every constant's value is spelled exactly like its field name, so a received type string can
	 * be compared with these fields using equals.
	 */
	final public static String Error 					= "Error";

	// Premium credits
	final public static String PremiumCreditAdd			= "PremiumCreditAdd";
	final public static String PremiumCreditSet			= "PremiumCreditSet";
	final public static String PremiumCreditRemoved		= "PremiumCreditRemoved";
	
	// Credits
	final public static String CreditAdd				= "CreditAdd";
	final public static String CreditSet				= "CreditSet";
	final public static String CreditRemoved			= "CreditRemoved";
	
	final public static String CharReset				= "CharReset";
	
	final public static String DeniedCraftArea			= "DeniedCraftArea";
	
	final public static String Ignored					= "Ignored";
	final public static String Unignored				= "Unignored";

	final public static String Muted					= "Muted";
	final public static String Unmuted					= "Unmuted";
	final public static String MutedReply				= "MutedReply";
	
	final public static String ClanRequest				= "ClanRequest";
	final public static String ClanMember				= "ClanMember";
	final public static String ClanAdmin				= "ClanAdmin";
	final public static String ClanRemoved				= "ClanRemoved";
	final public static String ClanBanned				= "ClanBanned";

}
