/*
 * Loads one HUD texture, then builds every HUD drawable and texture region from components looked
 * up by name in a ComponentManager. Each name gets a "Hud/" prefix and is resolved through the
 * drawable or textureRegion helper, which passes the shared texture to the component's create
 * method. Most assets go into public final fields; keyed groups go into maps and fixed-size
 * arrays. After construction, only getPackAvatar and the clan symbol lookups produce results, and
 * dispose releases the one texture the assets were built from.
 */
package scramble.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

import scramble.C;
import scramble.Settings;
import scramble.social.constants.SocialEnums;

public class HudAssets implements Disposable {
	/**
	 * Sizes both clan symbol arrays. The constructor builds the names "ClanForegroundSymbol0"
	 * through "ClanForegroundSymbol7" and the matching background names from it, so the component
	 * manager must hold all eight of each.
	 */
	private static final int MAX_SYMBOLS = 8;
	
	/**
	 * Registry that every helper call resolves "Hud/" names against. It is kept after construction
	 * because getPackAvatar still looks names up on demand.
	 */
	private ComponentManager components;
	/**
	 * The single texture handed to every component's create call. It is owned here and released
	 * only by dispose.
	 */
	private Texture texture;

	public final Drawable white;
	public final Drawable gameLogo;
	
	public final Drawable iconPlay;
	public final Drawable iconLogin;
	public final Drawable iconTutorial;
	public final Drawable iconForums;
	
	public final Drawable dialogDefault;
	public final Drawable dialogContainer;
	public final Drawable dialogCoinStore;
	public final Drawable dialogGemStore;
	public final Drawable dialogTalk;
	public final Drawable dialogBuild;
	public final Drawable swipeArrow;
	
	public final Drawable panel;
	public final Drawable panelBackpack;
	public final Drawable panelEquip;
	public final Drawable panelScroll;
	public final Drawable panelBanner;
	public final Drawable panelQuest;
	public final Drawable panelSettings;
	public final Drawable panelChatBar;
	public final Drawable panelText;
	public final Drawable panelTextFocus;
	public final Drawable panelStoreIcon;
	public final Drawable panelStorePrice;
	
	public final Drawable buttonDefaultUp;
	public final Drawable buttonDefaultDown;
	public final Drawable buttonPlayerActionUp;
	public final Drawable buttonPlayerActionDown;
	public final Drawable buttonPlayerShortcutUp;
	public final Drawable buttonPlayerShortcutDown;
	public final Drawable buttonSelectionListUp;
	public final Drawable buttonSelectionListDown;
	public final Drawable buttonRadialSmallUp;
	public final Drawable buttonRadialSmallDown;
	public final Drawable buttonRadialLargeUp;
	public final Drawable buttonRadialLargeDown;
	public final Drawable buttonCheckOff;
	public final Drawable buttonCheckOn;
	public final Drawable buttonOptionsUp;
	public final Drawable buttonOptionsDown;
	public final Drawable buttonTabUp;
	public final Drawable buttonTabDown;
	public final Drawable buttonTabRightUp;
	public final Drawable buttonTabRightDown;
	public final Drawable buttonGlassUp;
	public final Drawable buttonGlassDown;
	public final Drawable buttonCraftUp;
	public final Drawable buttonCraftDown;
	public final Drawable buttonStoreUp;
	public final Drawable buttonStoreDown;
	public final Drawable buttonRadialActionUp;
	public final Drawable buttonRadialActionDown;
	public final Drawable buttonRecipeUp;
	public final Drawable buttonRecipeDown;
	
	public final Drawable progressBarDefaultBack;
	public final Drawable progressBarDefaultFront;
	public final Drawable progressBarSmallBack;
	public final Drawable progressBarSmallFront;
	/**
	 * Kept as raw TextureRegion rather than Drawable because they are built through textureRegion,
	 * which asks for a TextureRegionComponent instead of a DrawableComponent.
	 */
	public final TextureRegion progressCooldown;
	public final TextureRegion progressEnergy;
	
	public final Drawable slot;
	public final Drawable slotHighlight;
	public final Drawable slotHighlightDown;
	public final Drawable slotDisabled;
	public final Drawable slotActionUp;
	public final Drawable slotActionDown;
	public final Drawable slotShortcut;
	public final Drawable slotEquipHead;
	public final Drawable slotEquipHand;
	public final Drawable slotEquipLegs;
	public final Drawable slotEquipBody;
	public final Drawable separationBar;
	
