/*
 * Runs a full-screen Android entry screen in which digits are typed on a secure on-screen keypad
 * and echoed back masked. onCreate reads intent extras into fields, copies most of them into an
 * NFilterConfig, picks a DisplayLayout grid, and creates or reloads the keypad controller. It then
 * calls onConfigurationChanged to build the page and lay it out for the current orientation. Each
 * key press arrives in onClick as an NFilterTO, which is turned into a masked string, spread
 * across the page's edit fields, and used to schedule messages 100 and 200 on timeoutHandler.
 * Static getters give helper classes read access to private state.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The KeyListener methods at the end return true and report input type 0, so they swallow key
 * events instead of editing text.
 */
public class NFilterSerialNum extends Activity implements NFilterOnClickListener, KeyListener{
	/**
	 * When true, setupPageView switches the page to full-width mode, and autoRotate is ignored.
	 */
	private boolean keyboardOnly = false;
	/**
	 * Built in onCreate from the custom-keypad and banner-width extras, resized on every
	 * configuration change, and set to null in onDestroy.
	 */
	private DisplayLayout displayLayout = null;
	
	//FOR NFILTERKEYPADVIEW
	private String bottomText = "";
	private	String titleText = "";
	private String subtitle = null;							// 	subtitle
	private int titleTextSize = 0;
	private int titleTextSizeUnit = 0;
	private String hintText = "";
	private String hintColor = null;
	private int hintTextSize = 0;

	private Intent intent = null;
	private String packageName = "";

	private boolean autoRotate = false;
	private boolean compactMode = true;

	/**
	 * When true, digitCount is forced to 13 and onClick splits the echo into a six-character first
	 * field and a second field.
	 */
	private boolean useNumericPad = false;						//	숫자 전용 보안입력 사용 유무 Flag
	/**
	 * Public so other classes can reach it; onCreate normally creates it, and each layout pass
	 * calls setUpKeypad on it again.
	 */
	public SecureKeypadBase controller = null;																			//	보안입력 객체
	private boolean secureEnabled = false;						//	보안 설정 확인용
	private boolean disabled = false;
	private boolean showSettingsIcon = false;

	private boolean allowRotation = true;
	private boolean masked = false;
	private boolean verifyEnabled = false;

	private String titleColor = null;
	
	private String bannerSpec = null;

	private boolean mirrored = false;
	/**
	 * Chooses the masking branch in onClick (0, 1, 2, 4 and 5 are handled there); the default of 1
	 * holds unless the mode extra is present.
	 */
	private int inputMode = 1;
	private int textSize = 0;
	private int fixedHeight = 0;
	private int gravity = Gravity.LEFT;
	private String description = "";

	private String sequenceName = "";
	private String groupSpec = "";
	/**
	 * Set in onCreate to 13 for the numeric pad, to the parsed size extra, or to 64 when that
	 * extra is empty; it also sets how many edit fields splitInput fills.
	 */
	private int digitCount = 0;
	private boolean focusFirst = false;
	private boolean showBannerImage = false;
	private boolean useBannerBitmap = false;
	private Bitmap bannerBitmap = null;
	
	private String callerPackage = null;
	private boolean customKeypad = false;
	private int keypadWidth = 0;
	private int keypadHeight = 0;
	private boolean useLocale = false;
	private boolean retainValue = false;
	private String captionText = null;
	private String tag = null;
	private String label = null;
	private int keyLimit = 0;
	private int retryCount = 0;
	private float fontSize = 0;
	private int timeout = 0;
	private boolean hidden = false;
	private String fontFile = "";
	private int bannerWidth = 0;
	private int bannerRightMargin = 0;
	private int bannerLeftMargin = 0;
	private int bannerGravity = Gravity.CENTER_HORIZONTAL;
	private boolean smallDisplay = true;
	private boolean vibrate = true;
	private HashMap<Integer,String> keyMap = null;
	private String keyOrder = null;
	/**
	 * Replaced in onCreate by the intent's string array, which is null when that extra is absent.
	 */
	private String[] initialKeys = new String[2];
	private String[] keyLabels = new String[2];
	private boolean echoEnabled = false;
	private boolean dimBackground = false;
	private boolean reuseEngine = true;

	private String customFont = null;
	private String colorScheme = null;

	private String sessionId = null;
	private boolean showResult = false;
	private boolean numericOnly = false;
	private boolean encrypted = false;
	private int minHeight = 0;
	/**
	 * Passed to the config only when it is non-empty, after parsing with Color.parseColor.
	 */
	private String backgroundColor = FileStore.decodeString("");

	/**
	 * onClick posts delayed messages 100 and 200 here; onConfigurationChanged, finish and
	 * onDestroy remove them, and onDestroy also sets the field to null.
	 */
	public Handler timeoutHandler = new SerialNumMaskHandler(this);
	/**
	 * Registered at the start of onCreate, before any early return, so the unregister in onDestroy
	 * always has a registration to match.
	 */
	private BroadcastReceiver resultReceiver = new ResultCloseReceiver(this);
	private MessageText pageView = null;

	/**
	 * Result fields filled in onClick from each NFilterTO reply; they are public so outside
	 * classes can read the latest entry.
	 */
	public String encodedValue = null;
	public String resultText = "";
	public String resultLabel = null;
	public int entryLength = 0;

