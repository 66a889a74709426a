/*
 * Builds a ten-key numeric keypad inside a host layout and records each press as derived strings
 * and hash bytes rather than as the digit itself. setUpKeypad finds the layout, sizes the footer,
 * wires the delete, confirm and footer buttons, and then draws a random key order from the key
 * manager. It hands that order to updateKeypad, which lets layoutKeys give every key its image,
 * tag and listener. recordInput, reached through recordInputOf, appends to the per-entry arrays
 * indexed by entryCount and then calls notifyListeners, which builds an NFilterTO for each
 * registered listener. deleteLastInput and updateKeypad shrink or clear that same state, and
 * release wipes it.
 */
package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Number keypad view whose ten image keys can be laid out in random order.
 */
public class SecureKeypadView extends SecureKeypadBase {
	/**
	 * Upper bound on stored entries; initConfig caps it at 64, and it sets the length of the three
	 * entry arrays.
	 */
	private int				maxKeys		= 64;
	/**
	 * Number of entries recorded so far, which is also the next free slot in entryHex and
	 * entryBytes; recordInput ignores presses once it equals maxKeys.
	 */
	private int				entryCount	= 0;
	private char[]			entryChars	= null;
	/**
	 * One digit string per entry, built in recordInput; the non-null prefix of this array is
	 * concatenated into settings.setInputBytes.
	 */
	private String[]		entryHex	= null;
	/**
	 * One hash byte per entry; cleared slots are set to -1, and release sets them to 0.
	 */
	private byte[]			entryBytes	= null;
	private Button			keyButton;
	/**
	 * Height given to every key and action button; setUpKeypad replaces it with the configured or
	 * computed key height before any button is laid out.
	 */
	private int				buttonHeight	= 50;
	/**
	 * Read and written only through the static accessors getSelectedIndex and setSelectedIndex.
	 */
	private int				selectedSeq		= -1;
	/**
	 * Inserted between the key prefix and the derived key in the token when resident mode is off.
	 */
	private String			tokenPrefix;
	private boolean			showSelected	= false;
	/**
	 * Set by deleteLastInput when the delete mode is non-zero and cleared by the next key press;
	 * notifyListeners reports it through setSuccess.
	 */
	private boolean			resetPressed	= false;
	private boolean			datasafe		= false;
	private boolean			sendHash		= false;
	private boolean			asteriskMode	= false;
	private boolean			talkbackViaSpeaker	= false;
	private String			noHeadsetDescription		= null;
	private LinearLayout.LayoutParams keyParams			= null;
	private LinearLayout	keyLayout;
	private ImageButton		enterButton	= null;
	private ImageButton		deleteButton	= null;
	private ViewGroup		layoutParent;
	/**
	 * Drawable id named by keyType; layoutKeys applies it to a key only when it is positive.
	 */
	private int				keyBackgroundId			= 0;

	/**
	 * Creates the keypad for the given context and configuration.
	 */
	public SecureKeypadView( Context context, NFilterConfig config ) {
		// The decode calls whose results are not assigned have no effect on any field here; only
		// the decoded text passed to encodeBytes feeds tokenPrefix.
		super( context, config );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		tokenPrefix = NFilterUtils.encodeBytes( MessageText.decode( "" ).getBytes() );
		// initConfig must run before any input is recorded, because it allocates the entry arrays
		// that recordInput writes into.
		initConfig( config );
		sendHash = config.isSendHash();
	}

	/**
	 * Creates the keypad with an additional identifier handed to the base view.
	 */
	public SecureKeypadView( Context context, String configId, NFilterConfig config ) {
		super( context, configId, config );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		AppRestarter.decode( "" );
		MessageText.decode( "" );
		tokenPrefix = NFilterUtils.encodeBytes( AppRestarter.decode( "" ).getBytes() );
		initConfig( config );
		sendHash = config.isSendHash();
	}

	/**
	 * Copies display and output options from the config and allocates the ten-slot key array and
	 * the entry arrays; for example a configured length of 70 is capped to 64, so each entry array
	 * gets 64 slots.
	 */
	private void initConfig( NFilterConfig config ) {
		maxKeys = config.getMaxLength();
		if ( maxKeys > 64 ) {
			maxKeys = 64;
		}
		buttons = new ImageButton[10];
		entryHex = new String[maxKeys];
		entryBytes = new byte[maxKeys];
		entryChars = new char[maxKeys];

		asteriskMode = config.isAsteriskMode();
		showSelected = config.isShowSelected();
		talkbackViaSpeaker = config.isUseTalkbackViaSpeaker();
		noHeadsetDescription = config.getNoHeadsetDescription();
		datasafe = config.isDatasafe();
	}