	public final Drawable puzzleSlotUp;
	public final Drawable puzzleSlotDown;
	public final Drawable solutionSlot;
	public final Drawable leftArrow;
	public final Drawable reload;
	public final Drawable handPointer;
	
	public final Drawable levelUnlocked;
	public final Drawable levelLocked;
	
	public final Drawable iconClearTextfield;
	public final Drawable iconCloseDialogUp;
	public final Drawable iconCloseDialogDown;
	public final Drawable iconSidebarChat;
	public final Drawable iconSidebarOptions;
	public final Drawable iconActionRotate;
	public final Drawable iconActionDragRotate;
	public final Drawable iconCharEditorDna;
	public final Drawable iconCharEditorHair;
	public final Drawable iconCharEditorBody;
	public final Drawable iconCharEditorLeg;
	public final Drawable iconChatTabGlobal;
	public final Drawable iconChatTabClan;
	public final Drawable iconChatTabLocal;
	public final Drawable iconPlayerList;
	public final Drawable iconRespawn;
	public final Drawable iconGenderFemale;
	public final Drawable iconGenderMale;
	
	/**
	 * Holds entries only for GooglePlus and Facebook, so get with any other site returns null.
	 */
	public final HashMap<SocialEnums.SocialNetworkSite, Drawable> socialNetworkIcons;
	
	/**
	 * Filled with the Large, Medium and Small sizes only; get with any other key returns null.
	 */
	public final HashMap<Settings.HudSize, Drawable> hudSizes;
	public final Drawable iconQuests;
	public final Drawable iconNewQuestAvailable;
	public final Drawable iconClockDay;
	public final Drawable iconClockNight;
	public final Drawable iconClockWave;
	public final Drawable iconDragAndDrop;
	public final Drawable iconMarker;
	public final Drawable iconActivateWave;
	public final Drawable iconHintClose;
	public final Drawable iconHintOpen;
	public final Drawable iconExpressShop;
	public final Drawable iconClans;
	public final Drawable iconArrowLeft;
	public final Drawable iconArrowRight;
	
	/**
	 * Keys 0 to 4 map to the premium pack images and 100 to 104 to the regular ones, in the same
	 * Free, Pile, Bag, Sack, Box order. For example, key 102 gives "PackBag", while 5 or 99 have
	 * no entry and give null.
	 */
	public final HashMap<Integer, Drawable> packIcons;
	public final Drawable iconGameCurrency;
	public final Drawable iconPremiumCurrency;
	public final Drawable iconPlayerCraft;
	public final Drawable iconActionAddHealth;
	public final Drawable iconActionAddEnergy;
	public final Drawable iconActionActivateWave;
	public final Drawable iconActionSendToBackpack;
	public final Drawable iconActionSendToContainer;
	public final Drawable iconActionCraft;
	public final Drawable iconActionTravel;
	public final Drawable iconActionTeleport;
	public final Drawable iconActionEquipHead;
	public final Drawable iconActionEquipHand;
	public final Drawable iconActionHold;
	public final Drawable iconActionOpen;
	public final Drawable iconActionTalk;
	public final Drawable iconActionTrade;
	public final Drawable iconActionSell;
	public final Drawable iconActionBuy;
	public final Drawable iconActionLink;
	public final Drawable iconActionUnlink;
	public final Drawable iconActionEquipLeg;
	public final Drawable iconActionEquipBody;
	public final Drawable iconActionAccept;
	public final Drawable iconActionCancel;
	public final Drawable iconActionDrop;
	public final Drawable iconActionInfo;
	public final Drawable iconActionMorph;
	public final Drawable iconActionSwitchEquip;
	
	/**
	 * Full-screen style overlays kept as raw regions, built the same way as the progress regions.
	 */
	public final TextureRegion hudZombieVision;
	public final TextureRegion hudLowHealthVision;
	
	public final Drawable iconTalk;
	public final Drawable iconHealth;
	public final Drawable iconEnergy;
	public final Drawable iconAddGameCredits;
	public final Drawable iconAddPremiumCredits;
	public final Drawable iconGameCredits;
	public final Drawable iconPremiumCredits;
	public final Drawable iconQuickAction;
	public final Drawable iconClanRank;
	public final Drawable iconClanPoints;
	public final Drawable iconClanMembers;
	
