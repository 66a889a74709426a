/*
 * Runs a 36-key on-screen keyboard held in buttons, swapping between primary, shifted or capital,
 * and symbol layouts, and turns each accepted key press into buffered encoded input that is
 * reported to registered listeners. setUpKeypad builds the key map and resolves rootView, then
 * sizes keys from a DisplayLayout and wires the control buttons in initButtons. It then draws the
 * keys through applyTransition, setKeyboardKeys, setKeyImage and setupKeyButton. Listener objects
 * built with this reach the private steps through the static accessors, so a press goes to
 * onKeyPressed, which fills encryptedBuffer and labelBuffer at index pressCount and calls
 * sendResult to build one NFilterTO per listener. release clears and nulls the buffers and
 * buttons, so no input or drawing method may run after it.
 */
package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

@SuppressWarnings("deprecation")
public class ButtonController extends SecureKeypadBase {

	/**
	 * Mode tokens compared only for equality. keyboardMode only ever holds EN_MODE, SHIFTED_MODE
	 * or SYMBOL_MODE. SWITCH_MODE, REDRAW_MODE and TOGGLE_MODE, and also SYMBOL_MODE, are passed
	 * as the kind argument of applyTransition.
	 */
	private static final long EN_MODE = -4249568308525616876L;
	private static final long SHIFTED_MODE = -6247240307665525874L;
	private static final long SYMBOL_MODE = -7938207085153043026L;
	private static final long SWITCH_MODE = -8357371130264045198L;
	private static final long REDRAW_MODE = -339311549335331991L;
	private static final long TOGGLE_MODE = 854218771530054135L;

	/**
	 * UI
	 */

	private ImageButton			confirmButton;
	/**
	 * Popup kept when showPreviewPopup runs with fake set to true, separate from keyPopup;
	 * dismissPopups dismisses and clears both.
	 */
	private PopupWindow			fakePopup;
	private ImageButton			deleteButton;
	private ImageButton			fixedKeyButton;
	private GestureDetector		gestureDetector;
	private ImageButton			refreshButton;
	private ImageButton			switchButton;
	private ImageButton			symbolButton;
	private PopupWindow			keyPopup;
	/**
	 * Copied from applyTransition's refresh flag just before setKeyboardKeys runs. When it and
	 * autoRefresh are both true, the redraw also wipes all typed input.
	 */
	private boolean				refreshing = false;
	private long				keyboardMode = EN_MODE;
	/**
	 * The constructors replace this with the configured seed. initButtons compares the configured
	 * value against this same literal to decide whether the symbol button gets its image and
	 * whether switchButton is hidden.
	 */
	private long				seedValue = 4634733121445232331L;
	/**
	 * 1001 for primary keys, 2001 for shiftedKeys, 2002 for capitalKeys and 3001 for symbols.
	 * applyTransition sets it, mapKeyIndex branches on it, and setKeyboardKeys appends it to every
	 * key tag.
	 */
	private int					layoutMode = 1001;

	/**
	 * 키보드 레이아웃 구성용
	 */