	/**
	 * Returns the trimmed first field of the tag that layoutKeys sets: the button index when
	 * showSelected is off, or the displayed digit when it is on.
	 */
	private String getIdFromBtn( View view ) {//tag = makeTag(sequence, value);
		return view.getTag().toString().trim().split( AppRestarter.decode( "" ) )[0];
	}

	/**
	 * Static accessors like this one let the listener classes reach this view's private members.
	 */
	public static String getButtonId( SecureKeypadView keypad, View view ) {
		return keypad.getIdFromBtn( view );
	}

	/**
	 * Builds a string of length characters taken from text at the first length positions of a
	 * random index list over maxKeys, so text must be longer than every index that list can hold.
	 */
	private String randomCharsOf( String text, int length ) {
		char[] chars = new char[length];
		int[] indexes = NFilterUtils.getInstance().randomIndexes( maxKeys );
		for ( int i = 0; i < length; i++ ) {
			chars[i] = text.charAt( indexes[i] );
		}
		return new String( chars );
	}

	/**
	 * Sends one NFilterTO to each listener; payload, the fixed noop value and eventCode are always
	 * set, and the digest, token and label are filled only when eventCode is 0 and at least one
	 * entry exists.
	 */
	private void notifyListeners( long eventCode ) {
		if ( this.listeners == null ) {
			NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) ); return;
		}

		// The size is read once, so listeners added during a callback are not notified in this
		// round.
		int size = this.listeners.size();
		for ( int i = 0; i < size; i++ ) {
			NFilterOnClickListener listener = this.listeners.elementAt( i );
			NFilterTO to = new NFilterTO();
			to.setPayload( settings.getPayload() );
			to.setNoopLong( -2516352365369848050L );
			to.setTimestamp( eventCode );
			if ( entryCount > 0 ) {// Have Keys entered
				if ( eventCode == 0 ) {
					// Copies just the used prefix of entryBytes; with three entries this is a
					// 3-byte array.
					byte[] input = new byte[entryCount];
					for ( int l = 0; l < entryCount; l++ ) {
						input[l] = entryBytes[l];
					}
					byte[] inputDigest = NFilterUtils.getInstance().digest( input );
					String digestText = NFilterUtils.getInstance().digestToString( inputDigest );

					String encryptedDigest = "";
					try {
						// The encryption key comes from the keyboard's seed; if any step in this
						// block throws, the exception is printed, the title stays unset and
						// encryptedDigest stays empty.
						byte[] key = encrypt( keyboard.getSeed() );
						encryptedDigest = CryptoHelper.getInstance().encryptToHex( key, inputDigest );
						to.setTitle( encryptedDigest );
						// In datasafe mode the key itself is also encrypted with the keyboard's
						// RSA key and sent as the name.
						if ( this.datasafe ) {
							String rsaKey = this.keyboard.getRsaKey();
							String encryptedKey = RsaEncryptor.getInstance().encrypt( rsaKey, key );
							to.setName( encryptedKey );
						}
						// wipe the key material
						for ( int l = 0; l < key.length; l++ ) {
							key[l] = 0;
						}
					} catch ( Exception e ) { e.printStackTrace(); }
					// In asterisk mode the listener also receives the encoded raw entry bytes.
					if ( this.asteriskMode ) { to.setDetail( NFilterUtils.encodeBytes( input ) ); }

					to.setCode( entryCount );
					if ( this.sendHash ) { to.setMessage( digestText ); }
					// The success flag carries resetPressed, telling the listener that the last
					// change was a delete under a non-zero delete mode.
					to.setSuccess( this.resetPressed );

					String derivedKey = this.keyboard.deriveKey( settings.getDerivationParameter() );
					// The resident-mode token is the key prefix plus the derived key; otherwise
					// tokenPrefix sits between them.
					if ( settings.isResidentMode() ) {
						to.setToken( this.keyboard.getKeyPrefix() + derivedKey );
					} else {
						to.setToken( this.keyboard.getKeyPrefix() + this.tokenPrefix + derivedKey );
					}

					// The label is entryCount characters picked at random from the scrambled
					// encrypted digest, so its length matches the number of entries.
					to.setLabel( this.randomCharsOf( NFilterUtils.getInstance().scramble( encryptedDigest ), this.entryCount ) );
					// The digest is zeroed only after the label and message have been built from
					// it.
					for ( int l = 0; l < inputDigest.length; l++ ) {
						inputDigest[l] = 0;
					}
				}
			} else {// entryCount == 0
				// With no entries the listener gets an empty token and label, a null detail and a
				// count of 0, whatever eventCode is.
				to.setDetail( null );
				to.setToken( "" );
				to.setLabel( "" );
				to.setCode( 0 );
			}
			listener.onClick( to );
		}
	}

	/* after processing at click keypad */
	private void recordInput( View view, int[] keyOrder ) {
		// A new key press always cancels the reset state left by a delete.
		this.resetPressed = false;// Initialize
		if ( this.maxKeys == this.entryCount ) { return; }
		int position = 0;
		// Draws two random bytes: the first selects which index table the keyboard returns, the
		// second which slot of that table is overwritten with the pressed key.
		byte[] random = this.keyboard.randomPair( 1, 10 );
		position = random[0] & 0xff;	// randomized position
		int sequence = random[1] & 0xff;	// randomized sequence
		String digitText = "";
		String input = "";
		int[] digits = keyboard.indexTable( position );
		NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + this.showSelected );
		if ( this.showSelected ) {
			// With showSelected on, the tag holds the displayed digit, which is turned into its
			// position in keyOrder; for example digit 7 with keyOrder {3, 7, ...} gives 1.
			// Otherwise the tag already holds the button index.
			digits[sequence] = indexOf( Integer.valueOf( getIdFromBtn( view ) ), keyOrder );
		} else {
			digits[sequence] = Integer.valueOf( getIdFromBtn( view ) );
		}// if (this.showSelected)
		// Joins the table into one digit string; for example {4, 1, 9} becomes "419".
		for ( int i = 0; i < digits.length; i++ ) {
			digitText += digits[i] + "";
		}
		String hashSource = "";
		// The hash input is a decoded prefix repeated once per earlier entry, followed by the
		// value shown on the pressed key.
		for ( int i = 0; i < this.entryCount; i++ ) {
			hashSource += MessageText.decode( "" );
		}
		if ( this.showSelected ) {
			hashSource += this.getIdFromBtn( view );
			// Keeps only the byte at index entryCount of the hash, so hashBytes must return at
			// least entryCount + 1 bytes.
			this.entryBytes[this.entryCount] = NFilterUtils.getInstance().hashBytes( hashSource.getBytes() )[this.entryCount];
		}
		else {
			// Without showSelected the tag is a button index, so keyOrder maps it to the shown
			// value; for example index 2 with keyOrder[2] = 5 appends "5".
			hashSource += keyOrder[Integer.valueOf( getIdFromBtn( view ) )];
			this.entryBytes[this.entryCount] = NFilterUtils.getInstance().hashBytes( hashSource.getBytes() )[this.entryCount];
		}
		this.entryHex[this.entryCount] = digitText;
		entryCount++;
		// Rebuilds the whole input from every stored entry string, so settings always holds the
		// full sequence rather than just the last press.
		for ( int i = 0; i < this.entryCount; i++ ) {
			if ( !this.entryHex[i].equals( null ) ) {
				input += this.entryHex[i];
			} else {
				NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) );
			}
		}
		settings.setInputBytes( input.getBytes() );
		notifyListeners( 0 );
	}

	private void setButtonSize( ImageButton button, int width, int height ) {
		// When the layout size is to be kept, the button keeps its layout dimensions.
		if ( !settings.isKeepLayoutSize() ) {
			ViewGroup.LayoutParams params = button.getLayoutParams();
			params.width = width;
			params.height = height;
			button.setLayoutParams( params );
		}
	}

	public static void notifyListenersOf( SecureKeypadView keypad, long eventCode ) {
		keypad.notifyListeners( eventCode );
	}

	public static void recordInputOf( SecureKeypadView keypad, View view, int[] keyOrder ) {
		keypad.recordInput( view, keyOrder );
	}

	public static void updateKeysOf( SecureKeypadView keypad, int[] keyOrder, boolean setZero ) {
		keypad.updateKeypad( keyOrder, setZero );
	}

	@SuppressLint("NewApi")
	private void layoutKeys( int[] keyOrder ) {
		NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
		String imagePrefix = MessageText.decode( "" );
		NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + this.keyMap );
		NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + keyType );
		keyBackgroundId = getResourceId( this.keyType, ResourceKind.DRAWABLE );
		for ( int i = 0; i < 10; i++ ) {
			int digit, imageId = 0;
			String imageName = "";

			if ( showSelected ) {
				// With showSelected on, the slots show a fixed 1 to 9 then 0 order, and keyOrder
				// is carried only in the tags.
				digit = ( i == 9 ) ? 0 : ( i + 1 );
				// The image is looked up by prefix, digit and suffix when a suffix is set,
				// otherwise through keyMap when it holds exactly ten names, otherwise by prefix
				// and digit.
				if ( settings.getKeyImageSuffix() != null ) {
					imageId = resources.getIdentifier(
							imagePrefix + digit + settings.getKeyImageSuffix(), AppRestarter.decode( "" ), packageName );
				} else {
					imageId = resources.getIdentifier(
							imagePrefix + digit, MessageText.decode( "" ), packageName );
				}
			} else {
				digit = keyOrder[i];
				if ( settings.getKeyImageSuffix() != null ) {
					imageId = resources.getIdentifier(
							imagePrefix + digit + settings.getKeyImageSuffix(), AppRestarter.decode( "" ), packageName );
				} else {
					if ( keyMap != null && this.keyMap.size() == 10 ) {
						imageName = keyMap.get( digit );
						imageId = getResourceId( imageName, ResourceKind.DRAWABLE );
					} else {
						imageId = resources.getIdentifier(
								imagePrefix + digit, MessageText.decode( "" ), packageName );
					}
				}
			}
			if ( imageId <= 0 ) {
				NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + imagePrefix + digit );
			} else {
				// Buttons are looked up by a name ending in the slot number 1 to 10, inside
				// keyLayout or the activity, and then cached, so later calls reuse the same views.
				if ( this.buttons[i] == null ) {
					int viewId = resources.getIdentifier(
							AppRestarter.decode( "" ) + ( i + 1 ), MessageText.decode( "" ), packageName );
					if ( !settings.isActivityMode() ) {
						this.buttons[i] = (ImageButton) keyLayout.findViewById( viewId );
					} else {
						this.buttons[i] = (ImageButton) findViewById( viewId );
					}
				}
				if ( this.buttons[i] == null ) {
					NFilterLOG.log( AppRestarter.decode( "" ),
							MessageText.decode( "" ) );
					continue;
				}

				ImageButton btn = this.buttons[i];

				btn.setBackground( resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) ) );

				// The cast requires each key to sit directly in a LinearLayout.
				this.keyParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
				this.keyParams.height = buttonHeight;
				btn.setLayoutParams( this.keyParams );

				btn.setSoundEffectsEnabled( !settings.isSoundMuted() );

				if ( showSelected ) {
					btn.setTag( makeTag( digit, keyOrder[i] ) );
					NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + keyOrder[i] );
				} else {
					// The tag stores the slot index and its key value; getIdFromBtn reads back the
					// first part.
					btn.setTag( makeTag( i, keyOrder[i] ) );
					NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + i );
				}
				// The exact class check means subclasses of NFilterButton do not receive the
				// talkback settings.
				if ( this.buttons[i].getClass() == NFilterButton.class ) {
					( (NFilterButton) this.buttons[i] ).setUseTalkbackViaSpeaker( this.talkbackViaSpeaker );
					( (NFilterButton) this.buttons[i] ).setNoHeadsetDescription( this.noHeadsetDescription );
				}
				if ( settings.isTouchInputMode() ) {
					// Each listener gets this keyOrder, so after a reshuffle presses are read
					// against the new order.
					btn.setOnTouchListener( new KeyTouchListener2( this, keyOrder ) );
				} else {
					btn.setOnClickListener( new KeyClickListener( this, keyOrder ) );
				}
				try {
					btn.setImageResource( imageId );
					// The keyType background replaces the one set above, and the custom key
					// background, when enabled, overrides both.
					if ( keyBackgroundId > 0 ) {
						btn.setBackgroundResource( keyBackgroundId );
					}
					if ( settings.isCustomKeyBackground() ) {
						btn.setBackgroundResource( getResourceId( MessageText.decode( "" ), ResourceKind.DRAWABLE ) );
					}
				} catch ( Exception e ) {
					Log.i( AppRestarter.decode( "" ), MessageText.decode( "" ) + e );
					NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + i );
				}
			}
		}
	}

	/* 입력값 reset & update */
	private void updateKeypad( int[] keyOrder, boolean setZero ) {
		// A null order leaves the layout and all entries untouched.
		if ( keyOrder == null ) { return; }
		layoutKeys( keyOrder );
		// Clearing sets each used entryHex slot to null and each entryBytes slot to -1 before
		// resetting the count; the notification that follows then carries an empty token and
		// label.
		if ( setZero ) {
			for ( int i = 0; i < this.entryCount; i++ ) {
				this.entryHex[i] = null;
				this.entryBytes[i] = (byte) ( -1 );
			}
			this.entryCount = 0;
		}
		notifyListeners( 0 );
	}

	/* random order for the ten keys; a new key manager is tried up to five times */
	private int[] generateKeyOrder() {
		int order[] = new int[10];
		// Each byte is masked to 0 to 255, so a byte of -3 becomes 253. When the key manager
		// returns null, this.keyboard is replaced on each retry; if all five attempts fail, the
		// order stays all zeros.
		byte[] random = this.keyboard.nextRandomBytes( 10 );
		int retry = 0;
		if ( random == null ) {
			boolean retrying = true;
			while ( retrying ) {
				retry++;
				this.keyboard = new NFilterKeyManager( this.activity );
				random = this.keyboard.nextRandomBytes( 10 );
				if ( random != null ) {
					for ( int i = 0; i < random.length; i++ ) {
						order[i] = (int) ( random[i] & 0xff );
					}
					retrying = false;
				}
				if ( retry >= 5 ) {
					retrying = false;
				}
			}
		} else {
			for ( int i = 0; i < random.length; i++ ) {
				order[i] = (int) ( random[i] & 0xff );
			}
		}
		return order;
	}

	public static int[] generateKeyOrderOf( SecureKeypadView keypad ) {
		return keypad.generateKeyOrder();
	}

	@SuppressLint("NewApi")
	private void initButtons() {
		deleteButton = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewByName( MessageText.decode( "" ) ) );
		if ( deleteButton != null ) {
			deleteButton.setEnabled( true );
			Drawable background = resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			deleteButton.setBackground( background );
			// The content description is picked by comparing the device language with one decoded
			// language code.
			if ( NFilterUtils.getInstance().getLanguage( context ).equals( MessageText.decode( "" ) ) ) {
				deleteButton.setContentDescription( AppRestarter.decode( "" ) );
			} else {
				deleteButton.setContentDescription( MessageText.decode( "" ) );
			}
			deleteButton.setSoundEffectsEnabled( !settings.isSoundMuted() );
			int imageId = getResourceId( settings.getDeleteButtonResources()[0], ResourceKind.DRAWABLE );
			if ( imageId > 0 ) {
				deleteButton.setImageResource( imageId );
			}
			imageId = getResourceId( settings.getDeleteButtonResources()[1], ResourceKind.DRAWABLE );
			if ( imageId > 0 ) {
				deleteButton.setBackgroundResource( imageId );
			}

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
			layoutParams.height = buttonHeight;
			deleteButton.setLayoutParams( layoutParams );
			// Delete gets click, long-click and touch listeners, so the listener classes can tell
			// single, held and released presses apart.
			deleteButton.setOnClickListener( new DeleteClickListener( this ) );
			deleteButton.setOnLongClickListener( new DeleteLongClickListener( this ) );
			deleteButton.setOnTouchListener( new DeleteReleaseListener( this ) );

			if ( settings.isCustomKeyBackground() ) {
				deleteButton.setBackgroundResource( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			}
		}
		enterButton = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewByName( MessageText.decode( "" ) ) );
		if ( enterButton != null ) {
			enterButton.setEnabled( true );
			Drawable background = resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			enterButton.setBackground( background );
			if ( NFilterUtils.getInstance().getLanguage( context ).equals( MessageText.decode( "" ) ) ) {
				enterButton.setContentDescription( AppRestarter.decode( "" ) );
			} else {
				enterButton.setContentDescription( MessageText.decode( "" ) );
			}
			enterButton.setSoundEffectsEnabled( !settings.isSoundMuted() );

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) enterButton.getLayoutParams();
			layoutParams.height = buttonHeight;
			enterButton.setLayoutParams( layoutParams );

			int imageId = getResourceId( settings.getConfirmButtonResources()[0], ResourceKind.DRAWABLE );
			if ( imageId > 0 ) {
				enterButton.setImageResource( imageId );
			}
			imageId = getResourceId( settings.getConfirmButtonResources()[1], ResourceKind.DRAWABLE );
			if ( imageId > 0 ) {
				enterButton.setBackgroundResource( imageId );
			}

			// The enter image button and the text key button use different shuffle listeners.
			enterButton.setOnClickListener( new ShuffleClickListener( this ) );

			if ( settings.isCustomKeyBackground() ) {
				enterButton.setBackgroundResource( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			}
		}
		keyButton = (Button) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewByName( MessageText.decode( "" ) ) );
		if ( keyButton != null ) {
			Drawable background = resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			keyButton.setBackground( background );
			if ( NFilterUtils.getInstance().getLanguage( context ).equals( MessageText.decode( "" ) ) ) {
				keyButton.setContentDescription( AppRestarter.decode( "" ) );
			} else {
				keyButton.setContentDescription( MessageText.decode( "" ) );
			}
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyButton.getLayoutParams();
			layoutParams.height = buttonHeight;
			keyButton.setLayoutParams( layoutParams );
			keyButton.setSoundEffectsEnabled( !settings.isSoundMuted() );

			// For the text button, the first confirm resource entry is used as label text when
			// non-empty, while the enter button uses that entry as an image name.
			if ( settings.getConfirmButtonResources()[0] != null && !settings.getConfirmButtonResources()[0].equals( "" ) ) {
				keyButton.setText( settings.getConfirmButtonResources()[0] );
			}
			int imageId = getResourceId( settings.getConfirmButtonResources()[1], ResourceKind.DRAWABLE );
			if ( imageId > 0 ) {
				keyButton.setBackgroundResource( imageId );
			}

			keyButton.setOnClickListener( new ShuffleClickListener2( this ) );

			if ( settings.isCustomKeyBackground() ) {
				keyButton.setBackgroundResource( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			}
		}
	}

	public static ImageButton getDeleteButton( SecureKeypadView keypad ) {
		return keypad.deleteButton;
	}

	/**
	 * Sizes the footer and its three buttons. Default footer buttons are half the unit size wide
	 * and ten less than the key height tall; for example a unit size of 200 and a key height of 60
	 * give 100 by 50.
	 */
	private void applyDimensions( DisplayLayout layout ) {
		ImageButton footerButton;
		int height;
		int width;
		int footerButtonHeight, keyHeight;
		int unitSize = layout.getUnitSize();
		if ( settings.getKeyHeight() == 0 ) {
			keyHeight = layout.getComputedSize();
		} else {
			keyHeight = settings.getKeyHeight();
		}
		int footerButtonWidth = unitSize / 2;

		footerButtonHeight = keyHeight - 10;

		int footerId = resources.getIdentifier( AppRestarter.decode( "" ), MessageText.decode( "" ), packageName );
		// The footer view must exist, since it is dereferenced below without a null check.
		RelativeLayout layoutFooter = (RelativeLayout) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( footerId ) : findViewById( footerId ) );

		// For a non-random keypad the footer is hidden and its buttons are never wired.
		if ( !this.randomized ) {
			layoutFooter.setVisibility( View.GONE );
			return;
		}

		if ( !settings.isKeepLayoutSize() ) {
			LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) layoutFooter.getLayoutParams();
			if ( this.isActivity ) {
				if ( settings.getFooterHeight() != 0 ) {
					height = settings.getFooterHeight();
				} else {
					// Without a configured footer height, the footer is two unit heights tall,
					// measured from the activity or the context.
					height = NFilterUtils.getActivityUnitHeight( this.activity ) * 2;
				}
			} else {
				if ( settings.getFooterHeight() != 0 ) {
					height = settings.getFooterHeight();
				} else {
					height = NFilterUtils.getContextUnitHeight( this.context ) * 2;
				}
			}
			footerParams.height = height;
			layoutFooter.setLayoutParams( footerParams );
		}

		footerButton = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( AppRestarter.decode( "" ), MessageText.decode( "" ), packageName ) )
				: findViewById( resources.getIdentifier( AppRestarter.decode( "" ), MessageText.decode( "" ), packageName ) ) );
		if ( footerButton != null ) {
			footerButton.setOnClickListener( new NextFieldClickListener( this ) );
			if ( settings.getPrimaryFooterButtonSize() == null ) {
				width = footerButtonWidth;
				setButtonSize( footerButton, width, footerButtonHeight );
			} else {
				// A configured size string is split into width and height and parsed; a
				// non-numeric part throws NumberFormatException, which is not caught here.
				String[] sizes = settings.getPrimaryFooterButtonSize().split( AppRestarter.decode( "" ) );
				width = Integer.parseInt( sizes[0] );
				height = Integer.parseInt( sizes[1] );
				setButtonSize( footerButton, width, height );
			}
		}
		footerButton = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) ) );
		if ( footerButton != null ) {
			try {
				// Only this secondary button swallows a NullPointerException from its listener or
				// sizing.
				footerButton.setOnClickListener( new PrevFieldClickListener( this ) );
				if ( settings.getSecondaryFooterButtonSize() == null ) {
					width = footerButtonWidth;
					setButtonSize( footerButton, width, footerButtonHeight );
				} else {
					String[] sizes = settings.getSecondaryFooterButtonSize().split( MessageText.decode( "" ) );
					width = Integer.parseInt( sizes[0] );
					height = Integer.parseInt( sizes[1] );
					setButtonSize( footerButton, width, height );
				}
			} catch ( NullPointerException ignored ) {}
		}
		footerButton = (ImageButton) (
				( !settings.isActivityMode() ) ? keyLayout.findViewById( resources.getIdentifier( AppRestarter.decode( "" ),
								MessageText.decode( "" ), packageName ) )
						: findViewById( resources.getIdentifier( AppRestarter.decode( "" ),
								MessageText.decode( "" ), packageName ) ) );
		if ( footerButton != null ) {
			// The third footer button gets the listener that disables the buttons.
			footerButton.setOnClickListener( new DisableButtonsClickListener( this ) );
			if ( settings.getTertiaryFooterButtonSize() == null ) {
				width = footerButtonWidth;
				setButtonSize( footerButton, width, footerButtonHeight );
			} else {
				String[] sizes = settings.getTertiaryFooterButtonSize().split( AppRestarter.decode( "" ) );
				width = Integer.parseInt( sizes[0] );
				height = Integer.parseInt( sizes[1] );
				setButtonSize( footerButton, width, height );
			}
		}
	}

	public static int getSelectedIndex( SecureKeypadView keypad ) {
		return keypad.selectedSeq;
	}

	/**
	 * Returns the stored value so the caller can assign and use it in one expression.
	 */
	public static int setSelectedIndex( SecureKeypadView keypad, int seq ) {
		keypad.selectedSeq = seq;
		return seq;
	}

	/* position of the given key value in the key order, or -1 */
	private int indexOf( Integer value, int[] keyOrder ) {
		// For example value 7 with keyOrder {3, 7, 2} returns 1; when values repeat, the first
		// match wins.
		int i = 0;
		while ( true ) {
			if ( i >= keyOrder.length ) {
				i = -1;
				break;
			}
			if ( value.intValue() == keyOrder[i] ) {
				break;
			}
			i++;
		}
		return i;
	}

	public static ImageButton getEnterButton( SecureKeypadView keypad ) {
		return keypad.enterButton;
	}

	public static LinearLayout getKeyLayout( SecureKeypadView keypad ) {
		return keypad.keyLayout;
	}

	private String makeTag( int sequence, int value ) {
		// For example sequence 2 and value 5 give "2", the decoded separator, then "5".
		return sequence + MessageText.decode( "" ) + value;
	}

	@Override
	public void detachListeners() {
		// Clears the listeners on every cached key and action button before the base class
		// detaches its own.
		for ( int i = 0; i < this.buttons.length; i++ ) {
			if ( this.buttons[i] == null ) { continue; }
			this.buttons[i].setOnClickListener( null );
			this.buttons[i].setOnTouchListener( null );
		}
		if ( this.enterButton != null ) {
			this.enterButton.setOnClickListener( null );
		}
		if ( this.keyButton != null ) {
			this.keyButton.setOnClickListener( null );
		}
		if ( this.deleteButton != null ) {
			deleteButton.setOnClickListener( null );
			deleteButton.setOnTouchListener( null );
			deleteButton.setOnLongClickListener( null );
		}
		if ( this.enterButton != null ) {
			this.enterButton.setOnClickListener( null );
		}
		super.detachListeners();
	}

	@Override
	public void deleteLastInput() {
		// With no entries it only notifies listeners. Otherwise it clears the last slot in all
		// three arrays and drops the count; for example with three entries slot 2 is cleared,
		// entryCount becomes 2, and the input becomes entryHex[0] plus entryHex[1].
		int count = this.entryCount;
		if ( count - 1 == -1 ) { notifyListeners( 0 ); return; }
		this.entryHex[count - 1] = null;
		this.entryChars[count - 1] = (char) 0;
		this.entryBytes[count - 1] = (byte) ( -1 );
		if ( count > 0 ) { this.entryCount = count - 1; }
		if ( settings.getDeleteMode() != 0 ) {
			resetPressed = true;
		}
		String input = "";
		for ( int i = 0; i < this.entryCount; i++ ) {
			if ( !this.entryHex[i].equals( null ) ) {
				input += this.entryHex[i];
			} else {
				NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
			}
		}
		// The keyboard is reset before the shortened input is stored and reported.
		this.keyboard.reset();
		settings.setInputBytes( input.getBytes() );
		notifyListeners( 0 );
	}

	@Override
	public View findViewByName( String name ) {
		// Outside activity mode, names are looked up only inside keyLayout, so keyLayout must
		// already be set by setUpKeypad.
		if ( !settings.isActivityMode() ) {
			return this.keyLayout.findViewById( resources.getIdentifier( name, MessageText.decode( "" ), packageName ) );
		} else {
			return super.findViewByName( name );
		}
	}

	@Override
	public void reloadKeypad( DisplayLayout layout ) {
		// Reapplies only the footer sizing; the key order and entries are kept.
		applyDimensions( layout );
	}

	@Override
	public boolean setUpKeypad( DisplayLayout layout ) {
		int layoutId;
		boolean result = false;
		if ( !prepareKeypad() ) { return result; }

		if ( this.keyMap != null && this.keyMap.size() != 10 ) {
			Log.e( AppRestarter.decode( "" ), MessageText.decode( "" ) + this.keyMap.size() );
			notifyResult( 980 );
			return result;
		}
		// The resource id chosen here is used only in activity mode; otherwise keyLayout comes
		// from settings.
		if ( settings.getLayoutType().equals( AppRestarter.decode( "" ) ) ) {
			layoutId = resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName );
			if ( layoutId == 0 ) {
				NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
			}
		} else {
			layoutId = resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName );
			if ( layoutId == 0 ) {
				NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
			}
		}
		NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + layoutId );
		if ( !settings.isActivityMode() ) {
			this.keyLayout = (LinearLayout) settings.getKeypadView();
			if ( !this.randomized ) {
				int orientation = layout.orientation;
				layout.getWidth();
				LinearLayout.LayoutParams layoutParams;
				// A non-random keypad is four keys tall; for example a computed size of 120 gives
				// 480 in portrait, and a configured height of 100 gives 200 in landscape because
				// it is halved there.
				if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
					int keyHeight = ( settings.getKeyHeight() == 0 ) ? layout.getComputedSize() : settings.getKeyHeight();
					layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, keyHeight * 4 );
				} else {
					int keyHeight = ( settings.getKeyHeight() == 0 ) ? layout.getComputedSize() : settings.getKeyHeight() / 2;
					layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, keyHeight * 4 );
				}
				this.keyLayout.setLayoutParams( layoutParams );
			}
		} else {
			this.keyLayout = (LinearLayout) findViewById( layoutId );
		}
		if ( !settings.getLayoutType().equals( MessageText.decode( "" ) )
				&& settings.isOffscreenStart() ) {
			// move the keypad above the window until it is shown
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) this.keyLayout.getLayoutParams();
			// Sets a negative top margin equal to the window's decor height.
			marginParams.topMargin = -this.activity.getWindow().getDecorView().getHeight();
			this.keyLayout.setLayoutParams( marginParams );
		}
		NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + this.secureFlag );
		if ( !settings.getLayoutType().equals( AppRestarter.decode( "" ) )
				&& this.secureFlag ) {
			// With the secure flag set, the layout is made non-clickable and transparent.
			this.keyLayout.setClickable( !this.secureFlag );
			this.keyLayout.setBackgroundColor( Color.TRANSPARENT );
		} else {
			if ( !settings.getLayoutType().equals( MessageText.decode( "" ) ) ) {
				if ( !this.secureFlag ) {
					this.keyLayout.setClickable( !this.secureFlag );
				}
			}
		}

		// The cancel listener on the layout is added only when the secure flag is off and cancel
		// is shown.
		if ( !this.secureFlag ) {
			if ( this.showCancel ) {
				this.keyLayout.setOnClickListener( new HideViewClickListener2( this ) );
			}
		}
		if ( settings.getBackgroundColor() != 0 ) {
			int overlayColor = settings.getBackgroundColor();
			this.layoutParent = (ViewGroup) findViewByName( AppRestarter.decode( "" ) );
			if ( this.layoutParent != null ) {
				this.layoutParent.setBackgroundColor( overlayColor );
			}
		}
		// buttonHeight must be set here, before applyDimensions, initButtons and layoutKeys read
		// it.
		this.buttonHeight = ( settings.getKeyHeight() == 0 ) ? layout.getComputedSize() : settings.getKeyHeight();
		applyDimensions( layout );
		initButtons();
		int[] keyOrder = generateKeyOrder();
		// The first order is always applied with clearing, so a keypad starts with no entries.
		updateKeypad( keyOrder, true );
		result = true;
		return result;
	}

	@Override
	public void release() {
		// Clears each entry string and zeroes each hash byte before dropping the arrays;
		// afterwards recordInput and deleteLastInput have no arrays to write into.
		int i, j;
		if ( this.entryHex != null ) {
			j = this.entryHex.length;
			for ( i = 0; i < j; i++ ) {
				this.entryHex[i] = null;
			}
			this.entryHex = null;
		}
		if ( this.entryBytes != null ) {
			j = this.entryBytes.length;
			for ( i = 0; i < j; i++ ) {
				this.entryBytes[i] = (byte) 0;
			}
			this.entryBytes = null;
		}
		this.buttons = null;
		this.tokenPrefix = null;
		super.release();
	}

}
