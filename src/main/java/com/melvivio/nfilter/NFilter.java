/*
 * Configures and launches an on-screen keypad for an Android host, either as its own Activity or
 * as a view inside the caller's layout. A caller builds an instance with an Activity context and
 * sets options through the setters. It then calls either launchKeypad, which copies nearly every
 * field into Intent extras and starts one of three keypad activities for a result, or
 * createKeypadView/showKeypad. That path copies the fields into an NFilterConfig, resolves the
 * keypad view, and hands the config to a KeypadController or an NFilterInitializer, depending on
 * useFragment. hideKeypad and setVisibility act on whichever of those objects createKeypadView
 * stored last. Four static fields are shared by every instance and go into each launch until
 * resetStatics clears them.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;

import java.util.HashMap;

public class NFilter {

  /**
   * Key name; when non-empty it is sent in place of keyBytes, both in the Intent and in the
   * config.
   */
  private String keyName;

  private boolean playSound;

  private String footerText;

  private String hintText;

  private int gravity;

  /**
   * Passed to the config as the delay value for every keypad type except the character one.
   */
  private int delayMs;

  private int[] pointerIds;

  private boolean resizable;

  private float alpha;

  private boolean landscapeMode;

  private static String staticLabel;

  private String note;

  private boolean clearOnFail;

  private int height;

  /**
   * Forwarded unchanged to both the Intent extras and the config; it stays null unless another
   * class sets it.
   */
  private HashMap<Integer, String> keyMap;

  private boolean forceNumeric;

  private boolean enableAnimation;

  private boolean hideKeys;

  private boolean secureText;

  private int offsetY;

  /**
   * Boxed Boolean; the constructor sets it to false, so it is non-null before it is copied into
   * the Intent and the config.
   */
  private Boolean pending;

  private Bitmap iconBitmap;

  private int fillColor;

  private String accessKey;

  private int borderWidth;

  private int mode;

  private boolean animate;

  private int styleId;

  private String[] labelsArray;

  private boolean autoDismiss;

  public NFilterExceptionListener exceptionListener;

  private int minLength;

  private int highlightColor;

  public NFilterOnClickListener clickListener;

  private boolean transparent;

  private String labelText;

  private boolean readOnly;

  private boolean useSecureInput;

  /**
   * Caller input kept as bytes in the platform default charset; startKeypadActivity turns it back
   * into a String for the Intent, and createKeypadView passes the raw bytes to the config.
   */
  private byte[] inputBytes;

  private boolean checkable;

  private String fontFamily;

  private boolean hideInput;

  private boolean showCursor;

  /**
   * Defaults to 1; it reaches the config only for the character keypad type, but it is always put
   * into the Intent.
   */
  private int keyboardType;

  private int extraFlags;

  private int padding;

  private String prompt;

  private int columns;

  private boolean randomize;

  private String layoutName;

  private boolean useDefaultView;

  private long timestampMs;

  private boolean focusIgnored;

  private int margin;

  private String sessionData;

  private String locale;

  private boolean keepScreenOn;

  private boolean uppercase;

  private int scrollPosition;

  private boolean reverseOrder;

  private int lineCount;

  private boolean showHint;

  /**
   * The keypad view that createKeypadView found or inflated; getVisibility and setVisibility read
   * it, and while it is null both treat the keypad as not shown.
   */
  private View keypadView;

  private boolean visible;

  private boolean useCustomKeys;

  /**
   * Key bytes from setKey (exactly 72 characters); they are used only when keyName is null or
   * empty.
   */
  private byte[] keyBytes;

  private int repeatCount;

  private int scale;

  private String buttonLabel;

  private boolean rotateEnabled;

  /**
   * Selects the KeypadController path (alternateKeypad) instead of the NFilterInitializer path
   * (keypadImpl) in createKeypadView and hideKeypad, and selects inflation of a fresh layout for
   * the first three keypad types.
   */
  private boolean useFragment;

  private String fieldName;

  /**
   * Must be an Activity, because startKeypadActivity and createKeypadView cast it to one.
   */
  private Context context;

  private boolean dirty;

  /**
   * Upper bound on input length; startKeypadActivity caps it at 64, the same value as the
   * constructor default.
   */
  private int maxLength;

  private boolean multiLine;

  private int offsetX;

  private String customKeys;

  /**
   * Created by createKeypadView only when useFragment is true; setVisibility(View.GONE) drops it.
   */
  private KeypadController alternateKeypad;

  private String requestCode;

  private boolean shuffleOn;

  private String titleText;

  private boolean dualMode;

  private static String staticText;

  private static boolean staticFlag;

  private String subtitle;

  private int colorScheme;

  private int fontSize;

  private boolean enabledFlag;

  private boolean vibrateOnKey;

  private String callbackTarget;

  private int retryCount;

  private String tag;

  private String description;

  private String serialNumber;

  private boolean focusable;

  private int rowCount;

  private static int staticCount;

  private boolean captureEvents;

  private byte[] iconData;

  private String themeName;

  private String viewIdName;

  private boolean confirmOnClose;

  private String placeholder;

  private boolean allowEmpty;

  private boolean locked;

  private boolean showTitle;

  private int paddingTop;

  private boolean wrapText;

  private String[] valuesArray;

  private boolean dimmed;

  private String messageText;

  /**
   * Created by createKeypadView only when useFragment is false; setVisibility(View.GONE) pauses,
   * destroys and drops it.
   */
  private NFilterInitializer keypadImpl;

  private int timeoutMs;

  /**
   * Used as the keypad mode for the character keypad type, while outputMode fills that role for
   * the other types.
   */
  private int startIndex;

  private String checksum;

  private boolean closeOnTouch;

  private boolean vibrateOnTap;

  private boolean bold;

  public String language;

  private static String staticTag;

  private int outputMode;

  /**
   * Container searched for the keypad view by the fourth keypad type when useDefaultView is false.
   */
  private View parentView;

  private boolean fullscreen;

  private boolean clickable;

  static {
    // Only the unscramble result assigned to staticText below is kept; the return values of the
    // other calls are discarded. The shared static fields are then given their starting values,
    // the same ones resetStatics restores, apart from staticText.
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    NFilterInitializer.unscramble("");
    StringDecoderA.xorDecodeString("");
    staticText = NFilterInitializer.unscramble("");
    staticLabel = "";
    staticTag = null;
    staticCount = 0;
    staticFlag = false;
  }

  /**
   * Every field is set to a default before context is assigned, so the later logging and locale
   * lookup see a fully initialised object. The context must be non-null and, for launching or
   * embedding, an Activity.
   */
  public NFilter(Context context) {
    new Handler();
    this.context = null;
    this.inputBytes = null;
    this.keyBytes = null;
    this.keyName = null;
    this.useSecureInput = false;
    this.hideKeys = false;
    this.keypadView = null;
    this.keypadImpl = null;
    this.alternateKeypad = null;
    // Default length cap of 64, the same ceiling startKeypadActivity enforces when a caller passes
    // a length string.
    this.maxLength = 64;
    this.sessionData = "";
    this.messageText = null;
    this.extraFlags = 0;
    this.mode = 0;
    StringDecoderA.xorDecodeString("");
    this.shuffleOn = false;
    this.vibrateOnTap = false;
    this.showHint = true;
    this.showTitle = false;
    this.enabledFlag = false;
    this.landscapeMode = false;
    this.allowEmpty = false;
    this.keepScreenOn = true;
    this.autoDismiss = true;
    this.captureEvents = true;
    this.transparent = false;
    this.clearOnFail = false;
    this.language = "";
    this.timeoutMs = 0;
    this.columns = 1;
    this.wrapText = false;
    this.confirmOnClose = false;
    this.layoutName = null;
    this.rowCount = 10;
    this.hintText = "";
    this.keyboardType = 1;
    this.focusIgnored = true;
    this.titleText = null;
    this.buttonLabel = NFilterInitializer.unscramble("");
    this.fontSize = 0;
    this.paddingTop = 0;
    // Default of 3, sent to the keypad activity as an Intent extra.
    this.retryCount = 3;
    this.styleId = 0;
    this.gravity = 0;
    this.bold = false;
    this.iconBitmap = null;
    this.timestampMs = 4634733121445232331L;
    this.visible = false;
    this.useCustomKeys = false;
    this.forceNumeric = false;
    this.fontFamily = "";
    this.secureText = false;
    this.randomize = true;
    this.hideInput = false;
    this.playSound = true;
    this.enableAnimation = true;
    this.showCursor = true;
    this.rotateEnabled = false;
    this.multiLine = false;
    this.locale = null;
    this.uppercase = false;
    this.minLength = 0;
    this.colorScheme = 0;
    this.placeholder = "";
    this.scrollPosition = 0;
    this.reverseOrder = false;
    this.customKeys = null;
    this.subtitle = null;
    this.footerText = null;
    this.themeName = null;
    this.delayMs = 0;
    this.labelText = null;
    this.checkable = false;
    this.vibrateOnKey = false;
    this.offsetX = 0;
    this.callbackTarget = null;
    this.accessKey = null;
    this.requestCode = null;
    this.useFragment = false;
    this.scale = 0;
    this.height = 0;
    this.padding = 0;
    this.margin = 0;
    this.borderWidth = 0;
    this.offsetY = 0;
    this.pointerIds = null;
    this.repeatCount = 1;
    this.animate = true;
    this.focusable = true;
    this.dualMode = false;
    this.fieldName = null;
    this.fullscreen = false;
    // Default alpha of 0.4, sent in the Intent and given to the config for the non-character
    // keypad types.
    this.alpha = 0.4F;
    this.fillColor = 0;
    // Color.parseColor throws IllegalArgumentException if the decoded string is not a colour it
    // recognises, and that would abort construction.
    this.highlightColor = Color.parseColor(StringDecoderA.xorDecodeString(""));
    this.serialNumber = null;
    this.keyMap = null;
    this.checksum = null;
    this.labelsArray = new String[2];
    this.valuesArray = new String[2];
    this.clickable = false;
    this.dimmed = true;
    this.locked = false;
    this.useDefaultView = true;
    this.resizable = false;
    this.dirty = false;
    this.closeOnTouch = true;
    this.tag = null;
    this.note = null;
    this.readOnly = false;
    this.lineCount = 0;
    this.prompt = null;
    this.description = null;
    this.parentView = null;
    this.viewIdName = NFilterInitializer.unscramble("");
    this.iconData = null;
    this.pending = false;
    this.clickListener = null;
    this.exceptionListener = null;
    // Assigned only here; every later use of the context in this class reads this field.
    this.context = context;
    // Logs the static text and the native heap size, free size and allocated size reported by
    // android.os.Debug at construction time.
    NFilterLOG.log(StringDecoderA.xorDecodeString(""), NFilterInitializer.unscramble(""));
    NFilterLOG.log(StringDecoderA.xorDecodeString(""), (new StringBuilder()).insert(0, NFilterInitializer.unscramble("")).append(staticText).toString());
    NFilterLOG.log(StringDecoderA.xorDecodeString(""), (new StringBuilder()).insert(0, NFilterInitializer.unscramble("")).append(Debug.getNativeHeapSize()).toString());
    NFilterLOG.log(StringDecoderA.xorDecodeString(""), (new StringBuilder()).insert(0, NFilterInitializer.unscramble("")).append(Debug.getNativeHeapFreeSize()).toString());
    NFilterLOG.log(StringDecoderA.xorDecodeString(""), (new StringBuilder()).insert(0, NFilterInitializer.unscramble("")).append(Debug.getNativeHeapAllocatedSize()).toString());
    // locale was set to null above, so on construction this branch always runs and fills it with
    // the display name of the device's configured language, for example "English" on an
    // English-language device.
    if(this.locale == null || this.locale.trim().equals(""))
    {
      this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
    }
  }

  /**
   * Static accessor that lets other classes reach the private context of a given instance.
   */
  public static Context getContext(NFilter nFilter) {
    return nFilter.context;
  }

  /**
   * Clears the shared statics that startKeypadActivity adds to each Intent, so later launches from
   * any instance no longer carry values left by an earlier one. staticText is not reset.
   */
  public static void resetStatics() {
    staticFlag = false;
    staticLabel = "";
    staticTag = null;
    staticCount = 0;
  }

  /**
   * Applies the optional per-call overrides to the instance fields, picks the activity class from
   * the type code, copies the settings into extras, and starts the activity for a result. The
   * overrides are stored on the instance, so they also apply to later launches and to
   * createKeypadView.
   */
  private void startKeypadActivity(View view, long type, String inputData, String maxLengthText,
      String sessionData,
      String keyNameStr, int timeout, boolean flag1, boolean flag2, int columns,
      int requestCode) {
    NFilterLOG.log(StringDecoderA.xorDecodeString(""),
        NFilterInitializer.unscramble(""));

    // Converted to bytes with the default charset and turned back into a String at the Intent
    // step, so a null argument keeps any earlier input.
    if(inputData != null) {
      this.inputBytes = inputData.getBytes();
    }
    if(maxLengthText != null) {
      // Parsed and capped at 64; for example "100" gives 64 and "8" gives 8. A string that is not
      // a number throws NumberFormatException before any activity starts.
      this.maxLength = Math.min(Integer.parseInt(maxLengthText), 64);
    }
    if(sessionData != null) {
      this.sessionData = sessionData;
    }
    // Only a positive timeout replaces the stored one; 0 or a negative value keeps the earlier
    // setting.
    if(timeout > 0) {
      this.timeoutMs = timeout;
    }
    // Any value from 0 up replaces the column count; -1 or less means "leave unchanged".
    if(columns > -1) {
      this.columns = columns;
    }
    // The type code selects the character, number or serial-number keypad activity.
    Intent intent = null;
    if(type == 6868156910171058480L) {
      intent = new Intent(this.context, NFilterChar.class);
      NFilterLOG
          .log(StringDecoderA.xorDecodeString(""),
              NFilterInitializer.unscramble(""));

      intent.putExtra(StringDecoderA.xorDecodeString(""),
          NFilterInitializer.unscramble(""));
      intent.putExtra(StringDecoderA.xorDecodeString(""), this.useCustomKeys);
      intent.putExtra(NFilterInitializer.unscramble(""),
          this.forceNumeric);
      intent.putExtra(StringDecoderA.xorDecodeString(""), this.dualMode);
      intent.putExtra(NFilterInitializer.unscramble(""),
          this.prompt);
      intent.putExtra(StringDecoderA.xorDecodeString(""), this.description);
    } else if(type == -2516352365369848050L) {
      intent = new Intent(this.context, NFilterNum.class);
      intent.putExtra(NFilterInitializer.unscramble(""),
          StringDecoderA.xorDecodeString(""));
      intent.putExtra(NFilterInitializer.unscramble(""),
          this.reverseOrder);
    } else if(type == -2515736638855147762L) {
      intent = new Intent(this.context, NFilterSerialNum.class);
      intent.putExtra(StringDecoderA.xorDecodeString(""),
          NFilterInitializer.unscramble(""));
      intent.putExtra(StringDecoderA.xorDecodeString(""), this.serialNumber);
    }
    // An unknown type code logs and returns without starting anything, but the overrides applied
    // above stay on the instance.
    if(intent == null) {
      NFilterLOG
          .log(NFilterInitializer.unscramble(""),
              StringDecoderA.xorDecodeString(""));
      return;
    }

    // A non-empty keyName takes priority; otherwise keyBytes is sent, which is still null if
    // setKey was never called.
    if(this.keyName != null && !this.keyName.equals("")) {
      intent.putExtra(StringDecoderA.xorDecodeString(""), this.keyName);
    } else {
      intent.putExtra(NFilterInitializer.unscramble(""),
          this.keyBytes);
    }
    intent.putExtra(NFilterInitializer.unscramble(""),
        keyNameStr);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.sessionData);
    if(this.inputBytes != null) {
      intent.putExtra(
          NFilterInitializer.unscramble(""),
          (new String(this.inputBytes)));
    }
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.keyboardType);
    // The length cap goes over as a decimal string, for example 64 becomes "64"; columns below is
    // sent the same way.
    intent.putExtra(NFilterInitializer.unscramble(""),
        "" + this.maxLength);
    intent.putExtra(StringDecoderA.xorDecodeString(""),
        "");
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.vibrateOnTap);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.shuffleOn);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.showHint);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.showTitle);
    // Shared static flag; the other shared statics follow further down, so whatever another
    // instance set last is sent here.
    intent.putExtra(NFilterInitializer.unscramble(""),
        staticFlag);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.timeoutMs);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.useSecureInput);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.hideKeys);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.captureEvents);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.autoDismiss);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.keepScreenOn);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.transparent);
    intent.putExtra(
        NFilterInitializer.unscramble(""),
        this.landscapeMode);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.allowEmpty);
    intent.putExtra(
        NFilterInitializer.unscramble(""),
        this.confirmOnClose);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.visible);
    // Logs the visible flag that has just been put into the Intent.
    NFilterLOG
        .log(NFilterInitializer.unscramble(""),
            (new StringBuilder()).insert(0, StringDecoderA.xorDecodeString(""))
                .append(this.visible).toString());
    intent.putExtra(NFilterInitializer.unscramble(""),
        "" + this.columns);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.titleText);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.messageText);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.buttonLabel);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.layoutName);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.clearOnFail);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.timestampMs);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.extraFlags);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.mode);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.fontSize);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.paddingTop);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.retryCount);
    intent.putExtra(NFilterInitializer.unscramble(""),
        staticLabel);
    intent.putExtra(StringDecoderA.xorDecodeString(""), staticTag);
    intent.putExtra(NFilterInitializer.unscramble(""),
        staticCount);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.language);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.fontFamily);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.hideInput);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.bold);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.iconBitmap);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.locale);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.uppercase);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.minLength);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.colorScheme);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.wrapText);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.clickable);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.customKeys);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.subtitle);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.footerText);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.styleId);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.gravity);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.themeName);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.delayMs);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.scale);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.labelText);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.alpha);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.enabledFlag);
    intent.putExtra(StringDecoderA.xorDecodeString(""),
        this.hintText);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.height);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.margin);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.borderWidth);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.repeatCount);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.animate);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.focusable);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.keyMap);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.checksum);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.labelsArray);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.valuesArray);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.dimmed);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.locked);
    intent
        .putExtra(NFilterInitializer.unscramble(""),
        this.resizable);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.dirty);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.closeOnTouch);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.tag);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.note);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.readOnly);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.fullscreen);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.lineCount);
    intent.putExtra(NFilterInitializer.unscramble(""),
        this.pending);
    intent.putExtra(StringDecoderA.xorDecodeString(""), this.iconData);
    NFilterLOG
        .log(NFilterInitializer.unscramble(""),
            StringDecoderA.xorDecodeString(""));
    // Throws ClassCastException if the instance was built with a non-Activity context.
    Activity activity = (Activity) this.context;
    NFilterLOG.log(NFilterInitializer.unscramble(""),
        StringDecoderA.xorDecodeString(""));
    if(intent != null) {
      // The result comes back through the host Activity's onActivityResult under this requestCode.
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Static entry point that forwards every argument to the private startKeypadActivity of the
   * given instance.
   */
  public static void launchKeypad(NFilter filter, View view, long type, String inputData,
      String maxLengthText,
      String sessionData, String keyNameStr, int timeout, boolean flag1, boolean flag2,
      int columns, int requestCode) {
    filter.startKeypadActivity(view, type, inputData, maxLengthText, sessionData, keyNameStr, timeout,
        flag1, flag2, columns, requestCode);
  }

  public static boolean isFocusIgnored(NFilter filter) {
    return filter.focusIgnored;
  }

  /**
   * Stores the flag and returns the same value it was given.
   */
  public static boolean setFocusIgnored(NFilter filter, boolean ignored) {
    filter.focusIgnored = ignored;
    return ignored;
  }

  /**
   * With useFragment it calls reload on the KeypadController; otherwise it calls start on the
   * NFilterInitializer. It does nothing if createKeypadView has not created the matching object,
   * or if setVisibility(View.GONE) has cleared it.
   */
  public void hideKeypad() {
    if(this.useFragment) {
      if(this.alternateKeypad != null) {
        this.alternateKeypad.reload();
      }
    } else if(this.keypadImpl != null) {
      this.keypadImpl.start();
    }
  }

  /**
   * Reports View.GONE until createKeypadView has produced a view; after that it mirrors the view's
   * own visibility.
   */
  public int getVisibility() {
    if(this.keypadView == null) {
      return View.GONE;
    } else {
      return this.keypadView.getVisibility();
    }
  }

  /**
   * Acts only while the keypad view exists and is currently VISIBLE. View.GONE hides it and tears
   * down both keypad objects, so the next use needs a new createKeypadView call. View.INVISIBLE
   * only hides the view and keeps the objects. Any other value changes nothing. The method returns
   * false whenever the view was visible and true otherwise.
   */
  public boolean setVisibility(int visibility) {
    if(this.keypadView != null && this.keypadView.getVisibility() == View.VISIBLE) {
      if(visibility == View.GONE) {
        this.keypadView.setVisibility(View.GONE);
        if(this.keypadImpl != null) {
          this.keypadImpl.pause();
          this.keypadImpl.destroy();
          this.keypadImpl = null;
        }
        if(this.alternateKeypad != null) {
          this.alternateKeypad = null;
        }
      } else if(visibility == View.INVISIBLE) {
        this.keypadView.setVisibility(visibility);
      }
      return false;
    } else {
      return true;
    }
  }

  /**
   * Builds an NFilterConfig from the instance fields, finds or inflates the keypad view for the
   * type code, and stores a new keypad controller that owns the config. The view is returned and
   * also kept in keypadView for the visibility methods.
   */
  public View createKeypadView(long type, boolean flag) {
    NFilterConfig config = new NFilterConfig();
    config.setKeypadType(type);
    // The system service is cast to LayoutInflater; the inflater is used only in the branches that
    // inflate a new layout.
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(StringDecoderA.xorDecodeString(""));
    config.setPayload(this.inputBytes);
    // Same key choice as in startKeypadActivity: a non-empty keyName wins over keyBytes.
    if(this.keyName != null && !this.keyName.equals("")) {
      config.setKeyName(this.keyName);
    } else {
      config.setKeyData(this.keyBytes);
    }

    config.setMaxLength(this.maxLength);
    config.setUseSecureInput(this.useSecureInput);
    config.setHideKeys(this.hideKeys);
    config.setLocked(this.locked);
    // In each type branch, useFragment inflates a detached layout, useDefaultView false inflates
    // one and assigns it an id, and otherwise the view is looked up in the Activity's current
    // layout. The lookup returns null if that id is not in the layout, and getIdentifier returns 0
    // for an unknown name, which makes inflate throw Resources.NotFoundException.
    if(type == 6868156910171058480L) {
      config.setKeyboardType(this.keyboardType);
      config.setShowTitle(this.showTitle);
      config.setTimeoutMs(this.timeoutMs);
      config.setTimestampMs(this.timestampMs);
      config.setUseCustomKeys(this.useCustomKeys);
      config.setDualMode(this.dualMode);
      config.setScrollPosition(this.scrollPosition);
      config.setScale(this.scale);
      config.setPrompt(this.prompt);
      config.setDescription(this.description);
      // For this type the keypad mode comes from startIndex; the other three types use outputMode.
      config.setKeypadMode(this.startIndex);
      if(this.useFragment) {
        this.keypadView = inflater.inflate(this.context.getResources()
            .getIdentifier(NFilterInitializer.unscramble("")
                , StringDecoderA.xorDecodeString("")
                , this.context.getPackageName()), null);
      } else if(!this.useDefaultView) {
        this.keypadView = inflater.inflate(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble("")
                    , StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()), null);
        this.keypadView.setId(this.context.getResources()
            .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
            , this.context.getPackageName()));
      } else {
        this.keypadView = ((Activity)this.context)
            .findViewById(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()));
      }
    } else if(type == -2516352365369848050L) {
      // The number and serial-number types share the theme, delay, label, alpha and colour
      // settings; the serial type also adds the serial number and the exception listener.
      config.setThemeName(this.themeName);
      config.setDelayMs(this.delayMs);
      config.setLabelText(this.labelText);
      config.setAlpha(this.alpha);
      config.setColors(this.fillColor, this.highlightColor);
      config.setKeypadMode(this.outputMode);
      if(this.useFragment) {
        this.keypadView = inflater.inflate(this.context.getResources()
            .getIdentifier(NFilterInitializer.unscramble("")
                , StringDecoderA.xorDecodeString("")
                , this.context.getPackageName()), null);
      } else if(!this.useDefaultView) {
        this.keypadView = inflater.inflate(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble("")
                    , StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()), null);
        this.keypadView.setId(this.context.getResources()
            .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
            , this.context.getPackageName()));
      } else {
        this.keypadView = ((Activity)this.context)
            .findViewById(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()));
      }
    } else if(type == -2515736638855147762L) {
      config.setThemeName(this.themeName);
      config.setDelayMs(this.delayMs);
      config.setLabelText(this.labelText);
      config.setAlpha(this.alpha);
      config.setColors(this.fillColor, this.highlightColor);
      config.setKeypadMode(this.outputMode);
      config.setSerialNumber(this.serialNumber);
      config.setExceptionListener(this.exceptionListener);
      if(this.useFragment) {
        this.keypadView = inflater.inflate(this.context.getResources()
            .getIdentifier(NFilterInitializer.unscramble("")
                , StringDecoderA.xorDecodeString("")
                , this.context.getPackageName()), null);
      } else if(!this.useDefaultView) {
        this.keypadView = inflater.inflate(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble("")
                    , StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()), null);
        this.keypadView.setId(this.context.getResources()
            .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
            , this.context.getPackageName()));
      } else {
        this.keypadView = ((Activity)this.context)
            .findViewById(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()));
      }
    } else if(type == -5966904678378991858L) {
      config.setThemeName(this.themeName);
      config.setDelayMs(this.delayMs);
      config.setLabelText(this.labelText);
      config.setAlpha(this.alpha);
      config.setColors(this.fillColor, this.highlightColor);
      config.setKeypadMode(this.outputMode);
      config.setSessionData(this.sessionData);
      config.setStaticLabel(staticLabel);
      config.setViewIdName(this.viewIdName);
      if(this.useDefaultView) {
        this.keypadView = ((Activity)this.context)
            .findViewById(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()));
      } else {
        this.keypadView = this.parentView.findViewById(this.context.getResources()
                .getIdentifier(NFilterInitializer.unscramble(""), StringDecoderA.xorDecodeString("")
                    , this.context.getPackageName()));
        config.setParentView(this.parentView);
      }
    }
    // The settings below apply to every type code. An unrecognised code skips all branches, leaves
    // keypadView as it was, and still builds a controller.
    config.setEnabledFlag(this.enabledFlag);
    config.setRowCount(this.rowCount);
    config.setSecureText(this.secureText);
    config.setRandomize(this.randomize);
    config.setPlaySound(this.playSound);
    config.setShowCursor(this.showCursor);
    config.setEnableAnimation(this.enableAnimation);
    config.setRotateEnabled(this.rotateEnabled);
    config.setHideInput(this.hideInput);
    config.setMultiLine(this.multiLine);
    config.setLocale(this.locale);
    config.setUppercase(this.uppercase);
    config.setMinLength(this.minLength);
    config.setColorScheme(this.colorScheme);
    config.setLandscapeMode(this.landscapeMode);
    config.setUppercase(this.uppercase);
    config.setMinLength(this.minLength);
    config.setColorScheme(this.colorScheme);
    config.setPlaceholder(this.placeholder);
    config.setReverseOrder(this.reverseOrder);
    config.setKeypadView(this.keypadView);
    config.setUseDefaultView(this.useDefaultView);
    config.setResizable(this.resizable);
    config.setVibrateOnKey(this.vibrateOnKey);
    config.setRequestCode(this.requestCode);
    config.setCallbackTarget(this.callbackTarget);
    config.setAccessKey(this.accessKey);
    config.setOffsetX(this.offsetX);
    config.setAnimate(this.animate);
    config.setFocusable(this.focusable);
    config.setPadding(this.padding);
    config.setMargin(this.margin);
    config.setBorderWidth(this.borderWidth);
    config.setOffsetY(this.offsetY);
    config.setPointerIds(this.pointerIds);
    config.setCheckable(this.checkable);
    config.setFieldName(this.fieldName);
    config.setFullscreen(this.fullscreen);
    config.setKeypadView(this.keypadView);
    config.setClickListener(this.clickListener);
    // styleId and gravity are forwarded only when non-zero, so the config keeps its own values
    // when they are left at the constructor's 0.
    if(this.styleId != 0) {
      config.setStyleId(this.styleId);
    }
    if(this.gravity != 0) {
      config.setGravity(this.gravity);
    }
    config.setKeyMap(this.keyMap);
    config.setChecksum(this.checksum);
    config.setLabelsArray(this.labelsArray);
    config.setValuesArray(this.valuesArray);
    config.setClickable(this.clickable);
    config.setDimmed(this.dimmed);
    config.setCloseOnTouch(this.closeOnTouch);
    config.setTag(this.tag);
    config.setNote(this.note);
    config.setReadOnly(this.readOnly);
    config.setPending(this.pending);
    config.setIconData(this.iconData);
    // Only one of the two controller fields is assigned on each call; the other keeps whatever an
    // earlier call left in it.
    if(this.useFragment) {
      this.alternateKeypad = new KeypadController(this.context, config);
    } else {
      this.keypadImpl = new NFilterInitializer(this.context, config);
    }

    return this.keypadView;
  }

  /**
   * Builds the embedded keypad for the given type and discards the returned view, which is still
   * reachable through keypadView.
   */
  public void showKeypad(long type) {
    this.createKeypadView(type, false);
  }

  /**
   * Checks the receiver's registered flag first and sets it before registering, so a repeated call
   * does not register again while the flag is set.
   */
  public void registerHeadsetReceiver() {
    if(!HeadSetIntentReceiver.getInstance(this.context).isRegistered()) {
      HeadSetIntentReceiver.getInstance(this.context).setRegistered(true);
      HeadSetIntentReceiver.getInstance(this.context).register();
    }
  }

  /**
   * Stores the input as default-charset bytes for the next launch or view creation; a null
   * argument throws NullPointerException.
   */
  public void setInputData(String data) {
    this.inputBytes = data.getBytes();
  }

  public void setEnabledFlag(boolean enabledFlag) {
    this.enabledFlag = enabledFlag;
  }

  public void setClickListener(NFilterOnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setSecureText(boolean secureText) {
    this.secureText = secureText;
  }

  public void setHideKeys(boolean hideKeys) {
    this.hideKeys = hideKeys;
  }

  /**
   * Accepts only a 72-character string. Null throws NullPointerException, empty throws
   * IllegalArgumentException, and any other length, for example 71, throws
   * StringIndexOutOfBoundsException. The bytes are used only while keyName is null or empty.
   */
  public void setKey(String key) {
    if(key == null) {
      throw new NullPointerException(StringDecoderA.xorDecodeString(""));
    } else if(key.equals("")) {
      throw new IllegalArgumentException(NFilterInitializer.unscramble(""));
    } else if(key.length() != 72) {
      throw new StringIndexOutOfBoundsException(StringDecoderA.xorDecodeString(""));
    } else {
      this.keyBytes = key.getBytes();
    }
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setRandomize(boolean randomize) {
    this.randomize = randomize;
  }

  /**
   * Mirror of registerHeadsetReceiver: it clears the flag and unregisters only while the flag is
   * set.
   */
  public void unregisterHeadsetReceiver() {
    if(HeadSetIntentReceiver.getInstance(this.context).isRegistered()) {
      HeadSetIntentReceiver.getInstance(this.context).setRegistered(false);
      HeadSetIntentReceiver.getInstance(this.context).unregister();
    }
  }
}
