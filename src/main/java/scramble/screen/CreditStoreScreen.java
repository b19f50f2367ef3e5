/*
 * Screen that shows the player's cached game currency balance and a vertical menu of game currency
 * pack buttons, plus a back button. The constructor builds the balance label, icon and menu once;
 * render then redraws the stage and rewrites the balance text every frame from the credit
 * manager's cached value, so a changed balance appears without rebuilding the screen. Tapping a
 * pack records an analytics event and hands the pack to the app event handler to open the store.
 */
package scramble.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

import scramble.C;
import scramble.analytics.client.AnalyticsManager;
import scramble.api.analytics.Criticality;
import scramble.api.currency.PackType;
import scramble.assets.Assets;
import scramble.credit.constants.CreditEnums;
import scramble.g2d.UIButton;
import scramble.g2d.UIControl;
import scramble.g2d.UIImage;
import scramble.g2d.UILabel;
import scramble.g2d.UIListener;
import scramble.i18n.Translate;
import scramble.utils.BaseScreen;

public class CreditStoreScreen extends BaseScreen {

	UILabel gameCreditBalanceStatement;

	public CreditStoreScreen() {
		super(true);

		long gameCreditBalance = C.creditManager.getCachedCreditBalance(CreditEnums.CurrencyType.GameCurrency);

		// Balances below 2, including 0 and any negative value, use the singular text key; 2 and
		// above use the plural key.
		if (gameCreditBalance < 2)
			gameCreditBalanceStatement = new UILabel(Translate.translateFormat("CreditStoreScreen.GameCreditBalanceStatement.Singular", gameCreditBalance), Assets.font.light2);
		else
			gameCreditBalanceStatement = new UILabel(Translate.translateFormat("CreditStoreScreen.GameCreditBalanceStatement.Plural", gameCreditBalance), Assets.font.light2);

		gameCreditBalanceStatement.hAlignment = Align.center;
		gameCreditBalanceStatement.y.top(180);
		stage.add(gameCreditBalanceStatement);

		// Converts the physical screen width into layout units so the icon can be placed 135 units
		// right of the horizontal centre.
		float screenWidth = Gdx.graphics.getWidth()*C.resolution.invScale;

		UIImage gameCreditIcon = new UIImage(Assets.hud.iconGameCredits);
		gameCreditIcon.y.top(175);
		gameCreditIcon.x.left(screenWidth / 2 + 135);
		gameCreditIcon.setSize(30, 30);
		stage.add(gameCreditIcon);

		createCreditPurchaseMenu();

		UILabel backButtonLabel = new UILabel(Translate.translate("Button.Back"), Assets.font.normal);
		backButtonLabel.y.center();
		backButtonLabel.hAlignment = Align.center;

		UIButton backButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
		backButton.setSize(200, 60);
		backButton.x.center();
		backButton.y.bottom(15);
		backButton.add(backButtonLabel);
		backButton.listener = new UIListener() {
			@Override public void onTap(UIControl sender, float x, float y, int pointer) {
				back();
			}
		};
		stage.add(backButton);
	}


	@Override public void show() {
		// Routes input to this screen's stage, whose buttons carry the tap listeners.
		Gdx.input.setInputProcessor(stage);
		super.show();
		AnalyticsManager.event("Screen.CreditStore", Criticality.NORMAL);
	}


	@Override public void render(float dt) {
		super.updateBackground(dt);

		Gdx.gl.glClearColor(0,0,0,0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.render(dt);
		// Runs after drawing, so a balance change shows one frame later; it also reformats the
		// text every frame even when the balance is unchanged.
		this.updateGameCreditBalance();
	}


	private void updateGameCreditBalance() {
		long gameCreditBalance = C.creditManager.getCachedCreditBalance(CreditEnums.CurrencyType.GameCurrency);
		if (gameCreditBalance < 2) {
			gameCreditBalanceStatement.setText(Translate.translateFormat("CreditStoreScreen.GameCreditBalanceStatement.Singular", gameCreditBalance));
		} else
			gameCreditBalanceStatement.setText(Translate.translateFormat("CreditStoreScreen.GameCreditBalanceStatement.Plural", gameCreditBalance));
	}


	private void createCreditPurchaseMenu() {
		// Top offset of the next button; it grows by 60 per added button (50 height plus a 10
		// gap), so buttons sit at 220, 280, 340 and so on.
		float y = 220;
		for(final PackType packType : C.currencyPackManager.getGameCurrencyPacks()) {
			// Free packs are dropped entirely when free rewards are turned off, before any button
			// is made.
			if (packType.category == PackType.Category.FreePack && !C.veSettings.freeGameCreditRewards)
				continue;

			final UIButton packButton = new UIButton(Assets.hud.buttonDefaultUp, Assets.hud.buttonDefaultDown);
			packButton.width.set(300);
			packButton.height.set(50);
			packButton.x.left((stage.width.value - packButton.width.value)/2);
			packButton.y.top(y);

			final UILabel buttonLabel = new UILabel("", Assets.font.light1);

			if (packType.category == PackType.Category.FreePack) {
				buttonLabel.setText(Translate.translate("CreditStoreScreen.FreeGameCredit"));

				packButton.listener = new UIListener() {
					@Override public void onTap(UIControl sender, float x, float y, int pointer) {
						AnalyticsManager.event("UIC.FreeGems", Criticality.HIGH);
						C.appEvents.onOpenPackStore(packType);
					}
				};
			}
			else {
				// A null price leaves the button with the unavailable text and no listener set.
				String price = C.appEvents.onRequestPackPrice(packType);
				if (price != null) {
					if (packType.category == PackType.Category.AdFree) {
						// Users who already have ads removed get no ad-free button; this continue
						// skips both stage.add and the y step, so no gap is left in the menu.
						if (C.sessionManager.getUserInfo().removeAd)
							continue;
						buttonLabel.setText(Translate.translateFormat("CreditStoreScreen.AdFree", price));
					}
					else
						buttonLabel.setText(Translate.translateFormat("CreditStoreScreen.GameCreditPack", price, packType.credits));

					packButton.listener = new UIListener() {
						@Override public void onTap(UIControl sender, float x, float y, int pointer) {
							AnalyticsManager.event("UIC.StoreItemHud", Criticality.LOW, "credit", packType.credits, "pack", packType.toString());
							C.appEvents.onOpenPackStore(packType);
						}
					};
				}
				else
					buttonLabel.setText(Translate.translate("CreditStoreScreen.GameCreditPackUnavailable"));
			}

			buttonLabel.hAlignment = Align.center;
			buttonLabel.y.center();
			packButton.add(buttonLabel);

			y += packButton.height.value + 10;
			stage.add(packButton);
		}
	}

}
