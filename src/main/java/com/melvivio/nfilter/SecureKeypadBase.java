/*
 * Shared base for the keypads: init copies options from an NFilterConfig and picks activity or
 * container mode, prepareKeypad checks a permission and loads a key into an NFilterKeyManager, and
 * notifyResult reports error codes by finishing the activity or by calling registered listeners.
 * View lookups follow that mode, so init must run first. release drops all references and needs
 * the keyboard that prepareKeypad creates.
 */
package com.melvivio.nfilter;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageButton;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;

import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class SecureKeypadBase implements MessageCallback  {
	public Context context = null;
	public Activity activity = null;	
	public ImageButton[] buttons = null;
	public String packageName = null;
	public Resources resources = null;
	public NFilterConfig settings = null;		
	public boolean secureFlag = false;
	public boolean randomized = true;
	public boolean vibrateOnTouch = true;
	public boolean masked = true;
	public boolean enabled = true;
	public boolean reversed = false;
	public int maxLength = 0;
	public int padding = 0;
	public boolean showCancel = false;	
	/**
	 * Created in init; addClickListener appends to it and notifyResult calls every entry in order.
	 */
	public Vector<NFilterOnClickListener> listeners;
	public AlertDialog dialog = null;
    public HashMap<Integer,String> keyMap = null;
	public String keyType = null;
	public ViewGroup container = null;
	/**
	 * Chooses whether view lookups search the activity or the container; init sets it from
	 * settings.isActivityMode().
	 */
	public boolean isActivity = true;
	
	/**
	 * Set only by prepareKeypad, once the permission check passes.
	 */
	public NFilterKeyManager keyboard = null;
  /**
   * Calls back into handleMessage; release clears its target.
   */
  public WeakHandler handler = null;
	public NFilterExceptionListener exceptionListener;
	public NFilterOnClickListener clickListener;

	public SecureKeypadBase(Context context, NFilterConfig settings) {
		init(context, "", settings);
	}

	public SecureKeypadBase(Context context, String packageName, NFilterConfig settings) {
		init(context, packageName, settings);
	}

	/**
	 * Redraws from 0 to size-1 until the value differs from exceptIndex, e.g. size 3 with
	 * exceptIndex 1 gives 0 or 2; size 1 with exceptIndex 0 loops forever, and size 0 makes
	 * nextInt throw.
	 */
	public int randomIndexExcluding(int size, int exceptIndex) {
		int index;
		Random rnd = new Random();
		do {
			index = rnd.nextInt(size);
		} while (index == exceptIndex);

		return index;
	}

	/**
	 * Built but not shown; the positive button goes to a DialogButtonListener bound to this
	 * keypad.
	 */
	private AlertDialog buildAlertDialog(String title, String msg) {
		return new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(msg)
			.setPositiveButton(NFilterInitializer.unscramble(""), new DialogButtonListener(this))
			.create();
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Message 0 deletes one input and requeues itself after 100 ms, repeating until message 0
		// is removed from the handler; other messages are ignored.
		if(msg.what==0) {
			deleteLastInput();		
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	public void detachListeners() {

	}
	
	public void deleteLastInput() {

	}
	
	/**
	 * Null or empty names return 0 without a lookup; getIdentifier also returns 0 when nothing
	 * matches.
	 */
	public int getResourceId(String resName, ResourceKind type) {
		int id = 0;
		
		if(resName != null && !resName.equals(""))
			id = resources.getIdentifier(resName, type.name(), packageName);
		
		return id;
	}

	/**
	 * activity is null after notifyResult's activity branch or after release, so lookups need the
	 * mode's target still set.
	 */
	public View findViewById(int id) {
		View view = null;
		if(isActivity)
			view = activity.findViewById(id);
		else
			view = container.findViewById(id);
		return view;
	}

	public View findViewByName(String name) {
		View view = null;
		if(isActivity)
			view = activity.findViewById(getResourceId(name, ResourceKind.id));
		else
			view = container.findViewById(getResourceId(name, ResourceKind.id));		
		return view;
	}
	
  /**
   * Prefers the settings listener, else casts the context; on a failed cast it logs and returns
   * the field's previous value, null unless set before.
   */
  public NFilterExceptionListener getExceptionListener() {
		try {
      exceptionListener = settings.getExceptionListener()==null? (NFilterExceptionListener) context : settings.getExceptionListener();
		} 
		catch(ClassCastException e) {
      NFilterLOG.log(NFilterInitializer.unscramble(""), NFilterKeyManager.decodeString(""));
		}
		return exceptionListener;
	}
	
	/**
	 * The first result mode finishes the activity with RESULT_CANCELED and the code, then nulls
	 * activity; the second hands the code to each listener in its own NFilterTO and posts a hide
	 * to the container view. Any other mode does nothing.
	 */
	public void notifyResult(int errorCode) {
		if(settings.getResultMode().equals(NFilterInitializer.unscramble(""))) {
			Intent intent = new Intent();
			intent.putExtra(NFilterKeyManager.decodeString(""), errorCode);
			activity.setResult(Activity.RESULT_CANCELED, intent);
			activity.finish();
			activity = null;
		}
		else if(settings.getResultMode().equals(NFilterInitializer.unscramble(""))) {
			NFilterTO outTO;

			for (NFilterOnClickListener listener : listeners) {
				outTO = new NFilterTO();
				outTO.setNoopInt(errorCode);
				listener.onClick(outTO);
			}

			settings.getContainerView().post(new HideViewRunnable(this));
		}
	}
	
	/**
	 * Activity mode casts context to Activity, so a non-activity context throws ClassCastException
	 * here; a null packageName throws at the equals check.
	 */
	public void init(Context context, String packageName, NFilterConfig settings) {
		this.context = context;
		if(!settings.isActivityMode()) {
			this.activity = null;
			isActivity = false;
			container = (ViewGroup) settings.getContainerView();
		}
		else {
			this.activity = (Activity)context;
			isActivity = true;
			container = null;
		}
		
		this.packageName = packageName.equals("")? context.getPackageName() : packageName; 
		this.resources = context.getResources();
		this.settings = settings;
		this.listeners = new Vector<>();
		this.secureFlag = settings.isSecureFlag();
		this.randomized = settings.isRandomized();
		this.vibrateOnTouch = settings.isVibrateOnTouch();
		this.masked = settings.isMasked();
		this.enabled = settings.isEnabled();
		this.reversed = settings.isReversed();
		this.maxLength = settings.getMaxLength();
		this.padding = settings.getPadding();
		this.showCancel = settings.isShowCancel();	
		this.keyMap = settings.getKeyMap();		
		this.keyType = settings.getKeyType();		
		settings.initLayoutOptions();
		settings.initKeyOptions();
		this.handler = new WeakHandler(this);

		// Debug-only dump of the settings; getEncData and getKeyData are wrapped because a null
		// array makes new String or .length throw, and such failures are ignored.
		if (NFilterLOG.debugMode) {
			try {
				NFilterLOG.log(NFilterKeyManager.decodeString(""),  NFilterInitializer.unscramble("") + new String(settings.getEncData()));
			} catch (Exception e) {}
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getDescription());
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getInputMode());
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getLayoutType());
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getFieldName());
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getRemoteKey());
			try {
				// only the length of the key data is logged
				NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getKeyData().length);
			} catch (Exception e) {}
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getLanguage());
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + randomized);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + secureFlag);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + vibrateOnTouch);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + maxLength);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + padding);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + showCancel);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getKeypadHeight());
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + settings.getTheme());
		}
	}
	
	public void reloadKeypad(DisplayLayout layout) {
		
	}
	
	/**
	 * Passes if the first permission is granted or the second check returns anything but -1
	 * (PERMISSION_DENIED); otherwise reports code 985 through notifyResult and returns false.
	 */
	public boolean checkPermission() {
		if(context.checkCallingOrSelfPermission(NFilterKeyManager.decodeString("")) == PackageManager.PERMISSION_GRANTED
				|| context.checkCallingOrSelfPermission(NFilterInitializer.unscramble("")) != -1) return true;
		else {
			notifyResult(985);
			return false;
		}
	}
	
	public boolean setUpKeypad(DisplayLayout layout) {
		return false;
	}
	
	/**
	 * Splits the width left after keyRegionWidth and padding among numOfButton keys, dropping any
	 * remainder: 1080, 0, 0 and 10 keys give 108. Exactly zero left falls back to the computed
	 * size minus the key margin.
	 */
	public int computeKeyWidth(DisplayLayout layout, int numOfButton, int keyRegionWidth) {		
		int width = layout.getWidth() - keyRegionWidth - padding;
		if(width==0) width = layout.getComputedSize() - settings.getKeyMargin();
		else width = width / numOfButton;
		
		return width;
	}
	
	/**
	 * Same source rule as getExceptionListener; calling it twice adds the listener twice, and a
	 * failed cast adds nothing.
	 */
	public void addClickListener() {
		try {
      clickListener = settings.getOnClickListener()==null? (NFilterOnClickListener) context : settings.getOnClickListener();
			listeners.addElement(clickListener);
		}
		catch(ClassCastException e) {
      NFilterLOG.log(NFilterInitializer.unscramble(""), NFilterKeyManager.decodeString(""));
		}	
	}
	
	/**
	 * Returns true at the first enabled spoken-feedback service whose package equals a fixed name
	 * and whose class name contains a fixed substring, or whose package contains either of two
	 * fixed substrings; each package visited is logged.
	 */
	public boolean isAccessibilityServiceEnabled() {
		boolean enabled = false;
		String packageName = NFilterKeyManager.decodeString("");

		AccessibilityManager am = (AccessibilityManager)context.getSystemService(NFilterInitializer.unscramble(""));
		List<AccessibilityServiceInfo> packages = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
		
		for(int i=0; i<packages.size(); i++) {
			AccessibilityServiceInfo service = packages.get(i);
			NFilterLOG.log(NFilterKeyManager.decodeString(""), NFilterInitializer.unscramble("") + service.getResolveInfo().serviceInfo.packageName);
			if(service.getResolveInfo().serviceInfo.packageName.equals(packageName)) {
				if(service.getResolveInfo().serviceInfo.name.contains(NFilterKeyManager.decodeString(""))) {
					NFilterLOG.log(NFilterInitializer.unscramble(""), NFilterKeyManager.decodeString(""));
					enabled = true;
					break;
				}
			}
			else if(service.getResolveInfo().serviceInfo.packageName.contains(NFilterInitializer.unscramble("")) || 
					service.getResolveInfo().serviceInfo.packageName.contains(NFilterKeyManager.decodeString(""))) {
				NFilterLOG.log(NFilterInitializer.unscramble(""), NFilterKeyManager.decodeString(""));
				enabled = true;
				break;
			}				
		}
		
		return enabled;			
	}
	
	/**
	 * Returns the default-charset bytes of CryptoHelper.hashPair applied to a fixed first argument
	 * and strValue.
	 */
	public byte[]encrypt(String strValue) {		
		CryptoHelper crypto = CryptoHelper.getInstance(); 		
		
		return crypto.hashPair(NFilterInitializer.unscramble(""),strValue).getBytes();
	}
	
	/**
	 * Call once, after prepareKeypad has created the keyboard: keyboard, handler and listeners
	 * must be non-null, and a second call throws at settings.clear().
	 */
	public void release() {
		context = null;
		resources = null;
		activity = null;
		settings.clear();
		settings = null;
		keyboard.release();
		keyboard = null;
		handler.clearTarget();
		handler = null;
		listeners.removeAllElements();
		listeners = null;
		dialog = null;		
	}
	
	/**
	 * True only if the permission passes and a key loads. Sources in order: a non-empty remote key
	 * via requestKey, then non-empty key data from settings, then the stored key; each failure
	 * shows a dialog if showDialog is set, else reports 990.
	 */
	public boolean prepareKeypad() {
		boolean ret = true;
		
		if(!this.checkPermission()) {			//check android permission
			ret = false;
		}
		else {
			keyboard = isActivity? new NFilterKeyManager(activity) : new NFilterKeyManager(null);
			String title = "";
			String message = "";
			
			String key = settings.getRemoteKey();
			boolean showDialog = settings.isShowDialog();
			
			try {
				if(!key.equals("")) {
					if(!keyboard.requestKey(key)) {																	//request key
						if (showDialog) {
							message = NFilterKeyManager.decodeString("");
							title = NFilterInitializer.unscramble("");
							dialog = buildAlertDialog(title, message);
							dialog.show();
						}
						else {
							notifyResult(990);
						}

						ret = false;
					}
					else {
						keyboard.loadBlocks();																		//load blocks
					}
				}
				else {
					if (settings.getKeyData().length > 0) {
						keyboard.setKey(new String(settings.getKeyData()));				//set key from settings
						keyboard.loadBlocks();																	//load blocks
					}
					else {
						// The stored key still loads, but ret becomes false below, so this path
						// counts as a failure.
						keyboard.loadStoredKey();
						keyboard.loadBlocks();																	//load blocks
						Log.e(NFilterInitializer.unscramble(""), NFilterKeyManager.decodeString(""));

						if (showDialog) {
							message = NFilterKeyManager.decodeString("");
							title = NFilterInitializer.unscramble("");
							dialog = buildAlertDialog(title, message);
							dialog.show();
						}
						else {
							notifyResult(990);
						}
						ret = false;
					}
				}

				// The sub key is applied only after a successful load, and only when enabled and
				// non-empty.
				if (ret && settings.isSubKeyEnabled() && settings.getSubKey().length > 0) {
					keyboard.setSubKey(new String(settings.getSubKey()));
				}
			}
			catch(NullPointerException exception) {
				// A NullPointerException during loading, such as from a null remote key or null
				// key data, ends the same way as the other failures.
				Log.e(NFilterInitializer.unscramble(""), NFilterKeyManager.decodeString(""));

				if (showDialog) {
					message = NFilterKeyManager.decodeString("");
					title = NFilterInitializer.unscramble("");
					dialog = buildAlertDialog(title, message);
					dialog.show();
				}
				else {
					notifyResult(990);
				}
				
				ret = false;		
			}
		}
		
		return ret;
	}
	
}
