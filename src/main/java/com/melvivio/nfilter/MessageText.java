package com.melvivio.nfilter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.lang.reflect.Method;

public class MessageText {
	private Activity activity = null;
	private String packageName = "";
	public EditText primaryEditText;
	public EditText secondaryEditText = null;
	public ImageButton firstButton = null;
	public ImageButton secondButton = null;
	public TextView titleView = null;
	public String titleColor = null;
	public int titleTextSize = 0;
	public int titleTextSizeUnit = 0;
	public TextView hintView = null;
	public String hintText = null;
	public String hintColor = null;
	public int hintTextSize = 0;
	public String bottomText = null;
	private RelativeLayout rootLayout = null;
	private LinearLayout containerLayout = null;
	private LinearLayout taggedLayout = null;
	private LinearLayout headerLayout = null;
	private LinearLayout topLayout = null;
	private LinearLayout bottomLayout = null;
	private LinearLayout bannerLayout = null;
	private LinearLayout buttonRowLayout = null;
	public boolean dualEditMode = false;
	private ImageView iconView = null;
	public boolean disabled = false;
	public String backgroundColor = null;
	public String bannerSpec = null;
	public boolean showBannerImage = false;
	public boolean mirrored = false;
	public boolean useBannerBitmap = false;
	public Bitmap bannerBitmap = null;
	public EditText[] editTexts = null;
	public int textSize = 0;
	public int fixedHeight = 0;
	public int gravity = 3;
	public String groupName = "";
	public int groupCount = 0;
	public String sequenceName = "";
	public int sequenceCount = 0;
	public int[] sequenceIndexes = null;
	public boolean interactive = false;
	private String tagValue = "";
	private Handler handler = new Handler();
	public String firstButtonSize = null;
	public String secondButtonSize = null;
	public String sizeSpec = null;
	public int densityDpi = 0;
	public int bannerWidth = 0;
	public int bannerLeftMargin = 0;
	public int bannerRightMargin = 0;
	public int bannerGravity = 1;
	private boolean largeScreen = false;
	public int minHeight = 0;
	public boolean fullWidthMode = false;
	public boolean narrowMode = false;

	public MessageText(Context rsContext, String pPackageName) {
		this.activity = ((Activity) rsContext);
		this.packageName = pPackageName;

		DisplayMetrics localDisplayMetrics = new DisplayMetrics();

		this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
		this.densityDpi = localDisplayMetrics.densityDpi;

		this.largeScreen = ((rsContext.getResources().getConfiguration().screenLayout & 0xF) == 4);
	}

	private void setBottomLayoutTopMargin(int pTopMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.buttonRowLayout.getLayoutParams();
		localLayoutParams.topMargin = (pTopMargin == -1 ? localLayoutParams.topMargin : pTopMargin);
		this.buttonRowLayout.setLayoutParams(localLayoutParams);
	}

	private void setTopLayoutTopMargin(int pTopMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.topLayout.getLayoutParams();
		localLayoutParams.topMargin = (pTopMargin == -1 ? localLayoutParams.topMargin : pTopMargin);
		this.topLayout.setLayoutParams(localLayoutParams);
	}

	private void setBannerHeight(int pHeight) {
		if (this.showBannerImage) {
			return;
		}
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.bannerLayout.getLayoutParams();
		localLayoutParams.height = pHeight;
		this.bannerLayout.setLayoutParams(localLayoutParams);
	}

	public static Activity getContext(MessageText pMessageText) {
		return pMessageText.activity;
	}

	public static Handler getHandler(MessageText pMessageText) {
		return pMessageText.handler;
	}

	public static LinearLayout getPopupView(MessageText pMessageText) {
		return pMessageText.containerLayout;
	}

	public static RelativeLayout getKeyboardView(MessageText pMessageText) {
		return pMessageText.rootLayout;
	}

