/*
 * Renders the end-of-round score screen and turns keys and taps on it into actions. drawResultPage
 * paints the background, the best and current scores read from GameCanvas statics, and a prompt,
 * then the ad banners and the back icon over them. keyPressed sends the right soft key to the menu
 * and OK to opening MenuCanvas.addURL1 through the midlet. pointerReleased maps taps on the back
 * icon or the ad strips onto those same actions. selectedMenu, isAsdOn and MaxMenuItem decide
 * which banner gets a yellow highlight bar.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DrawResultPage {

	public GameCanvas GC;
	/**
	 * Starting at 1 with MaxMenuItem 0 equals MaxMenuItem + 1, so drawAdd highlights the bottom
	 * banner; 0 would highlight the top one instead.
	 */
	int selectedMenu = 1;
	/**
	 * Index 0 switches the top banner and index 1 the bottom banner; both start on, so both are
	 * drawn.
	 */
	boolean[] isAsdOn = { true, true };
	ApplicationMidlet AppMidlet;
	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	private int selectedMenuMinValue;
	private int MaxMenuItem = 0;
	private int selectedMenuMaxValue;
	Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public DrawResultPage(GameCanvas GC, ApplicationMidlet appMidlet) {
		this.GC = GC;
		this.AppMidlet = appMidlet;
	}

	/**
	 * Sets the selectable range from the banners that are on: with both on and MaxMenuItem 0 it is
	 * 0 to 1; turning off the top banner raises the minimum to 1, and turning off the bottom one
	 * lowers the maximum to MaxMenuItem.
	 */
	void selectedMenuMinMaxValue() {
		if (isAsdOn[0])
			selectedMenuMinValue = 0;
		else
			selectedMenuMinValue = 1;
		if (isAsdOn[1])
			selectedMenuMaxValue = MaxMenuItem + 1;
		else
			selectedMenuMaxValue = MaxMenuItem;

	}

	/**
	 * Score rows stack upward from mid-screen in font-height steps. With screenH 320 and font
	 * height 12, the rows sit at y 124, 136, 148 and 160.
	 */
	void drawResultPage(Graphics g) {
		g.drawImage(GameCanvas.imgBackground_1, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(ResultFont);
		g.setColor(255, 255, 255);
		g.drawString("Your Best Score is :", screenW / 2, screenH / 2 - 3
				* ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		// The cast drops any fractional part before the score is turned into text by the
		// empty-string concatenation.
		g.drawString("" + (int) GameCanvas.MAXscore, screenW / 2, screenH / 2
				- 2 * ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		g.drawString("Your Current Score is :", screenW / 2, screenH / 2
				- ResultFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
		g.drawString("" + (int) GameCanvas.score, screenW / 2, screenH / 2,
				Graphics.TOP | Graphics.HCENTER);
		// The prompt sits two font heights above a band as tall as MenuCanvas.addImg at the bottom
		// edge.
		g.drawString("Press Back to Play Again", screenW / 2, screenH
				- MenuCanvas.addImg.getHeight() - 2 * ResultFont.getHeight(),
				Graphics.TOP | Graphics.HCENTER);
		// Banners and the back icon are drawn after the text, so they paint over it where they
		// overlap.
		drawAdd(g);
		drawBack(g);
	}

	void drawBack(Graphics g) {
		g.drawImage(LoadingCanvas.back, screenW - LoadingCanvas.back.getWidth(),
				screenH - LoadingCanvas.back.getHeight(), Graphics.TOP
						| Graphics.LEFT);
	}

	private void drawAdd(Graphics g) {
		// Any exception while drawing banners ends only the banner step; drawBack still runs
		// afterwards.
		try {

			if (this.selectedMenu == 0) {
				g.setColor(246, 234, 46);
				// The top banner is anchored by its bottom at y = 50 - displacement, so this
				// 2-pixel bar lies just under it; with displacement 0 the bar covers y 50 and 51.
				g.fillRect(0,
						50 - GameCanvas.AdsHeightDisplacement,
						MenuCanvas.addImg.getWidth(), 2);
			}
			if (this.selectedMenu == this.MaxMenuItem + 1) {
				g.setColor(246, 234, 46);
				// The bottom banner's top is at screenH - 50 + displacement, and the bar starts 2
				// pixels higher; with screenH 320 and displacement 0 it covers y 268 and 269, just
				// above the banner at 270.
				g.fillRect(0, screenH - 50 -2
						+ GameCanvas.AdsHeightDisplacement,
						MenuCanvas.addImg1.getWidth(), 2);
			}
			if (isAsdOn[0])
				g.drawImage(MenuCanvas.addImg, 0, 50
						- GameCanvas.AdsHeightDisplacement, Graphics.BOTTOM
						| Graphics.LEFT);
			if (isAsdOn[1])
				g.drawImage(MenuCanvas.addImg1, 0, screenH - 50
						+ GameCanvas.AdsHeightDisplacement, Graphics.LEFT
						| Graphics.TOP);
		} catch (Exception e) {
		}
	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case Constants.UP_KEY:
			HandleUp();
			break;
		case Constants.DOWN_KEY:
			HandleDown();
			break;
		case Constants.LEFT_SOFT_KEY:
			HandleLeft();
			break;
		case Constants.RIGHT_SOFT_KEY:
			HandleRight();
			break;
		case Constants.OK_KEY:
			HandelOKKey();
			break;
		}
	}

	private void HandleUp() {
	}

	private void HandleDown() {
	}

	private void HandelOKKey() {
		try {
			// A failed platform request is swallowed, leaving the screen unchanged.
			GC.AppMidlet.platformRequest(MenuCanvas.addURL1);
		} catch (Exception ee) {
		}
	}

	private void HandleLeft() {

	}

	private void HandleRight() {
		AppMidlet.StartMenuScreen();
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
		// The back icon fills the bottom-right corner; it is tested first, so a tap there returns
		// to the menu and never opens the ad.
		if (x > screenW - LoadingCanvas.back.getWidth()
				&& y > screenH - LoadingCanvas.back.getHeight()) {
			AppMidlet.StartMenuScreen();
		} else if ((x > 0 && x < screenW - LoadingCanvas.back.getWidth() && y > screenH
				- MenuCanvas.addImg.getHeight() && y < screenH
				- LoadingCanvas.back.getHeight())
				|| (x > 0 && x < screenW - LoadingCanvas.back.getWidth() && y > screenH
						- MenuCanvas.addImg.getHeight() && y < screenH)) {
			// Reached for taps left of the back icon that lie within addImg's height of the bottom
			// edge.
			keyPressed(Constants.OK_KEY);
		} else if (x > 0 && x < screenW && y > 0
				&& y < MenuCanvas.addImg.getHeight()) {
			// Taps within addImg's height of the top edge also open the ad URL.
			keyPressed(Constants.OK_KEY);
		}
	}

	protected void pointerDragged(int x, int y) {

	}
}
