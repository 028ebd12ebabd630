/*
 * Fetches full-screen ads through GetAddsData and shows one with click and close buttons. A
 * background thread asks for an ad every 10 seconds while either slot is empty. adsReceived fills
 * a two-slot queue, with addImg as the shown ad and addImg1 as the pending one. LoadImages must
 * run before DrawFullScreenAd so that the screen size and button images are set. Up and Down
 * toggle SelectedMenu between open (1) and close (2), and OK or a tap on a button calls OpenAd or
 * CancelAd; both clear addImg so the next response can promote the pending ad.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class FullScreenAd implements AddsResponce {
	GetAddsData getAds;
	/**
	 * Static, so both slots outlive any single instance.
	 */
	public static Image addImg = null;
	public static Image addImg1 = null;
	public static Image click,close;
	public static Image click1, close1;
	String addURL1="";

	String addURL="";
	ApplicationMidlet aMidlet;

	int SelectedMenu=1;
	int MaxMenuItem=2;
	int ScreenW,ScreenH;

	public FullScreenAd(ApplicationMidlet midlet) {
		this.aMidlet=midlet;
		// ScreenW and ScreenH are still 0 here because LoadImages sets them later, so the library
		// receives 0 by 0.
		getAds = new GetAddsData(
				aMidlet, Constants.MLID,
				ScreenW, ScreenH, this, Constants.AppStore, "true");
		getAdd();
	}

	public void getAdd() {
		// The loop has no exit, and the catch also absorbs an interrupted sleep, so polling goes
		// on for the life of the app.
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						getAd();
						Thread.sleep(10000);
					} catch (Exception ee) {
					}
				}
			}
		});
		t.start();
	}

	public void getAd() {
		// A request is made only when a slot is free; with both filled, each poll costs just this
		// check.
		if (addImg == null || addImg1 == null) {
			getAds.getAdsBannerInThread();
			System.out.println("IN GETAD");
		}
	}
	public void LoadImages(int w,int h) {
		ScreenH=h;ScreenW=w;
		try{
			// Each button is scaled to 50 by 50; a failed load leaves that image and the later
			// ones null and is only logged.
			click=	LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click.png"),50,50);
			close=	LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close.png"),50,50);
			click1=	LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/click1.png"),50,50);
			close1=	LoadingCanvas.scaleImage(Image.createImage("/res/FullAdIcon/close1.png"),50,50);
		}catch(Exception ee)
		{
			System.out.println("Full Screen Ad Image Load Error");
		}
	}
	
	public void DrawFullScreenAd(Graphics g)
	{

		g.drawImage(addImg, ScreenW/2, ScreenH/2, Graphics.VCENTER | Graphics.HCENTER);
		if(SelectedMenu==1)
		{			
			// The click button sits at the right edge, centred on the ad's bottom edge: with
			// ScreenH 320, an ad 200 high and a button 50 high, the ad spans y 60 to 260 and the
			// button spans 235 to 285. The close button is centred on the ad's top edge, spanning
			// 35 to 85. The selection only swaps which variant of each button is drawn.
			g.drawImage(click, ScreenW, (ScreenH+addImg.getHeight()-click.getHeight())/2, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(close1, 0, (ScreenH-addImg.getHeight()+click.getHeight())/2, Graphics.LEFT | Graphics.BOTTOM);
		}
		else
		{
			g.drawImage(click1, ScreenW, (ScreenH+addImg.getHeight()-click.getHeight())/2, Graphics.RIGHT | Graphics.TOP);
			g.drawImage(close, 0, (ScreenH-addImg.getHeight()+click.getHeight())/2, Graphics.LEFT | Graphics.BOTTOM);
		}


	}

	public void keyPressed(int keyCode) {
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

	public void HandleUp() {
		// With only two choices, Up and Down both flip the selection.
		if(SelectedMenu==1)
			SelectedMenu=2;
		else
			SelectedMenu=1;

	}

	public void HandleDown() {
		if(SelectedMenu==1)
			SelectedMenu=2;
		else
			SelectedMenu=1;
	}

	public void HandelOKKey() {
		if(SelectedMenu==1)
			OpenAd();
		else
			CancelAd();
	}

	public void HandleLeft() {

	}

	public void HandleRight() {
	}
	
	 public void pointerReleased(int x, int y) {
		 // These are two independent checks, not else-if.
		 if(x<ScreenW && x> ScreenW-click.getWidth() && y > (ScreenH+addImg.getHeight()-click.getHeight())/2 && y <(ScreenH+addImg.getHeight()+click.getHeight())/2)
			OpenAd();
	     // With the numbers above, the close hit box is the left strip of close1's width, between
	     // y 35 and 110, exclusive.
	     if(x<close1.getWidth() && x> 0 && y > (ScreenH-addImg.getHeight()-click.getHeight())/2 && y <(ScreenH-addImg.getHeight())/2+click.getHeight())
	    	CancelAd();
		}

	public void OpenAd()
	{
		try {
			// The game screen is restored before the URL opens; if platformRequest throws, addImg
			// stays set and the ad remains showing.
			if(!GameCanvas.boolGameOver)
				aMidlet.GC.resetItems();
			else
				aMidlet.GC.changeScreen();
			aMidlet.platformRequest(addURL);
			addImg=null;
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}
	public void CancelAd()
	{
		// Unlike OpenAd, this path branches on FSATransfer rather than on the game-over flag.
		if(GameCanvas.FSATransfer==2)
			aMidlet.GC.changeScreen();
		else
			aMidlet.GC.resetItems();
		addImg=null;
	}
	/**
	 * Element 0 is the ad image and element 1 its URL. If both slots are empty, the response lands
	 * in addImg1 and is promoted at once, and the identity check stops it filling addImg1 again.
	 * If both slots are full, the response is dropped. If only addImg is empty, the pending ad is
	 * promoted and the new one becomes pending.
	 */
	public void adsReceived(Vector vector) {
		if(addImg1==null)
		{
			addImg1 = (Image) vector.elementAt(0);
			addURL1 = (String) vector.elementAt(1);
		}
		if (addImg1!=null && addImg==null) {
			addImg=addImg1;
			addURL=addURL1;
			addImg1=null;
			addURL1="";
			// A pending ad was promoted, so the incoming one takes the emptied slot.
			if (addImg != vector.elementAt(0)) {
				addImg1 = (Image) vector.elementAt(0);
				addURL1 = (String) vector.elementAt(1);
			}
		}
		System.out.println("addImg :" +addImg);
		System.out.println("addImg1 :" +addImg1);

	}
	public void adsReceivedError(int errorCode) {

	}

}
