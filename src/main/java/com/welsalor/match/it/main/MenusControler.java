/*
 * Routes each frame's update, draw, touch and back press to whichever screen object matches the
 * static state code con, builds that object lazily in update, and releases every non-current
 * screen in freeMemory. Screen changes and back presses are both deferred: callMiddle and
 * onBackPressed only set flags, and the next update pass acts on them on the update thread. A
 * screen change runs middleInUpdate, which moves con to the loading screen, spins on the shared
 * volatile flags, frees memory and hands the target code to middle. Alongside dispatch, update
 * polls ad loading, a one-time version check, idle timers and app exit. Lock and star arrays,
 * scores and con are static and shared with other classes through getters and setters.
 */
package com.welsalor.match.it.main;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.welsalor.match.it.R;
import com.welsalor.match.it.ads.admob.AdBanner;
import com.welsalor.match.it.ads.admob.AdInterstitial;
import com.welsalor.match.it.choose.AnimalsChoose;
import com.welsalor.match.it.choose.CapsLChoose;
import com.welsalor.match.it.choose.ColorsChoose;
import com.welsalor.match.it.choose.LettersChoose;
import com.welsalor.match.it.choose.LowerLChoose;
import com.welsalor.match.it.choose.Middle;
import com.welsalor.match.it.choose.NumbersLChoose;
import com.welsalor.match.it.choose.ShapesLChoose;
import com.welsalor.match.it.choose.backgrounds.Background;
import com.welsalor.match.it.choose.backgrounds.RectTopBottom;
import com.welsalor.match.it.choose.menus.CountMenu;
import com.welsalor.match.it.choose.menus.MainMenu;
import com.welsalor.match.it.choose.menus.MatchGameMenu;
import com.welsalor.match.it.choose.menus.MemoryGameMenu;
import com.welsalor.match.it.choose.menus.RecognizeMenu;
import com.welsalor.match.it.game.Cheers;
import com.welsalor.match.it.game.MatchGameScreen;
import com.welsalor.match.it.game.MemoryGame;
import com.welsalor.match.it.game.fillTheBlank.FillTheBlank;
import com.welsalor.match.it.orientation.Leveler;
import com.welsalor.match.it.serverRequest.TableVersion;
import com.welsalor.match.it.serverRequest.connexion.InternetConnexion;
import com.welsalor.match.it.tools.SoundManager;

import java.net.InetAddress;

public class MenusControler implements IMenu {
	MainThread mainTread;
	private static long rememberTime;
	/**
	 * Set from outside through the setter; update shows an interstitial only while this is true,
	 * and the posted UI task clears it.
	 */
	private static boolean showInterstitialNow;
	/**
	 * Becomes true once a TableVersion request has started; after that update never checks again
	 * for this instance.
	 */
	private boolean checkedForVersion;
	/**
	 * Time of the last version-check attempt; attempts are spaced more than 6000 ms apart.
	 */
	private long lastCheckVersionDelay;
	/**
	 * millTimeStart and duration are set together by setMillTimeStart; the interstitial waits
	 * until more than duration ms have passed since millTimeStart.
	 */
	private static long millTimeStart;
	private static int duration;
	/**
	 * Makes sure the exit thread in update starts at most once.
	 */
	private static boolean exitOnce;
	/**
	 * Handshake with middleInUpdate: raised while waiting on updating, and cleared at the end of
	 * freeMemory to release the spin that follows.
	 */
	private static volatile boolean freeMemoryWorks;
	/**
	 * Target screen code recorded by callMiddle and passed to middle.finishLoading.
	 */
	private static int myView;
	/**
	 * Guards middleInUpdate against running again while a switch is already in progress.
	 */
	private static boolean inMiddle;
	/**
	 * Set by callMiddle; the next update pass consumes it and does nothing but the screen switch.
	 */
	private static boolean justCalledMiddle;
	/**
	 * Set by onBackPressed; the next update pass clears it and runs onBackPressedFake in place of
	 * its normal work.
	 */
	private boolean justCalledOnBackPressed;
	
	/**
	 * initialize sets all ten of these to the same drawable id, and the static getters return
	 * them.
	 */
	private static int a1;
	private static int b1;
	private static int c1;
	private static int d1;
	private static int e1;
	private static int ah1;
	private static int bh1;
	private static int ch1;
	private static int dh1;
	private static int eh1;

	/**
	 * Keys registered with the SoundManager in initializeBasicSounds; callers pass them to
	 * playSound0, as update does with LUPOTOY.
	 */
	public static final int TRY_AGAIN = 12;
	public static final int CORRECT = 11;
	public static final int BUTTONDOWN = 15;
	public static final int BUTTONUP = 14;
	public static final int LOCKED = 17;
	public static final int BOMB1 = 18;
	public static final int BUBBLESBIG = 21;
	public static final int BUBBLESSHORT = 22;
	public static final int BUBBLESSHORT2 = 23;
	public static final int WAVE1 = 24;
	public static final int LUPOTOY = 25;
	/**
	 * Created on the first call to playWhiteNoise and then reused.
	 */
	private static MediaPlayer whiteNoise;
	/**
	 * Created in the constructor; initializeBasicSounds requires it to be non-null.
	 */
	public static SoundManager mSoundManager;

	/**
	 * This flag and the four runOnceDemo flags are reset by initialize.
	 */
	public static boolean shareButtonPressed=false;
	public static boolean runOnceDemo1=true;
	public static boolean runOnceDemo2=true;
	public static boolean runOnceDemo3=true;
	public static boolean runOnceDemo4=true;

	public static int nextCheera=0;
	public static int nextCheerb=0;
	public static int nextCheerc=0;
	public static int nextCheerd=0;

	/**
	 * Reset to 0 by initialize; onBackPressedFake reads it when leaving a chooser.
	 */
	private static int ColorCode=0;
	private static int memMode=0;
	private static int pressedTimes=0;

	public static int runCount=0;

	/**
	 * Plain static storage read and written by other classes through the setters and getters
	 * below.
	 */
	private static int st1,st2,st3,st4,st5;
	private static int sb1,sb2,sb3,sb4,sb5;

	/**
	 * drawing and updating are raised around dispatch in onDraw and update, and middleInUpdate
	 * spins on them; drawBusy and updateBusy are exposed through the static getters.
	 */
	private static volatile boolean drawing;
	private static volatile boolean updating;
	private static volatile boolean drawBusy;
	private static volatile boolean updateBusy;

	/**
	 * Keeps onTouch from dispatching again while a dispatch is already running.
	 */
	private static boolean touching;

	private static int memGame=0;