	/**
	 * Raw values from the latest reply, exposed only through the static getters below.
	 */
	private byte[] payload = null;
	private String plainData = null;
	private String encryptedHex = null;
	private String encryptedKey = null;

	/**
	 * Set only on the non-compact tablet layout paths, where a position task is posted to it after
	 * it is found.
	 */
	private View keypadView = null;

	/**
	 * These static accessors take the activity as an argument and return private fields, giving
	 * other classes read-only access without instance getters.
	 */
	public static String getEncryptedHex(NFilterSerialNum activity) {
		return activity.encryptedHex;
	}

	public static String getEncryptedKey(NFilterSerialNum activity) {
		return activity.encryptedKey;
	}

	public static Intent getLaunchIntent(NFilterSerialNum activity) {
		return activity.intent;
	}

	public static View getKeypadView(NFilterSerialNum activity) {
		return activity.keypadView;
	}

	public static MessageText getPageView(NFilterSerialNum activity) {
		return activity.pageView;
	}

	public static DisplayLayout getDisplayLayout(NFilterSerialNum activity) {
		return activity.displayLayout;
	}

	public static String getPlainData(NFilterSerialNum activity) {
		return activity.plainData;
	}

	public static boolean isEncrypted(NFilterSerialNum activity) {
		return activity.encrypted;
	}

	public static byte[] getPayload(NFilterSerialNum activity) {
		return activity.payload;
	}

	public static String getAppPackageName(NFilterSerialNum activity) {
		return activity.packageName;
	}

	public static boolean isVerifyEnabled(NFilterSerialNum activity) {
		return activity.verifyEnabled;
	}

	public static String getDescription(NFilterSerialNum activity) {
		return activity.description;
	}

	public static boolean isSecureEnabled(NFilterSerialNum activity) {
		return activity.secureEnabled;
	}

	/**
	 * Must pair with registerResultReceiver; onDestroy calls it after clearing the handler.
	 */
	private void unregisterResultReceiver() {
		this.unregisterReceiver(resultReceiver);
	}

	/**
	 * Builds the MessageText page at most once: later calls from onConfigurationChanged return at
	 * once and reuse the existing page. Settings are copied onto the page before initViews, and
	 * views are wired after it.
	 */
	private void setupPageView() {
		if (pageView != null) return;

		pageView = new MessageText(this, packageName);

		// Page Title
		pageView.bottomText = bottomText;

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + titleTextSize + NFilterConfig.decodeString("") + fixedHeight + FileStore.decodeString("") + gravity);
		pageView.titleTextSize = titleTextSize;
		pageView.titleTextSizeUnit = titleTextSizeUnit;
		pageView.hintText = hintText;
		pageView.hintColor = hintColor;
		
		// A zero size leaves the page's own hint size in place.
		if (hintTextSize != 0) {
			pageView.hintTextSize = hintTextSize;
		}

