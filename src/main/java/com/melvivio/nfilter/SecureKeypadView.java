package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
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
	private int				maxKeys		= 64;
	private int				entryCount	= 0;
	private char[]			entryChars	= null;
	private String[]		entryHex	= null;
	private byte[]			entryBytes	= null;
	private Button			keyButton;
	private int				buttonHeight	= 50;
	private int				selectedSeq		= -1;
	private String			kPrefix;
	private boolean			showSelected	= false;
	private boolean			resetPressed	= false;
	private boolean			datasafe		= false;
	private boolean			sendHash		= false;
	private boolean			asteriskMode	= false;
	private boolean			showKeyLatePublic	= false;
	private String			bInfoPublic		= null;
	private LinearLayout.LayoutParams params			= null;
	private LinearLayout	keyLayout;
	private ImageButton		enterButton	= null;
	private ImageButton		deleteButton	= null;
	private ViewGroup		layoutParent;
	private int				bgResid			= 0;

	/**
	 * Creates the keypad for the given context and configuration.
	 */
	public SecureKeypadView( Context context, NFilterConfig config ) {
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
		kPrefix = NFilterUtils.encodeBytes( MessageText.decode( "" ).getBytes() );
		init_config( config );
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
		kPrefix = NFilterUtils.encodeBytes( AppRestarter.decode( "" ).getBytes() );
		init_config( config );
		sendHash = config.isSendHash();
	}

	private void init_config( NFilterConfig config ) {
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
		showKeyLatePublic = config.isUseTalkbackViaSpeaker();
		bInfoPublic = config.getNoHeadsetDescription();
		datasafe = config.isDatasafe();
	}

	private String getIdFromBtn( View view ) {//tag = makeTag(sequence, value);
		return view.getTag().toString().trim().split( AppRestarter.decode( "" ) )[0];
	}

	public static String getButtonId( SecureKeypadView keypad, View view ) {
		return keypad.getIdFromBtn( view );
	}

	private String scaleUpFrom8( String str, int targetLen ) {
		char[] tSafeMode = new char[targetLen];
		int[] tRandom = NFilterUtils.getInstance().randomIndexes( maxKeys );
		for ( int i = 0; i < targetLen; i++ ) {
			tSafeMode[i] = str.charAt( tRandom[i] );
		}
		return new String( tSafeMode );
	}

	private void processCallback( long tStart ) {
		if ( this.listeners == null ) {
			NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) ); return;
		}

		int size = this.listeners.size();
		for ( int i = 0; i < size; i++ ) {
			NFilterOnClickListener listener = this.listeners.elementAt( i );
			NFilterTO to = new NFilterTO();
			to.setPayload( settings.getPayload() );
			to.setNoopLong( -2516352365369848050L );
			to.setTimestamp( tStart );
			if ( entryCount > 0 ) {// Have Keys entered
				if ( tStart == 0 ) {
					byte[] nr = new byte[entryCount];
					for ( int l = 0; l < entryCount; l++ ) {
						nr[l] = entryBytes[l];
					}
					byte[] seed_digest = NFilterUtils.getInstance().digest( nr );
					String entH = NFilterUtils.getInstance().digestToString( seed_digest );

					String entHS = "";
					try {
						byte[] k = encrypt( keyboard.getSeed() );
						entHS = CryptoHelper.getInstance().encryptToHex( k, seed_digest );
						to.setTitle( entHS );
						if ( this.datasafe ) {
							String rsaKey = this.keyboard.getRsaKey();
							String rsa_seed = RsaEncryptor.getInstance().encrypt( rsaKey, k );
							to.setName( rsa_seed );
						}
						// wipe the key material
						for ( int l = 0; l < k.length; l++ ) {
							k[l] = 0;
						}
					} catch ( Exception e ) { e.printStackTrace(); }
					if ( this.asteriskMode ) { to.setDetail( NFilterUtils.encodeBytes( nr ) ); }

					to.setCode( entryCount );
					if ( this.sendHash ) { to.setMessage( entH ); }
					to.setSuccess( this.resetPressed );

					String entDK = this.keyboard.deriveKey( settings.getDerivationParameter() );
					if ( settings.isResidentMode() ) {
						to.setToken( this.keyboard.getKeyPrefix() + entDK );
					} else {
						to.setToken( this.keyboard.getKeyPrefix() + this.kPrefix + entDK );
					}

					to.setLabel( this.scaleUpFrom8( NFilterUtils.getInstance().scramble( entHS ), this.entryCount ) );
					for ( int l = 0; l < seed_digest.length; l++ ) {
						seed_digest[l] = 0;
					}
				}
			} else {// entryCount == 0
				to.setDetail( null );
				to.setToken( "" );
				to.setLabel( "" );
				to.setCode( 0 );
			}
			listener.onClick( to );
		}
	}

	/* after processing at click keypad */
	private void processKeyInput( View view, int[] tRandom ) {
		this.resetPressed = false;// Initialize
		if ( this.maxKeys == this.entryCount ) { return; }
		int s = 0;
		byte[] tR = this.keyboard.randomPair( 1, 10 );
		s = tR[0] & 0xff;	// randomized position
		int r = tR[1] & 0xff;	// randomized sequence
		String tc = "";
		String td = "";
		int[] baseRandom = keyboard.indexTable( s );
		NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + this.showSelected );
		if ( this.showSelected ) {
			baseRandom[r] = indexOf( Integer.valueOf( getIdFromBtn( view ) ), tRandom );
		} else {
			baseRandom[r] = Integer.valueOf( getIdFromBtn( view ) );
		}// if (this.showSelected)
		for ( int i = 0; i < baseRandom.length; i++ ) {
			tc += baseRandom[i] + "";
		}
		String tmpPwd = "";
		for ( int i = 0; i < this.entryCount; i++ ) {
			tmpPwd += MessageText.decode( "" );
		}
		if ( this.showSelected ) {
			tmpPwd += this.getIdFromBtn( view );
			this.entryBytes[this.entryCount] = NFilterUtils.getInstance().hashBytes( tmpPwd.getBytes() )[this.entryCount];
		}
		else {
			tmpPwd += tRandom[Integer.valueOf( getIdFromBtn( view ) )];
			this.entryBytes[this.entryCount] = NFilterUtils.getInstance().hashBytes( tmpPwd.getBytes() )[this.entryCount];
		}
		this.entryHex[this.entryCount] = tc;
		entryCount++;
		for ( int i = 0; i < this.entryCount; i++ ) {
			if ( !this.entryHex[i].equals( null ) ) {
				td += this.entryHex[i];
			} else {
				NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) );
			}
		}
		byte[] te2 = td.getBytes();
		settings.setInputBytes( te2 );
		processCallback( 0 );
	}

	private void setButtonSize( ImageButton btn, int w, int h ) {
		if ( !settings.isKeepLayoutSize() ) {
			ViewGroup.LayoutParams params = btn.getLayoutParams();
			params.width = w;
			params.height = h;
			btn.setLayoutParams( params );
		}
	}

	public static void notifyListenersOf( SecureKeypadView keypad, long tStart ) {
		keypad.processCallback( tStart );
	}

	public static void recordInputOf( SecureKeypadView keypad, View view, int[] tRandom ) {
		keypad.processKeyInput( view, tRandom );
	}

	public static void updateKeysOf( SecureKeypadView keypad, int[] tRandom, boolean setZero ) {
		keypad.updateKeypad( tRandom, setZero );
	}

	@SuppressLint("NewApi")
	private void loadSizeLayout( int[] tRandom ) {
		NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
		String castricTag = MessageText.decode( "" );
		NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + this.keyMap );
		NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + keyType );
		bgResid = getResourceId( this.keyType, ResourceKind.DRAWABLE );
		for ( int i = 0; i < 10; i++ ) {
			int t, scrIdRaw1 = 0;
			String scrIdTag1 = "";

			if ( showSelected ) {
				t = ( i == 9 ) ? 0 : ( i + 1 );
				if ( settings.getKeyImageSuffix() != null ) {
					scrIdRaw1 = resources.getIdentifier(
							castricTag + t + settings.getKeyImageSuffix(), AppRestarter.decode( "" ), packageName );
				} else {
					scrIdRaw1 = resources.getIdentifier(
							castricTag + t, MessageText.decode( "" ), packageName );
				}
			} else {
				t = tRandom[i];
				if ( settings.getKeyImageSuffix() != null ) {
					scrIdRaw1 = resources.getIdentifier(
							castricTag + t + settings.getKeyImageSuffix(), AppRestarter.decode( "" ), packageName );
				} else {
					if ( keyMap != null && this.keyMap.size() == 10 ) {
						scrIdTag1 = keyMap.get( t );
						scrIdRaw1 = getResourceId( scrIdTag1, ResourceKind.DRAWABLE );
					} else {
						scrIdRaw1 = resources.getIdentifier(
								castricTag + t, MessageText.decode( "" ), packageName );
					}
				}
			}
			if ( scrIdRaw1 <= 0 ) {
				NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + castricTag + t );
			} else {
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

				this.params = (LinearLayout.LayoutParams) btn.getLayoutParams();
				this.params.height = buttonHeight;
				btn.setLayoutParams( this.params );

				btn.setSoundEffectsEnabled( !settings.isSoundMuted() );

				if ( showSelected ) {
					btn.setTag( makeTag( t, tRandom[i] ) );
					NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + tRandom[i] );
				} else {
					btn.setTag( makeTag( i, tRandom[i] ) );
					NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + i );
				}
				if ( this.buttons[i].getClass() == NFilterButton.class ) {
					( (NFilterButton) this.buttons[i] ).setUseTalkbackViaSpeaker( this.showKeyLatePublic );
					( (NFilterButton) this.buttons[i] ).setNoHeadsetDescription( this.bInfoPublic );
				}
				if ( settings.isTouchInputMode() ) {
					btn.setOnTouchListener( new KeyTouchListener2( this, tRandom ) );
				} else {
					btn.setOnClickListener( new KeyClickListener( this, tRandom ) );
				}
				try {
					btn.setImageResource( scrIdRaw1 );
					if ( bgResid > 0 ) {
						btn.setBackgroundResource( bgResid );
					}
					if ( settings.isCustomKeyBackground() ) {
						btn.setBackgroundResource( getResourceId( MessageText.decode( "" ), ResourceKind.DRAWABLE ) );
					}
				} catch ( Exception ig ) {
					Log.i( AppRestarter.decode( "" ), MessageText.decode( "" ) + ig );
					NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + i );
				}
			}
		}
	}

	/* 입력값 reset & update */
	private void updateKeypad( int[] tRandom, boolean setZero ) {
		if ( tRandom == null ) { return; }
		loadSizeLayout( tRandom );
		if ( setZero ) {
			for ( int i = 0; i < this.entryCount; i++ ) {
				this.entryHex[i] = null;
				this.entryBytes[i] = (byte) ( -1 );
			}
			this.entryCount = 0;
		}
		processCallback( 0 );
	}

	/* random order for the ten keys; a new key manager is tried up to five times */
	private int[] rndKeyPad() {
		int randNum[] = new int[10];
		byte[] tR = this.keyboard.nextRandomBytes( 10 );
		int retry = 0;
		if ( tR == null ) {
			boolean isRnd = true;
			while ( isRnd ) {
				retry++;
				this.keyboard = new NFilterKeyManager( this.activity );
				tR = this.keyboard.nextRandomBytes( 10 );
				if ( tR != null ) {
					for ( int i = 0; i < tR.length; i++ ) {
						randNum[i] = (int) ( tR[i] & 0xff );
					}
					isRnd = false;
				}
				if ( retry >= 5 ) {
					isRnd = false;
				}
			}
		} else {
			for ( int i = 0; i < tR.length; i++ ) {
				randNum[i] = (int) ( tR[i] & 0xff );
			}
		}
		return randNum;
	}

	public static int[] generateKeyOrderOf( SecureKeypadView keypad ) {
		return keypad.rndKeyPad();
	}

	@SuppressLint("NewApi")
	private void initButtons() {
		deleteButton = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewByName( MessageText.decode( "" ) ) );
		if ( deleteButton != null ) {
			deleteButton.setEnabled( true );
			Drawable img = resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			deleteButton.setBackground( img );
			if ( NFilterUtils.getInstance().getLanguage( context ).equals( MessageText.decode( "" ) ) ) {
				deleteButton.setContentDescription( AppRestarter.decode( "" ) );
			} else {
				deleteButton.setContentDescription( MessageText.decode( "" ) );
			}
			deleteButton.setSoundEffectsEnabled( !settings.isSoundMuted() );
			int scrIdDelete = getResourceId( settings.getDeleteButtonResources()[0], ResourceKind.DRAWABLE );
			if ( scrIdDelete > 0 ) {
				deleteButton.setImageResource( scrIdDelete );
			}
			scrIdDelete = getResourceId( settings.getDeleteButtonResources()[1], ResourceKind.DRAWABLE );
			if ( scrIdDelete > 0 ) {
				deleteButton.setBackgroundResource( scrIdDelete );
			}

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
			layoutParams.height = buttonHeight;
			deleteButton.setLayoutParams( layoutParams );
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
			Drawable img = resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			enterButton.setBackground( img );
			if ( NFilterUtils.getInstance().getLanguage( context ).equals( MessageText.decode( "" ) ) ) {
				enterButton.setContentDescription( AppRestarter.decode( "" ) );
			} else {
				enterButton.setContentDescription( MessageText.decode( "" ) );
			}
			enterButton.setSoundEffectsEnabled( !settings.isSoundMuted() );

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) enterButton.getLayoutParams();
			layoutParams.height = buttonHeight;
			enterButton.setLayoutParams( layoutParams );

			int iVconfirmIdRaw = getResourceId( settings.getConfirmButtonResources()[0], ResourceKind.DRAWABLE );
			if ( iVconfirmIdRaw > 0 ) {
				enterButton.setImageResource( iVconfirmIdRaw );
			}
			iVconfirmIdRaw = getResourceId( settings.getConfirmButtonResources()[1], ResourceKind.DRAWABLE );
			if ( iVconfirmIdRaw > 0 ) {
				enterButton.setBackgroundResource( iVconfirmIdRaw );
			}

			enterButton.setOnClickListener( new ShuffleClickListener( this ) );

			if ( settings.isCustomKeyBackground() ) {
				enterButton.setBackgroundResource( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			}
		}
		keyButton = (Button) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewByName( MessageText.decode( "" ) ) );
		if ( keyButton != null ) {
			Drawable img = resources.getDrawable( getResourceId( AppRestarter.decode( "" ), ResourceKind.DRAWABLE ) );
			keyButton.setBackground( img );
			if ( NFilterUtils.getInstance().getLanguage( context ).equals( MessageText.decode( "" ) ) ) {
				keyButton.setContentDescription( AppRestarter.decode( "" ) );
			} else {
				keyButton.setContentDescription( MessageText.decode( "" ) );
			}
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyButton.getLayoutParams();
			layoutParams.height = buttonHeight;
			keyButton.setLayoutParams( layoutParams );
			keyButton.setSoundEffectsEnabled( !settings.isSoundMuted() );

			if ( settings.getConfirmButtonResources()[0] != null && !settings.getConfirmButtonResources()[0].equals( "" ) ) {
				keyButton.setText( settings.getConfirmButtonResources()[0] );
			}
			int iVconfirmIdRaw = getResourceId( settings.getConfirmButtonResources()[1], ResourceKind.DRAWABLE );
			if ( iVconfirmIdRaw > 0 ) {
				keyButton.setBackgroundResource( iVconfirmIdRaw );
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

	private void applyDimensions( DisplayLayout mtp ) {
		ImageButton iv_confirm;
		int transformed_h;
		int transformed_w;
		int mtp2, iVconfirmRaw;
		int promptId = mtp.getUnitSize();
		if ( settings.getKeyHeight() == 0 ) {
			iVconfirmRaw = mtp.getComputedSize();
		} else {
			iVconfirmRaw = settings.getKeyHeight();
		}
		int ivConfirmIdTag = promptId / 2;

		mtp2 = iVconfirmRaw - 10;

		int resTag = resources.getIdentifier( AppRestarter.decode( "" ), MessageText.decode( "" ), packageName );
		RelativeLayout layoutFooter = (RelativeLayout) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resTag ) : findViewById( resTag ) );

		if ( !this.randomized ) {
			layoutFooter.setVisibility( View.GONE );
			return;
		}

		if ( !settings.isKeepLayoutSize() ) {
			LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) layoutFooter.getLayoutParams();
			if ( this.isActivity ) {
				if ( settings.getFooterHeight() != 0 ) {
					transformed_h = settings.getFooterHeight();
				} else {
					transformed_h = NFilterUtils.getActivityUnitHeight( this.activity ) * 2;
				}
			} else {
				if ( settings.getFooterHeight() != 0 ) {
					transformed_h = settings.getFooterHeight();
				} else {
					transformed_h = NFilterUtils.getContextUnitHeight( this.context ) * 2;
				}
			}
			footerParams.height = transformed_h;
			layoutFooter.setLayoutParams( footerParams );
		}

		iv_confirm = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( AppRestarter.decode( "" ), MessageText.decode( "" ), packageName ) )
				: findViewById( resources.getIdentifier( AppRestarter.decode( "" ), MessageText.decode( "" ), packageName ) ) );
		if ( iv_confirm != null ) {
			iv_confirm.setOnClickListener( new NextFieldClickListener( this ) );
			if ( settings.getPrimaryFooterButtonSize() == null ) {
				transformed_w = ivConfirmIdTag;
				setButtonSize( iv_confirm, transformed_w, mtp2 );
			} else {
				String[] sa = settings.getPrimaryFooterButtonSize().split( AppRestarter.decode( "" ) );
				transformed_w = Integer.parseInt( sa[0] );
				transformed_h = Integer.parseInt( sa[1] );
				setButtonSize( iv_confirm, transformed_w, transformed_h );
			}
		}
		iv_confirm = (ImageButton) ( ( !settings.isActivityMode() )
				? keyLayout.findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) )
				: findViewById( resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName ) ) );
		if ( iv_confirm != null ) {
			try {
				iv_confirm.setOnClickListener( new PrevFieldClickListener( this ) );
				if ( settings.getSecondaryFooterButtonSize() == null ) {
					transformed_w = ivConfirmIdTag;
					setButtonSize( iv_confirm, transformed_w, mtp2 );
				} else {
					String[] sa = settings.getSecondaryFooterButtonSize().split( MessageText.decode( "" ) );
					transformed_w = Integer.parseInt( sa[0] );
					transformed_h = Integer.parseInt( sa[1] );
					setButtonSize( iv_confirm, transformed_w, transformed_h );
				}
			} catch ( NullPointerException ignored ) {}
		}
		iv_confirm = (ImageButton) (
				( !settings.isActivityMode() ) ? keyLayout.findViewById( resources.getIdentifier( AppRestarter.decode( "" ),
								MessageText.decode( "" ), packageName ) )
						: findViewById( resources.getIdentifier( AppRestarter.decode( "" ),
								MessageText.decode( "" ), packageName ) ) );
		if ( iv_confirm != null ) {
			iv_confirm.setOnClickListener( new DisableButtonsClickListener( this ) );
			if ( settings.getTertiaryFooterButtonSize() == null ) {
				transformed_w = ivConfirmIdTag;
				setButtonSize( iv_confirm, transformed_w, mtp2 );
			} else {
				String[] sa = settings.getTertiaryFooterButtonSize().split( AppRestarter.decode( "" ) );
				transformed_w = Integer.parseInt( sa[0] );
				transformed_h = Integer.parseInt( sa[1] );
				setButtonSize( iv_confirm, transformed_w, transformed_h );
			}
		}
	}

	public static int getSelectedIndex( SecureKeypadView keypad ) {
		return keypad.selectedSeq;
	}

	public static int setSelectedIndex( SecureKeypadView keypad, int seq ) {
		keypad.selectedSeq = seq;
		return seq;
	}

	/* position of the given key value in the key order, or -1 */
	private int indexOf( Integer value, int[] tRandom ) {
		int i = 0;
		while ( true ) {
			if ( i >= tRandom.length ) {
				i = -1;
				break;
			}
			if ( value.intValue() == tRandom[i] ) {
				break;
			}
			i++;
		}
		return i;
	}

	public static ImageButton getEnterButton( SecureKeypadView keypad ) {
		return keypad.enterButton;
	}

	public static LinearLayout getInputLayout( SecureKeypadView keypad ) {
		return keypad.keyLayout;
	}

	private String makeTag( int sequence, int value ) {
		return sequence + MessageText.decode( "" ) + value;
	}

	@Override
	public void detachListeners() {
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
		int tCount = this.entryCount;
		if ( tCount - 1 == -1 ) { processCallback( 0 ); return; }
		this.entryHex[tCount - 1] = null;
		this.entryChars[tCount - 1] = (char) 0;
		this.entryBytes[tCount - 1] = (byte) ( -1 );
		if ( tCount > 0 ) { this.entryCount = tCount - 1; }
		if ( settings.getDeleteMode() != 0 ) {
			resetPressed = true;
		}
		String te2 = "";
		for ( int i = 0; i < this.entryCount; i++ ) {
			if ( !this.entryHex[i].equals( null ) ) {
				te2 += this.entryHex[i];
			} else {
				NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
			}
		}
		this.keyboard.reset();
		settings.setInputBytes( te2.getBytes() );
		processCallback( 0 );
	}

	@Override
	public View findViewByName( String resName ) {
		if ( !settings.isActivityMode() ) {
			return this.keyLayout.findViewById( resources.getIdentifier( resName, MessageText.decode( "" ), packageName ) );
		} else {
			return super.findViewByName( resName );
		}
	}

	@Override
	public void reloadKeypad( DisplayLayout mtp ) {
		applyDimensions( mtp );
	}

	@Override
	public boolean setUpKeypad( DisplayLayout mtp ) {
		int resIdTag;
		boolean retorno = false;
		if ( !prepareKeypad() ) { return retorno; }

		if ( this.keyMap != null && this.keyMap.size() != 10 ) {
			Log.e( AppRestarter.decode( "" ), MessageText.decode( "" ) + this.keyMap.size() );
			notifyResult( 980 );
			return retorno;
		}
		if ( settings.getLayoutType().equals( AppRestarter.decode( "" ) ) ) {
			resIdTag = resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName );
			if ( resIdTag == 0 ) {
				NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
			}
		} else {
			resIdTag = resources.getIdentifier( MessageText.decode( "" ), AppRestarter.decode( "" ), packageName );
			if ( resIdTag == 0 ) {
				NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) );
			}
		}
		NFilterLOG.log( MessageText.decode( "" ), AppRestarter.decode( "" ) + resIdTag );
		if ( !settings.isActivityMode() ) {
			this.keyLayout = (LinearLayout) settings.getKeypadView();
			if ( !this.randomized ) {
				DisplayLayout displayLayout2 = mtp;
				int orientation = displayLayout2.orientation;
				displayLayout2.getWidth();
				LinearLayout.LayoutParams layoutP;
				if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
					int h_size = ( settings.getKeyHeight() == 0 ) ? displayLayout2.getComputedSize() : settings.getKeyHeight();
					layoutP = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, h_size * 4 );
				} else {
					int s1 = ( settings.getKeyHeight() == 0 ) ? displayLayout2.getComputedSize() : settings.getKeyHeight() / 2;
					layoutP = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, s1 * 4 );
				}
				this.keyLayout.setLayoutParams( layoutP );
			}
		} else {
			this.keyLayout = (LinearLayout) findViewById( resIdTag );
		}
		if ( !settings.getLayoutType().equals( MessageText.decode( "" ) )
				&& settings.isOffscreenStart() ) {
			// move the keypad above the window until it is shown
			ViewGroup.MarginLayoutParams marginparams_con = (ViewGroup.MarginLayoutParams) this.keyLayout.getLayoutParams();
			marginparams_con.topMargin = -this.activity.getWindow().getDecorView().getHeight();
			this.keyLayout.setLayoutParams( marginparams_con );
		}
		NFilterLOG.log( AppRestarter.decode( "" ), MessageText.decode( "" ) + this.secureFlag );
		if ( !settings.getLayoutType().equals( AppRestarter.decode( "" ) )
				&& this.secureFlag ) {
			this.keyLayout.setClickable( !this.secureFlag );
			this.keyLayout.setBackgroundColor( 0 );
		} else {
			if ( !settings.getLayoutType().equals( MessageText.decode( "" ) ) ) {
				if ( !this.secureFlag ) {
					this.keyLayout.setClickable( !this.secureFlag );
				}
			}
		}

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
		this.buttonHeight = ( settings.getKeyHeight() == 0 ) ? mtp.getComputedSize() : settings.getKeyHeight();
		applyDimensions( mtp );
		initButtons();
		int[] tRandom = rndKeyPad();
		updateKeypad( tRandom, true );
		retorno = true;
		return retorno;
	}

	@Override
	public void release() {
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
		this.kPrefix = null;
		super.release();
	}

}
