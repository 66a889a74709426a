/*
 * A numeric keypad. setUpKeypad finds the filter view, sizes the function row, wires the delete
 * and shuffle buttons, then binds ten digit buttons to an order read from the key manager. Entries
 * live in the parallel arrays values and valueBytes, indexed by entryCount and sized to the
 * configured maximum length. Layout, deletion and the done button each end in notifyListeners,
 * which builds one NFilterTO per registered listener. The static accessors let the listener
 * classes read and change this state.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class SecureKeypad extends SecureKeypadBase {
	private ViewGroup filterView;
	/**
	 * Entered values, one slot per entry; slots are set to null when cleared.
	 */
	private String[] values = null;
	/**
	 * Byte form of each entry, parallel to values; slots are set to -1 when cleared.
	 */
	private byte[] valueBytes = null;
	/**
	 * Number of entries held, which is also the next free index into both arrays.
	 */
	private int entryCount = 0;
	/**
	 * Replaced in the constructor by the config's maximum length, which also sizes both arrays.
	 */
	private int maxEntries = 64;
	/**
	 * Pixel height for the digit, delete and shuffle buttons; setUpKeypad sets it from the
	 * configured key height or the computed size.
	 */
	private int buttonHeight = 50;
	private LinearLayout.LayoutParams lastParams = null;
	/**
	 * Ten strings from which randomString picks to build the label sent to listeners.
	 */
	private String[] shuffleChars = {MessageText.decode(""), ViewUtils.decodeString(""),
			MessageText.decode(""), ViewUtils.decodeString(""), MessageText.decode(""),
			ViewUtils.decodeString(""), MessageText.decode(""), ViewUtils.decodeString(""),
			MessageText.decode(""), ViewUtils.decodeString("")};
	/**
	 * Passed to computeKeyWidth when no key height is configured; nothing in this class changes it
	 * from 0.
	 */
	private int offset = 0;
	/**
	 * Reported to listeners as the success flag; set by setShuffled, and by deletions when the
	 * shuffle mode is non-zero.
	 */
	private boolean shuffled = false;
	private boolean hasTag = false;
	private ImageButton shuffleButton, deleteButton;

	public SecureKeypad(Context context, NFilterConfig config) {
		super(context, config);
		NFilterUtils.getInstance();
		NFilterUtils.bytesToString(MessageText.decode("").getBytes());
		this.shuffleButton = null;
		this.deleteButton = null;
		// Both entry arrays get this length, so no entry can be stored past it.
		this.maxEntries = config.getMaxLength();
		// Ten digit-button slots that bindDigits fills on first use.
		this.buttons = new NFilterButton[10];
		this.values = new String[this.maxEntries];
		this.valueBytes = new byte[this.maxEntries];
	}

	/**
	 * Lets the listener classes rebind the buttons; passing initial as true also clears every
	 * entry.
	 */
	public static void updateButtons(SecureKeypad keypad, int[] digits, boolean initial) {
		keypad.applyDigits(digits, initial);
	}

	/**
	 * Returns the value it was given.
	 */
	public static boolean setShuffled(SecureKeypad keypad, boolean shuffled) {
		keypad.shuffled = shuffled;
		return shuffled;
	}

	/**
	 * Returns the internal array itself, so writes by callers change the stored entries.
	 */
	public static byte[] getCodes(SecureKeypad keypad) {
		return keypad.valueBytes;
	}

	/**
	 * Yields a new digit order from the key manager, which may replace the key manager.
	 */
	public static int[] getGeneratedDigits(SecureKeypad keypad) {
		return keypad.generateDigits();
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public static String[] getValues(SecureKeypad keypad) {
		return keypad.values;
	}

	/** Returns the current entry count and then increments it. */
	public static int incrementCount(SecureKeypad keypad) {
		return keypad.entryCount++;
	}

	public static int getMaxLength(SecureKeypad keypad) {
		return keypad.maxEntries;
	}

	public static int getEntryCount(SecureKeypad keypad) {
		return keypad.entryCount;
	}

	public static ViewGroup getContainer(SecureKeypad keypad) {
		return keypad.filterView;
	}

	/**
	 * Used by DoneClickListener2 to run notifyListeners with its own token.
	 */
	public static void fireNotify(SecureKeypad keypad, long token) {
		keypad.notifyListeners(token);
	}

	/**
	 * Reads ten bytes from the key manager and turns each into an unsigned digit. If the first
	 * read gives null, it replaces the key manager and tries up to five more times. If every try
	 * fails, it returns an array of ten zeros.
	 */
	private int[] generateDigits() {
		int[] digits = new int[10];
		byte[] partBytes = this.keyboard.getPart(10);
		if (partBytes == null) {
			boolean success = false;
			// retry with a fresh key manager
			for (int i = 0; i < 5; i++) {
				this.keyboard = new NFilterKeyManager(this.activity);
				partBytes = this.keyboard.getPart(10);
				if (partBytes != null) {
					success = true;
					break;
				}
			}
			if (success) {
				for (int i = 0; i < partBytes.length; i++) {
					// & 0xff maps a signed byte into 0..255; for example, (byte) -6 becomes 250.
					digits[i] = partBytes[i] & 0xff;
				}
			}
		} else {
			for (int i = 0; i < partBytes.length; i++) {
				digits[i] = partBytes[i] & 0xff;
			}
		}
		return digits;
	}

	/**
	 * Joins length picks from shuffleChars; Math.random() times 10, truncated, gives an index from
	 * 0 to 9. A length of 0 returns "".
	 */
	private String randomString(int length) {
		String result = "";
		for (int i = 0; i < length; i++) {
			String rand = this.shuffleChars[(int) (Math.random() * (double) this.shuffleChars.length)];
			if (result.equals("")) {
				result = rand;
			} else {
				result = result + rand;
			}
		}
		return result;
	}

	/**
	 * For each of the ten positions, looks up a drawable named by the prefix plus that position's
	 * digit. It finds the button once, by a name ending in position+1, and keeps it, then sets its
	 * height, tag, description, click listener, image and optional background. A missing drawable
	 * or button is logged and that position is skipped. An exception while setting the image is
	 * logged, and the later buttons are still bound.
	 */
	private void bindDigits(int[] digits) {
		NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString(""));
		String resourcePrefix = MessageText.decode("");
		for (int i = 0; i < 10; i++) {
			int digit = digits[i];
			int resourceId = this.resources.getIdentifier(resourcePrefix + digit, ViewUtils.decodeString(""), this.packageName);
			// getIdentifier returns 0 when no resource matches, so that case counts as missing.
			if (resourceId <= 0) {
				NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString("") + resourcePrefix + digit);
			} else {
				if (this.buttons[i] == null) {
					// Button names count from 1, so position 0 uses suffix 1.
					int buttonId = this.resources.getIdentifier(MessageText.decode("") + (i + 1), ViewUtils.decodeString(""), this.packageName);
					this.buttons[i] = (NFilterButton) this.filterView.findViewById(buttonId);
				}
				if (this.buttons[i] == null) {
					NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString(""));
					continue;
				}
				this.lastParams = (LinearLayout.LayoutParams) (this.buttons[i].getLayoutParams());
				this.lastParams.height = this.buttonHeight;
				this.buttons[i].setLayoutParams(this.lastParams);
				// The tag is the position 0 to 9, not the digit.
				this.buttons[i].setTag(Integer.valueOf(i));
				NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString("") + i);
				// The description is the digit shown, not the position.
				this.buttons[i].setContentDescription(String.valueOf(digits[i]));
				// Every button gets its own listener, and all of them share the same digits array.
				this.buttons[i].setOnClickListener(new KeyClickListener2(this, digits));
				try {
					this.buttons[i].setImageDrawable(this.resources.getDrawable(resourceId));
					if (this.settings.getKeyBackground() != null) {
						NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString("") + this.settings.getKeyBackground());
						int backgroundResId = this.resources.getIdentifier(this.settings.getKeyBackground(), MessageText.decode(""), this.packageName);
						if (backgroundResId != 0) {
							this.buttons[i].setBackgroundResource(backgroundResId);
						}
					}
				} catch (Exception ex) {
					NFilterLOG.log(ViewUtils.decodeString(""), MessageText.decode("") + i);
				}
			}
		}
	}

	/**
	 * Sizes the function row and its three buttons, and attaches their click listeners. Button
	 * height is the configured key height, or computeKeyWidth over five columns, minus 10. Width
	 * defaults to the upper half of the computed size. A configured size string, split on a
	 * separator, sets width and then height instead. If randomized is false, the row is hidden and
	 * no listener is attached.
	 */
	private void layoutButtons(DisplayLayout displayLayout) {
		int width = displayLayout.getComputedSize();
		// width - width / 2 rounds up; a computed size of 301 gives 151.
		int defaultWidth = width - width / 2;
		if (this.settings.getKeyHeight() == 0) {
			width = computeKeyWidth(displayLayout, 5, this.offset);
		} else {
			width = this.settings.getKeyHeight();
		}
		// Example: key height 120 leaves 110 for the buttons, and the row height is set back to
		// 120 unless a function row height is configured.
		width -= 10;
		ViewGroup group = (ViewGroup) this.filterView.findViewById(
				this.resources.getIdentifier(ViewUtils.decodeString(""), MessageText.decode(""), this.packageName)
		);
		if (!this.randomized) {
			group.setVisibility(View.GONE);
			return;
		} else {
			// With a custom layout, the row's own params are left as they are.
			if (!this.settings.isCustomLayout()) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) group.getLayoutParams();
				if (this.settings.getFunctionRowHeight() == 0) {
					layoutParams.height = width + 10;
				} else {
					layoutParams.height = this.settings.getFunctionRowHeight();
				}
				group.setLayoutParams(layoutParams);
			}
		}
		ImageButton prevFieldButton = (ImageButton) this.filterView.findViewById(this.resources.getIdentifier(ViewUtils.decodeString(""), MessageText.decode(""), this.packageName));
		prevFieldButton.setOnClickListener(new PrevFieldClickListener5(this));
		if (this.settings.getCmButtonSize() == null) {
			sizeButton(prevFieldButton, defaultWidth, width);
		} else {
			// The size string must split into at least two integer parts, or parsing throws.
			String[] prevFieldButtonSize = this.settings.getCmButtonSize().split(ViewUtils.decodeString(""));
			sizeButton(prevFieldButton, Integer.parseInt(prevFieldButtonSize[0]), Integer.parseInt(prevFieldButtonSize[1]));
		}
		ImageButton nextFieldButton = (ImageButton) this.filterView.findViewById(this.resources.getIdentifier(MessageText.decode(""), ViewUtils.decodeString(""), this.packageName));
		nextFieldButton.setOnClickListener(new NextFieldClickListener5(this));
		if (this.settings.getResetButtonSize() == null) {
			sizeButton(nextFieldButton, defaultWidth, width);
		} else {
			String[] nextFieldButtonSize = this.settings.getResetButtonSize().split(MessageText.decode(""));
			sizeButton(nextFieldButton, Integer.parseInt(nextFieldButtonSize[0]), Integer.parseInt(nextFieldButtonSize[1]));
		}
		ImageButton doneButton = (ImageButton) this.filterView.findViewById(this.resources.getIdentifier(ViewUtils.decodeString(""), MessageText.decode(""), this.packageName));
		doneButton.setOnClickListener(new DoneClickListener2(this));
		if (this.settings.getKeypadButtonSize() == null) {
			sizeButton(doneButton, defaultWidth, width);
		} else {
			String[] doneButtonSize = this.settings.getKeypadButtonSize().split(ViewUtils.decodeString(""));
			sizeButton(doneButton, Integer.parseInt(doneButtonSize[0]), Integer.parseInt(doneButtonSize[1]));
		}
	}

	/**
	 * Finds the delete and shuffle buttons, gives each buttonHeight and attaches the listeners;
	 * delete gets click, long-click and touch listeners. filterView and buttonHeight must be set
	 * first, as setUpKeypad does.
	 */
	private void initActionButtons() {
		this.deleteButton = (ImageButton) this.filterView.findViewById(this.resources.getIdentifier(MessageText.decode(""), ViewUtils.decodeString(""), this.packageName));
		this.deleteButton.setContentDescription(MessageText.decode(""));
		this.lastParams = (LinearLayout.LayoutParams) this.deleteButton.getLayoutParams();
		this.lastParams.height = this.buttonHeight;
		this.deleteButton.setLayoutParams(this.lastParams);
		this.deleteButton.setOnClickListener(new DeleteClickListener5(this));
		this.deleteButton.setOnLongClickListener(new DeleteLongClickListener5(this));
		this.deleteButton.setOnTouchListener(new DeleteReleaseListener5(this));
		this.shuffleButton = (ImageButton) this.filterView.findViewById(this.resources.getIdentifier(ViewUtils.decodeString(""), MessageText.decode(""), this.packageName));
		this.shuffleButton.setContentDescription(ViewUtils.decodeString(""));
		this.lastParams = (LinearLayout.LayoutParams) this.shuffleButton.getLayoutParams();
		this.lastParams.height = this.buttonHeight;
		this.shuffleButton.setLayoutParams(this.lastParams);
		this.shuffleButton.setOnClickListener(new ShuffleClickListener4(this));
	}

	/**
	 * Builds a new NFilterTO for each registered listener, carrying the payload, a fixed long and
	 * the token as the timestamp. It has three cases. With entries and token 0, it adds the
	 * processed entry bytes, count, shuffle flag, key token and label. With entries and a non-zero
	 * token, it sends only those common fields. With no entries, it sends a null detail, an empty
	 * token and label, and code 0 whatever the token.
	 */
	private void notifyListeners(long token) {
		int count = this.listeners.size();
		for (int i = 0; i < count; i++) {
			NFilterOnClickListener listener = this.listeners.elementAt(i);
			NFilterTO responseObject = new NFilterTO();
			responseObject.setPayload(this.settings.getPayload());
			responseObject.setNoopLong(-2516352365369848050L);
			responseObject.setTimestamp(token);
			if (this.entryCount > 0) {
				if (token == 0) {
					// Only the first entryCount bytes are copied, so unused and cleared slots are
					// left out.
					byte[] keyBytes = new byte[this.entryCount];
					for (int i2 = 0; i2 < this.entryCount; i2++) {
						keyBytes[i2] = this.valueBytes[i2];
					}
					String rawToken = NFilterUtils.getInstance().toResultString(NFilterUtils.getInstance().processBytes(keyBytes));
					responseObject.setDetail(rawToken);
					responseObject.setCode(this.entryCount);
					if (this.hasTag) {
						responseObject.setMessage(rawToken);
					}
					responseObject.setSuccess(this.shuffled);
					String tokenPart = this.keyboard.encryptToBase64(this.settings.getDerivationParameter());
					NFilterUtils.getInstance();
					String tagPrefix = NFilterUtils.bytesToString(ViewUtils.decodeString("").getBytes());
					// The token is the stored key string plus the encrypted part, with the tag
					// prefix between them unless the settings omit it.
					if (this.settings.omitsTag()) {
						responseObject.setToken(this.keyboard.getStoredKeyString() + tokenPart);
					} else {
						responseObject.setToken(this.keyboard.getStoredKeyString() + tagPrefix + tokenPart);
					}
					// Example: 4 entries give a label of 4 picks from shuffleChars.
					responseObject.setLabel(randomString(this.entryCount));
				}
			} else {
				responseObject.setDetail(null);
				responseObject.setToken("");
				responseObject.setLabel("");
				responseObject.setCode(0);
			}
			listener.onClick(responseObject);
		}
	}


	/**
	 * Changes nothing when the layout is custom; otherwise the button's params must be
	 * RelativeLayout params.
	 */
	private void sizeButton(ImageButton button, int width, int height) {
		if (!this.settings.isCustomLayout()) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			button.setLayoutParams(layoutParams);
		}
	}


	@Override
	public void deleteLastInput() {
		// An entryCount of 0 makes this -1, so an empty keypad never reaches the writes at index
		// -1.
		if (this.entryCount - 1 == -1) {
			notifyListeners(0);
			return;
		}
		// Example: with 3 entries, slot 2 is cleared and entryCount becomes 2.
		this.values[this.entryCount - 1] = null;
		this.valueBytes[this.entryCount - 1] = (byte) -1;
		if (this.entryCount > 0) {
			this.entryCount--;
		}
		if (this.settings.getShuffleMode() != 0) {
			this.shuffled = true;
		}
		String value = "";
		for (int i = 0; i < this.entryCount; i++) {
			if (!this.values[i].equals(null)) {
				value = value + this.values[i];
			} else {
				NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString(""));
			}
		}
		this.keyboard.resetEngine();
		this.settings.setInputBytes(value.getBytes());
		notifyListeners(0);
	}

	@Override
	public void reloadKeypad(DisplayLayout displayLayout) {
		setUpKeypad(displayLayout);
	}

	@Override
	public boolean setUpKeypad(DisplayLayout displayLayout) {
		if (!prepareKeypad()) {
			return false;
		}
		this.filterView = (ViewGroup) this.settings.getFilterView();
		if (this.filterView == null) {
			NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString(""));
			return false;
		}
		if (this.settings.adjustsTopMargin()) {
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.filterView.getLayoutParams();
			NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString("") + layoutParams.topMargin);
			NFilterLOG.log(MessageText.decode(""), ViewUtils.decodeString("") + displayLayout.getWidth());
			// Applies the display layout's width as a negative top margin; for example, a width of
			// 400 gives -400.
			layoutParams.topMargin = -displayLayout.getWidth();
			this.filterView.setLayoutParams(layoutParams);
		}
		// With secureFlag false, the view is made non-clickable and transparent.
		if (!this.secureFlag) {
			this.filterView.setClickable(this.secureFlag);
			if (!this.secureFlag) {
				this.filterView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// A click on the view is handled only when both secureFlag and showCancel are true.
		if (this.secureFlag && this.showCancel) {
			this.filterView.setOnClickListener(new HideViewClickListener(this));
		}
		if (this.settings.getKeyHeight() == 0) {
			this.buttonHeight = displayLayout.getComputedSize();
		} else {
			this.buttonHeight = this.settings.getKeyHeight();
		}
		layoutButtons(displayLayout);
		initActionButtons();
		// Binding with initial set to true also discards any earlier entries.
		applyDigits(generateDigits(), true);
		return true;
	}

	/**
	 * A null digits array changes nothing and sends no notification. Otherwise the buttons are
	 * rebound, and when initial is true, slots 0..entryCount-1 are cleared and entryCount returns
	 * to 0. Listeners are then notified with token 0.
	 */
	private void applyDigits(int[] digits, boolean initial) {
		if (digits == null) {
			return;
		}
		bindDigits(digits);
		if (initial) {
			for (int i = 0; i < this.entryCount; i++) {
				this.values[i] = null;
				this.valueBytes[i] = (byte) -1;
			}
			this.entryCount = 0;
		}
		notifyListeners(0);
	}


}