	//memory game
	public static int[] memoryArray={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
	/**
	 * Shared game data kept as statics so it outlives screen objects, which are freed and rebuilt
	 * on each switch.
	 */
	public static int[] memoryMoves={0,0,0};
	public static int[] memoryScores={0,0,0};	
	/**
	 * Star and lock arrays hold '0'/'1' chars; for the lock arrays, the get...Char methods return
	 * true only where the entry is '0'.
	 */
	public static char[] starTopNumbers={'0','0','0','0','0','0','0'};
	public static char[] starTopCaps={'0','0','0','0','0','0','0'};
	public static char[] starTopLower={'0','0','0','0','0','0','0'};
	public static char[] starTopCapsObj={'0','0','0','0','0','0','0'};
	public static char[] starTopObjCaps={'0','0','0','0','0','0','0'};
	public static char[] starTopShapes={'0','0','0','0','0','0','0'};
	public static char[] starTopColors={'0','0','0','0','0','0','0'};
	public static char[] starBotNumbers={'0','0','0','0','0','0','0'};
	public static char[] starBotCaps={'0','0','0','0','0','0','0'};
	public static char[] starBotLower={'0','0','0','0','0','0','0'};
	public static char[] starBotCapsObj={'0','0','0','0','0','0','0'};
	public static char[] starBotObjCaps={'0','0','0','0','0','0','0'};
	public static char[] starBotShapes={'0','0','0','0','0','0','0'};
	public static char[] starBotColors={'0','0','0','0','0','0','0'};
	public static char[] starMemory={'0','0','0','0','0','0','0','0'};
	public static char[] starMemory2={'0','0','0','0','0','0','0','0'};
	/**
	 * lockMemory has 8 entries and starts with its first two set to '1'; lockNumbers has 25
	 * entries and each other lock array has 7, with only index 0 set to '1'.
	 */
	public static char[] lockMemory={'1','1','0','0','0','0','0','0'};
	public static char[] lockNumbers={'1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0'};
	public static char[] lockShapes={'1','0','0','0','0','0','0'};
	public static char[] lockColors={'1','0','0','0','0','0','0'};
	public static char[] lockCapsObj={'1','0','0','0','0','0','0'};
	public static char[] lockObjCaps={'1','0','0','0','0','0','0'};
	public static char[] lockCaps={'1','0','0','0','0','0','0'};
	public static char[] lockLower={'1','0','0','0','0','0','0'};

	private static int conParent=0;
	/**
	 * Raised around each release in freeMemory so that onDraw skips the current screen while
	 * objects are torn down.
	 */
	private boolean dontDraw=false;
	/**
	 * Loading screen; freeMemory releases it whenever con is not conMiddle, so the constructor
	 * creates it only after initialize has run.
	 */
	private static Middle middle;
	
	/**
	 * starttime2 marks the first update pass after updateCount was reset, and halfSeconds counts
	 * half seconds from that point.
	 */
	private static long starttime2=0L;
	private static long timeNow=0L;
	private static long halfSeconds=0L;

	//=-2 not yet initialized
	//=-1 initialized
	private static int con=-2;
	/**
	 * Codes for the top-level screens; con takes one of these, a chooser code, a level code, a
	 * memory code, conMiddle, -1 or 999.
	 */
	public static final int conMainMenu=0;
	public static final int conMatchItMenu=1;
	public static final int conTestMenu=2;
	public static final int conMemoryGameMenu=3;
	public static final int conCountMenu=4;
	public static final int conRecogniseMenu=5;
	public static final int conFillTheBlank=6;
	//conLast
	private static int conlast;
	// objects type
	public static int conObjtype=0;

	/**
	 * Loading screen code, active during every middleInUpdate switch.
	 */
	public static final int conMiddle=99;

	/**
	 * Chooser codes 11 to 17; in dispatch, conAnimalsChoose maps to capsObjLChoose and
	 * conLettersChoose to objCapsLChoose.
	 */
	public static final int conLettersChoose=15;
	public static final int conColorsChoose=17;
	public static final int conShapesLChoose=16;
	public static final int conAnimalsChoose=14;
	public static final int conNumbersLChoose=11;
	public static final int conCapsLChoose=12;
	public static final int conLowerLChoose=13;

	/**
	 * Level codes are numbered so that each group is contiguous: 1101-1120, 1201-1206, 1301-1306,
	 * 1401-1406, 1501-1506, 1601-1603 and 1701-1703; the range tests in onBackPressedFake and
	 * freeMemory depend on this layout.
	 */
	public static final int conNumbersL5=1101;
	public static final int conNumbersL10=1102;
	public static final int conNumbersL15=1103;
	public static final int conNumbersL20=1104;
	public static final int conNumbersL25=1105;
	public static final int conNumbersL30=1106;
	public static final int conNumbersL35=1107;
	public static final int conNumbersL40=1108;
	public static final int conNumbersL45=1109;
	public static final int conNumbersL50=1110;
	public static final int conNumbersL55=1111;
	public static final int conNumbersL60=1112;
	public static final int conNumbersL65=1113;
	public static final int conNumbersL70=1114;
	public static final int conNumbersL75=1115;
	public static final int conNumbersL80=1116;
	public static final int conNumbersL85=1117;
	public static final int conNumbersL90=1118;
	public static final int conNumbersL95=1119;
	public static final int conNumbersL100=1120;

	public static final int conCaps1L=1201;
	public static final int conCaps2L=1202;
	public static final int conCaps3L=1203;
	public static final int conCaps4L=1204;
	public static final int conCaps5L=1205;
	public static final int conCaps6L=1206;

	public static final int conLower1L=1301;
	public static final int conLower2L=1302;
	public static final int conLower3L=1303;
	public static final int conLower4L=1304;
	public static final int conLower5L=1305;
	public static final int conLower6L=1306;

	public static final int conCapsObj1L=1401;
	public static final int conCapsObj2L=1402;
	public static final int conCapsObj3L=1403;
	public static final int conCapsObj4L=1404;
	public static final int conCapsObj5L=1405;
	public static final int conCapsObj6L=1406;

	public static final int conObjCaps1L=1501;
	public static final int conObjCaps2L=1502;
	public static final int conObjCaps3L=1503;
	public static final int conObjCaps4L=1504;
	public static final int conObjCaps5L=1505;
	public static final int conObjCaps6L=1506;

	public static final int conShapes1L=1601;
	public static final int conShapes2L=1602;
	public static final int conShapes3L=1603;

	public static final int conColors1L=1701;
	public static final int conColors2L=1702;
	public static final int conColors3L=1703;

	/**
	 * Memory game codes 1001 to 1007; freeMemory keeps memoryGame while con is in this range.
	 */
	public static final int conMem1=1001;
	public static final int conMem2=1002;
	public static final int conMem3=1003;
	public static final int conMem4=1004;
	public static final int conMem5=1005;
	public static final int conMem6=1006;
	public static final int conMem7=1007;

	/**
	 * Counts five-minute idle expiries; when it reaches 2, update clears the keep-screen-on flag,
	 * and only setCountIdle lowers it again.
	 */
	private int countIdle;

	/**
	 * Each screen object is null except while its code is current: update creates it, and
	 * freeMemory releases it once con moves away.
	 */
	private MainMenu mainMenu;
	private MatchGameMenu matchItMenu;
	private MemoryGameMenu memoryGameMenu;
	private MemoryGame memoryGame;
	private CountMenu countMenu;
	private RecognizeMenu recogniseMenu;
	private FillTheBlank fillTheBlank;

	/**
	 * Chooser screens held as IMenu; capsObjLChoose holds an AnimalsChoose and objCapsLChoose
	 * holds a LettersChoose.
	 */
	private IMenu numbersLChoose=null;
	private IMenu capsLChoose=null;
	private IMenu lowerLChoose=null;
	private IMenu capsObjLChoose=null;
	private IMenu objCapsLChoose=null;
	private IMenu shapesLChoose=null;
	private IMenu colorsChoose=null;

	/**
	 * One game screen object serves every level code that conIsMatchItScreen accepts.
	 */
	private MatchGameScreen matchItScreen;

	/**
	 * Both are reset on every touch; deviceIdle drives the five-minute idle check and deviceIdle2
	 * the 30-second gc request.
	 */
	private long deviceIdle;
	private long deviceIdle2;

	private int showMod;
	/**
	 * Reset only by initialize; while it is 0, update captures starttime2.
	 */
	private int updateCount=0;

	/**
	 * Read by update for the every-second-game interstitial test and written by other classes.
	 */
	private static int showCount=0;

	/**
	 * The order of steps matters: initialize releases any screen objects and the static middle
	 * left from earlier use before a new Middle is made; the SoundManager must exist before
	 * initializeBasicSounds registers sounds; SView is marked created so that update's main path
	 * runs. Because con is set to -2 just before, conlast ends as -2 and con as conMainMenu.
	 */
	public MenusControler(Context mContext) {
		setDeviceIdle(System.currentTimeMillis());
		setDeviceIdle2(System.currentTimeMillis());
		initialize();
		countIdle=0;
		con=-2;
		showMod=8;
		freeMemoryWorks=false;
		middle=new Middle(SView.getSView(), this);
		// handle SoundManager
		mSoundManager=new SoundManager();
		mSoundManager.initSounds(SView.getSView());//init sound player
		initializeBasicSounds();//sounds that can be used almost anywhere...
		if(mainMenu!=null){
			mainMenu.freeMemory();
			mainMenu=null;
		}
		mainMenu=new MainMenu(SView.getSView(), this);
		SView.getSView();
		SView.setCreated(true);
		conlast=con;
		con=conMainMenu;
		deviceIdle=System.currentTimeMillis();
		deviceIdle2=System.currentTimeMillis();
	}

	/**
	 * Requests an interstitial; update shows it only after its other checks pass.
	 */
	public static void setShowInterstitialNow(boolean showInterstitialNow) {
		MenusControler.showInterstitialNow = showInterstitialNow;
	}

	/**
	 * Number of half seconds since update captured starttime2.
	 */
	public static long getHalfSeconds(){
		return halfSeconds;
	}

	/**
	 * Sets con to 999 first, a code that matches no screen or range, so freeMemory releases every
	 * non-null screen object and middle; it then resets the shared flags and timers and leaves con
	 * at -1.
	 */
	private void initialize(){
		con=999;//reset
		freeMemory();
		SView.getSView().setLanguageChange(true);
		Background.initBackground(SView.getSView(), R.drawable.back_underwater,false);
		

		e1=R.drawable.ltra;
		d1=R.drawable.ltra;
		c1=R.drawable.ltra;
		b1=R.drawable.ltra;
		a1=R.drawable.ltra;
		eh1=R.drawable.ltra;
		dh1=R.drawable.ltra;
		ch1=R.drawable.ltra;
		bh1=R.drawable.ltra;
		ah1=R.drawable.ltra;

		shareButtonPressed=false;
		runOnceDemo1=true;
		runOnceDemo2=true;
		runOnceDemo3=true;
		runOnceDemo4=true;

		ColorCode=0;
		conParent=0;

		starttime2=0L;
		halfSeconds=0L;
		updateCount=0;

		con=-1;
		// objects type
		conObjtype=0;

		dontDraw=false;
		showInterstitialNow=false;
		lastCheckVersionDelay=System.currentTimeMillis();

	}

	// handle SoundManager Sounds
	public static void initializeBasicSounds(){
		// Requires mSoundManager to have been created, as the constructor does before calling
		// this.
		mSoundManager.addSound0(CORRECT, R.raw.correctsilent);
		mSoundManager.addSound0(TRY_AGAIN, R.raw.tryagain);
		mSoundManager.addSound0(BUTTONDOWN, R.raw.keypress1);
		mSoundManager.addSound0(BUTTONUP, R.raw.keypress2);
		mSoundManager.addSound0(LOCKED, R.raw.buzzer1);
		mSoundManager.addSound0(BOMB1, R.raw.bomb1);
		mSoundManager.addSound0(BUBBLESBIG, R.raw.bubblesmany);
		mSoundManager.addSound0(BUBBLESSHORT, R.raw.bubblesmanyshort3);
		mSoundManager.addSound0(BUBBLESSHORT2, R.raw.bubblesmanyshort4);
		mSoundManager.addSound0(WAVE1, R.raw.wave1);
		mSoundManager.addSound0(LUPOTOY, R.raw.lupotoy);

		// also load cheers
		Cheers.loadSounds();
	}

	/**
	 * Background receives every touch first and both idle timers restart, so any touch postpones
	 * the idle sound, the screen-off step and the 30-second gc. The first five checks are separate
	 * ifs that each reread con, so a handler that changes con can let a later check in the same
	 * call match as well. The touching flag makes the method ignore a touch that arrives while a
	 * dispatch is still running.
	 */
	@Override
	public void onTouch(View v, MotionEvent me) {
		if(!touching){
			Background.onTouch(v, me);
			setDeviceIdle(System.currentTimeMillis());
			setDeviceIdle2(System.currentTimeMillis());
			touching=true;
			if(con==conMainMenu&&mainMenu!=null){mainMenu.onTouch(v, me);}
			if(con==conMatchItMenu&&matchItMenu!=null){matchItMenu.onTouch(v, me);}
			if(con==conCountMenu&&countMenu!=null){countMenu.onTouch(v, me);}
			if(con==conRecogniseMenu&&recogniseMenu!=null){recogniseMenu.onTouch(v, me);}
			if(con==conFillTheBlank&&fillTheBlank!=null){fillTheBlank.onTouch(v, me);}
			if(con==conMemoryGameMenu){
				if(memoryGameMenu!=null){memoryGameMenu.onTouch(v, me);}
			}else if(con==conNumbersLChoose){
				if(numbersLChoose!=null){numbersLChoose.onTouch(v, me);}
			}else if(con==conCapsLChoose){
				if(capsLChoose!=null){capsLChoose.onTouch(v, me);}
			}else if(con==conLowerLChoose){
				if(lowerLChoose!=null){lowerLChoose.onTouch(v, me);}
			}else if(con==conAnimalsChoose){
				if(capsObjLChoose!=null){capsObjLChoose.onTouch(v, me);}
			}else if(con==conLettersChoose){
				if(objCapsLChoose!=null){objCapsLChoose.onTouch(v, me);}
			}else if(con==conShapesLChoose){
				if(shapesLChoose!=null){shapesLChoose.onTouch(v, me);}
			}else if(con==conColorsChoose){
				if(colorsChoose!=null){colorsChoose.onTouch(v, me);}
			}else if(conIsMatchItScreen()){
				if(matchItScreen!=null){matchItScreen.onTouch(v, me);}
			}else if((con==conMem1)||(con==conMem2)||(con==conMem3)||(con==conMem4)||(con==conMem5)||(con==conMem6)||(con==conMem7)){
				if(memoryGame!=null){memoryGame.onTouch(v, me);}
			}
			touching=false;
		}
	}

	/**
	 * Called on every update pass; it starts the clip once and then rewinds and restarts it
	 * whenever playback is past half its length, so for a 10000 ms clip it restarts once the
	 * position passes 5000 ms.
	 */
	private void playWhiteNoise() {
		if(whiteNoise==null){
			whiteNoise = MediaPlayer.create(SView.getSViewContext(), R.raw.white_noise);
			whiteNoise.start();
		}else if(whiteNoise.getCurrentPosition()>whiteNoise.getDuration()-whiteNoise.getDuration()/2){
			whiteNoise.seekTo(0);
			whiteNoise.start();
		}
	}

	/**
	 * Resolves a host name, which blocks the calling thread until the lookup finishes or fails. An
	 * InetAddress never equals a String, so the method returns true whenever the lookup does not
	 * throw, and false on any exception.
	 */
	public boolean isInternetAvailable() {
		boolean result=false;
		try {			
			if(!InetAddress.getByName("google.com").equals("")){
				result=true;
			}else{
				result=false;
			}
		} catch (Exception localException) {}
		return result;
    }

	/**
	 * Runs one frame of logic: it first handles a pending back press or screen switch, each of
	 * which takes the whole pass, then updates the shared layers, ads, version check, idle timers
	 * and exit, and finally updates or lazily creates the screen for the current con.
	 */
	@Override
	public void update() {
		if(!SView.isOnDestroyBusy()){
			updateBusy=true;
			// The back press runs here on the update thread, and nothing else happens on this
			// pass.
			if(justCalledOnBackPressed){
				justCalledOnBackPressed=false;
				onBackPressedFake();
			}else{
				if(SView.getSView().isCreated()){
					// Returns before updating is raised, which lets middleInUpdate's wait on
					// updating pass.
					if(justCalledMiddle){
						justCalledMiddle=false;
						middleInUpdate();
						return;
					}
					// With no connection, the 6000 ms timer is still restarted, so the check is
					// tried again about every 6 seconds until a request starts.
					if(!checkedForVersion&&(System.currentTimeMillis()-lastCheckVersionDelay)>6000){
						lastCheckVersionDelay=System.currentTimeMillis();
						if(InternetConnexion.hasInternet()){
							checkedForVersion=true;
							new TableVersion(SView.getSViewContext(), SView.getSView());
						}
					}
					// The shared layers update on every pass, even when the updating guard below
					// skips the screen work.
					Leveler.update();
					Background.update();
					RectTopBottom.update();
					if(con==conMainMenu){
						RectTopBottom.setBackButtonVisible(false);
					}else{
						RectTopBottom.setBackButtonVisible(true);
					}
					playWhiteNoise();
					// Raised for the rest of the pass, and middleInUpdate spins while it is set.
					if(!updating){
						updating=true;
						int winCount=getShowCount();
						if(SView.getSView().getInterstitialAds()==null){								
							SView.getSView().setInterstitialAds(new AdInterstitial(SView.getSView()));
						}				
						// Ad work runs only when hasInternet is true and either the interstitial
						// is not loaded or the banner has not been requested; each load is posted
						// to the UI thread, because Android views must be handled there.
						if(((SView.getSView().getInterstitialAds()!=null)&&(!SView.getSView().getInterstitialAds().isLoaded())||(!AdBanner.isAdViewRequested()))&&InternetConnexion.hasInternet()){					
							if(isInternetAvailable()&&((!AdBanner.isLoaded())||(!AdBanner.isAdViewRequested()))){
								SView.getSView().runOnUiThread(new Runnable() {
									
									@Override
									public void run() {															
										AdBanner.loadAdView();
									}
								});																			
							}
							if(isInternetAvailable()&&(SView.getSView().getInterstitialAds()!=null)&&(!SView.getSView().getInterstitialAds().isLoaded())){
								SView.getSView().runOnUiThread(new Runnable() {
										
									@Override
									public void run() {															
										if(SView.getSView().getInterstitialAds()!=null){
											SView.getSView().getInterstitialAds().loadInterstitial();
										}
									}
								});												
							}
							if(showInterstitialNow){
								// For example, showCount 4 passes this test and showCount 3 does
								// not.
								if(winCount%2==0){//every 2nd game
									if((System.currentTimeMillis()-millTimeStart)>duration){//wait for dialog to close
										if((SView.getSView().getInterstitialAds()!=null)&&(!SView.getSView().getInterstitialAds().isLoaded())){								
											SView.getSView().runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													SView.getSView().getInterstitialAds().showInterstitial();
													showInterstitialNow=false;
													SView.getSView().getInterstitialAds().loadInterstitial();	            	   
												}
											});										
										}
									}
								}
							}
						}
						// After 30 s without a touch, requests garbage collection and restarts
						// this timer.
						if(System.currentTimeMillis()-(deviceIdle2)>30000){//device idle 30 sec					
							System.gc();
							deviceIdle2=System.currentTimeMillis();
						}
						// Traced from a touch at time t: at t+300001 ms countIdle becomes 1, the
						// sound plays if effects are on, and the timer restarts; at the next
						// expiry countIdle becomes 2 and the keep-screen-on flag is cleared.
						// deviceIdle is not reset on that branch, so the UI task is posted again
						// on each later pass until a touch arrives.
						if(System.currentTimeMillis()-(deviceIdle)>300000){//device idle 5 min					
							countIdle++;
							if(countIdle>=2){
								SView.getSView().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										SView.getSView().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
									}
								});									
							}else{
								if(SView.getSView().isSoundFXon()){
									mSoundManager.playSound0(MenusControler.LUPOTOY);
								}
								deviceIdle=System.currentTimeMillis();
							}
						}
						SView.getSView();
						// Exit runs on its own thread so that the update pass is not held up, and
						// exitOnce makes sure it starts only once.
						if(SView.isExitProgram()){
							if(!exitOnce){
								exitOnce=true;
								Thread t1= new Thread(){	
									public void run(){										
										SView.getSView();
										SView.exitApp(SView.getSView());
									}
								};
								t1.start();								
							}
						}
						timeNow=System.currentTimeMillis();