	public final Drawable iconRecordAudio;
	public final Drawable iconPlayAudio;
	
	public final Drawable virtualPad;
	public final Drawable virtualPadKnob;
	
	public final Drawable highlighter;
	
	/**
	 * Both channel maps hold three entries each; a key outside those gives null from get.
	 */
	public final HashMap<SocialEnums.ChannelCategory, Drawable> channelCategories;
	public final HashMap<SocialEnums.GameMode, Drawable> channelGameModes;
	
	/**
	 * Indexed by the clan symbol byte, so a valid index runs from 0 to MAX_SYMBOLS minus one.
	 * Reads should go through the find methods, which bound the index.
	 */
	public final Drawable[] clanForegroundSymbols;
	public final Drawable[] clanBackgroundSymbols;
	
	/**
	 * Builds every asset once. The components field and the texture must both be set before the
	 * first drawable or textureRegion call, since those helpers read both fields. Every final
	 * field is assigned here, so adding a field means adding its lookup in this body. If the
	 * component stored under a name is not of the type the helper casts to, construction fails
	 * with a ClassCastException.
	 */
	public HudAssets(ComponentManager components) {
		this.components = components;		
		
		// Created before any lookup below, because each helper passes this texture into create.
		texture = new Texture(C.getTextureFile("Hud.png"));
		// Linear filtering for both minification and magnification makes the GPU blend
		// neighbouring texels when HUD images are drawn scaled, so they look smooth rather than
		// blocky.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		white = drawable("White");
		gameLogo = drawable("GameLogo");
		
		iconPlay = drawable("IconPlay");
		iconLogin = drawable("IconLogin");
		iconTutorial = drawable("IconTutorial");
		iconForums = drawable("IconForums");
		
		dialogDefault = drawable("DialogDefault");
		dialogContainer = drawable("DialogContainer");
		dialogCoinStore = drawable("DialogCoinStore");
		dialogGemStore = drawable("DialogGemStore");
		dialogTalk = drawable("DialogTalk");
		dialogBuild = drawable("DialogBuild");
		swipeArrow = drawable("SwipeArrow");
		
		panel = drawable("Panel");
		panelBackpack = drawable("PanelBackpack");
		panelEquip = drawable("PanelEquip");
		panelScroll = drawable("PanelScroll");
		panelBanner = drawable("PanelBanner");
		panelQuest = drawable("PanelQuest");
		panelSettings = drawable("PanelSettings");
		panelChatBar = drawable("PanelChatBar");
		panelText = drawable("PanelText");
		panelTextFocus = drawable("PanelTextFocus");
		panelStoreIcon = drawable("PanelStoreIcon");
		panelStorePrice = drawable("PanelStorePrice");

		buttonDefaultUp = drawable("ButtonDefaultUp");
		buttonDefaultDown = drawable("ButtonDefaultDown");
		buttonPlayerActionUp = drawable("ButtonPlayerActionUp");
		buttonPlayerActionDown = drawable("ButtonPlayerActionDown");
		buttonPlayerShortcutUp = drawable("ButtonPlayerShortcutUp");
		buttonPlayerShortcutDown = drawable("ButtonPlayerShortcutDown");
		buttonSelectionListUp = drawable("ButtonSelectionListUp");
		buttonSelectionListDown = drawable("ButtonSelectionListDown");
		buttonRadialSmallUp = drawable("ButtonRadialSmallUp");
		buttonRadialSmallDown = drawable("ButtonRadialSmallDown");
		buttonRadialLargeUp = drawable("ButtonRadialLargeUp");
		buttonRadialLargeDown = drawable("ButtonRadialLargeDown");
		buttonCheckOff = drawable("ButtonCheckOff");
		buttonCheckOn = drawable("ButtonCheckOn");
		buttonOptionsUp = drawable("ButtonOptionsUp");
		buttonOptionsDown = drawable("ButtonOptionsDown");
		buttonTabUp = drawable("ButtonTabUp");
		buttonTabDown = drawable("ButtonTabDown");
		buttonTabRightUp = drawable("ButtonTabRightUp");
		buttonTabRightDown = drawable("ButtonTabRightDown");
		buttonGlassUp = drawable("ButtonGlassUp");
		buttonGlassDown = drawable("ButtonGlassDown");
		buttonCraftUp = drawable("ButtonCraftUp");
		buttonCraftDown = drawable("ButtonCraftDown");
		buttonStoreUp = drawable("ButtonStoreUp");
		buttonStoreDown = drawable("ButtonStoreDown");
		buttonRadialActionUp = drawable("ButtonRadialActionUp");
		buttonRadialActionDown = drawable("ButtonRadialActionDown");
		buttonRecipeUp = drawable("ButtonRecipeUp");
		buttonRecipeDown = drawable("ButtonRecipeDown");
		
		progressBarDefaultBack = drawable("ProgressBarDefaultBack");
		progressBarDefaultFront = drawable("ProgressBarDefaultFront");
		progressBarSmallBack = drawable("ProgressBarSmallBack");
		progressBarSmallFront = drawable("ProgressBarSmallFront");
		progressCooldown = textureRegion("ProgressCooldown");
		progressEnergy = textureRegion("ProgressEnergy");
		
		slot = drawable("Slot");
		slotHighlight = drawable("SlotHighlight");
		slotHighlightDown = drawable("SlotHighlight");
		slotDisabled = drawable("SlotDisabled");
		slotActionUp = drawable("SlotActionUp");
		slotActionDown = drawable("SlotActionDown");
		slotShortcut = drawable("SlotShortcut");
		slotEquipHead = drawable("SlotEquipHead");
		slotEquipHand = drawable("SlotEquipHand");
		slotEquipLegs = drawable("SlotEquipLegs");
		slotEquipBody = drawable("SlotEquipBody");
		separationBar = drawable("SeparationBar");
		
		puzzleSlotUp = drawable("PuzzleSlotUp");
		puzzleSlotDown = drawable("PuzzleSlotDown");
		solutionSlot = drawable("SolutionSlot");
		leftArrow = drawable("LeftArrow");
		reload = drawable("Reload");
		handPointer = drawable("HandPointer");
		
		levelUnlocked = drawable("LevelUnlocked");
		levelLocked = drawable("LevelLocked");
		
		iconClearTextfield = drawable("IconClearTextfield");
		iconCloseDialogUp = drawable("IconCloseDialogUp");
		iconCloseDialogDown = drawable("IconCloseDialogDown");
		iconSidebarChat = drawable("IconSidebarChat");
		iconSidebarOptions = drawable("IconSidebarOptions");
		iconActionRotate = drawable("IconActionRotate");
		iconActionDragRotate = drawable("IconActionDragRotate");
		iconCharEditorDna = drawable("IconCharEditorDna");
		iconCharEditorHair = drawable("IconCharEditorHair");
		iconCharEditorBody = drawable("IconCharEditorBody");
		iconCharEditorLeg = drawable("IconCharEditorLeg");
		iconChatTabGlobal = drawable("IconChatTabGlobal");
		iconChatTabClan = drawable("IconChatTabClan");
		iconChatTabLocal = drawable("IconChatTabLocal");
		iconPlayerList = drawable("IconPlayerList");
		iconRespawn = drawable("IconRespawn");
		// These two gender icons use names without the "Icon" prefix, unlike the neighbouring
		// entries, so the component manager must hold "Hud/GenderFemale" and "Hud/GenderMale".
		iconGenderFemale = drawable("GenderFemale");
		iconGenderMale = drawable("GenderMale");
		
		socialNetworkIcons = new HashMap<SocialEnums.SocialNetworkSite, Drawable>();
		// Each put calls drawable at once, so a missing or mistyped component name fails here
		// during construction, not later when the map is read.
		socialNetworkIcons.put(SocialEnums.SocialNetworkSite.GooglePlus, drawable("GooglePlus"));
		socialNetworkIcons.put(SocialEnums.SocialNetworkSite.Facebook, drawable("Facebook"));
		
		hudSizes = new HashMap<Settings.HudSize, Drawable>();
		hudSizes.put(Settings.HudSize.Large, drawable("HudSizeLarge"));
		hudSizes.put(Settings.HudSize.Medium, drawable("HudSizeMedium"));
		hudSizes.put(Settings.HudSize.Small, drawable("HudSizeSmall"));
		iconQuests = drawable("IconQuests");
		iconNewQuestAvailable = drawable("IconNewQuestAvailable");
		iconClockDay = drawable("IconClockDay");
		iconClockNight = drawable("IconClockNight");
		iconClockWave = drawable("IconClockWave");
		iconDragAndDrop = drawable("IconDragAndDrop");
		iconMarker = drawable("IconMarker");
		iconActivateWave = drawable("IconActivateWave");
		iconHintClose = drawable("IconHintClose");
		iconHintOpen = drawable("IconHintOpen");
		iconExpressShop = drawable("IconExpressShop");
		iconClans = drawable("IconClans");
		iconArrowLeft = drawable("IconArrowLeft");
		iconArrowRight = drawable("IconArrowRight");
		
		packIcons = new HashMap<Integer, Drawable>();
		// The pack numbering here must match the keys callers use when they look up pack icons.
		// The premium set starts at 0 and the regular set is offset by 100.
		packIcons.put(0, drawable("PremiumPackFree"));
		packIcons.put(1, drawable("PremiumPackPile"));
		packIcons.put(2, drawable("PremiumPackBag"));
		packIcons.put(3, drawable("PremiumPackSack"));
		packIcons.put(4, drawable("PremiumPackBox"));
		packIcons.put(100, drawable("PackFree"));
		packIcons.put(101, drawable("PackPile"));
		packIcons.put(102, drawable("PackBag"));
		packIcons.put(103, drawable("PackSack"));
		packIcons.put(104, drawable("PackBox"));
		iconGameCurrency = drawable("IconGameCurrency");
		iconPremiumCurrency = drawable("IconPremiumCurrency");
		iconPlayerCraft = drawable("IconPlayerCraft");
		iconActionAddHealth = drawable("IconActionAddHealth");
		iconActionAddEnergy = drawable("IconActionAddEnergy");
		iconActionActivateWave = drawable("IconActionActivateWave");
		iconActionSendToBackpack = drawable("IconActionSendToBackpack");
		iconActionSendToContainer = drawable("IconActionSendToContainer");
		iconActionCraft = drawable("IconActionCraft");
		iconActionTravel = drawable("IconActionTravel");
		iconActionTeleport = drawable("IconActionTeleport");
		iconActionEquipHead = drawable("IconActionEquipHead");
		iconActionEquipHand = drawable("IconActionEquipHand");
		iconActionHold = drawable("IconActionHold");
		iconActionOpen = drawable("IconActionOpen");
		iconActionTalk = drawable("IconActionTalk");
		iconActionTrade = drawable("IconActionTrade");
		iconActionSell = drawable("IconActionSell");
		iconActionBuy = drawable("IconActionBuy");
		iconActionLink = drawable("IconActionLink");
		iconActionUnlink = drawable("IconActionUnlink");
		iconActionEquipLeg = drawable("IconActionEquipLeg");
		iconActionEquipBody = drawable("IconActionEquipBody");
		iconActionAccept = drawable("IconActionAccept");
		iconActionCancel = drawable("IconActionCancel");
		iconActionDrop = drawable("IconActionDrop");
		iconActionInfo = drawable("IconActionInfo");
		iconActionMorph = drawable("IconActionMorph");
		iconActionSwitchEquip = drawable("IconActionSwitchEquip");
		
		// Built through textureRegion, so these names must refer to TextureRegionComponent
		// entries, not DrawableComponent ones.
		hudZombieVision = textureRegion("HudZombieVision");
		hudLowHealthVision = textureRegion("HudLowHealthVision");
		
		iconTalk = drawable("IconTalk");
		iconHealth = drawable("IconHealth");
		iconEnergy = drawable("IconEnergy");
		iconAddGameCredits = drawable("IconAddGameCredits");
		iconAddPremiumCredits = drawable("IconAddPremiumCredits");
		iconGameCredits = drawable("IconGameCredits");
		iconPremiumCredits = drawable("IconPremiumCredits");
		iconQuickAction = drawable("IconQuickAction");
		iconClanRank = drawable("IconClanRank");
		iconClanPoints = drawable("IconClanPoints");
		iconClanMembers = drawable("IconClanMembers");
		
		iconRecordAudio = drawable("IconRecordAudio");
		iconPlayAudio = drawable("IconPlayAudio");
		
		virtualPad = drawable("VirtualPad");
		virtualPadKnob = drawable("VirtualPadKnob");
		
		highlighter = drawable("Highlighter");
		
		// Filled right after creation so the map is complete before the constructor returns; the
		// map objects themselves stay mutable even though the fields are final.
		channelCategories = new HashMap<SocialEnums.ChannelCategory, Drawable>();
		channelCategories.put(SocialEnums.ChannelCategory.Campaign, drawable("ChannelCategoryCampaign"));
		channelCategories.put(SocialEnums.ChannelCategory.Public, drawable("ChannelCategoryPublic"));
		channelCategories.put(SocialEnums.ChannelCategory.Private, drawable("ChannelCategoryPrivate"));
		channelGameModes = new HashMap<SocialEnums.GameMode, Drawable>();
		channelGameModes.put(SocialEnums.GameMode.Private, drawable("GameModePrivate"));
		channelGameModes.put(SocialEnums.GameMode.PvE, drawable("GameModePvE"));
		channelGameModes.put(SocialEnums.GameMode.PvP, drawable("GameModePvP"));
		
		clanForegroundSymbols = new Drawable[MAX_SYMBOLS];
		// Loops over the array length, which is MAX_SYMBOLS, so index i builds name suffix i. For
		// example, i = 5 looks up "Hud/ClanForegroundSymbol5".
		for (int i = 0; i < clanForegroundSymbols.length; i++)
			clanForegroundSymbols[i] = drawable("ClanForegroundSymbol" + i);
		clanBackgroundSymbols = new Drawable[MAX_SYMBOLS];
		// Same scheme as the foreground loop, so the background names also run from suffix 0 to
		// MAX_SYMBOLS minus one.
		for (int i = 0; i < clanBackgroundSymbols.length; i++)
			clanBackgroundSymbols[i] = drawable("ClanBackgroundSymbol" + i);
	}
	
