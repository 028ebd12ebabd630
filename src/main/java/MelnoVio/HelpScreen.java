/*
 * Shows help text that scrolls, with ad strips and a back icon, on behalf of a MenuCanvas. Each
 * draw re-wraps HelpText into rows through DisclamerScreen.getTextRows and paints them clipped
 * between the top and bottom ad bands. It moves the scroll offset up by 5 pixels per frame while
 * the text still runs past the bottom band, so the text scrolls as frames repeat. Keys and taps
 * either open MC.addURL1 through the midlet or set MC.Currentscreen back to MC.MScreen. The static
 * getTextRows word-wraps a string to a pixel width and also breaks rows at " !".
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen {
	public MenuCanvas MC;
	int screenH = Constants.CANVAS_HEIGHT;
	int screenW = Constants.CANVAS_WIDTH;
	int Helpj,Helpy;
	/**
	 * Scroll offset in pixels; it grows by 5 each frame that the last row is below the bottom band
	 * and stops once the text fits.
	 */
	int ReduceHieghtBy=0;
	/**
	 * Words are separated by single spaces, and a word followed by " !" closes its row.
	 */
	String HelpText="How to use application : !" +
	"1. Launch application by clicking the app ico" +
	" n. !" +
	" 2. Select start game to begi" +
	" n. !" +
	" 3. Press left or right key or touch left or right side on the screen to move the ball ."+
	"";
	String  Helparray[];

	Font HelpFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public HelpScreen(MenuCanvas MC) {
		this.MC = MC;
	}

	void draw(Graphics g) {
		// The text is wrapped again on every frame; because text, font and width are fixed, the
		// rows come out the same each time.
		Helparray  = DisclamerScreen.getTextRows(HelpText, HelpFont,screenW);
		Helpy=55;
		Helpj=0;
		g.setFont(HelpFont);
		g.setColor(255, 255, 255);
		// The clip band has equal top and bottom margins: with screenH 320 and displacement 0 it
		// covers y 55 to 265.
		g.setClip(0, 55-MC.AdsHeightDisplacement, screenW, screenH-2*(55-MC.AdsHeightDisplacement));
	
		while(Helpj<Helparray.length)
		{
			// Rows restart at y 55 each frame and are shifted up by the current scroll offset.
			g.drawString(Helparray[Helpj], 2 , Helpy-ReduceHieghtBy, 0);
			Helpy+=HelpFont.getHeight();
			Helpj++;
		}
		// Scroll the text up while it still runs past the bottom ad area
		if((Helpy-ReduceHieghtBy>screenH-50+MC.AdsHeightDisplacement))
		{
			ReduceHieghtBy=ReduceHieghtBy+5;
			if(Helpy+ReduceHieghtBy < 55-MC.AdsHeightDisplacement)
				Helpy=55;
		}
		
		// The clip is reset to the whole screen so the ad bars and back icon outside the text band
		// get drawn.
		g.setClip(0, 0, screenW, screenH);
		drawAdd(g);
		drawBack(g);
	}

	private void drawAdd(Graphics g) {
		try {
			// A yellow bar marks the top ad when MC.addImg is present, and a black bar marks the
			// bottom ad when MC.addImg1 is present.
			if (MC.addImg != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0,50-MC.AdsHeightDisplacement, screenW, 2);
			}
			if (MC.addImg1 != null) {
				g.setColor(0, 0, 0);
				g.fillRect(0, screenH-50+MC.AdsHeightDisplacement-2, screenW, 2);
			}
		} catch (Exception e) {
		}
	}

	void drawBack(Graphics g)
	{
		g.drawImage(LoadingCanvas.back, screenW-LoadingCanvas.back.getWidth(), screenH-LoadingCanvas.back.getHeight(), Graphics.TOP
				| Graphics.LEFT);
	}

	void loadImage() {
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
			
			MC.AppMidlet.platformRequest(MC.addURL1);
		} catch (Exception ee) {
			System.out.println("Add");
		}

	}

	private void HandleLeft() {

	}

	private void HandleRight() {
		this.MC.Currentscreen = this.MC.MScreen;
	}

	void calculateSelectionitem(int x, int y) {
		// Only logs which ad band, the top or bottom 50 pixels, the press fell in.
		if (y < 50) {
			System.out.println("Top ADS");
		} else if (y >= screenH - 50) {
			System.out.println("Bottum ADS");
		}
	}

	protected void pointerPressed(int x, int y) {
		calculateSelectionitem(x, y);
	}

	protected void pointerReleased(int x, int y) {
			// The bottom 50-pixel band opens the ad, minus the back icon's corner: the first
			// clause covers the full width above the icon and the second the area left of it down
			// to the bottom edge. That corner falls through to the third branch and returns to the
			// menu.
			if ((x > 0 && x < screenW && y > screenH - 50 && y < screenH - LoadingCanvas.back.getHeight())
					|| (x > 0 && x < screenW - LoadingCanvas.back.getWidth() && y > screenH - 50 && y < screenH)) {
				keyPressed(Constants.OK_KEY);
			} else if (x > 0 && x < screenW && y > 0 && y < 50) {
				keyPressed(Constants.OK_KEY);
			}else if (x > screenW - LoadingCanvas.back.getWidth()
					&& y > screenH - LoadingCanvas.back.getHeight()) {
				MC.Currentscreen=MC.MScreen;
			}
	}

	protected void pointerDragged(int x, int y) {
	}
	
	 public static String[] getTextRows(String txt,
             Font paraFont, int MaxTW) {

     char whtSpc = ' ';
     String ispaceChar = "";
     // A word followed by " !" ends the current row
     String marker = "!";
     Vector vtr = new Vector();
     StringBuffer txtString = new StringBuffer();
     int prevIndex = 0;
     // currIndex marks the end of the current word; text without a space is treated as a single
     // word.
     int currIndex = txt.indexOf(whtSpc);
     if (currIndex == -1) {
         currIndex = txt.length();
     }
     int txtWidth = 0;
     int cTxtW = 0;
     int wd = paraFont.stringWidth(" ");
     String tempTxt = null;

     while (currIndex != -1) {
         tempTxt = txt.substring(prevIndex, currIndex);
         // ispaceChar is read only when at least three characters follow the space; otherwise it
         // is cleared.
         if (currIndex < txt.length() - 3)
             {ispaceChar = txt.substring(currIndex + 1, currIndex + 2);}
         else
             {ispaceChar = "";}
         // The running row width adds each word plus one space width for every word already in the
         // row.
         cTxtW = paraFont.stringWidth(tempTxt);
         txtWidth += cTxtW;

         if (txtString.length() > 0) {
             txtWidth += wd;
         }
         // With MaxTW 100, a space of 5 and words of width 40, 50 and 30: 40, then 95 fits, then
         // 130 overflows, so "w1 w2" is flushed and the third word starts a new row with width 30.
         if ((txtString.length() > 0 && txtWidth > MaxTW)
                 || marker.equalsIgnoreCase(ispaceChar)) {
             // A marker ends the row with this word included; an overflow instead carries the word
             // over to start the next row.
             if (marker.equalsIgnoreCase(ispaceChar)) {
                 txtString.append(tempTxt);
             }
             vtr.addElement(txtString.toString());
             txtString.setLength(0);
             if (!marker
                     .equalsIgnoreCase(ispaceChar)) {
                 txtString.append(tempTxt);
             }
             txtWidth = txtString.length() > 0 ? cTxtW : 0;
         } else {
             if (txtString.length() > 0)
                 txtString.append(whtSpc);
             txtString.append(tempTxt);
         }
         if (currIndex == txt.length()) {
             break;
         }
         if (marker
                 .equalsIgnoreCase(ispaceChar)) {
             // Skips both the space and the "!", so the next search finds the space after the
             // marker.
             prevIndex = currIndex + 2;
         } else {
             prevIndex = currIndex + 1;
         }
         currIndex = txt.indexOf(whtSpc, prevIndex);
         if (currIndex == -1) {
             currIndex = txt.length();
         }
     }
     // Words still held after the last word form the final row.
     if (txtString.length() > 0) {
         vtr.addElement(txtString.toString());
     }

     String[] theText = new String[vtr.size()];
     vtr.copyInto(theText);
     return theText;
 }

	

}