		pageView.textSize = textSize;
		pageView.fixedHeight = fixedHeight;
		pageView.gravity = gravity;
		pageView.showBannerImage = showBannerImage;
		pageView.useBannerBitmap = useBannerBitmap;
		pageView.bannerBitmap = bannerBitmap;

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + sequenceName);

		// Split Input
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + groupSpec);
		// A group spec takes precedence over sequenceName. Its first token becomes the group name
		// and every later token is parsed as an int, so a spec of a name then 3 then 4 gives args
		// of length 3 and sizes {3, 4}. A non-numeric token makes Integer.parseInt throw
		// NumberFormatException.
		if (groupSpec != null && !groupSpec.equals("")) {
			String[] args = groupSpec.split(NFilterConfig.decodeString(""));
			pageView.groupName = args[0];
			pageView.groupCount = digitCount;

			// With no separator in the spec, args has length 1 and sizes is empty.
			int[] sizes = new int[args.length-1];
			for (int i=0; i<sizes.length; i++) {
				sizes[i] = Integer.parseInt(args[i+1]);
			}

			pageView.sequenceIndexes = sizes;
		} else if (sequenceName != null && !sequenceName.equals("")) {
			pageView.sequenceName = sequenceName;
			pageView.sequenceCount = digitCount;
		}

		pageView.disabled = disabled;

		// FOR SPECIAL CHARACTERS
		pageView.mirrored = mirrored;
		// Numeric-pad mode is what turns on the page's two-field layout.
		pageView.dualEditMode = useNumericPad;

		// Theme
		if (titleColor != null) pageView.titleColor = titleColor;

		// SubTitle
		if (subtitle != null) pageView.backgroundColor = subtitle;

		// bannerSpec must be non-null here; onCreate assigns it before the first
		// onConfigurationChanged call reaches this method.
		if (!bannerSpec.equals("")) pageView.bannerSpec = bannerSpec;

		// Other Parameters 
		if (captionText != null) pageView.firstButtonSize = captionText;
		if (tag != null) pageView.secondButtonSize = tag;
		if (label != null) pageView.sizeSpec = label;
		if (bannerWidth > 0) pageView.bannerWidth = bannerWidth;
		if (bannerRightMargin > 0) pageView.bannerRightMargin = bannerRightMargin;
		if (bannerLeftMargin > 0) pageView.bannerLeftMargin = bannerLeftMargin;
		if (bannerGravity > 0) pageView.bannerGravity = bannerGravity;
		if (minHeight > 0) pageView.minHeight = minHeight;

		pageView.interactive = focusFirst;

		// initViews must run before titleView and the two buttons are used below.
		pageView.initViews();
		// fontFile comes straight from getStringExtra and may be null. One named value selects the
		// default typeface; any other value is loaded from assets, and Typeface.createFromAsset
		// throws a RuntimeException when the asset is missing.
		if (fontFile != null && !fontFile.equals("")) {
			if (FileStore.decodeString("").equalsIgnoreCase(fontFile)) {
				pageView.titleView.setTypeface(Typeface.DEFAULT);
			} else {
				Typeface typeFace = Typeface.createFromAsset(getAssets(), "" + fontFile);
				pageView.titleView.setTypeface(typeFace);
			}

		}
		pageView.titleView.setText(titleText);
		// Both listeners receive this activity: the second button gets the confirm listener and
		// the first gets the cancel listener.
		pageView.secondButton.setOnClickListener(new SerialNumConfirmListener(this));
		pageView.firstButton.setOnClickListener(new SerialNumCancelListener(this));

		// Settings Icon Setup - Start
		if (showSettingsIcon) {
			// The dialog layout, its theme and the icon view are resolved by name at run time
			// against the host package, not through generated R ids.
			final int dialogId = getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName);
			final int dialogTheme = getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName);
			ImageView settingsIcon = (ImageView)findViewById(getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName));
			settingsIcon.setVisibility(View.VISIBLE);
			settingsIcon.setOnClickListener(new DialogOpenClickListener2(this, dialogId, dialogTheme));
		}
		// Settings Icon Setup - End

		// Keyboard Only
		if (keyboardOnly) {
			pageView.fullWidthMode = true;
			pageView.narrowMode = false;
		} else if (autoRotate) {
			pageView.fullWidthMode = false;
			pageView.narrowMode = true;
		}
	}

	/**
	 * Landscape layout. On device types 3 to 5 with one of two named layouts, the keypad grid is
	 * set from compactMode and screen size; every other case hides part of the page and may apply
	 * the default layout. Each path ends by calling setUpKeypad again so the keypad matches the
	 * new grid.
	 */
	private void layoutLandscape() {
		int androidVer = NFilterUtils.getDeviceType(Build.VERSION.SDK_INT);
		int screenSize = displayLayout.getWidth() + displayLayout.getHeight();
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + androidVer);

		if (androidVer == 3 || androidVer == 4 || androidVer == 5) {
			if (displayLayout.getLayoutName().equals(FileStore.decodeString("")) || displayLayout.getLayoutName().equals(NFilterConfig.decodeString(""))) {

				if (compactMode) {
					displayLayout.setGrid(3, 6);
					// The size test uses width plus height, so a 1280 by 800 screen (2080) keeps
					// the smaller grid, while 1920 by 1200 (3120) gets the doubled grid, but only
					// when smallDisplay is false.
					if (!smallDisplay && screenSize > 2080) {
						displayLayout.setGrid(6, 12);
					}
					pageView.applyCompactLayout(displayLayout.getComputedSize());
				} else {
					displayLayout.setGrid(3, 8);
					if (!smallDisplay && screenSize > 2080) {
						displayLayout.setGrid(6, 16);
					}
					keypadView = findViewById(getResources().getIdentifier(FileStore.decodeString(""), NFilterConfig.decodeString(""), packageName));
					findViewById(getResources().getIdentifier(FileStore.decodeString(""), NFilterConfig.decodeString(""), packageName)).setVisibility(View.INVISIBLE);
					findViewById(getResources().getIdentifier(FileStore.decodeString(""), NFilterConfig.decodeString(""), packageName)).setVisibility(View.INVISIBLE);
					// post queues the updater on the view's UI thread, so it runs after the
					// current work instead of during this layout pass.
					keypadView.post(new SerialPadPositionUpdater(this));
				}

			} else {
				// The hidden layout is always applied here; one named layout also gets the default
				// layout on top of it.
				if (displayLayout.getLayoutName().equals(FileStore.decodeString(""))) {
					pageView.applyHiddenLayout();
					pageView.applyDefaultLayout();
				} else {
					pageView.applyHiddenLayout();
				}
			}
		} else if (displayLayout.getLayoutName().equals(FileStore.decodeString(""))) {
			pageView.applyHiddenLayout();
			pageView.applyDefaultLayout();
		} else {
			pageView.applyHiddenLayout();
		}

		// The boolean result is ignored here, unlike in onCreate.
		controller.setUpKeypad(displayLayout);
	}

	/**
	 * Splits the masked echo in one of two ways. With the special delimiter it returns two parts,
	 * the first six characters and the rest: 1234567 gives {123456, 7} and 12345 gives {12345,
	 * empty}. Otherwise it returns limit one-character parts padded with empty strings: abc with
	 * limit 5 gives {a, b, c, empty, empty}.
	 */
	private String[] splitInput(String value, String delim, int limit) {
		int length = value.length();

		if (delim.equals(NFilterConfig.decodeString(""))) {
			String[] parts = new String[2];

			// Exactly six characters stay in the first part and leave the second part empty.
			if (length > 6) {
				parts[0] = value.substring(0, 6);
				parts[1] = value.substring(6);
			} else {
				parts[0] = value;
				parts[1] = "";
			}

			return parts;
		} else {
			String[] parts = new String[limit];
			for (int i = 0; i < parts.length; i++) {
				try {
					// substring throws once i + 1 passes the end of the value; the catch turns
					// each such slot into an empty string, so every slot is filled.
					parts[i] = value.substring(i, i + 1);
				} catch (StringIndexOutOfBoundsException e) {
					parts[i] = "";
				}
			}

			return parts;
		}
	}

	/**
	 * Portrait layout. Tablet device types with one of two named layouts get a grid from
	 * compactMode and screen size, the same way as in landscape. Other layouts choose wide or
	 * short by layout name and a density of 160 dpi. One named layout is then given the wide
	 * layout whatever branch ran, and setUpKeypad runs last.
	 */
	private void layoutPortrait() {
		int androidVer = NFilterUtils.getDeviceType(Build.VERSION.SDK_INT);
		int screenSize = displayLayout.getWidth() + displayLayout.getHeight();
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + androidVer);

		if ((androidVer == 3 || androidVer == 4 || androidVer == 5) && (displayLayout.getLayoutName().equals(NFilterConfig.decodeString("")) || displayLayout.getLayoutName().equals(FileStore.decodeString("")))) {
			if (compactMode) {
				// In compact portrait the grid is 3 by 4, doubled to 6 by 12 under the same
				// screen-size test as landscape.
				displayLayout.setGrid(3, 4);
				if (!smallDisplay && screenSize > 2080) {
					displayLayout.setGrid(6, 12);
				}

				pageView.showLayout(displayLayout.getComputedSize());

			} else {
				displayLayout.setGrid(3, 8);
				if (!smallDisplay && screenSize > 2080) {
					displayLayout.setGrid(6, 16);
				}

				keypadView = findViewById(getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName));
				findViewById(getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName)).setVisibility(View.INVISIBLE);
				findViewById(getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName)).setVisibility(View.INVISIBLE);

				// Same deferred position update as landscape, but through PositionUpdateTask.
				keypadView.post(new PositionUpdateTask(this));
			}

		} else if (displayLayout.getLayoutName().equals(NFilterConfig.decodeString("")) && displayLayout.getDensityDpi() == 160) {
			pageView.applyWideLayout(displayLayout.getComputedSize());
		} else {
			pageView.applyShortLayout(displayLayout.getComputedSize());
		}

		// Runs after the branch above, so for this layout the wide layout is applied last.
		if (displayLayout.getLayoutName().equals(FileStore.decodeString(""))) {
			pageView.applyWideLayout(displayLayout.getComputedSize());
		}

		controller.setUpKeypad(displayLayout);
	}

	/**
	 * The filter action comes from a decoded string; the receiver stays registered until
	 * onDestroy.
	 */
	private void registerResultReceiver() {
		IntentFilter filter = new IntentFilter(FileStore.decodeString(""));
		this.registerReceiver(resultReceiver, filter);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int orientation = newConfig.orientation;
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + orientation);
		
		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(100);
			timeoutHandler.removeMessages(200);
		}
		
		setupPageView();

		if (allowRotation && displayLayout.getLayoutName().equals(FileStore.decodeString(""))) {
			// Size mode 7 is used only when rotation is allowed and one named layout is active;
			// every other case resets to 0.
			displayLayout.onSizeChanged(7);
		} else {
			displayLayout.onSizeChanged(0);
		}

		if (customKeypad) {
			displayLayout.setOrientationMode("", newConfig.orientation);
		} else {
			displayLayout.refreshLayout(NFilterConfig.decodeString(""));
		}

		// Square or undefined orientations match neither case, so no layout pass or setUpKeypad
		// runs for them.
		switch (orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				layoutPortrait();
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				layoutLandscape();
				break;
		}
		
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT > 10)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		registerResultReceiver();

		intent = getIntent();
		callerPackage = intent.getStringExtra(NFilterConfig.decodeString(""));
		useLocale = intent.getBooleanExtra(FileStore.decodeString(""), false);

		if (useLocale) setAppLocale(callerPackage);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString(""));

		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			packageName = packageInfo.packageName;
			if (packageName.equals("") && packageName.equals(null)) {
				NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString(""));
			}
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + e);
		}

		int contentViewId = getResources().getIdentifier(NFilterConfig.decodeString(""), FileStore.decodeString(""), packageName);
		// When the layout resource cannot be found, the method logs and stops, leaving the
		// activity with no content and no controller.
		if (contentViewId == 0) {
			NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString(""));
			return;
		}
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + contentViewId);
		setContentView(contentViewId);

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString(""));

		byte[] abstractInput = intent.getByteArrayExtra(NFilterConfig.decodeString(""));									//	byte[] m/n
		String dataEncryptKey = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));		//	String M/N
		byte[] encryptKey = intent.getByteArrayExtra(NFilterConfig.decodeString(""));										//	byte[] m/n Key
		String dataKeyHash = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));		//	String M/N Key Hash
		boolean hapticFeedback = intent.getBooleanExtra(NFilterConfig.decodeString(""), true);
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + hapticFeedback);
		boolean soundFeedback = intent.getBooleanExtra(FileStore.decodeString(""), true);
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + soundFeedback);
		allowRotation = intent.getBooleanExtra(NFilterConfig.decodeString(""), true);
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + allowRotation);
		boolean isEncryptMode = intent.getBooleanExtra(FileStore.decodeString(""), false);

		secureEnabled = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		customKeypad = intent.getBooleanExtra(FileStore.decodeString(""), false);
		keypadWidth = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		keypadHeight = intent.getIntExtra(FileStore.decodeString(""), 0);

		// FOR NFILTERKEYPADVIEW
		useNumericPad = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);								//	숫자 전용 보안입력 사용 유무 Flag
		String shuffleSeed = intent.getStringExtra(FileStore.decodeString(""));								//	Keypad shuffle seed
		disabled = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		
		// FOR SPECIAL CHARACTER KEYBOARD
		mirrored = intent.getBooleanExtra(FileStore.decodeString(""), false);

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + mirrored);

		bottomText = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + bottomText);
		titleText = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));
		subtitle = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));				// 	Subtitle
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + subtitle);
		titleTextSize = intent.getIntExtra(FileStore.decodeString(""), 0);
		titleTextSizeUnit = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		hintText = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));
		hintColor = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + hintColor);
		hintTextSize = intent.getIntExtra(FileStore.decodeString(""), 0);
		this.verifyEnabled = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + verifyEnabled);

		// The redirect check runs while the extras are still being read, before the config or
		// keypad exist.
		if (this.verifyEnabled) {
			AppRestarter restarter = new AppRestarter(this);
			restarter.verifyAndRedirect(true);
		}

		focusFirst = intent.getBooleanExtra(FileStore.decodeString(""), false);

		// Example: with the numeric pad the count is 13; a size extra of 20 gives 20; an empty
		// size extra gives 64. A non-numeric size extra makes parseInt throw.
		digitCount = 0;
		if (useNumericPad) {
			digitCount = 13;
		} else {
			String digitSize = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));
			if (!digitSize.equals("")) {
				digitCount = Integer.parseInt(digitSize);
				NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + digitCount);
			} else {
				digitCount = 64;
				NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + digitCount);
			}

		}

		keyboardOnly = intent.getBooleanExtra(FileStore.decodeString(""), false);

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + keyboardOnly);

		// Auto Rotate KeypadView
		autoRotate = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + autoRotate);

		compactMode = intent.getBooleanExtra(FileStore.decodeString(""), true);
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + compactMode);


		boolean wantsSecurityCheck = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		showSettingsIcon = intent.getBooleanExtra(FileStore.decodeString(""), false);
		// The security check runs only when the settings icon is requested; wantsSecurityCheck is
		// used only if no stored flag can be read.
		if (showSettingsIcon) runSecurityCheck(wantsSecurityCheck);

		// Input mode
		String mode = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + mode);
		if (!mode.equals("")) {
			// A non-empty mode must be numeric or parseInt throws; an empty mode keeps the default
			// of 1.
			inputMode = Integer.parseInt(mode);
		}

		// Theme
		titleColor = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + titleColor);

		bannerSpec = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));
		NFilterLOG.log(FileStore.decodeString(""), NFilterConfig.decodeString("") + bannerSpec);
		textSize = intent.getIntExtra(FileStore.decodeString(""), 0);
		fixedHeight = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		gravity = intent.getIntExtra(FileStore.decodeString(""), Gravity.LEFT);
		showBannerImage = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		useBannerBitmap = intent.getBooleanExtra(FileStore.decodeString(""), false);
		bannerBitmap = (Bitmap)intent.getParcelableExtra(NFilterConfig.decodeString(""));
		description = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + description);

		sequenceName = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decodeString("")));
		groupSpec = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));

		retainValue = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);

		captionText = intent.getStringExtra(FileStore.decodeString(""));
		tag = intent.getStringExtra(NFilterConfig.decodeString(""));
		label = intent.getStringExtra(FileStore.decodeString(""));
		keyLimit = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		retryCount = intent.getIntExtra(FileStore.decodeString(""), 0);

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + captionText);
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + tag);
		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + label);

		timeout = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		hidden = intent.getBooleanExtra(FileStore.decodeString(""), false);
		fontFile = intent.getStringExtra(NFilterConfig.decodeString(""));
		bannerWidth = intent.getIntExtra(FileStore.decodeString(""), 0);
		bannerRightMargin = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		bannerLeftMargin = intent.getIntExtra(FileStore.decodeString(""), 0);
		// When this extra is absent bannerGravity becomes Gravity.CENTER_VERTICAL, replacing the
		// field's initial value.
		bannerGravity = intent.getIntExtra(NFilterConfig.decodeString(""), Gravity.CENTER_VERTICAL);
		smallDisplay = intent.getBooleanExtra(FileStore.decodeString(""), true);
		vibrate = intent.getBooleanExtra(NFilterConfig.decodeString(""), true);
		// An unchecked cast of the serializable extra; it is null when the extra is absent.
		keyMap = (HashMap<Integer,String>)intent.getSerializableExtra(FileStore.decodeString(""));
		keyOrder = intent.getStringExtra(NFilterConfig.decodeString(""));
		initialKeys = intent.getStringArrayExtra(FileStore.decodeString(""));
		keyLabels = intent.getStringArrayExtra(NFilterConfig.decodeString(""));
		fontSize = intent.getFloatExtra(FileStore.decodeString(""), 0.0f);

		echoEnabled = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		dimBackground = intent.getBooleanExtra(FileStore.decodeString(""), false);
		reuseEngine = intent.getBooleanExtra(NFilterConfig.decodeString(""), true);

		customFont = intent.getStringExtra(FileStore.decodeString(""));
		colorScheme = intent.getStringExtra(NFilterConfig.decodeString(""));

		sessionId = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));
		showResult = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);
		numericOnly = intent.getBooleanExtra(FileStore.decodeString(""), false);
		minHeight = intent.getIntExtra(NFilterConfig.decodeString(""), 0);
		backgroundColor = StringUtils.emptyIfNull(intent.getStringExtra(FileStore.decodeString("")));
		encrypted = intent.getBooleanExtra(NFilterConfig.decodeString(""), false);

		//======NFilterConfig 정보 입력======//
		NFilterConfig config = new NFilterConfig();
		try {
			if (!dataKeyHash.equals("")) config.setPublicKey(dataKeyHash);} catch (Exception ignored) {}
		try {
			// When the byte extra is absent, abstractInput.length throws NullPointerException
			// before the null test is reached; the catch absorbs it and no bytes are set.
			if (abstractInput.length != 0 && abstractInput != null) config.setPublicKeyBytes(abstractInput);} catch (Exception ignored) {}
		try {
			if (!dataEncryptKey.equals("")) config.setPublicKey(dataEncryptKey);} catch (Exception ignored) {}
		// This line is outside any try block, so when encrypted is true the caller must supply the
		// key byte array extra.
		if (encrypted && encryptKey.length != 0) config.setEncryptKey(encryptKey);

		if (shuffleSeed != null) config.setShuffleSeed(shuffleSeed.getBytes()); //Keypad Shuffle Seed
		config.setEncryptMode(isEncryptMode);
		// digitCount is already 13 when useNumericPad is true, so both sides of the ternary give
		// the same value on that path.
		config.setDigitCount(useNumericPad ? 13 : digitCount);	//	숫자 전용 pad 적용을 위한 Configuration Value 입력
		config.setNumericPad(useNumericPad);
		config.setIdentifier(FileStore.decodeString(""));
		config.setInputMode(inputMode);
		config.setRetainValue(retainValue);
		config.setCaptionText(captionText);
		// setExtraText runs with tag and then with label, so label is the value it receives last.
		config.setExtraText(tag);
		config.setExtraText(label);

		config.setHidden(hidden);
		config.setSecureEnabled(secureEnabled);
		config.setVibrate(vibrate);

		// A zero limit, retry count or timeout skips the setter and keeps the config's own value.
		if (this.keyLimit != 0) config.setKeyLimit(this.keyLimit);
		if (this.retryCount != 0) config.setRetryCount(this.retryCount);
		if (this.timeout != 0) config.setTimeout(this.timeout);
		config.setFontSize(fontSize);
		config.setKeyMap(keyMap);
		config.setDeviceName(keyOrder);
		config.setInitialKeys(initialKeys);
		config.setKeyLabels(keyLabels);

		config.setEchoEnabled(echoEnabled);
		config.setSessionId(sessionId);
		config.setDimBackground(dimBackground);

		config.setReuseEngine(reuseEngine);
		config.setCustomFont(customFont);
		config.setColorScheme(colorScheme);

		config.setShowResult(showResult);
		config.setNumericOnly(numericOnly);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		if (!backgroundColor.equals("")) config.setBackgroundColor(Color.parseColor(backgroundColor));
		config.setEncrypted(encrypted);

		//======화면크기에 따라 KEYPADVIEW 크기 변경 적용시 사용 =======//
		if (customKeypad) {
			displayLayout = new DisplayLayout(this, customKeypad, keypadWidth, keypadHeight);
		} else {
			if (bannerWidth == 0) {
				displayLayout = new DisplayLayout(this);
			} else {
				displayLayout = new DisplayLayout(this, bannerWidth);
			}
		}

		int androidVer = NFilterUtils.getDeviceType(Build.VERSION.SDK_INT);
		int screenSize = displayLayout.getWidth() + displayLayout.getHeight();
		// Initial grid: 4 by 5 for tablet types with the named layouts (8 by 10 on large screens
		// when smallDisplay is false), and 4 by 4 otherwise, where one layout is first switched to
		// size mode 7 if rotation is allowed.
		if (androidVer == 3 || androidVer == 4 || androidVer == 5) {
			if (displayLayout.getLayoutName().equals(NFilterConfig.decodeString("")) || displayLayout.getLayoutName().equals(FileStore.decodeString(""))) {

				displayLayout.setGrid(4, 5);

				if (!smallDisplay && screenSize > 2080) {
					displayLayout.setGrid(8, 10);
				}

			} else {
				if (allowRotation && displayLayout.getLayoutName().equals(NFilterConfig.decodeString(""))) {
					displayLayout.onSizeChanged(7);
				}

				displayLayout.setGrid(4, 4);
			}
		} else {
			if (allowRotation && displayLayout.getLayoutName().equals(NFilterConfig.decodeString(""))) {
				displayLayout.onSizeChanged(7);
			}

			displayLayout.setGrid(4, 4);
		}

		// On a new instance controller starts null, so reloadKeypad runs only if reuseEngine is
		// false and the public field was set before onCreate reached here.
		if (!reuseEngine && controller != null) {
			controller.reloadKeypad(displayLayout);
		} else {
			controller = new ButtonController(this, packageName, config);
		}


		// A failed keypad setup returns before the first layout pass, so no page is built.
		if (controller.setUpKeypad(displayLayout)) {
			controller.addClickListener();
			// The named container is shown transparent and not clickable, and one of its children
			// is removed from the layout with GONE.
			View view = findViewById(getResources().getIdentifier(FileStore.decodeString(""), NFilterConfig.decodeString(""), packageName));
			view.setVisibility(View.VISIBLE);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setClickable(false);
			view.findViewById(getResources().getIdentifier(FileStore.decodeString(""), NFilterConfig.decodeString(""), packageName)).setVisibility(View.GONE);
		} else {
			return;
		}

		// Runs the first layout through the same path rotations use; it must come after the
		// controller and displayLayout exist.
		onConfigurationChanged(getResources().getConfiguration());
	}

	/**
	 * Makes the given string the process-wide default Locale and pushes it into the base context's
	 * resources, so strings looked up afterwards use it.
	 */
	public void setAppLocale(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Decides whether to show the network confirmation dialog. A stored flag wins. If reading it
	 * throws, the wantsSecurityCheck argument decides, and only a true value is written back as
	 * the new flag. The dialog appears only when the check is on and the provider returns non-null
	 * parameters.
	 */
	public void runSecurityCheck(boolean wantsSecurityCheck) {
		boolean enableCheck = false;

		FileStore reader = null;
		boolean preference = true;
		try {
			reader = new FileStore(this);
			preference = reader.readFlag();
			NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + preference);
			enableCheck = preference;
		} catch (Exception e) {
			NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString(""));

			if (wantsSecurityCheck) {
				reader.saveFlag(true);
				NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + true);
				enableCheck = true;
			} else {
				NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + false);
				enableCheck = false;
			}
		}

		NFilterLOG.log(NFilterConfig.decodeString(""), FileStore.decodeString("") + enableCheck);
		if (enableCheck) {
			Map<String, String> networkData = new NetworkParamsProvider().connectedParams(this);

			if (networkData != null) {
				DialogHelper dialogHelper = new DialogHelper(this, "");
				dialogHelper.showConfirmDialog(networkData);
			}
		}
	}

	@Override
	public void onDestroy() {
		ViewUtils.recycleView(getWindow().getDecorView());

		displayLayout = null;
		pageView = null;
		controller = null;

		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(100);
			timeoutHandler.removeMessages(200);

			timeoutHandler = null;
		}
		unregisterResultReceiver();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Zero animation resources turn off the exit transition each time the screen pauses.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		intent.putExtra(NFilterConfig.decodeString(""), 110);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	public void finish() {
		if (timeoutHandler != null) {
			timeoutHandler.removeMessages(100);
			timeoutHandler.removeMessages(200);
		}

		NFilter.resetStatics();
		super.finish();
	}

	/**
	 * Returning true marks each key event as handled without changing the Editable.
	 */
	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode,
			KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode,
			KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return true;
	}

	@Override
	public int getInputType() {
		// Zero is InputType.TYPE_NULL, meaning no text input type is offered for editing.
		return 0;
	}

	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {}

	@Override
	public void onClick(NFilterTO reply) {
		entryLength = reply.getCode();
		encodedValue = reply.getDetail();
		plainData = reply.getMessage();
		masked = reply.isSuccess();
		payload = reply.getPayload();

		String maskedString = "";
		byte[] eResult = null;

		if (encodedValue != null) {
			timeoutHandler.removeMessages(100);
			timeoutHandler.removeMessages(200);

			eResult = NFilterUtils.getInstance().decode(encodedValue);

			// Unmasked rules. Mode 0 shows everything. Modes 4 and 5 show the first six characters
			// and the last one, with bullets between, for example 123456789 becomes 123456, two
			// bullets and 9; mode 5 also adds a separator after the sixth character. Mode 1 shows
			// bullets with only the last character in clear, so 1234 becomes three bullets and 4.
			// A single character is shown plain in any mode other than 0, 4 and 5.
			if (inputMode != 2 && !masked) {
				if (inputMode == 0) {
					maskedString = new String(eResult);
				} else if (inputMode == 4) {
					// Mode 4 shows up to 7 characters plain, while mode 5 switches to masking at
					// exactly 7 characters.
					if (entryLength <= 7) {
						maskedString = new String(eResult);
					} else {
						maskedString = new String(eResult, 0, 6);

						for (int i = 0; i < entryLength; i++) {
							if (i > 5) {
								maskedString += (i == (entryLength - 1)) ? (new String(eResult, entryLength - 1, 1)) : (Character.toString((char)0x2022));
							}
						}
					}
				} else if (inputMode == 5) {
					if (entryLength < 7) {
						maskedString = new String(eResult);
					} else {
						maskedString = new String(eResult, 0, 6) + FileStore.decodeString("");

						for (int i = 0; i < entryLength; i++) {
							if (i > 5) {
								maskedString += (i == (entryLength - 1)) ? (new String(eResult, entryLength - 1, 1)) : (Character.toString((char)0x2022));
							}
						}
					}
				} else if (entryLength == 1) {
					maskedString += new String(eResult);
				} else if (inputMode != 0) {
					if (inputMode == 1) {
						for (int i = 0; i < entryLength; i++) {
							maskedString += (i == (entryLength - 1)) ? new String(eResult, entryLength - 1, 1) : Character.toString((char)0x2022);
						}
					}
				} else {
					maskedString += new String(eResult, entryLength - 1, 1);
				}
			} else if (inputMode == 4 && masked || inputMode == 5 && masked) {
				if (entryLength < 7) {
					maskedString = new String(eResult);
				} else {
					maskedString = new String(eResult, 0, 6);

					if (inputMode == 5) maskedString += NFilterConfig.decodeString("");

					for (int i = 0; i < entryLength; i++) {
						if (i > 5) {
							maskedString += (Character.toString((char)0x2022));
						}
					}
				}
			} else {
				// Mode 2, or a masked reply in any mode other than 4 and 5, shows bullets only,
				// one per entered character.
				for (int i = 0; i < entryLength; i++) {
					maskedString += Character.toString((char)0x2022);
				}
			}
		} else {
			for (int i = 0; i < entryLength; i++) {
				maskedString += Character.toString((char)0x2022);
			}
		}

		// encryptedKey changes only in encrypted mode, so otherwise it keeps its last value.
		if(encrypted) {encryptedKey = reply.getName();}
		encryptedHex = reply.getTitle();
		resultText = reply.getToken();
		resultLabel = reply.getLabel();

		if (groupSpec != null && !groupSpec.equals("")) {
			// One character per field: fields past the end of the entry are cleared.
			// pageView.editTexts must have at least digitCount entries.
			String[] args = splitInput(maskedString, "", digitCount);
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					pageView.editTexts[i].setText(args[i]);
				}
			}
		} else if (sequenceName != null && !sequenceName.equals("")) {
			String[] args = splitInput(maskedString, "", digitCount);
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					// Unlike the group path, this skips null fields.
					if (pageView.editTexts[i] != null)
						pageView.editTexts[i].setText(args[i]);
				}
			}
		} else if (useNumericPad) {
			// The numeric pad splits after six characters, for example 1234567 gives 123456 in the
			// first field and 7 in the second.
			String[] args = splitInput(maskedString, NFilterConfig.decodeString(""), 2);

			pageView.primaryEditText.setText(args[0]);
			pageView.secondaryEditText.setText(args[1]);

			if (args[1].equals("")) {
				if (focusFirst) {
					pageView.primaryEditText.requestFocus();
					pageView.primaryEditText.setClickable(false);
				}

				// Once exactly six characters are in the first field and the second is still
				// empty, focus moves to the second field for the next digit.
				if (args[0].length() == 6) {
					pageView.secondaryEditText.requestFocus();
				}

				// Keeps the cursor at the end of the field that is being filled.
				pageView.primaryEditText.setSelection(args[0].length());
			} else {
				if (focusFirst) {
					pageView.secondaryEditText.requestFocus();
					pageView.secondaryEditText.setClickable(false);
				}

				if (args[1].length() == 0) {
					pageView.primaryEditText.requestFocus();
				}

				pageView.secondaryEditText.setSelection(args[1].length());
			}																		

			// Message 100 is scheduled two seconds after any non-empty entry, and message 200 as
			// well once the entry passes seven characters.
			if (entryLength != 0) {																		
				timeoutHandler.sendEmptyMessageDelayed(100, 2000L);
			}

			if (entryLength > 7) {																			
				timeoutHandler.sendEmptyMessageDelayed(200, 2000L);						
			}
		} else {
			pageView.primaryEditText.setText(maskedString);

			// In mode 5 the cursor goes to entryLength below 7 and to entryLength + 1 above 7; an
			// entry of exactly 7, and every other mode, puts it at the end of the masked text.
			if (inputMode == 5 && entryLength < 7) {
				pageView.primaryEditText.setSelection(entryLength);
			} else if (inputMode == 5 && entryLength > 7) {
				pageView.primaryEditText.setSelection(entryLength + 1);
				timeoutHandler.sendEmptyMessageDelayed(100, 2000L);
			} else {
				pageView.primaryEditText.setSelection(maskedString.length());

				// Mode 0 and an empty echo schedule no message.
				if (maskedString.length() > 0 && inputMode != 0) {
					timeoutHandler.sendEmptyMessageDelayed(100, 2000L);
				}
			}
		}

		// Wipe the decoded input
		if (eResult != null) {
			// Overwrites the decoded entry with zeros so this array no longer holds the typed
			// value after the method returns.
			for (int i = 0; i < eResult.length; i++) {
				eResult[i] = 0x00;
			}
		}
	}
}