	/**
	 * Resolves "Hud/PackAvatar" plus the index on every call instead of caching. For example,
	 * index 3 looks up "Hud/PackAvatar3" and calls create again. The index has no bounds check
	 * here, so an index with no matching component depends entirely on what components.get
	 * returns.
	 */
	public Drawable getPackAvatar(int index) {
		return drawable("PackAvatar" + index);
	}
	
	/**
	 * A byte runs from -128 to 127, so both ends are checked. For example, symbol 3 returns
	 * clanBackgroundSymbols[3], while 8 or -1 return null, so callers must handle null.
	 */
	public Drawable findClanBackgroundSymbol(byte symbol) {
		return ((symbol >= 0) && (symbol < clanBackgroundSymbols.length)) ? clanBackgroundSymbols[symbol] : null;
	}
	
	/**
	 * The upper bound reads the background array's length. That gives the right range because both
	 * arrays are created with MAX_SYMBOLS slots. For example, symbol 7 returns
	 * clanForegroundSymbols[7] and 8 returns null. If the two array sizes ever differ, this check
	 * must use the foreground length.
	 */
	public Drawable findClanForegroundSymbol(byte symbol) {
		return ((symbol >= 0) && (symbol < clanBackgroundSymbols.length)) ? clanForegroundSymbols[symbol] : null;
	}
	
	/**
	 * Prefixes the name with "Hud/", casts the found component to DrawableComponent and builds the
	 * result from the shared texture. It is used by the constructor for almost every asset and by
	 * getPackAvatar later on.
	 */
	private Drawable drawable(String name) {
		DrawableComponent drawableComponent = (DrawableComponent) components.get("Hud/" + name);
		return drawableComponent.create(texture);
	}
	
	/**
	 * Same lookup as drawable, but it casts to TextureRegionComponent and returns the region as
	 * built, for the few assets that are used as regions rather than drawables.
	 */
	private TextureRegion textureRegion(String name) {
		TextureRegionComponent textureRegion = (TextureRegionComponent) components.get("Hud/" + name);
		return textureRegion.create(texture);
	}

	/**
	 * Frees the one texture the assets were built from. The fields are not cleared, so nothing
	 * from this instance should be drawn after this call.
	 */
	@Override
	public void dispose() {
		texture.dispose();
	}
}
