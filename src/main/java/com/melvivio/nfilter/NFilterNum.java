/*
 * Shows a numeric secure keypad as an Android activity and returns the entry to the activity that
 * launched it. onCreate reads the launch intent's extras into fields, builds an NFilterConfig and
 * a DisplayLayout, creates a SecureKeypadView controller and sets up its keys. It then calls
 * onConfigurationChanged itself, which builds the EditHost input view once through initKeypad and
 * lays the keypad out for portrait or landscape. Each key event reaches onClick as an NFilterTO,
 * which decrypts the current value, builds a masked display string for the input kind, writes it
 * to the field or fields, schedules delayed handler messages 100 and 200, and zeroes the decrypted
 * bytes. finish and onDestroy cancel those messages, drop view references and unregister the
 * receiver that onCreate registered.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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

public class NFilterNum extends Activity implements NFilterOnClickListener,
        KeyListener {

  /**
   * Read from the intent in onCreate. In initKeypad it puts EditHost in compact mode and wins over
   * showPassword when both are true.
   */
  private boolean secureMode;
	
	/**
	 * Built in onCreate, once per activity. It is the layout source for setUpKeypad and the
	 * portrait and landscape layout methods. onDestroy sets it back to null.
	 */
	private DisplayLayout displayLayout = null;
	private String hintText = "";
	private String displayText = "";
	private String backgroundColor = null;
	private int labelTextSize = 0;
	private int labelTextSizeUnit = 0;
	private String messageText = "";
	private String messageColor = null;
	private int messageTextSize = 0;
	
	private Intent intent = null;
	private String packageName = "";

	private boolean showPassword = false;
	private boolean isSecurePanel = true;
	private boolean sideBySide = false;
	
	public SecureKeypadBase controller = null;
	
	private boolean isSecure = false;
	private boolean hidden = false;
	private boolean showSettingsIcon = false;
	private boolean autoSwitchKeyboard = true;
	private boolean maskAll = false;
	
	private boolean verifyEnabled = false;
	private String labelColor = null;
	private String iconSpec = null;
	private boolean swapMargins = false;
	/**
	 * Input kind that selects the masking rule in onClick. onCreate overwrites the default 1 when
	 * the intent gives a numeric string. The kinds given their own handling are 0, 1, 2, 4 and 5.
	 */
	private int inputKind = 1;
	private int inputTextSize = 0;
	private int fieldHeight = 0;
	private int inputGravity = Gravity.LEFT;
	
	private String description = "";
	private String digitLabel = "";
	private String splitCnt = "";
	/**
	 * Number of characters the keypad and the split display work with. onCreate sets it to 13 for
	 * side-by-side fields or input kind 5. Otherwise it comes from the intent, or is 64 when that
	 * extra is empty.
	 */
	private int keyCount = 0;
	
	private boolean isFocusFirst = false;
	private boolean imageOnly = false;
	private boolean hasCustomImage = false;
	private Bitmap customImage = null;
	
	private String localeName = null;
	private boolean isAppsPanel = false;
	
	private int pagingNum = 0;
	private int maxPageNum = 0;
	
	private boolean useCustomLocale = false;
	private boolean isEncrypt = false;
	private String leftButtonSize = null;
	private String rightButtonSize = null;
	private String fieldSize = null;
	private int inputMask = 0;
	private int headerColor = 0;
	private String footerText = null;
	private int innerPadding = 0;
	private String hintColor = null;
	private boolean isBlocked = false;
	private String fontPath = "";
	private int rootWidth = 0;
	private int rootRightMargin = 0;
	private int rootLeftMargin = 0;
	private int rootGravity = Gravity.CENTER_HORIZONTAL;
	private boolean smallDisplay = true;
	private boolean showHints = true;
	private float alphaValue = 0.0F;
	
	private HashMap<Integer, String> customEntry = null;
	private String balance = null;
	/**
	 * These two-element arrays are replaced in onCreate by whatever string arrays the intent
	 * carries, which may be null. They are then handed to the config unchanged.
	 */
	private String[] amounts = new String[2];
	private String[] budgets = new String[2];
	private boolean captionFourthParam = false;
	private boolean captionSecondParam = false;
	private String caption = null;
	private boolean captionThirdParam = false;
	private boolean secondParam = false;
	private int minHeight = 0;
	private String colorString = TextCodec.decode("");
	private boolean showAppLabel = false;
	
	/**
	 * Carries the delayed messages 100 and 200 that onClick posts 2000 ms after an entry. Every
	 * new encrypted value, configuration change, finish and destroy removes both messages first,
	 * so a late message does not act on text that has changed since.
	 */
	public Handler handler = new NumMaskHandler(this);
	/**
	 * Registered at the start of onCreate and unregistered in onDestroy, so its lifetime matches
	 * the activity's.
	 */
	private BroadcastReceiver cancelResultReceiver =
				new CancelResultReceiver(this);
	private EditHost keypadView = null;
	
	/**
	 * Encrypted value from the latest key event. onClick decrypts it to build the masked text, and
	 * when it is null only bullets are shown.
	 */
	public String encodedValue = null;
	public String resultText = "";
	public String resultLabel = null;
	/**
	 * Number of characters entered so far, taken from the key event's code. It sets the mask
	 * length and where the cursor goes.
	 */
	public int entryLength = 0;
	private byte[] payload = null;
	private String plainData = null;
	private String encryptedHex = null;
	private String encryptedKey = null;
	private View cancelView = null;

	/**
	 * These static accessors let classes that hold this activity read its private state. They
	 * return the fields as they are, so getPayload hands out the same array that onClick stored.
	 */
	public static String getEncryptedHex(NFilterNum num) {
		return num.encryptedHex;
	}

	public static String getPlainData(NFilterNum num) {
		return num.plainData;
	}

	/**
	 * Returns the launching intent captured in onCreate.
	 */
	public static Intent getResultIntent(NFilterNum num) {
		return num.intent;
	}

	/**
	 * Null until a portrait or landscape layout branch for a non-secure panel looks the view up.
	 */
	public static View getCancelView(NFilterNum num) {
		return num.cancelView;
	}

	public static EditHost getKeypadView(NFilterNum num) {
		return num.keypadView;
	}

	public static DisplayLayout getDisplayLayout(NFilterNum num) {
		return num.displayLayout;
	}

	public static String getDescription(NFilterNum num) {
		return num.description;
	}

	public static boolean isVerifyEnabled(NFilterNum num) {
		return num.verifyEnabled;
	}

	public static byte[] getPayload(NFilterNum num) {
		return num.payload;
	}

	public static String getEncryptedKey(NFilterNum num) {
		return num.encryptedKey;
	}

	public static boolean isSecure(NFilterNum num) {
		return num.isSecure;
	}

	public static String getAppPackageName(NFilterNum num) {
		return num.packageName;
	}

	public static boolean isShowAppLabel(NFilterNum num) {
		return num.showAppLabel;
	}
	
	/**
	 * Arranges the keypad for landscape. On Android versions 3 to 5 with one of two layout names,
	 * a secure panel gets a 3x4 grid and the narrow keypad. Any other panel gets a 3x8 grid, has
	 * two views hidden, and has LocationRunnable posted on the cancel view. Other layout names
	 * reset the keypad, and one of them also switches to vertical orientation. It always ends by
	 * rebuilding the keys for the current layout.
	 */
	private void layoutLandscape() {
    int androidVer = NFilterUtils.getAndroidVersion(Build.VERSION.SDK_INT);
    // Width plus height is the size test for the larger grids. For example, 1280 + 800 = 2080 is
    // not above 2080, so that screen keeps 3x4 even when smallDisplay is false.
    int screenSize = displayLayout.getWidth() + displayLayout.getHeight();
    NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("") + androidVer);
    if (androidVer == 3 || androidVer == 4 || androidVer == 5) {
      if ((displayLayout.getLayoutName().equals(NFilterInitializer.unscramble("")))
          || (displayLayout.getLayoutName().equals(TextCodec.decode("")))) {
        if (this.isSecurePanel) {
          displayLayout.setGrid(3, 4);
          if ((!this.smallDisplay) && (screenSize > 2080)) {
            displayLayout.setGrid(6, 12);
          }
          keypadView.showNarrow(displayLayout.getComputedSize());
        } else {
          displayLayout.setGrid(3, 8);
          if ((!this.smallDisplay) && (screenSize > 2080)) {
            displayLayout.setGrid(6, 16);
          }
          cancelView = findViewById(getResources().getIdentifier(NFilterInitializer.unscramble(""),
              TextCodec.decode(""), packageName));
          findViewById(getResources().getIdentifier(NFilterInitializer.unscramble(""), TextCodec.decode(""), packageName))
              .setVisibility(View.INVISIBLE);
          findViewById(getResources().getIdentifier(NFilterInitializer.unscramble(""), TextCodec.decode(""), packageName))
              .setVisibility(View.INVISIBLE);
          // Posting defers LocationRunnable to the UI thread's queue, so it runs after the current
          // layout pass rather than inside it.
          cancelView.post(new LocationRunnable(this));
        }
      } else if ((displayLayout.getLayoutName().equals(NFilterInitializer.unscramble("")))) {
        this.keypadView.resetLayout(); // 랜드스케이프 키패드 출력
        keypadView.applyVerticalOrientation();
      } else {
        this.keypadView.resetLayout(); // 랜드스케이프 키패드 출력
      }
    } else {
      if (displayLayout.getLayoutName().equals(NFilterInitializer.unscramble(""))) {
        keypadView.resetLayout(); // 랜드스케이프 키패드 출력
        keypadView.applyVerticalOrientation();
      } else {
        keypadView.resetLayout(); // 랜드스케이프 키패드 출력
      }
    }
    // The keys are rebuilt after the grid changes so they match it. The boolean result is ignored
    // here, unlike in onCreate.
    this.controller.setUpKeypad(displayLayout);
	}
	
	
	 /**
	  * Splits the masked text for display. With the marker split string it returns exactly two
	  * parts, the first six characters and the rest, so "1234567" gives "123456" and "7", and
	  * "1234" gives "1234" and "". With any other split string it returns count one-character
	  * strings, and positions past the end of input become "".
	  */
	 private String[] splitKeys(String input, String split, int count) {
	    int splitLength = input.length();
	    if (split.equals(TextCodec.decode(""))) {
	      int numPadLimit = 6;
	      String mobileOTP[] = new String[2];
	      if (splitLength <= numPadLimit) {
	        mobileOTP[0] = input;
	        mobileOTP[1] = "";
	      } else {
	        mobileOTP[0] = input.substring(0, numPadLimit);
	        mobileOTP[1] = input.substring(numPadLimit);
	      }
	      return mobileOTP;
	    } else {
	      String charKey[] = new String[count];
	      // Characters beyond count are dropped. Indexes past the input end throw and are caught,
	      // which pads the result, so input "12" with count 4 gives "1", "2", "", "".
	      for (int i = 0; i < count; i++) {
	        try {
	          charKey[i] = input.substring(i, i + 1);
	        } catch (StringIndexOutOfBoundsException exception) {
	          charKey[i] = "";
	        }
	      }
	      return charKey;
	    }
	  }

	/**
	 * Builds the EditHost input view once. The null check makes later configuration changes reuse
	 * it, so every setting copied here is the value held at the first call. All settings are
	 * assigned before initViews runs, and the button listeners and text are attached after it.
	 */
	private void initKeypad() {
		if(this.keypadView != null) {
			return;
		}
		this.keypadView = new EditHost(this, this.packageName);	
		this.keypadView.hintText = this.hintText;
		
		NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("")
				+ labelTextSize + NFilterInitializer.unscramble("") + fieldHeight + TextCodec.decode("")
				+ inputGravity);
		
		this.keypadView.labelTextSize = labelTextSize;
		this.keypadView.labelTextSizeUnit = this.labelTextSizeUnit;
		this.keypadView.messageText = this.messageText;
		this.keypadView.messageColor = this.messageColor;
		// A zero size is not copied, so EditHost keeps its own message size in that case.
		if (this.messageTextSize != 0) {
			this.keypadView.messageTextSize = this.messageTextSize;	
		}
		this.keypadView.inputTextSize = this.inputTextSize;
		this.keypadView.fieldHeight = this.fieldHeight;
		this.keypadView.inputGravity = this.inputGravity;
		this.keypadView.imageOnly = this.imageOnly;
		this.keypadView.hasCustomImage = this.hasCustomImage;
		this.keypadView.customImage = this.customImage;

		NFilterLOG.log(NFilterInitializer.unscramble(""),
				TextCodec.decode("") + this.digitLabel);
    NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("") + this.splitCnt);
    // A split count, when present, wins over the digit label. Its first piece becomes the field
    // prefix and each later piece is parsed as an int, so pieces "a", "2", "3" give indices 2 and
    // 3. A non-numeric piece throws NumberFormatException.
    if (this.splitCnt != null && !this.splitCnt.equals("")) {
      String parts[] = this.splitCnt.split(NFilterInitializer.unscramble(""));
      this.keypadView.multiFieldPrefix = parts[0];
      this.keypadView.multiFieldCount = keyCount;
      int fieldIndices[] = new int[parts.length - 1];
      for (int i = 0; i < fieldIndices.length; i++) {
        fieldIndices[i] = Integer.parseInt(parts[i + 1]);
      }
      this.keypadView.fieldIndices = fieldIndices;
      
    } else if(this.digitLabel != null && !this.digitLabel.equals("")) {
  		this.keypadView.multiFieldGroup = this.digitLabel;
  		this.keypadView.multiFieldGroupCount = keyCount;
    }

		this.keypadView.hidden = this.hidden;
		this.keypadView.swapMargins = this.swapMargins;
		this.keypadView.sideBySide = this.sideBySide;
		
		if(this.labelColor != null)
			this.keypadView.labelColor = this.labelColor;
		
		if(this.backgroundColor != null)
			this.keypadView.backgroundColor = this.backgroundColor;
		if(!this.iconSpec.equals(""))
			this.keypadView.iconSpec = this.iconSpec;
		
		// Each optional override below is copied only when it was given (non-null or positive), so
		// EditHost keeps its own values otherwise.
		if (this.leftButtonSize != null)
			this.keypadView.leftButtonSize = this.leftButtonSize;
		if (this.rightButtonSize != null)
			this.keypadView.rightButtonSize = this.rightButtonSize;
		if (this.fieldSize != null)
			this.keypadView.fieldSize = this.fieldSize;
		
		if (this.rootWidth > 0)
		  this.keypadView.rootWidth = this.rootWidth;
		if (this.rootRightMargin > 0)
      this.keypadView.rootRightMargin = this.rootRightMargin;
		if (this.rootLeftMargin > 0)
      this.keypadView.rootLeftMargin = this.rootLeftMargin;
		if (this.rootGravity > 0)
		  this.keypadView.rootGravity = this.rootGravity;
		if (this.minHeight > 0)
      this.keypadView.minHeight = this.minHeight;

		// The first-focus flag from the intent also decides whether the keypad starts enabled.
		this.keypadView.keypadEnabled = this.isFocusFirst;
		this.keypadView.initViews();
		
		// A font path equal to the marker string selects the default typeface. Any other non-empty
		// path is loaded from the app's assets.
		if(this.fontPath != null && !this.fontPath.equals("")) {
		  if(TextCodec.decode("").equalsIgnoreCase(this.fontPath)) {
		    this.keypadView.labelView.setTypeface(Typeface.DEFAULT);
		  } else {
		    Typeface typeface = Typeface.createFromAsset(getAssets(), this.fontPath);
        this.keypadView.labelView.setTypeface(typeface);
		  }
		}
		this.keypadView.labelView.setText(this.displayText);

		// The right button delivers the result and the left button cancels, each through a
		// listener that holds this activity.
		this.keypadView.rightButton.setOnClickListener(new NumResultClickListener(this));
		this.keypadView.leftButton.setOnClickListener(new NumCancelListener(this));
		
		if(this.showSettingsIcon) {
		// Resource ids are looked up by name at run time in packageName, which onCreate resolved.
		int dialogId = getResources().getIdentifier(
	              NFilterInitializer.unscramble(""), TextCodec.decode(""), this.packageName);
	      int dialogTheme = getResources().getIdentifier(
	              NFilterInitializer.unscramble(""), TextCodec.decode(""), this.packageName );
	      ImageView settingsIcon = (ImageView) findViewById(getResources().getIdentifier(
	              NFilterInitializer.unscramble(""), TextCodec.decode(""), this.packageName));
	      settingsIcon.setVisibility(View.VISIBLE);
	      settingsIcon.setOnClickListener(new DialogOpenClickListener(this, dialogId, dialogTheme));
		}
		
		// When neither flag is set, the two EditHost mode fields keep whatever values EditHost
		// gave them.
		if (this.secureMode) {
			this.keypadView.compactMode = true;
			this.keypadView.alternateMode = false;
		}
		else if (this.showPassword) {
			this.keypadView.compactMode = false;
			this.keypadView.alternateMode = true;
		}
	}
	
	@Override
  public void onClick(NFilterTO to) {
    this.entryLength = to.getCode();
    this.encodedValue = to.getDetail();
    this.plainData = to.getExtra();
    this.maskAll = to.isSuccess();
    this.payload = to.getPayload();
    this.encryptedHex = to.getTitle();
    this.encryptedKey = to.getName();

    byte[] decData = null;
    String maskText = null;
    
    if (this.encodedValue != null) {
      // Both pending messages are removed before new text is written, so an earlier delayed
      // message cannot act after this update.
      handler.removeMessages(100);
      handler.removeMessages(200);
      
      decData = NFilterUtils.getInstance().decrypt(this.encodedValue);
      // Input kind 2, or the mask-all flag, skips this branch. Kind 0 then shows the plain digits,
      // and kinds 4 and 5 show the first six digits and the last.
      if (this.inputKind != 2 && !this.maskAll) {
        if (this.inputKind == 0) {
          maskText = new String(decData);
        } else if (this.inputKind == 4) {
          // Kind 4 shows up to seven digits in clear. Longer input keeps the first six and the
          // last in clear with bullets between, so nine digits "123456789" become "123456••9".
          if (this.entryLength <= 7) {
            maskText = new String(decData);
          } else {
            maskText = new String(decData, 0, 6);
            for (int i = 0; i < this.entryLength; i++) {
              if (i > 5) {
                if (i == (this.entryLength - 1)) {
                  maskText = maskText + new String(decData, this.entryLength - 1, 1);
                } else {
                  maskText = maskText + Character.toString('\u2022');
                }
              }
            }
          }
        } else if(this.inputKind == 5) {
          // Kind 5 switches to masking at seven digits, one earlier than kind 4. From there it
          // inserts the marker text after the sixth digit, then adds bullets and the last digit.
          if (this.entryLength < 7) {
            maskText = new String(decData);
          } else {
            maskText = new String(decData, 0, 6) + TextCodec.decode("");
            for (int i = 0; i < this.entryLength; i++) {
              if (i > 5) {
                if (i == (this.entryLength - 1)) {
                  maskText = maskText + new String(decData, this.entryLength - 1, 1);
                } else {
                  maskText = maskText + Character.toString('\u2022');
                }
              }
            }
          }
        } else {
          // The remaining kinds (1, 3 and others) show a single digit as is. With more digits,
          // kind 1 shows bullets and the last digit, so "1234" becomes "•••4", and any other kind
          // shows empty text.
          if (this.entryLength == 1) {
            maskText = "";
            maskText = maskText + new String(decData);
          } else {
            switch (inputKind) {
              case 0: {
                maskText = "";
                maskText = maskText + new String(decData, this.entryLength - 1, 1);
                break;
              }
              case 1: {
                maskText = "";
                for (int i = 0; i < this.entryLength; i++) {
                  if (i == (this.entryLength - 1))
                    maskText = maskText + new String(decData, this.entryLength - 1, 1);
                  else {
                    maskText = maskText + Character.toString('\u2022');
                  }
                }
                break;
              }
              default: {
                maskText = "";
                break;
              }
            }
          }
        }
      } else if ((this.inputKind == 4 && this.maskAll) || (this.inputKind == 5 && this.maskAll)) {
        if (this.entryLength < 7) {
          maskText = new String(decData);
        } else {
          if (this.inputKind == 5) {
            maskText = new String(decData, 0, 6) + NFilterInitializer.unscramble("");
          } else {
            maskText = new String(decData, 0, 6);
          }
          for (int i = 0; i < this.entryLength; i++) {
            if (i > 5) {
              maskText = maskText + Character.toString('\u2022');
            }
          }
        }
      } else {
        maskText = "";
        for (int i = 0; i < this.entryLength; i++) {
          maskText += Character.toString('\u2022');
        }
      }
    } else {
      // With no encrypted value, only entryLength bullets are shown. For example, three entries
      // give "•••".
      maskText = "";
      for (int i = 0; i < this.entryLength; i++) {
        maskText += Character.toString('\u2022');
      }
    }
    this.resultText = to.getToken();
    this.resultLabel = to.getLabel();

    // With a split count, one masked character goes into each digit field, up to keyCount fields.
    // This branch assumes digitFields has a non-null entry for every index. The digit-label branch
    // below checks each entry for null.
    if (this.splitCnt != null && !this.splitCnt.equals("")) {
      String[] inputName = splitKeys(maskText, "", keyCount);
      if (inputName != null) {
        for (int i = 0; i < inputName.length; i++) {
          keypadView.digitFields[i].setText(inputName[i]);
        }
      }
    } else if(this.digitLabel != null && !this.digitLabel.equals("")) {
    	String[] inputName = splitKeys(maskText, "", keyCount);
      if (inputName != null) {
        for (int i = 0; i < inputName.length; i++) {
          if (this.keypadView.digitFields[i] != null) {
           this.keypadView.digitFields[i].setText(inputName[i]);
          }
        }
      }
    } else {
    	// Side-by-side mode puts the first six characters in the first field and the rest in the
    	// second. Focus and cursor follow the text: the first field keeps focus until it holds six
    	// characters, and the cursor goes to the end of the field being typed into.
    	if (this.sideBySide) {
    		
    		String fields[] = splitKeys(maskText, NFilterInitializer.unscramble(""), 2);
    		this.keypadView.editText.setText(fields[0]);
    		this.keypadView.secondEditText.setText(fields[1]);
    		
    		if((fields[1].equals(""))) {    			
    			if (this.isFocusFirst) {
    				if(this.keypadView.editText != null) {  	    			
    					this.keypadView.editText.requestFocus();
    					this.keypadView.editText.setClickable(false);
    				}    
    			}
	    		
    			if (fields[0].length() == 6)
    				this.keypadView.secondEditText.requestFocus();
    			this.keypadView.editText.setSelection(fields[0].length());
    		} else {
    			if (this.isFocusFirst) {
    				this.keypadView.secondEditText.requestFocus();
    				this.keypadView.secondEditText.setClickable(false);
				}
	    		
    			if (fields[1].length() == 0)
    				this.keypadView.editText.requestFocus();
    			this.keypadView.secondEditText.setSelection(fields[1].length());
    		}
    		// Message 100 is posted 2 s after any entry when the kind is not 0. Message 200 is
    		// posted as well once more than seven characters are entered.
    		if(this.entryLength != 0) {
                if(this.inputKind != 0)
                    handler.sendEmptyMessageDelayed(100, 2000);
            }
            if(this.entryLength > 7) {
                if(this.inputKind != 0) {
                    handler.sendEmptyMessageDelayed(200, 2000);
                }
            }
    	} else {

        this.keypadView.editText.setText(maskText);
        // Kind 5 with exactly seven characters takes neither of these branches. It falls to the
        // else branch and places the cursor at the end of the masked text.
        if (this.inputKind == 5 && entryLength < 7) {
          keypadView.editText.setSelection(this.entryLength);
        } else if (this.inputKind == 5 && this.entryLength > 7) {
          keypadView.editText.setSelection(this.entryLength + 1);
          handler.sendEmptyMessageDelayed(100, 2000);
        } else {
          this.keypadView.editText.setSelection(maskText.length());
            if(maskText.length() > 0 && this.inputKind != 0)
                handler.sendEmptyMessageDelayed(100, 2000);
        }
    	}
    }
    // The decrypted bytes are overwritten with zeros once the display is built, so the plain
    // digits do not stay in that array.
    if (decData != null) {
      for (int i = 0; i < decData.length; i++) {
        decData[i] = (byte) 0;
      }
    }
  }

	/**
	 * Every hardware or soft key event is reported as handled and changes nothing, so text enters
	 * only through the keypad's onClick path.
	 */
	@Override
	public boolean onKeyDown(View v, Editable e, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View v, Editable e, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View v, Editable e, KeyEvent event) {
		return true;
	}

	@Override
	public void clearMetaKeyState(View v, Editable e, int states) {
	}

	/**
	 * Zero is InputType.TYPE_NULL, meaning no input method input type.
	 */
	@Override
	public int getInputType() {
		return 0;
	}
	
	/**
	 * Sets the process default locale and updates the base context's resource configuration, so
	 * resources looked up afterwards use that language.
	 */
	public void setLocale(String language) {
	    Locale locale = new Locale(language);

	    Locale.setDefault(locale);
	    Configuration config = new Configuration();
	    config.locale = locale;
	    getBaseContext().getResources().updateConfiguration(config,
	            getBaseContext().getResources().getDisplayMetrics());
	  }
	
	
	/**
	 * Arranges the keypad for portrait, mirroring the landscape method. A secure panel starts from
	 * a 3x6 grid and the expanded keypad. A non-secure panel uses 3x8 and posts
	 * NumPadPositionUpdater on the cancel view. Other layouts choose the compact keypad at density
	 * 160 and the lowered one otherwise.
	 */
	private void layoutPortrait() {
		int androidVer = NFilterUtils.getAndroidVersion(Build.VERSION.SDK_INT);
		int screenSize = displayLayout.getWidth() + displayLayout.getHeight();
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("") + androidVer);
		if (androidVer == 3 || androidVer == 4 || androidVer == 5) {

			if ((displayLayout.getLayoutName().equals(TextCodec.decode("")))
					|| (displayLayout.getLayoutName().equals(NFilterInitializer.unscramble("")))) {

				if (this.isSecurePanel) {
					displayLayout.setGrid(3, 6);
					if ((!this.smallDisplay) && (screenSize > 2080))
						displayLayout.setGrid(6, 12);
					keypadView.showExpanded(displayLayout.getComputedSize());
				} else {					
					displayLayout.setGrid(3, 8);
					if ((!this.smallDisplay) && (screenSize > 2080))
						displayLayout.setGrid(6, 16);
					cancelView = findViewById(getResources().getIdentifier(
								TextCodec.decode(""),
								NFilterInitializer.unscramble(""), packageName));
					findViewById(getResources().getIdentifier(
								TextCodec.decode(""),
								NFilterInitializer.unscramble(""), packageName)).setVisibility(View.INVISIBLE);
					findViewById(getResources().getIdentifier(
								TextCodec.decode(""),
								NFilterInitializer.unscramble(""), packageName)).setVisibility(View.INVISIBLE);
					cancelView.post(new NumPadPositionUpdater(this));
				}
			} else if (displayLayout.getLayoutName().equals(TextCodec.decode(""))) {
				if (displayLayout.getDensityDpi() == 160)
					this.keypadView.showCompact(displayLayout.getComputedSize());
				else
					this.keypadView.showLowered(displayLayout.getComputedSize());
			} else {
				this.keypadView.showLowered(displayLayout.getComputedSize());
			}
		} else {
			if (displayLayout.getLayoutName().equals(TextCodec.decode(""))
					&& displayLayout.getDensityDpi() == 160)
				this.keypadView.showCompact(displayLayout.getComputedSize());
			else
				this.keypadView.showLowered(displayLayout.getComputedSize());
		}
		// This check runs after every branch above, so this layout name ends in the compact keypad
		// even when a branch showed another arrangement.
		if (displayLayout.getLayoutName().equals(NFilterInitializer.unscramble("")))
			this.keypadView.showCompact(displayLayout.getComputedSize());
		this.controller.setUpKeypad(displayLayout);
	}

	/**
	 * Decides from a stored flag whether to run the network check. If reading the flag throws, the
	 * caller's argument decides instead, and a true argument is also saved as true. When the check
	 * is on, a confirm dialog opens only if the provider returns a non-null map. onCreate calls
	 * this only when the settings icon is enabled.
	 */
	public void runSecurityCheck(boolean wantsSecurityCheck) {

		boolean enableCheck = false;

		FileStore fileStore = null;

		try {

			fileStore = new FileStore(this);
			enableCheck = fileStore.readFlag();
			NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
					+ enableCheck);
		} catch (Exception e) {

			NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble(""));
			if (wantsSecurityCheck) {
				fileStore.saveFlag(true);	// 저장소에 플래그를 저장한다.					
				enableCheck = true;
				NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
						+ enableCheck);
			} else {
				enableCheck = false;
				NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
						+ enableCheck);
			}
		}

		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
				+ enableCheck);

		if (enableCheck) {
			NetworkParamsProvider netMgr = new NetworkParamsProvider();
			Map<String, String> loadedMap = netMgr.connectedParams(this);

			if (loadedMap != null) {
				DialogHelper dialogHelper = new DialogHelper(this, "");
				dialogHelper.showConfirmDialog(loadedMap);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On SDK levels above 10, FLAG_SECURE stops the window content from being captured in
		// screenshots or shown on non-secure displays.
		if (Build.VERSION.SDK_INT > 10) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		// NFilter activity 에서 Receive 등록
		registerCancelReceiver();

		intent = getIntent();
		this.localeName = intent.getStringExtra(TextCodec.decode(""));
		this.useCustomLocale = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);

		// The locale is applied before setContentView, so the layout inflates with resources in
		// the chosen language.
		if (this.useCustomLocale) {
			setLocale(this.localeName);
		}
		// requestWindowFeature has to be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble(""));

		try {
			// This package name is used for every getIdentifier lookup in the class.
			packageName = getPackageManager().getPackageInfo(getPackageName(),
					0).packageName;
			if (packageName.equals("") && packageName.equals(null)) {
				NFilterLOG.log(TextCodec.decode(""),
						NFilterInitializer.unscramble(""));
			}
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.log(TextCodec.decode(""),
					NFilterInitializer.unscramble("") + e);
		}
		int layoutId = getResources().getIdentifier( 
		        TextCodec.decode(""),
		        NFilterInitializer.unscramble(""), packageName); 
		// An id of 0 means the named layout resource was not found. The activity then returns with
		// no content, controller or keypad view.
		if (layoutId == 0) {
			NFilterLOG.log(TextCodec.decode(""),
					NFilterInitializer.unscramble(""));
			return;
		} else {
			NFilterLOG.log(TextCodec.decode(""),
					NFilterInitializer.unscramble("")
							+ layoutId);
		}
		setContentView(layoutId);
		
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble(""));
		
		byte loadedBytes[] = intent.getByteArrayExtra(TextCodec.decode(""));
		String inputExt = intent.getStringExtra(NFilterInitializer.unscramble(""));
		inputExt = StringUtils.emptyIfNull(inputExt);
		byte[] loadedIvParam = intent.getByteArrayExtra(TextCodec.decode(""));
		
		boolean loadedNoHash = false;
		// These two flags default to true when absent and are only logged here.
		loadedNoHash = intent.getBooleanExtra(NFilterInitializer.unscramble(""),true);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
              + loadedNoHash);
		
		boolean loadedKey = intent.getBooleanExtra(TextCodec.decode(""), true);
    NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("")
              + loadedKey);
    
    this.autoSwitchKeyboard = intent.getBooleanExtra( NFilterInitializer.unscramble(""), true);
    NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
              + this.autoSwitchKeyboard);

    boolean loadedExchange = intent.getBooleanExtra(TextCodec.decode(""), false);
		this.isSecure = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
		
		this.isAppsPanel = intent.getBooleanExtra(TextCodec.decode(""), false);
		this.pagingNum = intent.getIntExtra(NFilterInitializer.unscramble(""), 0);
		this.maxPageNum = intent.getIntExtra(TextCodec.decode(""), 0);
		
		this.sideBySide = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
		String seed = intent.getStringExtra(TextCodec.decode(""));
		this.hidden = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
		this.swapMargins = intent.getBooleanExtra(TextCodec.decode(""), false);
		NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("") + this.swapMargins);
    this.hintText = intent.getStringExtra(NFilterInitializer.unscramble(""));
    this.hintText = StringUtils.emptyIfNull(this.hintText);
    NFilterLOG.log(TextCodec.decode(""),
            NFilterInitializer.unscramble("") + this.hintText);
		this.displayText = intent.getStringExtra(TextCodec.decode(""));
		this.displayText = StringUtils.emptyIfNull(this.displayText);
		this.backgroundColor = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.backgroundColor = StringUtils.emptyIfNull(this.backgroundColor);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
		          + this.backgroundColor);
		this.labelTextSize = intent.getIntExtra(TextCodec.decode(""), 0);
		this.labelTextSizeUnit = intent.getIntExtra(NFilterInitializer.unscramble(""), 0);
		this.messageText = intent.getStringExtra(TextCodec.decode(""));
		this.messageText = StringUtils.emptyIfNull(this.messageText);
		this.messageColor = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.messageColor = StringUtils.emptyIfNull(this.messageColor);
		NFilterLOG.log(TextCodec.decode(""),
		        NFilterInitializer.unscramble("") + this.messageColor);
		this.messageTextSize = intent.getIntExtra(TextCodec.decode(""), 0);
		this.verifyEnabled = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
                  + this.verifyEnabled);
		// When verification is requested, AppRestarter runs its check and redirect before any
		// keypad setup.
		if(this.verifyEnabled == true) {
			AppRestarter restarter = new AppRestarter(this);
			restarter.verifyAndRedirect(true);
		}
		isFocusFirst = intent.getBooleanExtra(TextCodec.decode(""), false);
		this.secureMode = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
                  + this.secureMode);
		this.showPassword = intent.getBooleanExtra(TextCodec.decode(""), false);
		NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("")
		          + this.showPassword);
		this.isSecurePanel = intent.getBooleanExtra(NFilterInitializer.unscramble(""), true);
    NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
              + this.isSecurePanel);
		boolean loadedSecInput = intent.getBooleanExtra(TextCodec.decode(""), false);
		this.showSettingsIcon = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);

		if (this.showSettingsIcon) {
			runSecurityCheck(loadedSecInput);
		}
		String inputKindStr = intent.getStringExtra(TextCodec.decode(""));
		inputKindStr = StringUtils.emptyIfNull(inputKindStr);
		NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("") + inputKindStr);
		// A non-numeric kind string throws NumberFormatException.
		if(!inputKindStr.equals("")) {
			this.inputKind = Integer.parseInt(inputKindStr);
		}
		// Side-by-side mode and kind 5 fix the count at 13 and ignore the intent's count extra.
		this.keyCount = 0;
		if (this.sideBySide) {
			this.keyCount = 13;
		} else if(this.inputKind == 5) {
			this.keyCount = 13;
		} else {
			String keyCountText = intent.getStringExtra(NFilterInitializer.unscramble(""));
			keyCountText = StringUtils.emptyIfNull(keyCountText);
			if(!keyCountText.equals("")) {
				this.keyCount = Integer.parseInt(keyCountText);
				NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
						+ this.keyCount);
			} else {						
				this.keyCount = 64;
				NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")	                        
	                    + this.keyCount);
			}			
		}		
		this.labelColor = intent.getStringExtra(TextCodec.decode(""));
		this.labelColor = StringUtils.emptyIfNull(this.labelColor);
		NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("") + this.labelColor);		
		this.iconSpec = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.iconSpec = StringUtils.emptyIfNull(this.iconSpec);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
                  + this.iconSpec);		
		this.inputTextSize = intent.getIntExtra(TextCodec.decode(""), 0);
		this.fieldHeight = intent.getIntExtra(NFilterInitializer.unscramble(""), 0);
		this.inputGravity = intent.getIntExtra(TextCodec.decode(""), Gravity.LEFT);
		this.imageOnly = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
    this.hasCustomImage = intent.getBooleanExtra(TextCodec.decode(""), false);
    
    this.customImage = (Bitmap) intent.getParcelableExtra(NFilterInitializer.unscramble(""));
    
		this.isEncrypt = intent.getBooleanExtra(TextCodec.decode(""), false);
		NFilterLOG.log(NFilterInitializer.unscramble(""), TextCodec.decode("") + this.isEncrypt);
		
		this.description = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.description = StringUtils.emptyIfNull(this.description);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("") + this.description);
		this.digitLabel = intent.getStringExtra(TextCodec.decode(""));
		this.digitLabel = StringUtils.emptyIfNull(this.digitLabel);
		this.splitCnt = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.splitCnt = StringUtils.emptyIfNull(this.splitCnt);
		this.captionFourthParam = intent.getBooleanExtra(TextCodec.decode(""), false);
		this.leftButtonSize = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.rightButtonSize = intent.getStringExtra(TextCodec.decode(""));
		this.fieldSize = intent.getStringExtra(NFilterInitializer.unscramble(""));
		this.inputMask = intent.getIntExtra(TextCodec.decode(""), 0);     
    this.headerColor = intent.getIntExtra(NFilterInitializer.unscramble(""), 0);
    this.footerText = intent.getStringExtra(TextCodec.decode(""));
    this.innerPadding = intent.getIntExtra(NFilterInitializer.unscramble(""), 0);
    this.hintColor = intent.getStringExtra(TextCodec.decode(""));
    this.alphaValue = intent.getFloatExtra(NFilterInitializer.unscramble(""), 0);
    
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
              + this.leftButtonSize);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
          + this.rightButtonSize);
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
          + this.fieldSize);
    NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("")
          + this.footerText);
    NFilterLOG.log(TextCodec.decode(""),
          NFilterInitializer.unscramble("") + this.hintColor);
		this.isBlocked = intent.getBooleanExtra(TextCodec.decode(""), false);
    this.fontPath = intent.getStringExtra(NFilterInitializer.unscramble(""));
    this.rootWidth = intent.getIntExtra(TextCodec.decode(""), 0);
    this.rootRightMargin = intent.getIntExtra(NFilterInitializer.unscramble(""), 0);
    this.rootLeftMargin = intent.getIntExtra(TextCodec.decode(""), 0);
    this.rootGravity = intent.getIntExtra(NFilterInitializer.unscramble(""), Gravity.CENTER_VERTICAL);
    this.smallDisplay = intent.getBooleanExtra(TextCodec.decode(""), true);
    this.showHints = intent.getBooleanExtra(NFilterInitializer.unscramble(""), true);

    // The serializable extra is cast to a map without a check, so a value of another type throws
    // ClassCastException here.
    this.customEntry = (HashMap<Integer, String>) intent.getSerializableExtra(TextCodec.decode(""));
    this.balance = intent.getStringExtra(NFilterInitializer.unscramble(""));
    this.amounts = intent.getStringArrayExtra(TextCodec.decode(""));
    this.budgets = intent.getStringArrayExtra(NFilterInitializer.unscramble(""));
    this.captionSecondParam = intent.getBooleanExtra(TextCodec.decode(""), false);
    this.caption = intent.getStringExtra(NFilterInitializer.unscramble(""));
    this.caption = StringUtils.emptyIfNull(this.caption);
    this.captionThirdParam = intent.getBooleanExtra(TextCodec.decode(""), false);
    this.secondParam = intent.getBooleanExtra(NFilterInitializer.unscramble(""), false);
    this.minHeight = intent.getIntExtra(TextCodec.decode(""), 0);
    this.colorString = intent.getStringExtra(NFilterInitializer.unscramble(""));
    this.colorString = StringUtils.emptyIfNull(this.colorString);
    this.showAppLabel = intent.getBooleanExtra(TextCodec.decode(""), false);
		
		// The config collects the key material and display options for the SecureKeypadView
		// created below.
		NFilterConfig config = new NFilterConfig();

		try {
		  if (loadedBytes.length != 0 && loadedBytes != null)
			config.setKeyData(loadedBytes);
		} catch (Exception ignored) {
		}
		try {
		  if (!inputExt.equals("") || inputExt != null)
		    config.setInputExt(inputExt);
		} catch (Exception ignored) {
		}
		
		if(this.showAppLabel)
      config.setIvParam(loadedIvParam);
		
		// The seed string becomes bytes in the platform default charset.
		if (seed != null) {
			config.setRandomSeed(seed.getBytes());
		}
		
		config.setExchange(loadedExchange);		
		if (this.sideBySide) {
			config.setKeyCount(13);
		} else {
			config.setKeyCount(this.keyCount);
		}
		
		config.setCustomized(this.sideBySide);
		config.setLayoutType(NFilterInitializer.unscramble(""));		
		
		config.setInputKind(this.inputKind);		
		config.setEncrypt(this.isEncrypt);		
		config.setPrimaryText(this.leftButtonSize);
		config.setSecondaryText(this.rightButtonSize);
		config.setSecondaryText(this.fieldSize);
		
		config.setHintColor(this.hintColor);
    config.setAlpha(this.alphaValue);
		config.setBlocked(this.isBlocked);

    config.setSecure(this.isSecure);
		config.setShowHints(this.showHints);
		if (this.inputMask != 0)
      config.setInputMask(this.inputMask);
    if (this.headerColor != 0)
      config.setHeaderColor(this.headerColor);
    if (this.footerText != null)
      config.setFooterText(this.footerText);
    if (this.innerPadding != 0)
      config.setInnerPadding(this.innerPadding);

		config.setCustomEntry(this.customEntry);
		config.setBalance(this.balance);
		config.setAmounts(this.amounts);
		config.setBudgets(this.budgets);
		config.setCaptionFourthParam(this.captionFourthParam);
		config.setCaptionSecondParam(this.captionSecondParam);
		config.setCaption(this.caption);
		config.setCaptionThirdParam(this.captionThirdParam);
		config.setSecondParam(this.secondParam);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		if (!this.colorString.equals("")) config.setColor(Color.parseColor(this.colorString)); 
		config.setShowAppLabel(this.showAppLabel);
		
		// An apps panel gets a paging layout. Otherwise the layout takes the given root width, or
		// a default when the width is 0.
		if(this.isAppsPanel)
		  displayLayout = new DisplayLayout(this, this.isAppsPanel, this.pagingNum, this.maxPageNum);
		else {
		  if(this.rootWidth == 0)
		    displayLayout = new DisplayLayout(this);
		  else
		    displayLayout = new DisplayLayout(this, this.rootWidth);
		}

		int androidVer = NFilterUtils.getAndroidVersion(Build.VERSION.SDK_INT);
		int screenSize = displayLayout.getWidth() + displayLayout.getHeight();
		// Sets the starting grid before the controller first builds its keys. One layout name on
		// Android 3 to 5 gets 6x8 on a large display, where width plus height is above 2080 and
		// smallDisplay is false. Another name gets a size change of 7 when auto switching is on.
		if (androidVer == 3 || androidVer == 4 || androidVer == 5) {
			if ((displayLayout.getLayoutName().equals(TextCodec.decode("")))
					|| (displayLayout.getLayoutName().equals(NFilterInitializer.unscramble("")))) {
        displayLayout.setGrid(3, 4);
        if ((!this.smallDisplay) && (screenSize > 2080)) {
          displayLayout.setGrid(6, 8);
        }
      } else {
        if (autoSwitchKeyboard == true
            && displayLayout.getLayoutName().equals(TextCodec.decode("")))
          displayLayout.onSizeChanged(7);
        displayLayout.setGrid(3, 4);
      }			
		} else {
			if (autoSwitchKeyboard == true && displayLayout.getLayoutName().equals(TextCodec.decode("")))
				displayLayout.onSizeChanged(7);
			displayLayout.setGrid(3, 4);
		}

		this.controller = new SecureKeypadView(this, this.packageName, config);
		// When setup fails, the method returns before click listeners are added and before the
		// root view is shown.
		if (!this.controller.setUpKeypad(displayLayout)) {

			return;
		}
		this.controller.addClickListener();

		View rootView = findViewById(getResources().getIdentifier(
				NFilterInitializer.unscramble(""), TextCodec.decode(""), this.packageName));
		// The root view is brought forward, shown with a transparent background and made
		// non-clickable, and one of its children is hidden.
		rootView.bringToFront();
		rootView.setVisibility(View.VISIBLE);		
		rootView.setBackgroundColor(Color.TRANSPARENT);
		rootView.setClickable(false);
		rootView.findViewById(
				getResources().getIdentifier(NFilterInitializer.unscramble(""), TextCodec.decode(""), this.packageName))
				.setVisibility(View.GONE);
		
		// Calling this directly with the current configuration builds the keypad view and runs the
		// orientation layout once at creation. Real configuration changes reach the same method
		// only when the activity handles them itself.
		onConfigurationChanged(getResources().getConfiguration());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		NFilterLOG.log(TextCodec.decode(""), NFilterInitializer.unscramble("") + newConfig.orientation);
		if(this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
		}
		initKeypad();
		
		if (autoSwitchKeyboard == true
              && displayLayout.getLayoutName().equals(TextCodec.decode(""))) {
			displayLayout.onSizeChanged(7);
		} else {
			displayLayout.onSizeChanged(0);
		}
		
		if(this.isAppsPanel) {
			displayLayout.setOrientationMode("", newConfig.orientation);
		}
		else {
			displayLayout.refreshLayout(NFilterInitializer.unscramble(""));
		}
		
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			layoutPortrait();
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			layoutLandscape();
			break;
		default:
			break;
		}
		
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Result code 110 is put into the launching intent, which goes back to the caller with
		// RESULT_CANCELED before the default back handling closes the activity.
		Intent intent = getIntent();
		intent.putExtra(NFilterInitializer.unscramble(""), 110);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	public void finish() {
		if(this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
		}
		NFilter.resetStatics();
		this.keypadView = null;		
		super.finish();
	}	

	@Override
	public void onDestroy() {		
		ViewUtils.recycleView(getWindow().getDecorView());
		displayLayout = null;
		this.keypadView = null;
		this.controller = null;
		if(this.handler != null) {
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
			this.handler = null;
		}
		unregisterCancelReceiver();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
	  super.onPause();
	  // Passing 0 for both animations turns off the transition animation when the activity pauses.
	  overridePendingTransition(0, 0);
	}
	
	private void registerCancelReceiver() {
		IntentFilter intentFilter = new IntentFilter(TextCodec.decode(""));
        registerReceiver(cancelResultReceiver, intentFilter);
    }
	
	private void unregisterCancelReceiver() {
        unregisterReceiver(cancelResultReceiver);
    }
	
	@Override
	public void onResume() {
		// Invalidating the decor view makes the window redraw when the activity comes back to the
		// foreground.
		getWindow().getDecorView().invalidate();
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