						// updateCount is reset only by initialize, so starttime2 is captured on
						// the first pass after initialize and the halfSeconds count runs from
						// there.
						if(updateCount==0){
							starttime2=timeNow;
						}
						updateCount++;

						// Counts half-second ticks since the first pass after updateCount was reset. For
						// example, 3000 ms elapsed gives 6.
						halfSeconds=(timeNow-starttime2)/500;

						// The current screen is built lazily here. The recognise, fill-the-blank,
						// main menu and memory game screens are first updated on the pass after
						// they are created, while the others update on the same pass. The main
						// menu waits until SView reports that it has been created.
						if(con==conMiddle){
							middle.update();
						}else if(con==conCountMenu){
							if(countMenu==null){
								countMenu=new CountMenu(SView.getSView());
							}
							if(countMenu!=null){
								countMenu.update();
							}
						}else if(con==conRecogniseMenu){
							if(recogniseMenu==null){
								recogniseMenu=new RecognizeMenu(SView.getSView());
							}else{
								recogniseMenu.update();
							}
						}else if(con==conFillTheBlank){
							if(fillTheBlank==null){
								fillTheBlank=new FillTheBlank(SView.getSView());
							}else{
								fillTheBlank.update();
							}
						}else if(con==conMainMenu){
							if(mainMenu==null){
								SView.getSView();
								if(SView.isCreated()){
									mainMenu=new MainMenu(SView.getSView(),this);
								}
							}else{
								mainMenu.update();
							}
						}else if(con==conMatchItMenu){
							if(matchItMenu==null){
								matchItMenu=new MatchGameMenu(SView.getSView(),this);
							}
							if(matchItMenu!=null){
								matchItMenu.update();
							}
						}else if(con==conMemoryGameMenu){
							if(memoryGameMenu==null){
								memoryGameMenu=new MemoryGameMenu(SView.getSView(),this);
							}
							if(memoryGameMenu!=null){
								memoryGameMenu.update();
							}
						}
						else if(con==conNumbersLChoose){
							if(numbersLChoose==null){
								numbersLChoose=new NumbersLChoose(SView.getSView(),this);
							}
							if(numbersLChoose!=null){
								numbersLChoose.update();
							}
						}
						else if(con==conCapsLChoose){
							if(capsLChoose==null){
								capsLChoose=new CapsLChoose(SView.getSView(),this);
							}
							if(capsLChoose!=null){
								capsLChoose.update();
							}
						}
						else if(con==conLowerLChoose){
							if(lowerLChoose==null){
								lowerLChoose=new LowerLChoose(SView.getSView(),this);
							}
							if(lowerLChoose!=null){
								lowerLChoose.update();
							}
						}
						else if(con==conAnimalsChoose){
							if(capsObjLChoose==null){
								capsObjLChoose=new AnimalsChoose(SView.getSView(),this);
							}
							if(capsObjLChoose!=null){
								capsObjLChoose.update();
							}
						}
						else if(con==conLettersChoose){
							if(objCapsLChoose==null){
								objCapsLChoose=new LettersChoose(SView.getSView(),this);
							}
							if(objCapsLChoose!=null){
								objCapsLChoose.update();
							}
						}
						else if(con==conShapesLChoose){
							if(shapesLChoose==null){
								shapesLChoose=new ShapesLChoose(SView.getSView(),this);
							}
							if(shapesLChoose!=null){
								shapesLChoose.update();
							}
						}
						else if(con==conColorsChoose){
							if(colorsChoose==null){
								colorsChoose=new ColorsChoose(SView.getSView(),this);
							}
							if(colorsChoose!=null){
								colorsChoose.update();
							}
						}else if(conIsMatchItScreen()){
							if(matchItScreen==null){
								matchItScreen=new MatchGameScreen(SView.getSView(),this);
							}
							if(matchItScreen!=null){
								matchItScreen.update();
							}
						}else if((con==conMem1)||(con==conMem2)||(con==conMem3)||(con==conMem4)||(con==conMem5)||(con==conMem6)||(con==conMem7)){
							if(memoryGame==null){
								memoryGame=new MemoryGame(SView.getSView(),this);
							}else{
								memoryGame.update();
							}
						}
						// Cleared only when the full pass completes.
						updating=false;
					}
				}
				updateBusy=false;
			}
		}
	}
	
	/**
	 * Lists every level code explicitly, so only those exact codes return true, and codes in the
	 * gaps, such as 1121 or 1207, return false. The broader range test in freeMemory is separate.
	 */
	public static boolean conIsMatchItScreen(){
		return ((con==conNumbersL100)||(con==conNumbersL5)||(con==conNumbersL10)||(con==conNumbersL15)||(con==conNumbersL20)||
				(con==conNumbersL25)||(con==conNumbersL30)||
				(con==conNumbersL35)||(con==conNumbersL40)||(con==conNumbersL45)||(con==conNumbersL50)||
				(con==conNumbersL55)||(con==conNumbersL60)||
				(con==conNumbersL65)||(con==conNumbersL70)||(con==conNumbersL75)||(con==conNumbersL80)||
				(con==conNumbersL85)||(con==conNumbersL90)||
				(con==conNumbersL95)||(con==conCaps1L)||(con==conCaps2L)||(con==conCaps3L)||(con==conCaps4L)||
				(con==conCaps5L)||(con==conCaps6L)||
				(con==conLower1L)||(con==conLower2L)||(con==conLower3L)||(con==conLower4L)||(con==conLower5L)||
				(con==conLower6L)||(con==conCapsObj1L)||
				(con==conCapsObj2L)||(con==conCapsObj3L)||(con==conCapsObj4L)||(con==conCapsObj5L)||(con==conCapsObj6L)||
				(con==conObjCaps1L)||(con==conObjCaps2L)||
				(con==conObjCaps3L)||(con==conObjCaps4L)||(con==conObjCaps5L)||(con==conObjCaps6L)||(con==conShapes1L)||
				(con==conShapes2L)||(con==conShapes3L)||
				(con==conColors1L)||(con==conColors2L)||(con==conColors3L));
	}

	/**
	 * The loading screen is drawn without raising drawing, so middleInUpdate's wait on drawing
	 * does not block it. Any other screen is skipped while dontDraw is set or its object is still
	 * null, and codes such as -1 or 999 draw nothing here.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if(!SView.isOnDestroyBusy()){
			drawBusy=true;
			if(con==conMiddle){
				middle.onDraw(canvas);
			}else{
				drawing=true;
				if(con==conCountMenu){
					if(countMenu!=null&&!dontDraw){
						countMenu.onDraw(canvas);
					}
				}else if(con==conRecogniseMenu){
					if(recogniseMenu!=null&&!dontDraw){
						recogniseMenu.onDraw(canvas);
					}
				}else if(con==conFillTheBlank){
					if(fillTheBlank!=null&&!dontDraw){
						fillTheBlank.onDraw(canvas);
					}
				}else if(con==conMainMenu){
					if(mainMenu!=null&&!dontDraw){
						mainMenu.onDraw(canvas);
					}
				}else if(con==conMatchItMenu){
					if(matchItMenu!=null&&!dontDraw){
						matchItMenu.onDraw(canvas);
					}
				}else if(con==conMemoryGameMenu){
					if(memoryGameMenu!=null&&!dontDraw){
						memoryGameMenu.onDraw(canvas);
					}
				}else if(con==conNumbersLChoose){
					if(numbersLChoose!=null&&!dontDraw){
						numbersLChoose.onDraw(canvas);
					}
				}else if(con==conCapsLChoose){
					if(capsLChoose!=null&&!dontDraw){
						capsLChoose.onDraw(canvas);
					}
				}else if(con==conLowerLChoose){
					if(lowerLChoose!=null&&!dontDraw){
						lowerLChoose.onDraw(canvas);
					}
				}else if(con==conAnimalsChoose){
					if(capsObjLChoose!=null&&!dontDraw){
						capsObjLChoose.onDraw(canvas);
					}
				}else if(con==conLettersChoose){
					if(objCapsLChoose!=null&&!dontDraw){
						objCapsLChoose.onDraw(canvas);
					}
				}else if(con==conShapesLChoose){
					if(shapesLChoose!=null&&!dontDraw){
						shapesLChoose.onDraw(canvas);
					}
				}else if(con==conColorsChoose){
					if(colorsChoose!=null&&!dontDraw){
						colorsChoose.onDraw(canvas);
					}
				}else if(conIsMatchItScreen()){
					if(matchItScreen!=null&&!dontDraw){
						matchItScreen.onDraw(canvas);
					}
				}else if((con==conMem1)||(con==conMem2)||(con==conMem3)||(con==conMem4)||(con==conMem5)||(con==conMem6)||(con==conMem7)){
					if(memoryGame!=null&&!dontDraw){
						memoryGame.onDraw(canvas);
					}
				}
				drawing=false;
			}
			drawBusy=false;
		}
	}

	/**
	 * Only sets a flag, so the work runs on the next update pass on the update thread.
	 */
	public void onBackPressed() {
		justCalledOnBackPressed=true;		
	}

	/**
	 * The branch order matters. A top-level menu that exists handles its own back press, and a
	 * game screen handles it when onBackPressedHelp returns true. The next branch, which returns
	 * to the main menu, is reached only when the match or memory menu object is null. Choosers
	 * return to the match menu and set its title. Game screens return to the chooser for their
	 * code range; for example, con 1305 gives conlast 1305 and callMiddle(conLowerLChoose).
	 */
	public void onBackPressedFake(){
		if(con==conCountMenu&&countMenu!=null){
			countMenu.onBackPressed();
		}else if(con==conRecogniseMenu&&recogniseMenu!=null){
			recogniseMenu.onBackPressed();
		}else if(con==conFillTheBlank&&fillTheBlank!=null){
			fillTheBlank.onBackPressed();
		}else if(con==conMatchItMenu&&matchItMenu!=null){
			matchItMenu.onBackPressed();
		}else if(con==conMemoryGameMenu&&memoryGameMenu!=null){
			memoryGameMenu.onBackPressed();
		}else if(conIsMatchItScreen()&&matchItScreen!=null&&matchItScreen.onBackPressedHelp()){
			// the game screen has handled the back press itself
		}else if((con==conMatchItMenu)||(con==conMemoryGameMenu)){
			callMiddle(conMainMenu);				
		}else if((con==conMem1)||(con==conMem2)||(con==conMem3)||(con==conMem4)||(con==conMem5)||(con==conMem6)||(con==conMem7)){
			if(memoryGame!=null){
				conlast=con;
				memoryGame.onBackPressed();
			}
		}else if((con==conNumbersLChoose)||(con==conCapsLChoose)||(con==conShapesLChoose)||
				(con==conColorsChoose)||(con==conLowerLChoose)||(con==conAnimalsChoose)
				||(con==conLettersChoose)||
				(con==conNumbersL100)||(con==conNumbersL5)||(con==conNumbersL10)||(con==conNumbersL15)||(con==conNumbersL20)||
				(con==conNumbersL25)||(con==conNumbersL30)||
				(con==conNumbersL35)||(con==conNumbersL40)||(con==conNumbersL45)||(con==conNumbersL50)||
				(con==conNumbersL55)||(con==conNumbersL60)||
				(con==conNumbersL65)||(con==conNumbersL70)||(con==conNumbersL75)||(con==conNumbersL80)||
				(con==conNumbersL85)||(con==conNumbersL90)||
				(con==conNumbersL95)||(con==conCaps1L)||(con==conCaps2L)||(con==conCaps3L)||(con==conCaps4L)||
				(con==conCaps5L)||(con==conCaps6L)||
				(con==conLower1L)||(con==conLower2L)||(con==conLower3L)||(con==conLower4L)||(con==conLower5L)||
				(con==conLower6L)||(con==conCapsObj1L)||
				(con==conCapsObj2L)||(con==conCapsObj3L)||(con==conCapsObj4L)||(con==conCapsObj5L)||(con==conCapsObj6L)||
				(con==conObjCaps1L)||(con==conObjCaps2L)||
				(con==conObjCaps3L)||(con==conObjCaps4L)||(con==conObjCaps5L)||(con==conObjCaps6L)||(con==conShapes1L)||
				(con==conShapes2L)||(con==conShapes3L)||
				(con==conColors1L)||(con==conColors2L)||(con==conColors3L)){
			if(con==conNumbersLChoose||con==conCapsLChoose||(con==conColorsChoose)||(con==conLowerLChoose)||
					(con==conAnimalsChoose)||(con==conShapesLChoose)||
					(con==conLettersChoose)){
				conlast=con;
				if(getColorCode()==1){
					RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title1));
					callMiddle(conMatchItMenu);
				}else{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title1));
					callMiddle(conMatchItMenu);
				}
			}else{
				// back from a game screen to its level chooser
				Background.setBlankOpacity(false);
				if((con>=conNumbersL5)&&(con<=conNumbersL100)){
					conlast=con;
					callMiddle(conNumbersLChoose);
				}else if((con>=conCaps1L)&&(con<=conCaps6L)){
					conlast=con;
					callMiddle(conCapsLChoose);
				}else if((con>=conLower1L)&&(con<=conLower6L)){
					conlast=con;
					callMiddle(conLowerLChoose);
				}else if((con>=conCapsObj1L)&&(con<=conCapsObj6L)){
					conlast=con;
					callMiddle(conAnimalsChoose);
				}else if((con>=conObjCaps1L)&&(con<=conObjCaps6L)){
					conlast=con;
					callMiddle(conLettersChoose);
				}else if((con>=conShapes1L)&&(con<=conShapes3L)){
					conlast=con;
					callMiddle(conShapesLChoose);
				}else if((con>=conColors1L)&&(con<=conColors3L)){
					conlast=con;
					callMiddle(conColorsChoose);
				}
				// Drops the game screen reference so that update builds a new one for the next
				// level chosen.
				matchItScreen=null;
			}
		}else if(con==conMainMenu){
			// On the main menu, closing is left to SView's confirmation, and con stays at
			// conMainMenu.
			SView.getSView().askBeforeClose();
			conlast=con;
			con=conMainMenu;
		}
	}

	/**
	 * Only records the target code and turns on the loading effects; the switch happens on the
	 * next update pass. If it is called twice before then, the later target wins.
	 */
	public static void callMiddle(int view){
		Background.setShowLoadingEffects(true);
		justCalledMiddle=true;
		myView=view;
	}

	/**
	 * con moves to conMiddle before freeing, so freeMemory releases every screen object except
	 * middle, including the target's. The target is rebuilt lazily by update once con holds its
	 * code. The busy-wait loops wait for an active draw and update to finish and then for
	 * freeMemoryWorks to fall; this class's freeMemory clears that flag at its end.
	 */
	public static void middleInUpdate(){
		if(!inMiddle){		
			inMiddle=true;
			middle.setUpdateLoadTime(2);
			middle.resetAll();
			con=conMiddle;
			while(drawing){}
			while(updating&&!MatchGameScreen.isInitializing()){freeMemoryWorks=true;}
			SView.getSView().freeMemory();						
			while(freeMemoryWorks){}
			middle.finishLoading(myView);	
			inMiddle=false;
		}
	}
	/**
	 * Forwards only to the main menu, the two game menus and the choosers; other screens are not
	 * reset here.
	 */
	@Override
	public void resetAll(){
		if(con==conMainMenu&&mainMenu!=null){mainMenu.resetAll();}
		else if(con==conMatchItMenu&&matchItMenu!=null){matchItMenu.resetAll();}
		else if(con==conMemoryGameMenu){if(memoryGameMenu!=null){memoryGameMenu.resetAll();}
		}else if(con==conNumbersLChoose){
			if(numbersLChoose!=null){numbersLChoose.resetAll();}
		}else if(con==conCapsLChoose){
			if(capsLChoose!=null){capsLChoose.resetAll();}
		}else if(con==conLowerLChoose){
			if(lowerLChoose!=null){lowerLChoose.resetAll();}
		}else if(con==conAnimalsChoose){
			if(capsObjLChoose!=null){capsObjLChoose.resetAll();}
		}else if(con==conLettersChoose){
			if(objCapsLChoose!=null){objCapsLChoose.resetAll();}
		}else if(con==conShapesLChoose){
			if(shapesLChoose!=null){shapesLChoose.resetAll();}
		}else if(con==conColorsChoose){
			if(colorsChoose!=null){colorsChoose.resetAll();}
		}
	}
	/**
	 * These getters and the five below return the drawable ids assigned in initialize.
	 */
	public static int getAh1() {
		return ah1;
	}

	public static int getBh1() {
		return bh1;
	}

	public static int getCh1() {
		return ch1;
	}

	public static int getDh1() {
		return dh1;
	}

	public static int getEh1() {
		return eh1;
	}


	public static int getA1() {
		return a1;
	}

	public static int getB1() {
		return b1;
	}

	public static int getC1() {
		return c1;
	}

	public static int getD1() {
		return d1;
	}

	public static int getE1() {
		return e1;
	}

	/**
	 * Stores the given array reference itself, and later lock checks read that array.
	 */
	public static void setLockNumbers(char[] lockNumbers) {
		MenusControler.lockNumbers = lockNumbers;
	}

	public static char[] getLockNumbers() {
		return lockNumbers;
	}

	/**
	 * Returns true only when the entry is '0'. Valid positions are 0 to 24; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean getLockNumbersChar(int pos) {
		Boolean tempVal;			
		if(lockNumbers[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	public static void setLockShapes(char[] lockShapes) {
		MenusControler.lockShapes = lockShapes;
	}

	public static char[] getLockShapes() {
		return lockShapes;
	}

	/**
	 * Uses the same '0' rule over 7 entries, so valid positions are 0 to 6; the other 7-entry lock
	 * checks below work the same way.
	 */
	public static boolean getLockShapesChar(int pos) {
		Boolean tempVal;			
		if(lockShapes[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	public static void setLockColors(char[] lockColors) {
		MenusControler.lockColors = lockColors;
	}

	public static char[] getLockColors() {
		return lockColors;
	}

	public static boolean getLockColorsChar(int pos) {
		Boolean tempVal;			
		if(lockColors[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	public static void setLockCapsObj(char[] lockCapsObj) {
		MenusControler.lockCapsObj = lockCapsObj;
	}

	public static char[] getLockCapsObj() {
		return lockCapsObj;
	}

	public static boolean getLockCapsObjChar(int pos) {
		Boolean tempVal;			
		if(lockCapsObj[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	public static void setLockObjCaps(char[] lockObjCaps) {
		MenusControler.lockObjCaps = lockObjCaps;
	}

	public static char[] getLockObjCaps() {
		return lockObjCaps;
	}

	public static boolean getLockObjCapsChar(int pos) {
		Boolean tempVal;			
		if(lockObjCaps[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	public static void setLockCaps(char[] lockCaps) {
		MenusControler.lockCaps = lockCaps;
	}

	public static char[] getLockCaps() {
		return lockCaps;
	}

	public static boolean getLockCapsChar(int pos) {
		Boolean tempVal;			
		if(lockCaps[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	public static void setLockLower(char[] lockLower) {
		MenusControler.lockLower = lockLower;
	}

	public static char[] getLockLower() {
		return lockLower;
	}

	public static boolean getLockLowerChar(int pos) {
		Boolean tempVal;			
			if(lockLower[pos]=='0'){
				tempVal=true;
			}else{
				tempVal=false;
			}
		return tempVal;
	}


	public static void setLockMemory(char[] lockMemory) {
		MenusControler.lockMemory = lockMemory;
	}

	public static char[] getLockMemory() {
		return lockMemory;
	}

	/**
	 * Covers 8 entries; with the initial array, positions 0 and 1 return false and positions 2 to
	 * 7 return true.
	 */
	public static boolean getLockMemoryChar(int pos) {
		Boolean tempVal;			
		if(lockMemory[pos]=='0'){
			tempVal=true;
		}else{
			tempVal=false;
		}
		return tempVal;
	}

	/**
	 * Both branches in onBackPressedFake go to the match menu, whatever this value is.
	 */
	public static int getColorCode() {
		return ColorCode;
	}

	public static void setColorCode(int colorCode) {
		ColorCode = colorCode;
	}

	public static void setSt1(int st1) {
		MenusControler.st1 = st1;
	}

	public static int getSt1() {
		return st1;
	}

	public static void setSt2(int st2) {
		MenusControler.st2 = st2;
	}

	public static int getSt2() {
		return st2;
	}

	public static void setSt3(int st3) {
		MenusControler.st3 = st3;
	}

	public static int getSt3() {
		return st3;
	}

	public static void setSt4(int st4) {
		MenusControler.st4 = st4;
	}

	public static int getSt4() {
		return st4;
	}

	public static void setSt5(int st5) {
		MenusControler.st5 = st5;
	}

	public static int getSt5() {
		return st5;
	}

	public static void setSb1(int sb1) {
		MenusControler.sb1 = sb1;
	}

	public static int getSb1() {
		return sb1;
	}

	public static void setSb2(int sb2) {
		MenusControler.sb2 = sb2;
	}

	public static int getSb2() {
		return sb2;
	}

	public static void setSb3(int sb3) {
		MenusControler.sb3 = sb3;
	}

	public static int getSb3() {
		return sb3;
	}

	public static void setSb4(int sb4) {
		MenusControler.sb4 = sb4;
	}

	public static int getSb4() {
		return sb4;
	}

	public static void setSb5(int sb5) {
		MenusControler.sb5 = sb5;
	}

	public static int getSb5() {
		return sb5;
	}

	/**
	 * Each block releases a screen object only when con no longer selects it, raising dontDraw
	 * during the release and requesting gc afterwards. The count menu is released through
	 * releaseMemory and the others through freeMemory. The game screen survives while con is
	 * between 1101 and 1703, and the memory game while con is between 1001 and 1007. Clearing
	 * freeMemoryWorks at the end releases the wait in middleInUpdate.
	 */
	@Override
	public void freeMemory(){
		if(countMenu!=null&&(con!=conCountMenu)){
			dontDraw=true;
			countMenu.releaseMemory();
			countMenu=null;
			System.gc();
			dontDraw=false;
		}
		if(recogniseMenu!=null&&(con!=conRecogniseMenu)){
			dontDraw=true;
			recogniseMenu.freeMemory();
			recogniseMenu=null;
			System.gc();
			dontDraw=false;
		}
		if(fillTheBlank!=null&&(con!=conFillTheBlank)){
			dontDraw=true;
			fillTheBlank.freeMemory();
			fillTheBlank=null;
			System.gc();
			dontDraw=false;
		}
		if(mainMenu!=null&&(con!=conMainMenu)){
			dontDraw=true;
			mainMenu.freeMemory();
			mainMenu=null;
			System.gc();
			dontDraw=false;
		}
		if(matchItMenu!=null&&(con!=conMatchItMenu)){
			dontDraw=true;
			matchItMenu.freeMemory();
			matchItMenu=null;
			System.gc();
			dontDraw=false;
		}
		if(memoryGameMenu!=null&&(con!=conMemoryGameMenu)){
			dontDraw=true;
			memoryGameMenu.freeMemory();
			memoryGameMenu=null;
			System.gc();
			dontDraw=false;
		}
		if(numbersLChoose!=null&&con!=conNumbersLChoose){
			dontDraw=true;
			numbersLChoose.freeMemory();
			numbersLChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(capsLChoose!=null&&con!=conCapsLChoose){
			dontDraw=true;
			capsLChoose.freeMemory();
			capsLChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(lowerLChoose!=null&&con!=conLowerLChoose){
			dontDraw=true;
			lowerLChoose.freeMemory();
			lowerLChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(capsObjLChoose!=null&&con!=conAnimalsChoose){
			dontDraw=true;
			capsObjLChoose.freeMemory();
			capsObjLChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(objCapsLChoose!=null&&con!=conLettersChoose){
			dontDraw=true;
			objCapsLChoose.freeMemory();
			objCapsLChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(shapesLChoose!=null&&con!=conShapesLChoose){
			dontDraw=true;
			shapesLChoose.freeMemory();
			shapesLChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(colorsChoose!=null&&con!=conColorsChoose){
			dontDraw=true;
			colorsChoose.freeMemory();
			colorsChoose=null;
			System.gc();
			dontDraw=false;
		}
		if(matchItScreen!=null&&!((con>=conNumbersL5)&&(con<=conColors3L))){
			dontDraw=true;
			if(matchItScreen!=null){
				matchItScreen.freeMemory();
				matchItScreen=null;
			}
			System.gc();
			dontDraw=false;
		}
		if(memoryGame!=null&&!((con>=conMem1)&&(con<=conMem7))){
			dontDraw=true;
			if(memoryGame!=null){
				memoryGame.freeMemory();
				memoryGame=null;
			}
			System.gc();
			dontDraw=false;
		}
		if(middle!=null&&(con!=conMiddle)){
			dontDraw=true;
			if(middle!=null){
				middle.freeMemory();
				middle=null;
			}
			System.gc();
			dontDraw=false;
		}
		freeMemoryWorks=false;
	}

	/**
	 * update shows an interstitial only when this value is even.
	 */
	public static int getShowCount() {
		return showCount;
	}

	public static void setShowCount(int showCount) {
		MenusControler.showCount = showCount;
	}

	public static int getPressedTimes() {
		return pressedTimes;
	}

	/**
	 * Adds one to the press count on each call.
	 */
	public static void setPressedTimesplusplus() {
		MenusControler.pressedTimes ++;
	}

	public static void setRememberTime(long rememberTime) {
		MenusControler.rememberTime = rememberTime;
	}

	public static long getRememberTime() {
		return rememberTime;
	}	

	public static int getMemMode() {
		return memMode;
	}

	public static void setMemMode(int memMode) {
		MenusControler.memMode = memMode;
	}

	public static int getMemGame() {
		return memGame;
	}

	public static void setMemGame(int memGame) {
		MenusControler.memGame = memGame;
	}

	/**
	 * Changes screens directly, without the loading switch or freeMemory; update creates the new
	 * screen on its next pass.
	 */
	public static void setCon(int con) {
		MenusControler.con = con;
	}

	public static int getCon() {
		return con;
	}

	public static void setConParent(int con) {
		MenusControler.conParent = con;
	}

	public static int getConParent() {
		return conParent;
	}

	public static int getRunCount() {
		return runCount;
	}

	/**
	 * Parses the stored count and adds one: null gives 0, "4" gives 5, and unparsable text gives
	 * 1. "2147483647" wraps to Integer.MIN_VALUE because of int arithmetic.
	 */
	public static void setRunCount(String tempStr) {
		runCount=0;
		if(tempStr!=null){
			try {
				runCount = Integer.parseInt(tempStr)+1;
			} catch (NumberFormatException e) {
				runCount=1;
			}
		}
	}

	public static int getConlast() {
		return conlast;
	}

	public static void setConlast(int conlast) {
		MenusControler.conlast = conlast;
	}

	/**
	 * True only while middleInUpdate is in progress.
	 */
	public static boolean isInMiddle() {
		return inMiddle;
	}

	public long getDeviceIdle() {
		return deviceIdle;
	}

	/**
	 * Called on touch with the current time, which restarts the five-minute idle check.
	 */
	public void setDeviceIdle(long deviceIdle) {
		this.deviceIdle = deviceIdle;
	}
	public void setDeviceIdle2(long deviceIdle2) {
		this.deviceIdle2 = deviceIdle2;
	}

	/**
	 * True while onDraw is running for a current screen.
	 */
	public static boolean isDrawBusy() {
		return drawBusy;
	}

	public static boolean isUpdateBusy() {
		return updateBusy;
	}

	/**
	 * The only way to lower countIdle, so that the next idle expiry plays the sound again before
	 * clearing the keep-screen-on flag.
	 */
	public void setCountIdle(int countIdle) {
		this.countIdle = countIdle;
	}

	/**
	 * Times are in milliseconds; with a start time t and a duration of 3000, the interstitial may
	 * show from t+3001 onward.
	 */
	public static void setMillTimeStart(long millTimeStart, int duration) {
		MenusControler.millTimeStart = millTimeStart;
		MenusControler.duration=duration;		
	}

}