	// Walks the string from the end, XOR-ing characters alternately with 0x1E and 0x6F.
	public static String decode(String pKey) {
		int localInt1 = pKey.length();
		char[] arrayOfChar = new char[localInt1];
		int i;
		for (int j = localInt1 - 1; j >= 0; j = i - 1) {
			i = j - 1;
			arrayOfChar[j] = ((char) (pKey.charAt(j) ^ 0x1E));
			if (i < 0) {
				break;
			}
			j = i - 1;
			arrayOfChar[i] = ((char) (pKey.charAt(i) ^ 0x6F));
		}
		return new String(arrayOfChar);
	}

	private void setTextMargins(int pDefaultTopMargin, int pDefaultBottomMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
		localLayoutParams.topMargin = pDefaultTopMargin;
		localLayoutParams.bottomMargin = pDefaultBottomMargin;
		this.titleView.setLayoutParams(localLayoutParams);
	}

	private void applyEditLayout(EditText pEditText, int pFixedHeight, int pTopMargin, int pLeftMargin, int pRightMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) pEditText.getLayoutParams();
		localLayoutParams.topMargin = (pTopMargin == -1 ? localLayoutParams.topMargin : pTopMargin);
		localLayoutParams.leftMargin = (pLeftMargin == -1 ? localLayoutParams.leftMargin : pLeftMargin);
		localLayoutParams.rightMargin = (pRightMargin == -1 ? localLayoutParams.rightMargin : pRightMargin);
		if (this.sizeSpec != null) {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.sizeSpec);
			String[] arrayOfString = this.sizeSpec.split(NFilterTO.decode(""));
			if (arrayOfString[0] != null) {
				localLayoutParams.width = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[0]), this.activity.getApplicationContext()));
			}
			if (arrayOfString[1] != null) {
				localLayoutParams.height = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[1]), this.activity.getApplicationContext()));
			}
			if (arrayOfString[2] != null) {
				localLayoutParams.bottomMargin = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[2]), this.activity.getApplicationContext()));
			}
		} else if (this.fixedHeight != 0) {
			localLayoutParams.height = this.fixedHeight;
		} else {
			localLayoutParams.height = (pFixedHeight == -1 ? localLayoutParams.height : pFixedHeight);
		}
		pEditText.setLayoutParams(localLayoutParams);
	}

	private void setIconTopMargin(ImageView pImageView, int pIconTopMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) pImageView.getLayoutParams();
		localLayoutParams.topMargin = (pIconTopMargin == -1 ? localLayoutParams.topMargin : pIconTopMargin);
		pImageView.setLayoutParams(localLayoutParams);
	}

	private void setImageMargins(String pImageId, int pLeftMargin, int pRightMargin) {
		ImageView localImageView = (ImageView) this.activity
				.findViewById(this.activity.getResources().getIdentifier(pImageId, StringDecoder.decode(""), this.packageName));
		if (localImageView != null) {
			LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localImageView.getLayoutParams();
			localLayoutParams.leftMargin = (pLeftMargin == -1 ? localLayoutParams.leftMargin : pLeftMargin);
			localLayoutParams.rightMargin = (pRightMargin == -1 ? localLayoutParams.rightMargin : pRightMargin);
			localImageView.setVisibility(0);
		} else {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + pImageId);
		}
	}

	public static LinearLayout getPreviewView(MessageText pMessageText) {
		return pMessageText.taggedLayout;
	}

	private void computeButtonSizes(int pMaxHeight) {
		if ((this.firstButtonSize == null) || (this.firstButtonSize.equals("")))
			this.firstButtonSize = (StringDecoder.decode("")
					+ (int) NFilterUtils.pxToDp((int) (pMaxHeight / 1.5D), this.activity.getApplicationContext()));
		if ((this.secondButtonSize == null) || (this.secondButtonSize.equals("")))
			this.secondButtonSize = (NFilterTO.decode("")
					+ (int) NFilterUtils.pxToDp((int) (pMaxHeight / 1.5D), this.activity.getApplicationContext()));
	}

	private void setSecondButtonMargins(int pLeftMargin, int pRightMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.secondButton.getLayoutParams();
		localLayoutParams.leftMargin = pLeftMargin;
		localLayoutParams.rightMargin = pRightMargin;
		if (this.secondButtonSize != null) {
			NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.secondButtonSize);
			String[] arrayOfString = this.secondButtonSize.split(StringDecoder.decode(""));
			if ((arrayOfString[0] != null) && (!arrayOfString[0].equals("")))
				localLayoutParams.width = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[0]),
						this.activity.getApplicationContext()));
			if ((arrayOfString[1] != null) && (!arrayOfString[1].equals("")))
				localLayoutParams.height = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[1]),
						this.activity.getApplicationContext()));
		}
		this.secondButton.setLayoutParams(localLayoutParams);
	}

	private void setFirstButtonMargins(int pLeftMargin, int pRightMargin) {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.firstButton.getLayoutParams();
		localLayoutParams.leftMargin = pLeftMargin;
		localLayoutParams.rightMargin = pRightMargin;
		if (this.firstButtonSize != null) {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.firstButtonSize);
			String[] arrayOfString = this.firstButtonSize.split(NFilterTO.decode(""));
			if ((arrayOfString[0] != null) && (!arrayOfString[0].equals("")))
				localLayoutParams.width = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[0]),
						this.activity.getApplicationContext()));
			if ((arrayOfString[1] != null) && (!arrayOfString[1].equals("")))
				localLayoutParams.height = ((int) NFilterUtils.dpToPx(Integer.parseInt(arrayOfString[1]),
						this.activity.getApplicationContext()));
		}
		this.firstButton.setLayoutParams(localLayoutParams);
	}

	public void applyDefaultLayout() {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode(""));

		if (this.hintView != null) {
			this.hintView.setGravity(8);
		}
		this.topLayout.setOrientation(1);
		this.bottomLayout.setOrientation(this.dualEditMode ? 0 : 1);
		if ((!this.disabled) && (this.tagValue.equals(NFilterTO.decode("")))) {
			LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.topLayout.getLayoutParams();
			localLayoutParams.topMargin = 2;
			this.topLayout.setLayoutParams(localLayoutParams);
		}
	}

	public void applyCompactLayout(int pMaxHeight) {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + pMaxHeight);

		this.bannerLayout.setVisibility(8);
		if (this.hintView != null) {
			this.hintView.setGravity(0);
		}

		this.topLayout.setOrientation(1);
		this.bottomLayout.setOrientation(this.dualEditMode ? 0 : 1);
		if (!this.disabled) {
			computeButtonSizes(pMaxHeight);
			if (this.mirrored) {
				setFirstButtonMargins(5, 40);
				setSecondButtonMargins(40, 5);
			} else {
				setFirstButtonMargins(40, 5);
				setSecondButtonMargins(5, 40);
			}
			if (this.tagValue.equals(NFilterTO.decode(""))) {
				LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams) this.primaryEditText
						.getLayoutParams();
				localLayoutParams1.topMargin = 5;
				this.primaryEditText.setLayoutParams(localLayoutParams1);

				LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) this.buttonRowLayout
						.getLayoutParams();
				localLayoutParams2.topMargin = 5;
				this.buttonRowLayout.setLayoutParams(localLayoutParams2);
				setBottomLayoutTopMargin(pMaxHeight / 5);
				if (!this.dualEditMode) {
					applyEditLayout(this.primaryEditText, (int) (pMaxHeight / 1.5D), 15, 40, 40);
				} else {
					applyEditLayout(this.primaryEditText, (int) (pMaxHeight / 1.5D), 15, 30, 5);
					applyEditLayout(this.secondaryEditText, (int) (pMaxHeight / 1.5D), 15, 5, 30);
					setIconTopMargin(this.iconView, 10);
				}
			}
		}
	}

	public void applyWideLayout(int pMaxHeight) {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + pMaxHeight);

		if (this.hintView != null) {
			this.hintView.setGravity(0);
		}
		if (this.disabled)
			return;
		if (this.minHeight > 100)
			setBannerHeight(this.minHeight);
		else {
			setBannerHeight(100);
		}
		int i = (int) (pMaxHeight * 0.7F);

		this.topLayout.setOrientation(1);
		this.bottomLayout.setOrientation(this.dualEditMode ? 0 : 1);
		if (this.fullWidthMode || this.narrowMode) {
			setImageMargins(StringDecoder.decode(""), this.densityDpi == 160 ? 150 : 300, 20);
			applyEditLayout(this.primaryEditText, -1, 0, 30, 290);
		} else if (!this.dualEditMode) {
			if (NFilterUtils.isTablet(this.activity.getApplicationContext()))
				applyEditLayout(this.primaryEditText, i / 2, -1, 100, 100);
			else
				applyEditLayout(this.primaryEditText, (int) (pMaxHeight * 0.5D), -1, 100, 100);
		} else {
			applyEditLayout(this.primaryEditText, i, 0, 100, 10);
			applyEditLayout(this.secondaryEditText, i, 0, 10, 100);
			setIconTopMargin(this.iconView, 0);
		}
		setTextMargins(50, 50);
		if (this.densityDpi != 160) {
			this.titleView.setTextSize(0, (int) (this.titleView.getTextSize() * 1.5D));
			LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) this.buttonRowLayout
					.getLayoutParams();
			setBottomLayoutTopMargin(localLayoutParams2.topMargin * 2);
			this.firstButton.measure(0, 0);
			this.secondButton.measure(0, 0);
			if ((this.firstButtonSize == null) || (this.firstButtonSize.equals("")))
				this.firstButtonSize = (this.firstButton.getMeasuredWidth() + NFilterTO.decode("")
						+ this.firstButton.getMeasuredHeight() / 2);
			if ((this.secondButtonSize == null) || (this.secondButtonSize.equals("")))
				this.secondButtonSize = (this.secondButton.getMeasuredWidth() + StringDecoder.decode("")
						+ this.secondButton.getMeasuredHeight() / 2);
		}

		if (this.mirrored) {
			setFirstButtonMargins(10, 100);
			setSecondButtonMargins(100, 10);
		} else {
			setFirstButtonMargins(100, 10);
			setSecondButtonMargins(10, 100);
		}
	}

	public void showLayout(int pMaxHeight) {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + pMaxHeight);

		this.headerLayout.setVisibility(0);
		if (this.hintView != null) {
			this.hintView.setVisibility(0);
		}
		this.topLayout.setOrientation(1);
		this.bottomLayout.setOrientation(this.dualEditMode ? 0 : 1);
		if (!this.disabled) {
			setBottomLayoutTopMargin(pMaxHeight / 5);

			if (!this.dualEditMode) {
				applyEditLayout(this.primaryEditText, (int) (pMaxHeight / 1.5D), 15, 40, 40);
			} else {
				applyEditLayout(this.primaryEditText, (int) (pMaxHeight / 1.5D), 15, 30, 5);
				applyEditLayout(this.secondaryEditText, (int) (pMaxHeight / 1.5D), 15, 5, 30);
				setIconTopMargin(this.iconView, 10);
			}
			computeButtonSizes(pMaxHeight);
			if (this.mirrored) {
				setFirstButtonMargins(5, 80);
				setSecondButtonMargins(80, 5);
			} else {
				setFirstButtonMargins(80, 5);
				setSecondButtonMargins(5, 80);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initViews() {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode(""));

		if (this.headerLayout != null)
			return;
		this.rootLayout = ((RelativeLayout) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));
		if ((this.backgroundColor != null) && (!this.backgroundColor.equals(""))) {
			LinearLayout localObject = (LinearLayout) this.activity.findViewById(
					this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName));
			LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams) localObject.getLayoutParams();
			localLayoutParams1.topMargin = 0;
			localObject.setLayoutParams(localLayoutParams1);
			this.rootLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
		}
		if (this.bannerWidth > 0) {
			if (this.largeScreen) {
				FrameLayout.LayoutParams localObject = new FrameLayout.LayoutParams(this.bannerWidth, -1);
				localObject.gravity = this.bannerGravity;
				localObject.leftMargin = this.bannerLeftMargin;
				localObject.rightMargin = this.bannerRightMargin;
				this.rootLayout.setLayoutParams(localObject);
			}
		}
		this.taggedLayout = ((LinearLayout) this.activity
				.findViewById(
						this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		this.tagValue = StringUtils.emptyIfNull((String) this.taggedLayout.getTag());
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.tagValue);

		this.containerLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources()
				.getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		this.headerLayout = ((LinearLayout) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		this.topLayout = ((LinearLayout) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		this.bottomLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources()
				.getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		this.buttonRowLayout = ((LinearLayout) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		this.titleView = ((TextView) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));
		if ((this.titleColor != null) && (!this.titleColor.equals("")))
			this.titleView.setTextColor(Color.parseColor(this.titleColor));
		if (this.titleTextSize != 0) {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.titleTextSize);
			this.titleView.setTextSize(this.titleTextSizeUnit, this.titleTextSize);
		}
		if ((this.hintText != null) && (!this.hintText.equals(""))) {
			this.hintView = ((TextView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

			this.hintView.setText(this.hintText);
			this.hintView.setGravity(17);
			this.hintView.setVisibility(0);
			if ((this.hintColor != null) && (!this.hintColor.equals(""))) {
				this.hintView.setTextColor(Color.parseColor(this.hintColor));
			}
			if (this.hintTextSize != 0) {
				this.hintView.setTextSize(0, this.hintTextSize);
			}
		}
		this.primaryEditText = ((EditText) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.groupName);
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.groupCount);
		LinearLayout localObject = null;
		try {
			localObject = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(
					NFilterTO.decode(""), StringDecoder.decode(""), this.packageName));
		} catch (Exception localException) {
		}
		if ((localObject != null) && (this.groupName != null) && (!this.groupName.equals("")))
		{
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode(""));

			this.primaryEditText.setVisibility(8);
			localObject.setVisibility(0);
			((LinearLayout) this.activity
					.findViewById(
							this.activity.getResources().getIdentifier(this.groupName, NFilterTO.decode(""), this.packageName)))
									.setVisibility(0);
			this.editTexts = new EditText[this.groupCount];
			for (int i = 0; i < this.groupCount; i++)
				this.editTexts[i] = ((EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(
						this.groupName + StringDecoder.decode("") + i, NFilterTO.decode(""), this.packageName)));
		} else {
			EditText localEditText;
			if ((localObject != null) && (this.sequenceName != null)
					&& (!this.sequenceName.equals(""))) {
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.sequenceName);

				this.primaryEditText.setVisibility(8);
				localObject.setVisibility(0);
				((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(this.sequenceName, StringDecoder.decode(""), this.packageName)))
						.setVisibility(0);
				this.editTexts = new EditText[this.sequenceCount];
				for (int i = 0; i < this.sequenceCount; i++) {
					NFilterLOG.debug(NFilterTO.decode(""),
							StringDecoder.decode("") + this.sequenceName + NFilterTO.decode("") + (this.sequenceIndexes[i] - 1));
					this.editTexts[i] = ((EditText) this.activity.findViewById(
							this.activity.getResources().getIdentifier(this.sequenceName + StringDecoder.decode("") + (this.sequenceIndexes[i] - 1), NFilterTO.decode(""), this.packageName)));
					localEditText = this.editTexts[i];
					Resources localResources = this.activity.getResources();

					localEditText.setBackgroundResource(
							localResources.getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
				}
			} else {
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));

				if (localObject != null) {
					localObject.setVisibility(8);
				}
				this.primaryEditText.setVisibility(0);
				if (!this.interactive) {
					NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.interactive);

					this.primaryEditText.setFocusable(false);
					this.primaryEditText.setInputType(0);
				} else {
					NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.interactive);

					this.primaryEditText.setFocusable(true);
					this.primaryEditText.setClickable(false);
					this.handler.postAtFrontOfQueue(new HideKeyboardRunnable(this));
					this.primaryEditText.setOnTouchListener(new HideKeyboardTouchListener2(this));
					// The selection callback is only installed when the method is found by reflection.
					try {
						Method[] arrayOfMethod1 = Class.forName(StringDecoder.decode("")).getMethods();
						Method localObject1 = null;
						for (Method localMethod : arrayOfMethod1) {
							if (localMethod.getName().equals(NFilterTO.decode(""))) {
								NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));

								localObject1 = localMethod;
							}
						}
						if (localObject1 != null) {
							NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));

							this.primaryEditText.setCustomSelectionActionModeCallback(
									new SelectionCallback2(this));
						} else {
							Log.w(StringDecoder.decode(""),
									NFilterTO.decode(""));
						}
					} catch (ClassNotFoundException localClassNotFoundException) {
					}
				}
				if (this.gravity != 3) {
					this.primaryEditText.setGravity(this.gravity);
				}
				if (this.textSize != 0) {
					this.primaryEditText.setTextSize(this.textSize);
				}
			}
		}
		this.bannerLayout = ((LinearLayout) this.activity.findViewById(
				this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

		String[] arrayOfString = null;
		if ((this.bannerSpec != null) && (!this.bannerSpec.equals(""))) {
			NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.bannerSpec);

			arrayOfString = this.bannerSpec.split(StringDecoder.decode(""));
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + arrayOfString[0]);
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + arrayOfString.length);
			ImageView localEditText = (ImageView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName));

			localEditText.setVisibility(0);

			this.bannerLayout.setBackgroundDrawable(null);

			localEditText.setImageResource(this.activity.getResources().getIdentifier(arrayOfString[0],
					NFilterTO.decode(""), this.packageName));
			if (arrayOfString.length > 1) {
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + arrayOfString[1]);
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + (arrayOfString.length > 2 ? arrayOfString[2] : ""));

				LinearLayout.LayoutParams LocalLayoutParams11 = (LinearLayout.LayoutParams) this.bannerLayout
						.getLayoutParams();
				try {
					int i = Integer.parseInt(arrayOfString[1]);
					LocalLayoutParams11.topMargin = i;
					LocalLayoutParams11.bottomMargin = i;
				} catch (NumberFormatException localNumberFormatException) {
					Log.e(StringDecoder.decode(""), NFilterTO.decode(""));
				}
				this.bannerLayout.setLayoutParams(LocalLayoutParams11);
				if (arrayOfString.length > 2 && !arrayOfString[2].equals("")) {
					LinearLayout localLinearLayout = (LinearLayout) this.activity.findViewById(
							this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""),
									this.packageName));

					localLinearLayout.setVisibility(0);
					localLinearLayout.setBackgroundColor(Color.parseColor(arrayOfString[2]));
				}
			}
		} else if (this.showBannerImage) {
			LinearLayout localObject1 = (LinearLayout) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
			if ((this.useBannerBitmap) && (this.bannerBitmap != null)) {
				ImageView localImageView = (ImageView) this.activity.findViewById(
						this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));

				localImageView.setImageBitmap(this.bannerBitmap);
			}
			localObject1.setVisibility(0);
			this.bannerLayout.setVisibility(8);
		}
		if ((this.bottomText != null) && (!this.bottomText.equals(""))) {
			TextView localObject2 = (TextView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));

			localObject2.setVisibility(0);
			localObject2.setText(this.bottomText);
			this.bannerLayout.setGravity(17);
		}
		this.firstButton = ((ImageButton) this.activity.findViewById(
				this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

		this.firstButton.setContentDescription(StringDecoder.decode(""));
		if ((arrayOfString != null) && (arrayOfString.length > 3) && (!arrayOfString[3].equals("")))
		{
			try {
				this.firstButton.setImageResource(
						this.activity.getResources().getIdentifier(arrayOfString[3], NFilterTO.decode(""), this.packageName));
			} catch (Exception localException1) {
			}
			try {
				this.firstButton.setBackgroundResource(
						this.activity.getResources().getIdentifier(arrayOfString[3] + StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
			} catch (Exception localException2) {
			}
		}
		this.secondButton = ((ImageButton) this.activity.findViewById(
				this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

		this.secondButton.setContentDescription(StringDecoder.decode(""));
		if ((arrayOfString != null) && (arrayOfString.length > 4) && (!arrayOfString[4].equals("")))
		{
			try {
				this.secondButton.setImageResource(
						this.activity.getResources().getIdentifier(arrayOfString[4], NFilterTO.decode(""), this.packageName));
			} catch (Exception localException3) {
			}
			try {
				this.secondButton.setBackgroundResource(
						this.activity.getResources().getIdentifier(arrayOfString[4] + StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
			} catch (Exception localException4) {
			}
		}
		if (this.dualEditMode) {
			this.secondaryEditText = ((EditText) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

			if (this.gravity != 3) {
				this.secondaryEditText.setGravity(this.gravity);
			}
			if (this.textSize != 0) {
				this.secondaryEditText.setTextSize(this.textSize);
			}
			this.secondaryEditText.setVisibility(0);

			if (!this.interactive) {
				this.secondaryEditText.setFocusable(false);
				this.secondaryEditText.setInputType(0);
			} else {
				this.secondaryEditText.setFocusable(true);
				this.secondaryEditText.setClickable(false);
				this.handler.postAtFrontOfQueue(new HideKeyboardTask3(this));
				this.secondaryEditText.setOnTouchListener(new HideKeyboardTouchListener3(this));
			}
			this.iconView = ((ImageView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

			this.iconView.setVisibility(0);
		} else {
			if (this.secondaryEditText != null)
				this.secondaryEditText.setVisibility(8);
			if (this.iconView != null)
				this.iconView.setVisibility(8);
		}
	}

	public void updatePosition(String buttonPositions, int gravity, int maxHeightWeight) {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + gravity);

		if (this.hintView != null) {
			this.hintView.setGravity(8);
		}
		if (!this.disabled) {
			LinearLayout.LayoutParams localLayoutParams1 = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
			localLayoutParams1.topMargin = 0;
			localLayoutParams1.bottomMargin = 10;
			this.titleView.setLayoutParams(localLayoutParams1);

			LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) this.primaryEditText
					.getLayoutParams();
			localLayoutParams2.topMargin = 10;
			localLayoutParams2.bottomMargin = (buttonPositions.equals(StringDecoder.decode("")) ? 20 : 10);
			localLayoutParams2.weight = 1.0F;
			this.primaryEditText.setLayoutParams(localLayoutParams2);

			LinearLayout.LayoutParams localLayoutParams3 = (LinearLayout.LayoutParams) this.buttonRowLayout
					.getLayoutParams();
			localLayoutParams3.topMargin = 10;
			localLayoutParams3.bottomMargin = (!buttonPositions.equals(NFilterTO.decode("")) ? 10 : 20);
			localLayoutParams3.weight = 2.0F;
			this.buttonRowLayout.setLayoutParams(localLayoutParams3);
			this.primaryEditText.measure(0, 0);
			if ((this.firstButtonSize == null) || (this.firstButtonSize.equals(""))) {
				this.firstButtonSize = StringDecoder.decode("");
				this.firstButtonSize += (densityDpi == 160 ? this.primaryEditText.getMeasuredHeight()
						: this.primaryEditText.getMeasuredHeight() / 2);
			}
			if ((this.secondButtonSize == null) || (this.secondButtonSize.equals(""))) {
				this.secondButtonSize = NFilterTO.decode("");
				this.secondButtonSize += (densityDpi == 160 ? this.primaryEditText.getMeasuredHeight()
						: this.primaryEditText.getMeasuredHeight() / 2);
			}
			setFirstButtonMargins(10, 10);
			setSecondButtonMargins(10, 10);
			this.containerLayout.post(new PopupPositionUpdater(this, maxHeightWeight));
		}
		this.headerLayout.setBackgroundResource(this.activity.getResources().getIdentifier(StringDecoder.decode(""),
				NFilterTO.decode(""), this.packageName));

		if (this.backgroundColor != null) {
			this.rootLayout.setBackgroundColor(0);
		}
		this.bannerLayout.setVisibility(8);
		this.topLayout.setOrientation(0);
		this.topLayout.setBackgroundColor(-1);
		this.bottomLayout.setOrientation(0);
		this.bottomLayout.setBackgroundColor(-1);
	}

	public void applyHiddenLayout() {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));
		this.headerLayout.setVisibility(8);
		if (this.hintView != null) {
			this.hintView.setVisibility(8);
		}
		this.topLayout.setOrientation(0);
		this.topLayout.setGravity(16);
		this.bottomLayout.setOrientation(0);
		this.bottomLayout.setGravity(16);

		if (!this.disabled) {
			setTopLayoutTopMargin(15);
			setBottomLayoutTopMargin(0);
			if (!this.dualEditMode) {
				LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) this.topLayout
						.getLayoutParams();
				localLayoutParams2.topMargin = 15;
				this.topLayout.setLayoutParams(localLayoutParams2);

				localLayoutParams2 = (LinearLayout.LayoutParams) this.primaryEditText.getLayoutParams();
				localLayoutParams2.leftMargin = 10;
				localLayoutParams2.rightMargin = 0;
				localLayoutParams2.topMargin = 0;
				this.primaryEditText.setLayoutParams(localLayoutParams2);

				localLayoutParams2 = (LinearLayout.LayoutParams) this.buttonRowLayout.getLayoutParams();
				localLayoutParams2.topMargin = 0;
				this.buttonRowLayout.setLayoutParams(localLayoutParams2);
			} else {
				applyEditLayout(this.primaryEditText, -1, 0, 0, 5);
				applyEditLayout(this.secondaryEditText, -1, 0, 5, 0);
				setIconTopMargin(this.iconView, 0);
			}
			setFirstButtonMargins(5, 5);
			setSecondButtonMargins(5, 5);
		}
	}

	public void applyShortLayout(int pMaxHeight) {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + pMaxHeight);

		if (this.hintView != null) {
			this.hintView.setGravity(8);
		}
		if (this.disabled)
			return;
		if (this.minHeight > 100)
			setBannerHeight(this.minHeight);
		else {
			setBannerHeight(100);
		}
		this.topLayout.setOrientation(1);
		this.bottomLayout.setOrientation(this.dualEditMode ? 0 : 1);
		if (this.fullWidthMode) {
			setImageMargins(NFilterTO.decode(""), 500, 1);
			applyEditLayout(this.primaryEditText, (int) (pMaxHeight * 0.7D), 0, 40, 500);
		} else if (this.narrowMode) {
			setImageMargins(StringDecoder.decode(""), 1, 500);
			applyEditLayout(this.primaryEditText, (int) (pMaxHeight * 0.7D), 0, 500, 40);
		} else if (!this.dualEditMode) {
			applyEditLayout(this.primaryEditText, (int) (pMaxHeight * 0.7D), 0, 200, 200);
		} else {
			int i = (int) (pMaxHeight * 0.7D);
			applyEditLayout(this.primaryEditText, i, 0, 200, 10);
			applyEditLayout(this.secondaryEditText, i, 0, 10, 200);
			setIconTopMargin(this.iconView, 0);
		}
		setTextMargins(25, 25);

		if (this.mirrored) {
			setFirstButtonMargins(10, 300);
			setSecondButtonMargins(300, 10);
		} else {
			setFirstButtonMargins(300, 10);
			setSecondButtonMargins(10, 300);
		}
	}
}