	private final String[][] primaryKeys = {
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode("")},
			{StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""),
				MessageText.decode(""), StringDecoderD.decryptString("")}};

	/**
	 * Layout used for SHIFTED_MODE when uppercase is false (layoutMode 2001); same shape as
	 * primaryKeys.
	 */
	private final String[][] shiftedKeys = {
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode("")},
			{StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""),
				MessageText.decode(""), StringDecoderD.decryptString("")}};

	/**
	 * Layout used for SHIFTED_MODE when uppercase is true (layoutMode 2002); same shape as
	 * primaryKeys.
	 */
	private final String[][] capitalKeys = {
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode("")},
			{StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""),
				MessageText.decode(""), StringDecoderD.decryptString("")}};

	/**
	 * Layout used in SYMBOL_MODE (layoutMode 3001); same shape as primaryKeys.
	 */
	private final String[][] symbolKeys = {
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString("")},
			{MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""),
				StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode("")},
			{StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""), MessageText.decode(""), StringDecoderD.decryptString(""),
				MessageText.decode(""), StringDecoderD.decryptString("")}};

	/**
	 * Key height, taken from the DisplayLayout unless a key height is configured. initButtons and
	 * applyKeyLayout apply it to the control buttons and keys.
	 */
	private int				buttonHeight = 0;
	private int				buttonWidth = 0;
	/**
	 * Half-unit spacing from the layout. applyKeyLayout multiplies it by the number of gap values
	 * matching a column, so one key can absorb several gaps on one side.
	 */
	private int				buttonGap = 0;
	/**
	 * Maximum number of accepted keys, capped at 64; it sizes the three buffers, and
	 * hasRemainingSlots compares it with pressCount + 1.
	 */
	private int				slotCount = 64;
	private String			keyLabel = NFilterUtils.encodeBytes(MessageText.decode("").getBytes());
	/**
	 * Placed after the keyboard prefix in the non-plain-mode encData string built by sendResult;
	 * release sets it to null.
	 */
	private String			keyLabelSuffix = NFilterUtils.encodeBytes(StringDecoderD.decryptString("").getBytes());
	private boolean			shiftLocked = false;
	/**
	 * One byte per accepted key, taken from encodeInput in onKeyPressed; sendResult copies the
	 * first pressCount + 1 bytes into each result.
	 */
	private byte[]			encryptedBuffer = null;
	/**
	 * Per-key strings built in onKeyPressed outside plain mode; their concatenation is stored as
	 * shared data and is rebuilt by deleteLastInput.
	 */
	private String[]		labelBuffer = null;
	private char[]			charBuffer = null;
	/**
	 * Index of the last accepted key, -1 when nothing has been typed, so the input length is
	 * always pressCount + 1.
	 */
	private int				pressCount = -1;
	private boolean			plainTextEnabled = false;
	/**
	 * Set by deleteLastInput when the delete mode is non-zero, cleared by the next key press, and
	 * reported through setDeleted.
	 */
	private boolean			deleted = false;
	private ImageButton		shiftButton = null;
	private String			tooltipText = "";
	private boolean			uppercase = false;
	private boolean			encrypted = false;
	private boolean			showHints = false;
	/**
	 * True below API 11. With tooltips enabled it selects setupTooltipView over setupKeyboardView,
	 * and showPreviewPopup then only removes the tooltip instead of dismissing popups.
	 */
	private boolean			legacyApi = false;
	/**
	 * Copied from layout.orientation in setUpKeypad; values 1 and 2 select the margin schemes in
	 * applyKeyLayout and setButtonMargins, and it is -1 until then.
	 */
	private int				layoutType = -1;
	/**
	 * Key map from buildKeyMap, rebuilt on each setUpKeypad; decodeKeyChar searches it to turn a
	 * key tag into a character.
	 */
	private int[]			resourceOrder = null;
	private boolean			talkbackViaSpeaker = false;
	private boolean			autoRefresh = true;
	private String			confirmLabel = null;
	private String			noHeadsetDesc = null;
	private String			customLabel = null;
	private String			customKeyLabel = null;
	/**
	 * Boxed flag, unboxed in sendResult to decide whether an RSA-encrypted key is attached to the
	 * result.
	 */
	private Boolean			hashEnabled = Boolean.FALSE;
	private ViewGroup		rootView = null;
	private NFilterToolTipView tooltipView = null;
	/**
	 * Ensures the right-margin debug line in applyKeyLayout is written once per instance, not once
	 * per key.
	 */
	private boolean			marginLogged = false;
	private int				touchedIndex = -1;
	/**
	 * Both listeners get this instance so they can reach the private state through the static
	 * accessors below.
	 */
	private GestureDetector.OnGestureListener gestureListener = new EmptyGestureListener2(this);
	private GestureDetector.OnDoubleTapListener doubleTapListener = new TapGestureListener(this);

	/**
	 * 생성자
	 * @param context
	 * @param config
	 */

	public ButtonController(Context context, NFilterConfig config) {
		
		super(context, config);

		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");

		// Thirty-six slots, one per key of the 10, 10, 9 and 7 row layout; setKeyboardKeys fills
		// them lazily by view id.
		buttons = new ImageButton[36];
		
		slotCount = config.getMaxLength();
		// For example, a configured length of 100 becomes 64. A length of 0 gives empty buffers,
		// and hasRemainingSlots is false from the start. A negative length makes the array
		// allocations below throw.
		slotCount = slotCount > 64 ? 64 : slotCount;
		
		plainTextEnabled = config.isPlainTextEnabled();
		
		seedValue = config.getSeedValue();
		
		uppercase = config.isUppercase();
		
		// Allocated after the cap so that every buffer index stays below slotCount.
		encryptedBuffer = new byte[slotCount];
		labelBuffer = new String[slotCount];
		charBuffer = new char[slotCount];
		
		encrypted = config.isEncrypted();
		
		if (Build.VERSION.SDK_INT < 11) legacyApi = true;
		
		// The key label depends on the encrypted flag, so it must be chosen after that flag is
		// read.
		keyLabel = encrypted ? NFilterUtils.encodeBytes(MessageText.decode("").getBytes()) : NFilterUtils.encodeBytes(StringDecoderD.decryptString("").getBytes());
		
		showHints = config.isShowHints();
		
		talkbackViaSpeaker = config.isTalkbackViaSpeaker();
		
		autoRefresh = config.isAutoRefresh();
		
		confirmLabel = config.getConfirmLabel();
		
		noHeadsetDesc = config.getNoHeadsetDescription();
		
		customLabel = config.getCustomLabel();
		customKeyLabel = config.getCustomKeyLabel();
		
		hashEnabled = config.isHashEnabled();
	}

	/**
	 * Runs the same field setup as the two-argument constructor. Only the super call differs,
	 * passing version along.
	 */
	public ButtonController(Context context, String version, NFilterConfig config) {
		
		super(context, version, config);

		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");
		MessageText.decode("");
		StringDecoderD.decryptString("");

		buttons = new ImageButton[36];
		
		slotCount = config.getMaxLength();
		slotCount = slotCount > 64 ? 64 : slotCount;
		
		plainTextEnabled = config.isPlainTextEnabled();
		
		seedValue = config.getSeedValue();
		
		uppercase = config.isUppercase();
		
		encryptedBuffer = new byte[slotCount];
		labelBuffer = new String[slotCount];
		charBuffer = new char[slotCount];
		
		encrypted = config.isEncrypted();
		
		if (Build.VERSION.SDK_INT < 11) legacyApi = true;
		
		keyLabel = encrypted ? NFilterUtils.encodeBytes(MessageText.decode("").getBytes()) : NFilterUtils.encodeBytes(StringDecoderD.decryptString("").getBytes());
		
		showHints = config.isShowHints();
		
		talkbackViaSpeaker = config.isTalkbackViaSpeaker();
		autoRefresh = config.isAutoRefresh();
		
		confirmLabel = config.getConfirmLabel();
		
		noHeadsetDesc = config.getNoHeadsetDescription();
		
		customLabel = config.getCustomLabel();
		customKeyLabel = config.getCustomKeyLabel();
		
		hashEnabled = config.isHashEnabled();
	}

	/**
	 * Each control button is found either by name in the internal layout or by identifier inside
	 * rootView, so rootView must already be resolved; setUpKeypad runs setupKeyboardView or
	 * setupTooltipView first. Each found button then gets a background, the key height, sound and
	 * spoken-description settings, and its click or touch listener. With a custom background, the
	 * resource set afterwards replaces the drawable set first.
	 */
	@SuppressLint("NewApi")
	private void initButtons() {
		
		// The detector exists only when gestures are enabled; in that case the shift button gets
		// GestureTouchListener instead of a click listener.
		if(settings.isGestureEnabled()) {
			gestureDetector = new GestureDetector(this.context, gestureListener);
			gestureDetector.setOnDoubleTapListener(doubleTapListener);
		}

		// The delete button takes three listeners: click, long click and a touch listener for
		// release.
		deleteButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(MessageText.decode("")) : rootView.findViewById(resources.getIdentifier(MessageText.decode(""), StringDecoderD.decryptString(""), packageName)));
		deleteButton.setEnabled(true);
		if (deleteButton != null) {
			
			deleteButton.setBackground(resources.getDrawable(getResourceId(StringDecoderD.decryptString(""), ResourceKind.DRAWABLE)));
			
			// A width of 0 leaves the width unchanged, so only buttonHeight is applied, and
			// setButtonMargins skips even that on small screens with layoutType 1 and no
			// configured key height.
			setButtonMargins(deleteButton, 0, buttonHeight);
			deleteButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
			deleteButton.setContentDescription(NFilterUtils.getInstance().getLanguage(context).equals(MessageText.decode("")) ? StringDecoderD.decryptString("") : MessageText.decode(""));
			deleteButton.setOnClickListener(new DeleteClickListener3(this));
			deleteButton.setOnLongClickListener(new DeleteLongClickListener2(this));
			deleteButton.setOnTouchListener(new DeleteReleaseListener2(this));

			if( settings.isCustomBackground()) {
				deleteButton.setBackgroundResource(getResourceId(StringDecoderD.decryptString(""), ResourceKind.DRAWABLE));
			}
		}

		refreshButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(MessageText.decode("")) : rootView.findViewById(resources.getIdentifier(MessageText.decode(""), StringDecoderD.decryptString(""), packageName)));
		refreshButton.setEnabled(true);
		if (refreshButton != null) {
			
			refreshButton.setBackground(resources.getDrawable(getResourceId(StringDecoderD.decryptString(""), ResourceKind.DRAWABLE)));
			
			setButtonMargins(refreshButton, 0, buttonHeight);
			refreshButton.setContentDescription(NFilterUtils.getInstance().getLanguage(context).equals(MessageText.decode("")) ? StringDecoderD.decryptString("") : MessageText.decode(""));
			refreshButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
			refreshButton.setOnClickListener(new RelayoutClickListener(this));

			if( settings.isCustomBackground()) {
				refreshButton.setBackgroundResource(getResourceId(StringDecoderD.decryptString(""), ResourceKind.DRAWABLE));
			}
		}

		// The confirm button shows only when vibrateOnTouch is set and the view mode differs from
		// the compared name; otherwise it is GONE. A configured confirmLabel is used as its
		// description for one language only.
		confirmButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(MessageText.decode("")) : rootView.findViewById(resources.getIdentifier(MessageText.decode(""), StringDecoderD.decryptString(""), packageName)));
		if (confirmButton != null) {
			if(vibrateOnTouch && !settings.getViewMode().equals(StringDecoderD.decryptString("")) ) {
				confirmButton.setVisibility(View.VISIBLE);
				setButtonMargins(confirmButton, 0, buttonHeight);
				confirmButton.setContentDescription( confirmLabel!=null ? 
					(NFilterUtils.getInstance().getLanguage(context).equals(MessageText.decode("")) ? confirmLabel : StringDecoderD.decryptString("")) : 
					(NFilterUtils.getInstance().getLanguage(context).equals(MessageText.decode("")) ? StringDecoderD.decryptString("") : MessageText.decode("")) );
				confirmButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
				confirmButton.setOnClickListener(new DisableClickListener(this));
			} else {
				confirmButton.setVisibility(View.GONE);
			}
		}
		
		shiftButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
		shiftButton.setEnabled(true);
		if (shiftButton != null) {
			shiftButton.setBackground(resources.getDrawable(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE)));
			
			setButtonMargins(shiftButton, 0, buttonHeight);
			shiftButton.setContentDescription(StringDecoderD.decryptString(""));
			shiftButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
			if(!settings.isGestureEnabled())
				shiftButton.setOnClickListener(new ShiftClickListener(this));
			else
				shiftButton.setOnTouchListener(new GestureTouchListener(this));

			if( settings.isCustomBackground()) {
				shiftButton.setBackgroundResource(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE));
			}
		}
		
		symbolButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
		symbolButton.setEnabled(true);
		if (symbolButton != null) {
		
			symbolButton.setBackground(resources.getDrawable(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE)));
			
			setButtonMargins(symbolButton, 0, buttonHeight);
			symbolButton.setContentDescription(NFilterUtils.getInstance().getLanguage(context).equals(StringDecoderD.decryptString("")) ? MessageText.decode("") : StringDecoderD.decryptString(""));
			symbolButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
			
			// Keypad policy 2 hides the symbol button, the switch button (together with a non-zero
			// language mode) and the fixed key.
			int policy = settings.getKeypadPolicy();
			
			// The image changes only while seedValue still equals the field's initial literal. It
			// uses customLabel in symbol mode and customKeyLabel otherwise, and falls back to a
			// built-in name when the chosen label is null or empty.
			if (seedValue == 4634733121445232331L) {
				symbolButton.setImageResource(getResourceId( keyboardMode == SYMBOL_MODE ? 
					 (customLabel!=null && customLabel.length()!=0) ? customLabel : MessageText.decode("") :
						 (customKeyLabel!=null && customKeyLabel.length()!=0) ? customKeyLabel : StringDecoderD.decryptString(""), ResourceKind.DRAWABLE)); 
			}
			
			if (policy != 2)
				symbolButton.setOnClickListener(new SymbolToggleListener2(this));
			else
				symbolButton.setVisibility(View.GONE);

			if( settings.isCustomBackground()) {
				symbolButton.setBackgroundResource(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE));
			}
		}

		switchButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
		switchButton.setEnabled(true);
		if (switchButton != null) {
			
			switchButton.setBackground(resources.getDrawable(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE)));
			
			int policy = settings.getKeypadPolicy();

			setButtonMargins(switchButton, 0, buttonHeight);
			switchButton.setContentDescription(NFilterUtils.getInstance().getLanguage(context).equals(StringDecoderD.decryptString("")) ? MessageText.decode("") : StringDecoderD.decryptString(""));
			switchButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
			// Hidden either under policy 2 with a non-zero language mode or when the seed still
			// equals the initial literal; only a visible switch button gets a listener.
			if ( (policy==2 && settings.getLanguageMode() != 0) || seedValue == 4634733121445232331L)
				switchButton.setVisibility(View.GONE);
			else
				switchButton.setOnClickListener(new SwitchModeClickListener(this));

			if( settings.isCustomBackground()) {
				switchButton.setBackgroundResource(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE));
			}
		}

		fixedKeyButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
		fixedKeyButton.setEnabled(true);
		if (fixedKeyButton != null) {
			
			fixedKeyButton.setBackground(resources.getDrawable(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE)));
			
			int policy = settings.getKeypadPolicy();

			setButtonMargins(fixedKeyButton, 0, buttonHeight);
			fixedKeyButton.setContentDescription(NFilterUtils.getInstance().getLanguage(context).equals(StringDecoderD.decryptString("")) ? MessageText.decode("") : StringDecoderD.decryptString(""));
			fixedKeyButton.setSoundEffectsEnabled(!settings.isSoundDisabled());
			// The fixed key gets its tag and click listener only when policy is not 2; decodeTag
			// compares the last tag part against a fixed name in the same way.
			if (policy != 2) {
				fixedKeyButton.setTag(MessageText.decode(""));
				fixedKeyButton.setOnClickListener(new TagKeyClickListener2(this));
			} else
				fixedKeyButton.setVisibility(View.GONE);

			if( settings.isCustomBackground()) {
				fixedKeyButton.setBackgroundResource(getResourceId(StringDecoderD.decryptString(""), ResourceKind.DRAWABLE));
			}
			
		}
	}

	/**
	 * Static accessors such as this one let the listener classes built with this read and change
	 * private state and call private steps.
	 */
	public static boolean isShiftLocked(ButtonController controller) {
		return controller.shiftLocked;
	}

	/**
	 * When the split yields more than two parts it reads the second-to-last part, which
	 * setKeyboardKeys fills with mapKeyIndex(k), and otherwise it reads the last. It subtracts 1,
	 * then returns 33 plus the position where keyMap holds that value. For example, a part of 5
	 * gives 4, and if keyMap[17] is 4 the result is char 50. A value missing from keyMap leaves
	 * found at -1 and yields char 32.
	 */
	private char decodeKeyChar(Object tag, int[] keyMap) {
		
		String[] split = ((String) tag).split(StringDecoderD.decryptString(""));
		int index = Integer.parseInt(split.length > 2 ? split[split.length - 2] : split[split.length - 1]) - 1;

		int found = -1;
		for (int i = 0; i < keyMap.length; i++) {
			if (keyMap[i] == index) {
				found = i;
				break;
			}
		}
		found += 33;
		
		return (char) found;
	}
	
	// 난수표 원본 테이블 생성
	private int[] buildKeyMap() {
		
		// Copies getPart(95) as unsigned values 0 to 255; entries beyond the returned length stay
		// 0, and the loop assumes no more than 95 bytes come back.
		int[] keyMap = new int[95];
		
		byte[] numbers = keyboard.getPart(95);
		
		for(int idx=0; idx<numbers.length; idx++)
			keyMap[idx] = numbers[idx]&0xFF;
		
		return keyMap;
	}

	/**
	 * Maps a key position k to the number stored in its tag. 1001 gives 1 to 36. 2001 gives 63 to
	 * 72 for the first row and 37 to 62 for the rest, while 2002 gives 1 to 10 and then 37 to 62.
	 * 3001 folds positions 32 to 35 down to 3 to 0 before adding 63, so 32 gives 66, 35 gives 63
	 * and 31 gives 94. An unknown mode gives 0.
	 */
	private int mapKeyIndex(int index) {
		
		switch (layoutMode) {
		case 1001:
			index += 1;
			return index;
		case 2001:
			if(index<10) index += 63;
			else index += 27;
			return index;
		case 2002:
			if(index<10) index += 1;
			else index += 27;
			return index;
		case 3001:
			index = index > 31 ? 35-index : index;
			index += 63;
			return index;
		default:
			return 0;
		}
		
	}

	public static ImageButton getShiftButton(ButtonController controller) {
		return controller.shiftButton;
	}

	// 0 = centered, 1 = near the left edge, 2 = near the right edge
	private int getPopupSide(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		
		int width 	= view.getWidth();
		int screenWidth = NFilterUtils.getScreenSize(context)[0];
		
		int right = location[0] + width;
		int half = width / 2;
		
		if (right > screenWidth - half) {
			return 2;
		}
		if (location[0] < half) {
			return 1;
		}
		return 0;
	}

	/**
	 * Rejects the press when all slots are full. It advances pressCount first, so the first key
	 * writes index 0, and it finishes by reporting action 0 with the whole buffer.
	 */
	private void onKeyPressed(View view) {
		
		if(!hasRemainingSlots()) {
			return;
		}
		
		deleted = false;
		
		pressCount++;
		
		byte[] keyBytes = decodeTag(view.getTag());
		
		// Outside plain mode, getBlockRange supplies a block length and a slot index, and
		// getKeyPart supplies that many bytes. The slot must be smaller than the length or the
		// write below throws.
		if(!settings.isPlainMode()) {
			NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode(""));
			char selected = decodeKeyChar(view.getTag(), resourceOrder);
		
			byte[] block = keyboard.getBlockRange(1, 10);
			
			int blockLength = block[0]&0xFF;
			int keySlot = block[1]&0xFF;
			
			block = keyboard.getKeyPart(blockLength);
			block[keySlot] = encrypted?keyBytes[0]:(byte)selected;
				
			StringBuffer assigned = new StringBuffer();
			
			int currentIndex = 0;
			
			// only the slot at "keySlot" carries the key, the rest are printable filler
			while(currentIndex<block.length) {
				// Filler bytes are folded into 33 to 126; for example, byte 200 gives 200 % 94 +
				// 33 = 45.
				int value = currentIndex == keySlot ? block[currentIndex]&0xFF : (block[currentIndex]&0xFF)%94 + 33;
				currentIndex++;
				assigned.append((char) value);
			}
			
			labelBuffer[pressCount]	= assigned.toString();
		}
		
		// Only the last position of this scratch array is set, and only the same position of the
		// encodeInput result is kept; clearing it afterwards leaves no key byte in the scratch
		// array.
		byte[] input = new byte[pressCount+1];
		input[pressCount] = keyBytes[0];
		
		encryptedBuffer[pressCount] = NFilterUtils.getInstance().encodeInput(input)[pressCount];
	
		input[pressCount] = 0;
		
		// tooltipView is in use only on the legacy path, so only there does it need redrawing for
		// the new input.
		if(tooltipView!=null && legacyApi)
			tooltipView.invalidate();
		
		if(!settings.isPlainMode()) {
			
			String sharedString = "";
			
			// Rebuilds the shared data from every accepted label, so sendResult's
			// encrypt(settings.getSharedData()) always covers the full input rather than the last
			// key.
			for(int idx=0; idx<pressCount+1; idx++) {
				if(!labelBuffer[idx].equals(null)) {
					sharedString += labelBuffer[idx];
				}else {
					NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode(""));
				}
			}
					
			settings.setSharedData(sharedString.getBytes());
			
		}
		
		sendResult(0L);
		
	}

	public static int getTouchedIndex(ButtonController controller) {
		return controller.touchedIndex;
	}

	public static boolean hasRemainingSlots(ButtonController controller) {
		return controller.hasRemainingSlots();
	}

	public static int setTouchedIndex(ButtonController controller, int index) {
		controller.touchedIndex = index;
		return index;
	}

	/**
	 * Used by applyKeyLayout: the count of gap values equal to a column index sets how many
	 * buttonGap units that key gets.
	 */
	private int countOccurrences(int[] numbers, int value) {
		int occurrences = 0;
		for (int count = 0; count < numbers.length; count++)
			if (numbers[count] == value)
				occurrences++;
		return occurrences;
	}

	public static long getSeedValue(ButtonController controller) {
		return controller.seedValue;
	}

	public static GestureDetector getGestureDetector(ButtonController controller) {
		return controller.gestureDetector;
	}

	public static ViewGroup getRootView(ButtonController controller) {
		return controller.rootView;
	}

	public static ImageButton getDeleteButton(ButtonController controller) {
		return controller.deleteButton;
	}

	public static NFilterToolTipView getTooltipView(ButtonController controller) {
		return controller.tooltipView;
	}

	/**
	 * side is 0, 1 or 2 from getPopupSide or computePosition, and type comes from
	 * resolveKeyResource; type 2 and every other type pick different background names per side.
	 */
	private String resourceNameFor(int side, int type) {
		switch(side) {
		case 1:
			return type==2 ? MessageText.decode("") : StringDecoderD.decryptString("");
		case 2:
			return type==2 ? MessageText.decode("") : StringDecoderD.decryptString("");
		default:
			return type==2 ? MessageText.decode("") : StringDecoderD.decryptString("");
		}
	}

	public static String getCustomLabel(ButtonController controller) {
		return controller.customLabel;
	}

	/**
	 * Takes the first length positions of a random permutation of source's indexes. With source
	 * "abcdef", length 3 and order [4, 0, 2, …], it gives "eac". length must not exceed
	 * source.length().
	 */
	private String shuffleString(String source, int length) {
		char[] chars = new char[length];
		int[] order = NFilterUtils.getInstance().randomIndexes(source.length());
		for (int idx = 0; idx < length; idx++) {
			chars[idx] = source.charAt(order[idx]);
		}
		return new String(chars);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupKeyButton(int pos, int[] arr, int index) {
		
		ImageButton button = buttons[pos];
		applyKeyLayout(button, arr, index);
		button.setSoundEffectsEnabled(!settings.isSoundDisabled());
		button.setOnClickListener(new EmptyClickListener(this));
		
		if(buttons[pos].getClass().equals( NFilterButton.class ) ) {
			((NFilterButton)buttons[pos]).setUseTalkbackViaSpeaker(talkbackViaSpeaker);
			((NFilterButton)buttons[pos]).setNoHeadsetDescription(noHeadsetDesc);
		}
		
		button.setOnTouchListener(new KeyTouchListener5(this, button, pos));
	}

	private void applyState(long kind) {
		applyTransition(kind, false);
	}

	/**
	 * The first block rewrites the request for language modes when kind is not SYMBOL_MODE. In
	 * mode 2 the first condition reduces to kind == SWITCH_MODE, which becomes a shifted redraw.
	 * In mode 1, EN_MODE always becomes a SWITCH to primary keys, so a TOGGLE from EN_MODE redraws
	 * primary keys instead of shifting. The second block then picks the layout table, image name
	 * prefix, layoutMode and whether key buttons are set up again. Any path that leaves layout
	 * null draws nothing, because setKeyboardKeys returns on a null table.
	 */
	private void applyTransition(long kind, boolean refresh) {
		
		if(kind!=SYMBOL_MODE) {
			if( settings.getLanguageMode()==2 && ( keyboardMode==SYMBOL_MODE &&  kind == SWITCH_MODE ) || (settings.getLanguageMode()==2 && kind == SWITCH_MODE)) {
				keyboardMode = SHIFTED_MODE;
				kind = REDRAW_MODE;
			} else if( settings.getLanguageMode()==2 && keyboardMode == EN_MODE){
				keyboardMode = SHIFTED_MODE;
			} else if( ( settings.getLanguageMode()==1 && keyboardMode == SYMBOL_MODE && kind == SWITCH_MODE ) || ( settings.getLanguageMode()==1 && keyboardMode == EN_MODE)) {
				keyboardMode = EN_MODE;
				kind = SWITCH_MODE;
			}
		}

		String[][] layout = null;
		String resource = "";
		boolean setupButtons;
		
		int policy = settings.getKeypadPolicy();
		
		if (kind != SYMBOL_MODE) {
			// Default layoutMode, used only by the toggle and redraw branches when the result is
			// EN_MODE.
			int mode = 1001;
			if (kind == SWITCH_MODE) {
				if (keyboardMode == EN_MODE || keyboardMode == SHIFTED_MODE) {
					keyboardMode = EN_MODE; layout = primaryKeys; resource = StringDecoderD.decryptString(""); layoutMode = 1001; setupButtons = true;
				} else if (keyboardMode == SYMBOL_MODE) {
					keyboardMode = EN_MODE; layout = primaryKeys; resource = MessageText.decode(""); layoutMode = 1001; setupButtons = true;
				} else {
					setupButtons = true;
				}
			} else if (kind == TOGGLE_MODE) {
				// Toggling works only between EN_MODE and SHIFTED_MODE. setupButtons stays false,
				// so only images and tags change and the margins and listeners from the last full
				// setup remain.
				if (keyboardMode != EN_MODE && keyboardMode != SHIFTED_MODE) {
					setupButtons = false;
				} else {
					long next = keyboardMode == EN_MODE ? SHIFTED_MODE : EN_MODE;
					keyboardMode = next;
					layout = (next==EN_MODE) ? primaryKeys : ( uppercase ? capitalKeys : shiftedKeys );
					if (next != EN_MODE)
						mode = uppercase ? 2002 : 2001;
					layoutMode = mode;
					resource = (next==EN_MODE) ? StringDecoderD.decryptString("") : MessageText.decode(""); 
					setupButtons = false;
				}
			} else if (kind == REDRAW_MODE) {
				if (keyboardMode == EN_MODE || keyboardMode == SHIFTED_MODE) {
					layout = (keyboardMode==EN_MODE) ? primaryKeys : (uppercase ? capitalKeys : shiftedKeys);
					if (keyboardMode != EN_MODE)
						mode = uppercase ? 2002 : 2001;
					layoutMode = mode;
					resource = (keyboardMode==EN_MODE) ? StringDecoderD.decryptString("") : MessageText.decode(""); 
					setupButtons = true;
				} else {
					if (keyboardMode == SYMBOL_MODE) {
						layout = symbolKeys; resource = StringDecoderD.decryptString(""); layoutMode = 3001;
					}
					setupButtons = true;
				}
			} else {
				setupButtons = true;
			}
		} else {
			// Under policy 2 the symbol request redraws the current layout through a nested call.
			// This outer call then reaches setKeyboardKeys with a null layout, so its refresh flag
			// never wipes input.
			if (policy != 2) {
				keyboardMode = SYMBOL_MODE; layout = symbolKeys; resource = MessageText.decode(""); layoutMode = 3001;
			} else
				applyState(REDRAW_MODE);
			setupButtons = true;
		}
		
		// The shift image follows keyboardMode after the transition; any exception while setting
		// the non-shifted image is ignored.
		if(keyboardMode == SHIFTED_MODE)
			shiftButton.setImageResource(getResourceId(MessageText.decode(""), ResourceKind.DRAWABLE));
		else {
			try {
				shiftButton.setImageResource(getResourceId(StringDecoderD.decryptString(""), ResourceKind.DRAWABLE));
			}catch(Exception e) {
			}
		}

		// Must be set before setKeyboardKeys, which reads it to decide whether to clear the input
		// after drawing.
		refreshing = refresh;
		
		setKeyboardKeys(layout, resource, setupButtons);
	}

	/**
	 * Unless fake is set, a previous popup is closed first. The popup is twice the key width and
	 * 2.5 times its height, so a 100×80 key gives 200×200, and it is shown above the key by
	 * offsetting it by its own height. At side 0 a left shift of a quarter of its width centers it
	 * over the key. At side 2 a half-width shift aligns its right edge with the key's, and at side
	 * 1 it starts at the key's left edge.
	 */
	private void showPreviewPopup(View view, int index, boolean fake) {
		if (keyPopup != null && !fake) {
			if (!legacyApi) {
				dismissPopups();
			} else {
				removeTooltip();
			}
		}
		View popupView = ((LayoutInflater) this.context.getSystemService(MessageText.decode("")))
				.inflate(getResourceId(StringDecoderD.decryptString(""), ResourceKind.LAYOUT), null);
		String backgroundId = MessageText.decode("");
		ImageView background = (ImageView) popupView.findViewById(getResourceId(backgroundId, ResourceKind.ID));
		ImageView keyImage = (ImageView) popupView.findViewById(getResourceId(StringDecoderD.decryptString(""), ResourceKind.ID));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyImage.getLayoutParams();
		int side = getPopupSide(view);
		int[] keyResource = resolveKeyResource(view, index);
		int popupWidth = view.getWidth() * 2;
		int popupHeight = (int) (view.getHeight() * 2.5);
		PopupWindow popup = new KeypadPopupWindow(popupView, popupWidth, popupHeight);
		popup.setAnimationStyle(0);
		if (side != 1) {
			int offset;
			if (side != 2) {
				offset = popupWidth / 4;
			} else {
				background.setBackgroundResource(getResourceId(resourceNameFor(2, keyResource[1]), ResourceKind.DRAWABLE));
				params.leftMargin += 20;
				offset = popupWidth / 2;
			}
			popup.showAsDropDown(view, -offset, -popupHeight);
		} else {
			background.setBackgroundResource(getResourceId(resourceNameFor(1, keyResource[1]), ResourceKind.DRAWABLE));
			params.rightMargin += 20;
			popup.showAsDropDown(view, 0, -popupHeight);
		}
		keyImage.setImageDrawable(this.resources.getDrawable(keyResource[0]));
		keyImage.setLayoutParams(params);
		// A fake popup is kept apart so that showing one never overwrites keyPopup; dismissPopups
		// closes both.
		if (fake) {
			fakePopup = popup;
			return;
		}
		keyPopup = popup;
	}

	/**
	 * Does nothing in fixed-size mode; otherwise both dimensions are replaced, including zero
	 * values.
	 */
	private void setButtonSize(ImageButton button, int width, int height) {
		
		if(settings.isFixedSize())
			return;
		
		ViewGroup.LayoutParams params = button.getLayoutParams();
		params.width = width;
		params.height = height;
		
		button.setLayoutParams(params);
		
	}

	/**
	 * layoutType 1 uses 0.5 dp side margins and layoutType 2 uses 1 dp. A key whose column matches
	 * gap values gets buttonGap × count extra on one side. (int)(random × 3) is 0, 1 or 2, and
	 * dividing by 2 gives 0 for 0 and 1, so the right side is picked about two times in three.
	 * With a count of 2 and a 10-pixel gap, the chosen margin becomes 20 plus the base margin.
	 * Other layout types only invalidate.
	 */
	private void applyKeyLayout(ImageButton button, int[] arr, int index) {
		button.invalidate();
		int count = countOccurrences(arr, index);
		switch (layoutType) {
		case 1:
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();

			if(NFilterUtils.isLargeScreen(this.context)) {
				params.height = buttonHeight;
			}
			
			if(!marginLogged) {
				int rightMargin = params.rightMargin;
				marginLogged = true;
				NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode("")+rightMargin);
			}
			
			params.leftMargin = (int) NFilterUtils.dpToPx(0.5F, this.context);
			params.rightMargin = (int) NFilterUtils.dpToPx(0.5F, this.context);
			if (count != 0) {
				boolean first = ((int) (Math.random() * 3.0)) / 2 == 0;
				if (first)
					params.rightMargin += buttonGap * count;
				else
					params.leftMargin += buttonGap * count;
			} else
				params.rightMargin = (int) NFilterUtils.dpToPx(0.5F, this.context);
						
			// A configured key height overrides the height set above in the first scheme only.
			params.height = settings.getKeyHeight()==0?params.height:settings.getKeyHeight();
			
			button.setLayoutParams(params);
			break;
		case 2:
			LinearLayout.LayoutParams portraitParams = (LinearLayout.LayoutParams) button.getLayoutParams();
			portraitParams.height = buttonHeight;
			
			if(!marginLogged) {
				int rightMargin = portraitParams.rightMargin;
				marginLogged = true;
				NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode("")+rightMargin);
			}
			
			portraitParams.leftMargin = (int) NFilterUtils.dpToPx(1F, this.context);
			portraitParams.rightMargin = (int) NFilterUtils.dpToPx(1F, this.context);
			
			if (count != 0) {
				boolean first = ((int) (Math.random() * 3.0)) / 2 == 0;
				if (first)
					portraitParams.rightMargin = buttonGap * count + (int) NFilterUtils.dpToPx(1F, this.context);
				else
					portraitParams.leftMargin = buttonGap * count + (int) NFilterUtils.dpToPx(1F, this.context);
			} else
				portraitParams.rightMargin = (int) NFilterUtils.dpToPx(1F, this.context);
			
			button.setLayoutParams(portraitParams);
			break;
			default:
				return;
		}
	}

	public static void dismissPopups(ButtonController controller) {
		controller.dismissPopups();
	}

	public static void sendResult(ButtonController controller, long data) {
		controller.sendResult(data);
	}

	public static void applyTransition(ButtonController controller, long kind, boolean refresh) {
		controller.applyTransition(kind, refresh);
	}

	public static void onKeyPressed(ButtonController controller, View view) {
		controller.onKeyPressed(view);
	}

	public static void showPreviewPopup(ButtonController controller, View view, int index, boolean fake) {
		controller.showPreviewPopup(view, index, fake);
	}

	/**
	 * The tooltip variant without position leaves all the fake fields cleared.
	 */
	public static void showTooltip(ButtonController controller, int[] image, int[] locations) {
		controller.showTooltip(image, locations);
	}

	public static void positionTooltip(ButtonController controller, int[] image, int[] position, int[] locations) {
		controller.positionTooltip(image, position, locations);
	}

	private void showTooltip(int[] image, int[] locations) {
		positionTooltip(image, null, locations);
	}

	/**
	 * Adds tooltipView to rootView, and if that throws, for instance because it is already
	 * attached, removes it and adds it again. It then sets resource id and type from image and x,
	 * y, width and height from locations[0] to [3]. The background comes from the side in
	 * locations[4]. A non-null position fills the fake fields from position and locations[5] to
	 * [9], matching the array computePosition builds for two views.
	 */
	private void positionTooltip(int[] image, int[] position, int[] locations) {

		try {
			tooltipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rootView.addView(tooltipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}catch (Exception e) {
			rootView.removeView(tooltipView);
            tooltipView.setLayoutParams(new ViewGroup.LayoutParams
            		(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			rootView.addView(tooltipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		tooltipView.invalidate();
			
		int kind = image[0];
		int type = image[1];
		
		tooltipView.setVisibility(View.VISIBLE);
		tooltipView.setResourceID(kind);
		tooltipView.setResourceType(type);
		
		int width 	= locations[2];
		int top 	= locations[1];
		int height 	= locations[3];
		
		tooltipView.setX(locations[0]);
		tooltipView.setY(locations[1]);
		tooltipView.setBitmapWidth(locations[2]);
		tooltipView.setBitmapHeight(locations[3]);
		
		if(position != null) {
			int fakeKind = position[0];
			int fakeType = position[1];
			tooltipView.setFakeResourceID(fakeKind);
			tooltipView.setFakeResourceType(fakeType);
			tooltipView.setFakeX(locations[5]);
			tooltipView.setFakeY(locations[6]);
			String resource = resourceNameFor(locations[7], fakeType);
			int fakeBackground = resources.getIdentifier(resource, StringDecoderD.decryptString(""), this.packageName);
			tooltipView.setFakeBgResourceID(fakeBackground);
			tooltipView.setFakeBitmapWidth(locations[8]);
			tooltipView.setFakeBitmapHeight(locations[9]);
		}else {
			tooltipView.setFakeResourceID(0);
			tooltipView.setFakeX(0);
			tooltipView.setFakeY(0);
			tooltipView.setFakeBgResourceID(0);
		}
		
		String resource = resourceNameFor(locations[4], type);
		kind = resources.getIdentifier(resource, MessageText.decode(""), this.packageName);
		tooltipView.setBgResourceID(kind);
		
	}
	
	/**
	 * In symbol mode the image name is the prefix plus the position. Otherwise it is the prefix
	 * plus the primaryKeys entry, whatever the active table. A missing image in symbol mode, or
	 * outside the first row, leaves the key blank. A first-row miss in other modes retries a
	 * second name, built from pos for lowercase shifted keys and from keys[i][pos] otherwise.
	 * Out-of-memory logs heap figures and returns; other exceptions are only logged.
	 */
	private void setKeyImage(String[][] keys, String id, int pos, int i, int j) {
		if(keys==null) {
			NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString("")+id);
			return;
		}
		
		String keyId = id + ( keyboardMode == SYMBOL_MODE ? pos : primaryKeys[i][j] );
		int resource = getResourceId(keyId, ResourceKind.DRAWABLE);

		if(resource<=0) {
			try {
				if ((keyboardMode != EN_MODE && keyboardMode != SHIFTED_MODE) || pos >= 10) {
					resource = 0;
				} else {
					keyId = keyboardMode==EN_MODE || (keyboardMode == SHIFTED_MODE && uppercase ) ? MessageText.decode("") : StringDecoderD.decryptString("");
					int fallback = getResourceId((keyboardMode == SHIFTED_MODE && !uppercase) ? keyId+pos : keyId+keys[i][pos], ResourceKind.DRAWABLE);
					if(fallback<=0) {
						NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString("")+keyId+keys[i][j]);
						Log.e(MessageText.decode(""), StringDecoderD.decryptString("")+keyId+keys[i][j]);
					}
					resource = fallback;
				}
			}catch(Exception e) {
				Log.e(MessageText.decode(""), StringDecoderD.decryptString("")+keyId+keys[i][j]+MessageText.decode("")+e.getMessage());
			}
		}

		try {
			buttons[pos].setImageResource(resource);
			
			if( settings.isCustomBackground()) {
				// With a custom background, positions above 9 (rows 2 to 4) and the first row get
				// different backgrounds.
				String resourceId = pos > 9 ? StringDecoderD.decryptString("") : MessageText.decode("");
				buttons[pos].setBackgroundResource(getResourceId(resourceId, ResourceKind.DRAWABLE));
				return;
			}
			
		}catch(OutOfMemoryError e) {
			System.gc();
			Log.e(StringDecoderD.decryptString(""), MessageText.decode("")+e.getMessage());
			Log.d(StringDecoderD.decryptString(""), MessageText.decode("")+Debug.getNativeHeapSize());
			Log.d(StringDecoderD.decryptString(""), MessageText.decode("")+Debug.getNativeHeapFreeSize());
			Log.d(StringDecoderD.decryptString(""), MessageText.decode("")+Debug.getNativeHeapAllocatedSize());
			Log.d(StringDecoderD.decryptString(""), MessageText.decode("")+(Runtime.getRuntime().totalMemory()/1048576L)+StringDecoderD.decryptString(""));
			Log.d(MessageText.decode(""), StringDecoderD.decryptString("")+(Runtime.getRuntime().maxMemory()/1048576L)+MessageText.decode(""));
			Log.d(StringDecoderD.decryptString(""), MessageText.decode("")+(Runtime.getRuntime().freeMemory()/1048576L)+StringDecoderD.decryptString(""));
			Log.d(MessageText.decode(""), StringDecoderD.decryptString("")+Runtime.getRuntime().freeMemory());
			Log.d(MessageText.decode(""), StringDecoderD.decryptString("")+((Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/1048576L)+MessageText.decode(""));
			return;
		}catch(Exception e) {
			Log.e(StringDecoderD.decryptString(""),MessageText.decode("")+keyId+keys[i][j]+StringDecoderD.decryptString("")+e.getMessage());
		}
	}

	@SuppressLint("NewApi")
	private void setKeyboardKeys(String[][] keys, String id, boolean setupButtons){
		
		if( keys==null ) {
			NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString("")+keyboardMode);
			return;
		}
		
		// keys per row (36 in all), and the half-key gaps that fill each row to the 11 columns of the grid
		int [] rowKeyCounts = {10, 10, 9, 7};
		// The gap counts per row are also passed to loadSortedKeys, together with a range of twice
		// the row's key count.
		int [] rowGapCounts = {2, 2, 4, 2};

		int k = 0;
		for(int i=0; i<4; i++) {
			// One sorted gap array per row; applyKeyLayout matches each column j against it, so
			// gap values that equal no column add nothing.
			int[] permuted = loadSortedKeys(rowGapCounts[i], rowKeyCounts[i] * 2);
			for(int j=0; j<rowKeyCounts[i]; j++) {
				
				// Buttons are looked up by id name plus k + 1 only the first time and are then
				// reused until release nulls the array.
				if (buttons[k] == null) {
					
					int resource = getResourceId((MessageText.decode("")+(k+1)), ResourceKind.ID);
					
					if(!settings.isInternalLayout())
						buttons[k] = (ImageButton)  rootView.findViewById(resource);
					else
						buttons[k] = (ImageButton)  findViewById(resource);
						
				}
				
				// Tag parts are row, column, mapped index and layoutMode. decodeTag reads the
				// first two as table indexes, and decodeKeyChar reads the mapped index.
				buttons[k].setTag( i + StringDecoderD.decryptString("") + j + MessageText.decode("") + mapKeyIndex(k) + StringDecoderD.decryptString("") + layoutMode);
				
				setKeyImage(keys, id, k, i, j);
				
				if(setupButtons)
					setupKeyButton(k, permuted, j);

				// In symbol mode with hints, five positions (row 1 column 7; row 2 columns 0, 1
				// and 8; row 3 column 3) are shown disabled with no image. The other keys keep
				// whatever visibility and enabled state they already had.
				if(keyboardMode != SYMBOL_MODE || !showHints ) {
					buttons[k].setVisibility(View.VISIBLE);
					buttons[k].setEnabled(true);					
				} else {
					if(i==1 && j==7) {
						buttons[k].setVisibility(View.VISIBLE);
						buttons[k].setEnabled(false);
						buttons[k].setImageResource(0);
					}
					if(i==2 && (j==0 || j==1 || j==8 )) {
						buttons[k].setVisibility(View.VISIBLE);
						buttons[k].setEnabled(false);
						buttons[k].setImageResource(0);
					}
					if(i==3 && j==3) {
						buttons[k].setVisibility(View.VISIBLE);
						buttons[k].setEnabled(false);
						buttons[k].setImageResource(0);
					}
				}
				
				k++;
			}
		}

		// A refreshing redraw with autoRefresh wipes the keyboard, zeroes the used part of
		// encryptedBuffer, resets pressCount and reports an empty input.
		if(refreshing && autoRefresh) {
			
			keyboard.wipe();
			for(int i=0; i<pressCount+1; i++) encryptedBuffer[i] = 0;
			pressCount = -1;
			
			sendResult(0L);
		}
	}

	public static boolean isLegacyApi(ButtonController controller) {
		return controller.legacyApi;
	}

	public static boolean setShiftLocked(ButtonController controller, boolean shiftLocked) {
		controller.shiftLocked = shiftLocked;
		return shiftLocked;
	}

	/**
	 * If the last tag part equals the fixed key's name, a fixed key string is used. Otherwise the
	 * first two parts index the table of the current mode, and any other mode returns null. The
	 * bytes use the platform default charset.
	 */
	private byte[] decodeTag(Object tag) {
		
		String key;
		
		String[] positions = ((String)tag).split(MessageText.decode(""));
		
		if(positions[positions.length-1].equals(StringDecoderD.decryptString(""))) {
			key = MessageText.decode("");
		}else {
			if(keyboardMode==EN_MODE) {
				key = primaryKeys[Integer.parseInt(positions[0])][Integer.parseInt(positions[1])];
			}else if(keyboardMode == SHIFTED_MODE) {
				key = uppercase ? capitalKeys[Integer.parseInt(positions[0])][Integer.parseInt(positions[1])] : shiftedKeys[Integer.parseInt(positions[0])][Integer.parseInt(positions[1])];
			}else if (keyboardMode == SYMBOL_MODE) { 
				key = symbolKeys[Integer.parseInt(positions[0])][Integer.parseInt(positions[1])];
			}else {
				return null;
			}
		}
		
		return key.getBytes();		
	}

	/**
	 * Values are read as unsigned 0 to 255 and sorted ascending.
	 */
	private int[] loadSortedKeys(int count, int range) {
		
		byte[] values = keyboard.getBlockValue(count, range);
		
		int[] sortedKeys = new int[values.length];
		
		for(int idx=0; idx<values.length; idx++) {
			sortedKeys[idx] = values[idx]&0xFF;
		}
		Arrays.sort(sortedKeys);
		
		return sortedKeys;
	}

	private int[] computePosition(View view) {
		return computePosition(view, null);
	}

	/**
	 * Picks an image name prefix from the mode and from whether the key is past the first row. One
	 * prefix uses the position digits as the name, and every other prefix uses the key string from
	 * decodeTag, lowercased. The second element is 1 for two of the prefixes, 2 for one other and
	 * 0 otherwise, and resourceNameFor uses it to choose the popup background. A missing drawable
	 * gives id 0.
	 */
	private int[] resolveKeyResource(View view, int index) {
		String prefix;
		if (keyboardMode == EN_MODE)
			prefix = index > 9 ? StringDecoderD.decryptString("") : MessageText.decode("");
		else if(keyboardMode == SHIFTED_MODE) {
			if(uppercase) {
				prefix = index > 9 ? StringDecoderD.decryptString("") : MessageText.decode("");	
			}else {
				prefix = index > 9 ? StringDecoderD.decryptString("") : MessageText.decode("");	
			}
		}
		else if(keyboardMode == SYMBOL_MODE) {
			prefix = StringDecoderD.decryptString("");
		}else {
			prefix = "";
		}

		// 임시 버퍼 할당
		byte[] keyBytes;
		
		if(prefix.equals(MessageText.decode("")))
			keyBytes = ("" + index).getBytes();
		else 
			keyBytes = decodeTag(view.getTag());
		
		int resource = resources.getIdentifier(prefix + new String(keyBytes).toLowerCase(), StringDecoderD.decryptString(""), packageName);

		int type = 0;
		if (!prefix.equals(MessageText.decode("")) && !prefix.equals(StringDecoderD.decryptString(""))) {
			if (prefix.equals(MessageText.decode("")))
				type = 2;
		} else {
			type = 1;
		}

		return new int[] { resource , type };
	}

	// returns { x, y, width, height, side } of the key tooltip, followed by the same for the fake one
	private int[] computePosition(View view, View image) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		int width = view.getWidth();
		int height = view.getHeight();
		
		int[] size = NFilterUtils.getScreenSize(context);
		
		int secondSide = 0;
		int halfWidth = width / 2;
		int x;
		int side;
		
		if (location[0] + width > (size[0] - halfWidth)) {
			x = location[0] - width;
			side = 2;
		} else if (location[0] < halfWidth) {
			x = location[0];
			side = 1;
		} else {
			x = location[0] - halfWidth;
			side = 0;
		}
		
		int statusBarHeight = NFilterUtils.getStatusBarHeight(activity);
		int tooltipOffset = settings.getTooltipOffset();
		
		int tooltipY = location[1] + height - (int)(height * 3.5) - tooltipOffset;
		
		Rect visibleFrame = new Rect();
		Window window = ((Activity) this.context).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
		int contentY = window.findViewById(android.R.id.content).getTop() - statusBarHeight;
		
		int[] positions = new int[10];
		
		positions[0] = x;
		// Entries 5 to 9 stay 0 unless a second view is given.
		positions[1] = contentY!=0? tooltipY - contentY : tooltipY;
		positions[2] = width * 2;
		positions[3] = (contentY!=0? location[1] + height - statusBarHeight - contentY
				  : location[1] + height - statusBarHeight) - tooltipOffset;
		positions[4] = side;
	
		if(image != null) {
			int[] secondLocation = new int[2];
			image.getLocationOnScreen(secondLocation);
			
			int secondWidth = image.getWidth();
			int secondHeight = image.getHeight();
			
			int secondX = secondLocation[0] + secondWidth;
			int secondY = secondLocation[1] + secondHeight - (int)(secondHeight * 3.5) - tooltipOffset;
			
			halfWidth = secondWidth / 2;
			
			// The second view runs the same side test; secondSide stays 0 in the centered case.
			if (secondX > (size[0] - halfWidth)) {
				secondX = secondLocation[0] - secondWidth;
				secondSide = 2;
			} else if (secondLocation[0] < halfWidth) {
				secondX = secondLocation[0];
				secondSide = 1;
			} else {
				secondX = secondLocation[0] - halfWidth;
			}
			
			positions[5] = secondX;
			positions[6] = contentY!=0? secondY - contentY : secondY;
			positions[7] = secondSide;
			positions[8] = secondWidth * 2;
			positions[9] = contentY!=0? secondLocation[1] + secondHeight - statusBarHeight - contentY - tooltipOffset:
									secondLocation[1] + secondHeight - statusBarHeight - tooltipOffset;
		}
		
		return positions;

	}

	public static int[] computePosition(ButtonController controller, View view) {
		return controller.computePosition(view);
	}

	public static int[] resolveKeyResource(ButtonController controller, View view, int index) {
		return controller.resolveKeyResource(view, index);
	}

	public static int[] computePosition(ButtonController controller, View view, View image) {
		return controller.computePosition(view, image);
	}

	private void removeTooltip() {
		rootView.removeView(tooltipView);
	}

	public static ImageButton getSymbolButton(ButtonController controller) {
		return controller.symbolButton;
	}

	public static long getKeyboardMode(ButtonController controller) {
		return controller.keyboardMode;
	}

	public static ImageButton getFixedKeyButton(ButtonController controller) {
		return controller.fixedKeyButton;
	}

	public static ImageButton getSwitchButton(ButtonController controller) {
		return controller.switchButton;
	}

	public static String getCustomKeyLabel(ButtonController controller) {
		return controller.customKeyLabel;
	}

	/**
	 * Closes both popups, clears their references and detaches the tooltip view from rootView.
	 */
	private void dismissPopups() {
		if (keyPopup != null) {
			keyPopup.dismiss();
			keyPopup = null;
		}
		if (fakePopup != null) {
			fakePopup.dismiss();
			fakePopup = null;
		}
		
		removeTooltip();
			
	}

	/**
	 * Returns early when no listeners exist, and drops action 1000 when autoRefresh is off. Each
	 * listener gets its own NFilterTO, so the encryption below runs once per listener, and only
	 * action 0 carries input. Plain mode encrypts the decoded key bytes themselves. Other modes
	 * encrypt the shared label data after the prefix, suffix and key label. With the encrypted
	 * flag, a hex ciphertext under a key from encrypt(keyboard.getKey()) is added, plus an
	 * RSA-wrapped key when hashEnabled; the temporary key arrays are zeroed afterwards.
	 */
	private void sendResult(long data) {
		
		NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString(""));

		if(listeners==null) {
			NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString(""));
			return;
		}
		
		int size = listeners.size();
		
		if(!autoRefresh) {
			if(data == 1000L) {
				NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString(""));
				return;
			}
		}

		for(int i=0; i<size; i++) {
		
			NFilterOnClickListener listener = listeners.elementAt(i);
			NFilterTO result    = new NFilterTO();
			result.setKeypadId(settings.getKeypadId());
			result.setKeypadType(6868156910171058480L);
			result.setAction(data);

			if(data==0L) {
				
				if(pressCount != -1) {
					
					byte[] input = new byte[pressCount+1];
					System.arraycopy(encryptedBuffer, 0, input, 0, pressCount+1);
					
					String plain = NFilterUtils.encodeBytes(input);
					
					if(settings.isPlainMode()) {
						
						byte[] keys = NFilterUtils.getInstance().decodeInput(input);
						result.setEncData(this.keyboard.getPrefix()+this.keyboard.encrypt(keys));
						
						if(encrypted) {
							result.setEncodedData(NFilterUtils.encodeBytes(input));
							
							try {
								
								byte[] cipherKey = encrypt(keyboard.getKey());
								
								result.setEncryptedHex(CryptoHelper.getInstance().encryptToHex(cipherKey, keys));								
								if(hashEnabled) {
									result.setEncryptedKey(RsaEncryptor.getInstance().encrypt(keyboard.getPublicKey(), cipherKey));
								}
								for(int i1=0; i1<cipherKey.length; i1++) cipherKey[i1] = (byte) 0x00;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						for(int i1=0; i1<keys.length; i1++) keys[i1] = (byte) 0x00;
						
					}else {
						
						result.setEncData(this.keyboard.getPrefix()+keyLabelSuffix + keyLabel + this.keyboard.encrypt(settings.getSharedData()));

						if(encrypted) {
							result.setEncodedData(NFilterUtils.encodeBytes(input));
							
							try {
								
								byte[] keys = NFilterUtils.getInstance().decodeInput(input);
								byte[] cipherKey = encrypt(keyboard.getKey());
								
								result.setEncryptedHex( 
									CryptoHelper.getInstance().encryptToHex(cipherKey, keys)
								);
								
								if(hashEnabled) {
									result.setEncryptedKey(RsaEncryptor.getInstance().encrypt(keyboard.getPublicKey(), cipherKey));
								}
								for(int i1=0; i1<keys.length; i1++) keys[i1] = (byte) 0x00;
								for(int i1=0; i1<cipherKey.length; i1++) cipherKey[i1] = (byte) 0x00;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}						
					}
					
					result.setLength(pressCount+1);
					// Dummy data is the scrambled encoding reshuffled down to the input length.
					result.setDummyData(shuffleString(NFilterUtils.getInstance().scramble(plain), pressCount+1));

					if(plainTextEnabled)
						result.setPlainData(plain);
					
					result.setDeleted(deleted);
					
				}else {				
					NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString(""));
					result.setEncData("");
					result.setLength(0);
					result.setDummyData("");
					result.setEncodedData(null);
				}

			}
			
			listener.onClick(result);
		}
	}

	public static ImageButton getRefreshButton(ButtonController controller) {
		return controller.refreshButton;
	}

	/**
	 * In the shown calls the width is always 0, so only the height changes. Small screens with
	 * layoutType 1 and no configured key height are left as they are.
	 */
	private void setButtonMargins(ImageButton button, int width,
			int height) {
		
		if(!NFilterUtils.isLargeScreen(context) && layoutType == 1 && settings.getKeyHeight() == 0) return;
		
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
		if (width != 0)
			params.width = width;
		if (height != 0)
			params.height = height;
		button.setLayoutParams(params);
		
	}

	/**
	 * With slotCount 4, a pressCount of 3 means four keys are stored, so this returns false.
	 */
	private boolean hasRemainingSlots() {
		return slotCount != pressCount + 1;
	}

	/**
	 * Top buttons get the computed size minus a seventh, so 140 gives 120. Their width is twice
	 * the status bar height in an activity or twice the display bar height otherwise. Without
	 * randomization the top bar is hidden. Configured button sizes are split into width and
	 * height, and a non-numeric part throws NumberFormatException. The key sizes set at the end
	 * match those set in setUpKeypad.
	 */
	private void setupLayout(DisplayLayout layout) {
		
		layout.getUnitSize();
		
		int topButtonHeight = layout.getComputedSize();
		
		topButtonHeight -= (topButtonHeight/7);

		int topButtonWidth = (isActivity ? NFilterUtils.getStatusBarHeight(activity) : NFilterUtils.getDisplayBarHeight(container.getContext()));
		topButtonWidth *= 2;
		
		RelativeLayout topBar;
		
		topBar = (RelativeLayout) ( settings.isInternalLayout() ? findViewByName(MessageText.decode("")) : rootView.findViewById(resources.getIdentifier(MessageText.decode(""), StringDecoderD.decryptString(""), packageName)));
		if(topBar!=null) {
			if(!randomized) {
				topBar.setVisibility(View.GONE);
			} else {
				if(!settings.isFixedSize() && isActivity) {
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar.getLayoutParams();
					params.height = (settings.getTopBarHeight()==0?NFilterUtils.getStatusBarHeight(activity)*2:settings.getTopBarHeight());
					topBar.setLayoutParams(params);
				}
				
				ImageButton helpButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
				if(helpButton!=null) {
					helpButton.setOnClickListener(new PrevFieldClickListener2(this));
					if(settings.getHelpButtonSize()==null)
						setButtonSize(helpButton, topButtonWidth, topButtonHeight);
					else {
						String [] dimension = settings.getHelpButtonSize().split(MessageText.decode(""));
						setButtonSize(helpButton, Integer.parseInt(dimension[0]), Integer.parseInt(dimension[1]));
					}
				}
				ImageButton closeButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
				if(closeButton!=null) {
					closeButton.setOnClickListener(new NextFieldClickListener2(this));
					if(settings.getCloseButtonSize()==null)
						setButtonSize(closeButton, topButtonWidth, topButtonHeight);
					else {
						String [] dimension = settings.getCloseButtonSize().split(MessageText.decode(""));
						setButtonSize(closeButton, Integer.parseInt(dimension[0]), Integer.parseInt(dimension[1]));
					}
				}
				ImageButton removeButton = (ImageButton) ( settings.isInternalLayout() ? findViewByName(StringDecoderD.decryptString("")) : rootView.findViewById(resources.getIdentifier(StringDecoderD.decryptString(""), MessageText.decode(""), packageName)));
				if(removeButton!=null) {
					removeButton.setOnClickListener(new DisableButtonsClickListener4(this));
					if(settings.getRemoveButtonSize()==null)
						setButtonSize(removeButton, topButtonWidth, topButtonHeight);
					else {
						String [] dimension = settings.getRemoveButtonSize().split(MessageText.decode(""));
						setButtonSize(removeButton, Integer.parseInt(dimension[0]), Integer.parseInt(dimension[1]));
					}
				}
			}
		}
		
		buttonHeight = settings.getKeyHeight()==0 ? layout.getComputedSize() : settings.getKeyHeight();
		buttonWidth = layout.getUnitSize();
		buttonGap = layout.getHalfUnitSize();
		
	}

	// 세팅 초기화 함수
	
	private void setupKeyboardView() {		
		
		int resource;
		if(settings.getViewMode().equals(StringDecoderD.decryptString(""))) {
			resource = getResourceId(MessageText.decode(""), ResourceKind.ID);
			if(resource==0)
				NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode(""));
		} else {
			resource = getResourceId(settings.getLayoutName().equals("") ? StringDecoderD.decryptString("") : settings.getLayoutName(), ResourceKind.ID);
			if(resource==0)
				NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString(""));
		}
		
		NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString("")+resource);
		
		rootView = (ViewGroup) ( settings.isInternalLayout() ? findViewById(resource) : settings.getKeypadView());
		
		if(!settings.getViewMode().equals(MessageText.decode("")) && settings.isOverlay()) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
			params.topMargin = -activity.getWindow().getDecorView().getHeight();
			rootView.setLayoutParams(params);
		}
		
		NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode("")+secureFlag);
		
		if(!settings.getViewMode().equals(StringDecoderD.decryptString("")) && secureFlag) {
			rootView.setClickable(!secureFlag);
			rootView.setBackgroundColor(0);	
		}else if(!settings.getViewMode().equals(MessageText.decode("")) && !secureFlag) {
			rootView.setClickable(!secureFlag);
		}
		
		if(!secureFlag && showCancel)
			rootView.setOnClickListener(new CloseClickListener(this));
		
		if(settings.getBackgroundColor() != 0) {
			int backgroundColor = settings.getBackgroundColor();
			LinearLayout keypadBackground = (LinearLayout) findViewByName(StringDecoderD.decryptString(""));
			if(keypadBackground!=null)
				keypadBackground.setBackgroundColor(backgroundColor);
		}
	}

	public static void removeTooltip(ButtonController controller) {
		controller.removeTooltip();
	}

	// 세팅 초기화 함수
	
	private void setupTooltipView() {

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		tooltipView = new NFilterToolTipView(context);
		tooltipView.setLayoutParams(params);
		
		int resource;
		if(settings.getViewMode().equals(StringDecoderD.decryptString(""))) {
			resource = getResourceId(MessageText.decode(""), ResourceKind.ID);
			if(resource==0)
				NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode(""));
		} else {
			resource = getResourceId(settings.getLayoutName().equals("") ? StringDecoderD.decryptString("") : settings.getLayoutName(), ResourceKind.ID);
			if(resource==0)
				NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString(""));
		}
		
		if(resource==0) {
			
			NFilterLOG.debug(MessageText.decode(""), 
					StringDecoderD.decryptString("")+resource);
			notifyResult(950);
			
			return;
		}
		
		rootView = (ViewGroup) ( settings.isInternalLayout() ? findViewById(resource) : settings.getKeypadView());
		
		for (int i = 0; i < rootView.getChildCount(); i++) {
			if (rootView.getChildAt(i).getClass().equals(NFilterToolTipView.class)) {
				rootView.removeView(rootView.getChildAt(i));
			}
		}
		
		rootView.addView(tooltipView, params);
		
		if(!settings.getViewMode().equals(MessageText.decode("")) && settings.isOverlay()) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
			marginParams.topMargin = -activity.getWindow().getDecorView().getHeight();
			rootView.setLayoutParams(marginParams);
		}
		
		if(!settings.getViewMode().equals(StringDecoderD.decryptString("")) && secureFlag) {
			rootView.setClickable(!secureFlag);
			rootView.setBackgroundColor(0);	
		}
		
		if(!secureFlag && showCancel)
			rootView.setOnClickListener(new HideOverlayClickListener(this));
		
		tooltipText = StringUtils.emptyIfNull(((String) rootView.getTag()));
		
		NFilterLOG.debug(MessageText.decode(""), StringDecoderD.decryptString("")+tooltipText);
		
	}

	public static void applyState(ButtonController controller, long kind) {
		controller.applyState(kind);
	}
	
	/**
	 * Must run after initButtons and before release, which sets buttons to null; every key and
	 * control button is assumed to be present.
	 */
	@Override
	public void detachListeners() {

		for (int idx = 0; idx < buttons.length; idx++) {
			
			buttons[idx].setOnClickListener(null);
			buttons[idx].setOnTouchListener(null);
			
		}

		deleteButton.setOnClickListener(null);
		deleteButton.setOnTouchListener(null);
		deleteButton.setOnLongClickListener(null);

		refreshButton.setOnClickListener(null);
		
		confirmButton.setOnClickListener(null);
		
		switchButton.setOnClickListener(null);
		fixedKeyButton.setOnClickListener(null);
		
		shiftButton.setOnClickListener(null);
		
		fixedKeyButton.setOnLongClickListener(null);
		
		super.detachListeners();
	}
	
	/**
	 * Removes the last stored key and, outside plain mode, resets the engine and rebuilds shared
	 * data from the labels that remain. Action 0 is reported even when nothing was typed, and
	 * exceptions are ignored.
	 */
	@Override
	public void deleteLastInput() {
		
		try {
			if(pressCount>-1) {
				if(settings.getDeleteMode()!=0) deleted = true;
				
				encryptedBuffer[pressCount] = 0;
				charBuffer[pressCount]		= (char) 0;
				
				pressCount--;
				
				if(!settings.isPlainMode()) {
					String plain = "";
					for(int idx=0; idx<pressCount+1; idx++) {
						if(labelBuffer[idx]!=null) {
							plain += labelBuffer[idx];							
						}else {
							NFilterLOG.debug(StringDecoderD.decryptString(""), MessageText.decode(""));
						}
					}
					
					keyboard.resetEngine();
					
					settings.setSharedData(plain.getBytes());
				}
				
				sendResult(0L);
			}else {
				sendResult(0L);
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * With an external layout, names are resolved as identifiers inside rootView instead of
	 * through the base class.
	 */
	@Override
	public View findViewByName(String name) {
		
		if(!settings.isInternalLayout())
			return rootView.findViewById(resources.getIdentifier(name, MessageText.decode(""), packageName));
		else
			return super.findViewByName(name);
		
	}
	
	/**
	 * Dismisses popups and rebuilds the key map and root view; setUpKeypad then repeats those
	 * steps before the full setup.
	 */
	@Override
	public void reloadKeypad(DisplayLayout layout) {
		
		dismissPopups();
		resourceOrder = buildKeyMap();
		
		if(settings.isTooltipEnabled() && legacyApi) setupTooltipView();
		else setupKeyboardView();
		
		setUpKeypad(layout);
		
	}
	
	/**
	 * Order matters. The root view must exist before initButtons looks up buttons, and layoutType
	 * must be set before setButtonMargins and applyKeyLayout read it. With autoRefresh the first
	 * draw is a refreshing redraw that clears any stored input, and otherwise the input is kept.
	 * setupKeyboardView runs again at the end and reapplies the root view settings.
	 */
	@Override
	public boolean setUpKeypad(DisplayLayout layout) {

		if(!prepareKeypad()) return false;
		
		resourceOrder = buildKeyMap();
		
		if(settings.isTooltipEnabled() && legacyApi) setupTooltipView();
		else setupKeyboardView();
		
		buttonHeight = settings.getKeyHeight()==0 ? layout.getComputedSize() : settings.getKeyHeight();
		buttonWidth = layout.getUnitSize();
		buttonGap = layout.getHalfUnitSize();
		
		layoutType = layout.orientation;
		
		setupLayout(layout);
		
		initButtons();

		if(autoRefresh) {
			applyTransition(REDRAW_MODE, true);
		}else {
			applyState(REDRAW_MODE);
		}
		
		setupKeyboardView();
		
		return true;
	}

	/**
	 * 키패드 내부 변수 초기화
	 */
	@Override
	public void release() {

		dismissPopups();
		
		// When configured, each key receives ACTION_CANCEL so that no press is still in progress
		// after release.
		if(buttons!=null && settings!=null && settings.isCancelTouchOnRelease())
			for (int idx = 0; idx < buttons.length; idx++){
				MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
				buttons[idx].dispatchTouchEvent(event);
			}
		
		// Buffers are overwritten before their references are dropped; after this, any call that
		// touches them or buttons will fail.
		for(int i=0; i<labelBuffer.length; i++) labelBuffer[i] = null;
		for(int i=0; i<encryptedBuffer.length; i++) encryptedBuffer[i] = 0;
		labelBuffer = null;
		encryptedBuffer = null;
		
		buttons = null;
		
		keyLabelSuffix = null;
		
		super.release();
	}
	
}
