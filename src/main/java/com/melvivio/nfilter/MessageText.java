/*
 * Finds the views of an on-screen input panel inside the host Activity's layout, configures them
 * once, and then rearranges their margins, sizes and orientations for several screen modes. The
 * constructor records screen density and whether the screen is extra-large. initViews must run
 * before any apply, show or update method, because those methods dereference the layout fields it
 * fills. Public fields are caller settings read both by initViews and by the layout methods. Every
 * view is looked up by a resource name resolved at run time through getIdentifier against
 * packageName, and the button size strings are filled lazily only when they are empty.
 */
package com.melvivio.nfilter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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

/**
 * Holds the configuration and looked-up views for one input panel. Callers set the public fields,
 * call initViews once, then call one of the layout methods whenever the screen mode changes.
 */
public class MessageText {
	/**
	 * Host activity for all view lookups. The constructor casts its Context to Activity, so any
	 * other kind of Context fails with ClassCastException.
	 */
	private Activity activity = null;
	/**
	 * Package passed to every getIdentifier call, so resource names resolve against this package.
	 */
	private String packageName = "";
	public EditText primaryEditText;
	public EditText secondaryEditText = null;
	public ImageButton firstButton = null;
	public ImageButton secondButton = null;
	public TextView titleView = null;
	/**
	 * Color string for the title. It is applied through Color.parseColor only when non-empty, so
	 * an unparsable value throws IllegalArgumentException inside initViews.
	 */
	public String titleColor = null;
	/**
	 * Title size applied in initViews only when non-zero, together with titleTextSizeUnit as the
	 * TypedValue unit.
	 */
	public int titleTextSize = 0;
	public int titleTextSizeUnit = 0;
	public TextView hintView = null;
	/**
	 * When empty or null, the hint view is never looked up, so hintView stays null and every later
	 * use is null-checked.
	 */
	public String hintText = null;
	public String hintColor = null;
	/**
	 * Hint size in pixels (COMPLEX_UNIT_PX). Zero keeps the layout's size.
	 */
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
	/**
	 * Shows the second edit text and the icon between the two fields, and makes bottomLayout
	 * horizontal in most layout methods.
	 */
	public boolean dualEditMode = false;
	private ImageView iconView = null;
	/**
	 * When true, the layout methods skip edit and button sizing, and applyWideLayout and
	 * applyShortLayout return early.
	 */
	public boolean disabled = false;
	public String backgroundColor = null;
	/**
	 * Banner settings split on a run-time separator. Part 0 is an image name, 1 a top and bottom
	 * margin, 2 a color, 3 the first button's image name, and 4 the second button's image name.
	 */
	public String bannerSpec = null;
	/**
	 * Selects the image-layout banner path in initViews, and also turns setBannerHeight into a
	 * no-op because bannerLayout is hidden then.
	 */
	public boolean showBannerImage = false;
	/**
	 * Swaps the left and right margins of the two buttons in each layout method.
	 */
	public boolean mirrored = false;
	public boolean useBannerBitmap = false;
	public Bitmap bannerBitmap = null;
	/**
	 * Filled only in the group or sequence branch of initViews, with one entry per field;
	 * otherwise it stays null.
	 */
	public EditText[] editTexts = null;
	public int textSize = 0;
	/**
	 * Pixel height that applyEditLayout uses instead of its height argument, unless sizeSpec is
	 * set.
	 */
	public int fixedHeight = 0;
	public int gravity = Gravity.LEFT;
	public String groupName = "";
	public int groupCount = 0;
	public String sequenceName = "";
	public int sequenceCount = 0;
	/**
	 * One-based field numbers for the sequence branch; each is reduced by one to form a resource
	 * name suffix. It must hold at least sequenceCount entries.
	 */
	public int[] sequenceIndexes = null;
	/**
	 * Chooses between read-only fields (not focusable, TYPE_NULL input) and focusable fields that
	 * get touch and keyboard handlers.
	 */
	public boolean interactive = false;
	/**
	 * String tag of taggedLayout, read in initViews. applyDefaultLayout and applyCompactLayout
	 * compare it with a run-time value to decide on extra margins.
	 */
	private String tagValue = "";
	/**
	 * Created when this object is constructed, so it is bound to that thread's Looper. The
	 * keyboard runnables are posted through it.
	 */
	private Handler handler = new Handler();
	/**
	 * Button size as a width and a height in dp, joined by a run-time separator and parsed by
	 * setFirstButtonMargins. Several layout methods fill it only when it is null or empty.
	 */
	public String firstButtonSize = null;
	public String secondButtonSize = null;
	/**
	 * Edit field width, height and bottom margin in dp, split on a run-time separator. It needs at
	 * least three numeric parts and overrides fixedHeight and the height argument.
	 */
	public String sizeSpec = null;
	public int densityDpi = 0;
	/**
	 * Root width in pixels. It is applied in initViews only on extra-large screens.
	 */
	public int bannerWidth = 0;
	public int bannerLeftMargin = 0;
	public int bannerRightMargin = 0;
	public int bannerGravity = Gravity.CENTER_HORIZONTAL;
	private boolean largeScreen = false;
	/**
	 * Banner height in the wide and short layouts, used only when it exceeds 100. Otherwise 100 is
	 * used.
	 */
	public int minHeight = 0;
	/**
	 * Together with narrowMode, selects the image-plus-narrow-field arrangement in applyWideLayout
	 * and applyShortLayout.
	 */
	public boolean fullWidthMode = false;
	public boolean narrowMode = false;

	/**
	 * Captures the screen density and the size class once. Neither is refreshed later, so both
	 * describe the display at construction time.
	 */
	public MessageText(Context context, String packageName) {
		this.activity = ((Activity) context);
		this.packageName = packageName;

		DisplayMetrics metrics = new DisplayMetrics();

		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.densityDpi = metrics.densityDpi;

		// Masks the size bits out of screenLayout. Only the XLARGE class sets largeScreen; LARGE
		// and smaller leave it false.
		this.largeScreen = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}

	/**
	 * A value of -1 keeps the current top margin. The same sentinel is used by
	 * setTopLayoutTopMargin, setIconTopMargin and the margin arguments of applyEditLayout.
	 */
	private void setButtonRowTopMargin(int topMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.buttonRowLayout.getLayoutParams();
		layoutParams.topMargin = (topMargin == -1 ? layoutParams.topMargin : topMargin);
		this.buttonRowLayout.setLayoutParams(layoutParams);
	}

	private void setTopLayoutTopMargin(int topMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.topLayout.getLayoutParams();
		layoutParams.topMargin = (topMargin == -1 ? layoutParams.topMargin : topMargin);
		this.topLayout.setLayoutParams(layoutParams);
	}

	/**
	 * The early return matters because initViews hides bannerLayout when showBannerImage is set,
	 * so resizing it would have no visible use.
	 */
	private void setBannerHeight(int height) {
		if (this.showBannerImage) {
			return;
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bannerLayout.getLayoutParams();
		layoutParams.height = height;
		this.bannerLayout.setLayoutParams(layoutParams);
	}

	/**
	 * These static accessors expose private state to other classes that take this instance, such
	 * as the runnables and listeners created in initViews.
	 */
	public static Activity getActivity(MessageText messageText) {
		return messageText.activity;
	}

	public static Handler getHandler(MessageText messageText) {
		return messageText.handler;
	}

	public static LinearLayout getContainerLayout(MessageText messageText) {
		return messageText.containerLayout;
	}

	public static RelativeLayout getRootLayout(MessageText messageText) {
		return messageText.rootLayout;
	}

	// Walks the string from the end, XOR-ing characters alternately with 0x1E and 0x6F.
	public static String decode(String text) {
		// The parity is counted from the end: the last character is XORed with 0x1E, the one
		// before it with 0x6F, and so on. For length 3, indexes 2, 1 and 0 get 0x1E, 0x6F and
		// 0x1E; for length 4, indexes 3, 2, 1 and 0 get 0x1E, 0x6F, 0x1E and 0x6F. The output has
		// the same length as the input, and empty input gives an empty string.
		int length = text.length();
		char[] chars = new char[length];
		int i;
		for (int j = length - 1; j >= 0; j = i - 1) {
			i = j - 1;
			chars[j] = ((char) (text.charAt(j) ^ 0x1E));
			if (i < 0) {
				break;
			}
			j = i - 1;
			chars[i] = ((char) (text.charAt(i) ^ 0x6F));
		}
		return new String(chars);
	}

	/**
	 * Both title margins are overwritten unconditionally; unlike the other helpers, -1 is not
	 * treated as "keep".
	 */
	private void setTextMargins(int topMargin, int bottomMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
		layoutParams.topMargin = topMargin;
		layoutParams.bottomMargin = bottomMargin;
		this.titleView.setLayoutParams(layoutParams);
	}

	/**
	 * Resolves height with this precedence: sizeSpec, then fixedHeight, then the height argument,
	 * where -1 keeps the current value. The three margin arguments are applied in every branch,
	 * but sizeSpec also replaces bottomMargin. Example: with sizeSpec null, fixedHeight 120 and
	 * height 200, the field becomes 120 px tall.
	 */
	private void applyEditLayout(EditText editText, int height, int topMargin, int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
		layoutParams.topMargin = (topMargin == -1 ? layoutParams.topMargin : topMargin);
		layoutParams.leftMargin = (leftMargin == -1 ? layoutParams.leftMargin : leftMargin);
		layoutParams.rightMargin = (rightMargin == -1 ? layoutParams.rightMargin : rightMargin);
		if (this.sizeSpec != null) {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.sizeSpec);
			// Each part goes through Integer.parseInt, so a non-numeric or empty part throws
			// NumberFormatException, and dp values are converted by NFilterUtils.dpToPx before
			// being used as pixels.
			String[] sizes = this.sizeSpec.split(NFilterTO.decode(""));
			if (sizes[0] != null) {
				layoutParams.width = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[0]), this.activity.getApplicationContext()));
			}
			if (sizes[1] != null) {
				layoutParams.height = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[1]), this.activity.getApplicationContext()));
			}
			if (sizes[2] != null) {
				layoutParams.bottomMargin = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[2]), this.activity.getApplicationContext()));
			}
		} else if (this.fixedHeight != 0) {
			layoutParams.height = this.fixedHeight;
		} else {
			layoutParams.height = (height == -1 ? layoutParams.height : height);
		}
		editText.setLayoutParams(layoutParams);
	}

	private void setIconTopMargin(ImageView imageView, int topMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.topMargin = (topMargin == -1 ? layoutParams.topMargin : topMargin);
		imageView.setLayoutParams(layoutParams);
	}

	/**
	 * Looks up an ImageView by a resource name and gives it new left and right margins, again with
	 * -1 meaning keep. It also makes the view visible. A lookup that finds nothing is only logged.
	 */
	private void setImageMargins(String imageName, int leftMargin, int rightMargin) {
		ImageView imageView = (ImageView) this.activity
				.findViewById(this.activity.getResources().getIdentifier(imageName, StringDecoder.decode(""), this.packageName));
		if (imageView != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			layoutParams.leftMargin = (leftMargin == -1 ? layoutParams.leftMargin : leftMargin);
			layoutParams.rightMargin = (rightMargin == -1 ? layoutParams.rightMargin : rightMargin);
			imageView.setVisibility(View.VISIBLE);
		} else {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + imageName);
		}
	}

	public static LinearLayout getTaggedLayout(MessageText messageText) {
		return messageText.taggedLayout;
	}

	/**
	 * Fills only the size strings that are empty, using two thirds of maxHeight converted by
	 * NFilterUtils.pxToDp and appended after a run-time prefix. Example: maxHeight 300 gives 200
	 * px before conversion. Values set by the caller are left untouched.
	 */
	private void computeButtonSizes(int maxHeight) {
		if ((this.firstButtonSize == null) || (this.firstButtonSize.equals("")))
			this.firstButtonSize = (StringDecoder.decode("")
					+ (int) NFilterUtils.pxToDp((int) (maxHeight / 1.5D), this.activity.getApplicationContext()));
		if ((this.secondButtonSize == null) || (this.secondButtonSize.equals("")))
			this.secondButtonSize = (NFilterTO.decode("")
					+ (int) NFilterUtils.pxToDp((int) (maxHeight / 1.5D), this.activity.getApplicationContext()));
	}

	/**
	 * Sets both margins unconditionally. If secondButtonSize is present, it is split on a run-time
	 * separator; part 0 becomes the width and part 1 the height, both in dp, and empty parts are
	 * skipped.
	 */
	private void setSecondButtonMargins(int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.secondButton.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		layoutParams.rightMargin = rightMargin;
		if (this.secondButtonSize != null) {
			NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.secondButtonSize);
			String[] sizes = this.secondButtonSize.split(StringDecoder.decode(""));
			if ((sizes[0] != null) && (!sizes[0].equals("")))
				layoutParams.width = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[0]),
						this.activity.getApplicationContext()));
			if ((sizes[1] != null) && (!sizes[1].equals("")))
				layoutParams.height = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[1]),
						this.activity.getApplicationContext()));
		}
		this.secondButton.setLayoutParams(layoutParams);
	}

	/**
	 * Mirror of setSecondButtonMargins for the first button, reading firstButtonSize. Parts must
	 * be decimal integers, or Integer.parseInt throws.
	 */
	private void setFirstButtonMargins(int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.firstButton.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		layoutParams.rightMargin = rightMargin;
		if (this.firstButtonSize != null) {
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.firstButtonSize);
			String[] sizes = this.firstButtonSize.split(NFilterTO.decode(""));
			if ((sizes[0] != null) && (!sizes[0].equals("")))
				layoutParams.width = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[0]),
						this.activity.getApplicationContext()));
			if ((sizes[1] != null) && (!sizes[1].equals("")))
				layoutParams.height = ((int) NFilterUtils.dpToPx(Integer.parseInt(sizes[1]),
						this.activity.getApplicationContext()));
		}
		this.firstButton.setLayoutParams(layoutParams);
	}

	/**
	 * Stacks the header rows vertically. It changes a margin only when the panel is enabled and
	 * the tag matches, and it leaves the edit and button sizes as they are.
	 */
	public void applyDefaultLayout() {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode(""));

		if (this.hintView != null) {
			this.hintView.setGravity(8);
		}
		this.topLayout.setOrientation(LinearLayout.VERTICAL);
		// The bottom row is horizontal only in dual mode so that the two fields sit side by side;
		// otherwise its children stack. The other layout methods repeat this rule, except
		// updatePosition and applyHiddenLayout, which force horizontal.
		this.bottomLayout.setOrientation(this.dualEditMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		if ((!this.disabled) && (this.tagValue.equals(NFilterTO.decode("")))) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.topLayout.getLayoutParams();
			layoutParams.topMargin = 2;
			this.topLayout.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Hides the banner and sizes the buttons and fields from maxHeight. Example: maxHeight 300
	 * gives a button row top margin of 60 and a field height of 200. computeButtonSizes runs
	 * before the margin setters because they parse the size strings it may fill.
	 */
	public void applyCompactLayout(int maxHeight) {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + maxHeight);

		this.bannerLayout.setVisibility(View.GONE);
		if (this.hintView != null) {
			this.hintView.setGravity(Gravity.NO_GRAVITY);
		}

		this.topLayout.setOrientation(LinearLayout.VERTICAL);
		this.bottomLayout.setOrientation(this.dualEditMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		if (!this.disabled) {
			computeButtonSizes(maxHeight);
			if (this.mirrored) {
				setFirstButtonMargins(5, 40);
				setSecondButtonMargins(40, 5);
			} else {
				setFirstButtonMargins(40, 5);
				setSecondButtonMargins(5, 40);
			}
			// Field and button row sizing happen only for the tagged layout variant, while the
			// button margins above apply to every enabled variant.
			if (this.tagValue.equals(NFilterTO.decode(""))) {
				LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) this.primaryEditText
						.getLayoutParams();
				editParams.topMargin = 5;
				this.primaryEditText.setLayoutParams(editParams);

				LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) this.buttonRowLayout
						.getLayoutParams();
				rowParams.topMargin = 5;
				this.buttonRowLayout.setLayoutParams(rowParams);
				// Replaces the fixed 5 just set with one fifth of maxHeight.
				setButtonRowTopMargin(maxHeight / 5);
				if (!this.dualEditMode) {
					// A single field gets 40 px on both sides. In dual mode each field keeps 30 px
					// toward the outer edge and 5 px toward the centre icon.
					applyEditLayout(this.primaryEditText, (int) (maxHeight / 1.5D), 15, 40, 40);
				} else {
					applyEditLayout(this.primaryEditText, (int) (maxHeight / 1.5D), 15, 30, 5);
					applyEditLayout(this.secondaryEditText, (int) (maxHeight / 1.5D), 15, 5, 30);
					setIconTopMargin(this.iconView, 10);
				}
			}
		}
	}

	/**
	 * Uses at least 100 px for the banner; for example, minHeight 80 gives 100 and minHeight 150
	 * gives 150. Fields are 70 percent of maxHeight: maxHeight 400 gives 280 in dual mode and 140
	 * for a single field on a tablet. On a phone a single field uses half of maxHeight, so 200.
	 */
	public void applyWideLayout(int maxHeight) {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + maxHeight);

		if (this.hintView != null) {
			this.hintView.setGravity(Gravity.NO_GRAVITY);
		}
		if (this.disabled)
			return;
		if (this.minHeight > 100)
			setBannerHeight(this.minHeight);
		else {
			setBannerHeight(100);
		}
		int editHeight = (int) (maxHeight * 0.7F);

		this.topLayout.setOrientation(LinearLayout.VERTICAL);
		this.bottomLayout.setOrientation(this.dualEditMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		// In full-width or narrow mode, an image is placed left of the field with a 150 px margin
		// at medium density and 300 px otherwise. The field keeps its height and gets a 290 px
		// right margin.
		if (this.fullWidthMode || this.narrowMode) {
			setImageMargins(StringDecoder.decode(""), this.densityDpi == DisplayMetrics.DENSITY_MEDIUM ? 150 : 300, 20);
			applyEditLayout(this.primaryEditText, -1, 0, 30, 290);
		} else if (!this.dualEditMode) {
			if (NFilterUtils.isTablet(this.activity.getApplicationContext()))
				applyEditLayout(this.primaryEditText, editHeight / 2, -1, 100, 100);
			else
				applyEditLayout(this.primaryEditText, (int) (maxHeight * 0.5D), -1, 100, 100);
		} else {
			applyEditLayout(this.primaryEditText, editHeight, 0, 100, 10);
			applyEditLayout(this.secondaryEditText, editHeight, 0, 10, 100);
			setIconTopMargin(this.iconView, 0);
		}
		setTextMargins(50, 50);
		// At any density other than medium, the title grows by half, the button row's top margin
		// doubles, and empty button sizes are taken from each button's measured width and half its
		// measured height.
		if (this.densityDpi != DisplayMetrics.DENSITY_MEDIUM) {
			this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.titleView.getTextSize() * 1.5D));
			LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) this.buttonRowLayout
					.getLayoutParams();
			setButtonRowTopMargin(rowParams.topMargin * 2);
			// measure(0, 0) passes an UNSPECIFIED measure spec, so the buttons report their
			// natural size before they are laid out.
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

	/**
	 * Shows the header and hint, then sizes the fields like applyCompactLayout but with wider 80
	 * px outer button margins. Field layout comes before computeButtonSizes, and the size strings
	 * are filled before the margin setters parse them.
	 */
	public void showLayout(int maxHeight) {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + maxHeight);

		this.headerLayout.setVisibility(View.VISIBLE);
		if (this.hintView != null) {
			this.hintView.setVisibility(View.VISIBLE);
		}
		this.topLayout.setOrientation(LinearLayout.VERTICAL);
		this.bottomLayout.setOrientation(this.dualEditMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		if (!this.disabled) {
			setButtonRowTopMargin(maxHeight / 5);

			if (!this.dualEditMode) {
				applyEditLayout(this.primaryEditText, (int) (maxHeight / 1.5D), 15, 40, 40);
			} else {
				applyEditLayout(this.primaryEditText, (int) (maxHeight / 1.5D), 15, 30, 5);
				applyEditLayout(this.secondaryEditText, (int) (maxHeight / 1.5D), 15, 5, 30);
				setIconTopMargin(this.iconView, 10);
			}
			computeButtonSizes(maxHeight);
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
		// With a background color, an inner layout's top margin is zeroed and the root is painted.
		// Color.parseColor throws on an unknown color string.
		if ((this.backgroundColor != null) && (!this.backgroundColor.equals(""))) {
			LinearLayout backgroundLayout = (LinearLayout) this.activity.findViewById(
					this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName));
			LinearLayout.LayoutParams backgroundParams = (LinearLayout.LayoutParams) backgroundLayout.getLayoutParams();
			backgroundParams.topMargin = 0;
			backgroundLayout.setLayoutParams(backgroundParams);
			this.rootLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
		}
		// The custom width, gravity and side margins apply only on extra-large screens. The root
		// receives FrameLayout parameters, which its parent must accept.
		if (this.bannerWidth > 0) {
			if (this.largeScreen) {
				FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(this.bannerWidth, FrameLayout.LayoutParams.MATCH_PARENT);
				rootParams.gravity = this.bannerGravity;
				rootParams.leftMargin = this.bannerLeftMargin;
				rootParams.rightMargin = this.bannerRightMargin;
				this.rootLayout.setLayoutParams(rootParams);
			}
		}
		this.taggedLayout = ((LinearLayout) this.activity
				.findViewById(
						this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		// The tag is cast to String, so a tag of any other type throws ClassCastException here.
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
		// The hint is centred and shown only when text is supplied. Its color and pixel size are
		// applied only when each is set.
		if ((this.hintText != null) && (!this.hintText.equals(""))) {
			this.hintView = ((TextView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

			this.hintView.setText(this.hintText);
			this.hintView.setGravity(Gravity.CENTER);
			this.hintView.setVisibility(View.VISIBLE);
			if ((this.hintColor != null) && (!this.hintColor.equals(""))) {
				this.hintView.setTextColor(Color.parseColor(this.hintColor));
			}
			if (this.hintTextSize != 0) {
				this.hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.hintTextSize);
			}
		}
		this.primaryEditText = ((EditText) this.activity.findViewById(
				this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName)));

		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.groupName);
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + this.groupCount);
		LinearLayout fieldLayout = null;
		// Any exception from this lookup is swallowed, and fieldLayout then stays null. A null
		// fieldLayout sends control to the single-field branch even when groupName or sequenceName
		// is set.
		try {
			fieldLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(
					NFilterTO.decode(""), StringDecoder.decode(""), this.packageName));
		} catch (Exception e) {
		}
		// Group mode hides the single field, shows the group container named by groupName, and
		// collects groupCount fields whose names end in a run-time separator plus 0, 1, 2 and so
		// on.
		if ((fieldLayout != null) && (this.groupName != null) && (!this.groupName.equals("")))
		{
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode(""));

			this.primaryEditText.setVisibility(View.GONE);
			fieldLayout.setVisibility(View.VISIBLE);
			((LinearLayout) this.activity
					.findViewById(
							this.activity.getResources().getIdentifier(this.groupName, NFilterTO.decode(""), this.packageName)))
									.setVisibility(View.VISIBLE);
			this.editTexts = new EditText[this.groupCount];
			for (int i = 0; i < this.groupCount; i++)
				this.editTexts[i] = ((EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(
						this.groupName + StringDecoder.decode("") + i, NFilterTO.decode(""), this.packageName)));
		} else {
			// Sequence mode works like group mode, but suffixes come from sequenceIndexes minus
			// one; for example, indexes {1, 3} select suffixes 0 and 2. Each chosen field also
			// gets a run-time drawable as its background.
			if ((fieldLayout != null) && (this.sequenceName != null)
					&& (!this.sequenceName.equals(""))) {
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.sequenceName);

				this.primaryEditText.setVisibility(View.GONE);
				fieldLayout.setVisibility(View.VISIBLE);
				((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(this.sequenceName, StringDecoder.decode(""), this.packageName)))
						.setVisibility(View.VISIBLE);
				this.editTexts = new EditText[this.sequenceCount];
				for (int i = 0; i < this.sequenceCount; i++) {
					NFilterLOG.debug(NFilterTO.decode(""),
							StringDecoder.decode("") + this.sequenceName + NFilterTO.decode("") + (this.sequenceIndexes[i] - 1));
					this.editTexts[i] = ((EditText) this.activity.findViewById(
							this.activity.getResources().getIdentifier(this.sequenceName + StringDecoder.decode("") + (this.sequenceIndexes[i] - 1), NFilterTO.decode(""), this.packageName)));
					this.editTexts[i].setBackgroundResource(
							this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
				}
			} else {
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));

				// Single-field mode hides the multi-field container if one was found and shows the
				// primary field.
				if (fieldLayout != null) {
					fieldLayout.setVisibility(View.GONE);
				}
				this.primaryEditText.setVisibility(View.VISIBLE);
				if (!this.interactive) {
					NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.interactive);

					// Non-interactive fields cannot take focus, and TYPE_NULL gives the field no
					// editable input type.
					this.primaryEditText.setFocusable(false);
					this.primaryEditText.setInputType(InputType.TYPE_NULL);
				} else {
					NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.interactive);

					// An interactive field is focusable but not clickable. A runnable is posted at
					// the front of the handler's queue so it runs before other pending messages,
					// and a touch listener is attached; both receive this instance.
					this.primaryEditText.setFocusable(true);
					this.primaryEditText.setClickable(false);
					this.handler.postAtFrontOfQueue(new HideKeyboardRunnable(this));
					this.primaryEditText.setOnTouchListener(new HideKeyboardTouchListener2(this));
					// The selection callback is only installed when the method is found by reflection.
					try {
						// Only the last public method with a matching name is kept. A
						// ClassNotFoundException leaves the field without the callback and logs
						// nothing.
						Method[] methods = Class.forName(StringDecoder.decode("")).getMethods();
						Method selectionMethod = null;
						for (Method method : methods) {
							if (method.getName().equals(NFilterTO.decode(""))) {
								NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));

								selectionMethod = method;
							}
						}
						if (selectionMethod != null) {
							NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));

							this.primaryEditText.setCustomSelectionActionModeCallback(
									new SelectionCallback2(this));
						} else {
							Log.w(StringDecoder.decode(""),
									NFilterTO.decode(""));
						}
					} catch (ClassNotFoundException e) {
					}
				}
				// Gravity.LEFT is the default, so only a different value is pushed to the field.
				if (this.gravity != Gravity.LEFT) {
					this.primaryEditText.setGravity(this.gravity);
				}
				if (this.textSize != 0) {
					// This overload of setTextSize interprets the value as scaled pixels (sp),
					// unlike the px sizes used for the hint and title.
					this.primaryEditText.setTextSize(this.textSize);
				}
			}
		}
		// bannerLayout is resolved here in every path, because the layout methods hide or resize
		// it later.
		this.bannerLayout = ((LinearLayout) this.activity.findViewById(
				this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

		String[] bannerParts = null;
		if ((this.bannerSpec != null) && (!this.bannerSpec.equals(""))) {
			NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + this.bannerSpec);

			// Part 0 is required whenever bannerSpec is non-empty, and it names the image shown in
			// the icon view.
			bannerParts = this.bannerSpec.split(StringDecoder.decode(""));
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + bannerParts[0]);
			NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + bannerParts.length);
			ImageView iconImage = (ImageView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(NFilterTO.decode(""), StringDecoder.decode(""), this.packageName));

			iconImage.setVisibility(View.VISIBLE);

			// Clearing the banner background leaves only the icon image visible.
			this.bannerLayout.setBackgroundDrawable(null);

			iconImage.setImageResource(this.activity.getResources().getIdentifier(bannerParts[0],
					NFilterTO.decode(""), this.packageName));
			if (bannerParts.length > 1) {
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + bannerParts[1]);
				NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + (bannerParts.length > 2 ? bannerParts[2] : ""));

				LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) this.bannerLayout
						.getLayoutParams();
				// A non-numeric margin is logged and the existing margins are kept, but the
				// parameters are still reapplied.
				try {
					int margin = Integer.parseInt(bannerParts[1]);
					bannerParams.topMargin = margin;
					bannerParams.bottomMargin = margin;
				} catch (NumberFormatException e) {
					Log.e(StringDecoder.decode(""), NFilterTO.decode(""));
				}
				this.bannerLayout.setLayoutParams(bannerParams);
				// The color part is used only when it is present and non-empty, to show and tint
				// an icon frame.
				if (bannerParts.length > 2 && !bannerParts[2].equals("")) {
					LinearLayout iconFrame = (LinearLayout) this.activity.findViewById(
							this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""),
									this.packageName));

					iconFrame.setVisibility(View.VISIBLE);
					iconFrame.setBackgroundColor(Color.parseColor(bannerParts[2]));
				}
			}
		} else if (this.showBannerImage) {
			LinearLayout imageLayout = (LinearLayout) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
			if ((this.useBannerBitmap) && (this.bannerBitmap != null)) {
				ImageView bitmapView = (ImageView) this.activity.findViewById(
						this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));

				bitmapView.setImageBitmap(this.bannerBitmap);
			}
			imageLayout.setVisibility(View.VISIBLE);
			this.bannerLayout.setVisibility(View.GONE);
		}
		if ((this.bottomText != null) && (!this.bottomText.equals(""))) {
			TextView bottomTextView = (TextView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));

			bottomTextView.setVisibility(View.VISIBLE);
			bottomTextView.setText(this.bottomText);
			// Centring the banner keeps the bottom text and any icon aligned together.
			this.bannerLayout.setGravity(Gravity.CENTER);
		}
		this.firstButton = ((ImageButton) this.activity.findViewById(
				this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

		this.firstButton.setContentDescription(StringDecoder.decode(""));
		// Banner parts 3 and 4 name a button image and, with a run-time suffix, its background.
		// Failures are ignored, so the button keeps its layout defaults.
		if ((bannerParts != null) && (bannerParts.length > 3) && (!bannerParts[3].equals("")))
		{
			try {
				this.firstButton.setImageResource(
						this.activity.getResources().getIdentifier(bannerParts[3], NFilterTO.decode(""), this.packageName));
			} catch (Exception e) {
			}
			try {
				this.firstButton.setBackgroundResource(
						this.activity.getResources().getIdentifier(bannerParts[3] + StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
			} catch (Exception e) {
			}
		}
		this.secondButton = ((ImageButton) this.activity.findViewById(
				this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

		this.secondButton.setContentDescription(StringDecoder.decode(""));
		if ((bannerParts != null) && (bannerParts.length > 4) && (!bannerParts[4].equals("")))
		{
			try {
				this.secondButton.setImageResource(
						this.activity.getResources().getIdentifier(bannerParts[4], NFilterTO.decode(""), this.packageName));
			} catch (Exception e) {
			}
			try {
				this.secondButton.setBackgroundResource(
						this.activity.getResources().getIdentifier(bannerParts[4] + StringDecoder.decode(""), NFilterTO.decode(""), this.packageName));
			} catch (Exception e) {
			}
		}
		// The second field mirrors the primary field's gravity, text size and interactive
		// handling, but it gets no selection callback. The icon between the two fields is shown as
		// well.
		if (this.dualEditMode) {
			this.secondaryEditText = ((EditText) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

			if (this.gravity != Gravity.LEFT) {
				this.secondaryEditText.setGravity(this.gravity);
			}
			if (this.textSize != 0) {
				this.secondaryEditText.setTextSize(this.textSize);
			}
			this.secondaryEditText.setVisibility(View.VISIBLE);

			if (!this.interactive) {
				this.secondaryEditText.setFocusable(false);
				this.secondaryEditText.setInputType(InputType.TYPE_NULL);
			} else {
				this.secondaryEditText.setFocusable(true);
				this.secondaryEditText.setClickable(false);
				this.handler.postAtFrontOfQueue(new HideKeyboardTask3(this));
				this.secondaryEditText.setOnTouchListener(new HideKeyboardTouchListener3(this));
			}
			this.iconView = ((ImageView) this.activity.findViewById(
					this.activity.getResources().getIdentifier(StringDecoder.decode(""), NFilterTO.decode(""), this.packageName)));

			this.iconView.setVisibility(View.VISIBLE);
		} else {
			// Null-checked because these fields are assigned here only in dual mode.
			if (this.secondaryEditText != null)
				this.secondaryEditText.setVisibility(View.GONE);
			if (this.iconView != null)
				this.iconView.setVisibility(View.GONE);
		}
	}

	/**
	 * Packs the panel into horizontal, white rows for placement above a keypad. keypadHeight is
	 * only logged. The position work is posted to containerLayout with keypadTop, so it runs after
	 * the pending layout pass has measured the new margins.
	 */
	public void updatePosition(String orientation, int keypadHeight, int keypadTop) {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode("") + keypadHeight);

		if (this.hintView != null) {
			this.hintView.setGravity(8);
		}
		if (!this.disabled) {
			LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) this.titleView.getLayoutParams();
			titleParams.topMargin = 0;
			titleParams.bottomMargin = 10;
			this.titleView.setLayoutParams(titleParams);

			LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) this.primaryEditText
					.getLayoutParams();
			editParams.topMargin = 10;
			// The field's bottom margin is 20 when orientation matches a run-time value and 10
			// otherwise.
			editParams.bottomMargin = (orientation.equals(StringDecoder.decode("")) ? 20 : 10);
			// Weights of 1 for the field and 2 for the button row split the horizontal row's spare
			// width one to two.
			editParams.weight = 1.0F;
			this.primaryEditText.setLayoutParams(editParams);

			LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) this.buttonRowLayout
					.getLayoutParams();
			rowParams.topMargin = 10;
			rowParams.bottomMargin = (!orientation.equals(NFilterTO.decode("")) ? 10 : 20);
			rowParams.weight = 2.0F;
			this.buttonRowLayout.setLayoutParams(rowParams);
			// Measured unconstrained so that empty button sizes can follow the field height: the
			// full height at medium density, half of it otherwise. Example: a measured 96 px gives
			// 48 on a non-medium screen.
			this.primaryEditText.measure(0, 0);
			if ((this.firstButtonSize == null) || (this.firstButtonSize.equals(""))) {
				this.firstButtonSize = StringDecoder.decode("");
				this.firstButtonSize += (densityDpi == DisplayMetrics.DENSITY_MEDIUM ? this.primaryEditText.getMeasuredHeight()
						: this.primaryEditText.getMeasuredHeight() / 2);
			}
			if ((this.secondButtonSize == null) || (this.secondButtonSize.equals(""))) {
				this.secondButtonSize = NFilterTO.decode("");
				this.secondButtonSize += (densityDpi == DisplayMetrics.DENSITY_MEDIUM ? this.primaryEditText.getMeasuredHeight()
						: this.primaryEditText.getMeasuredHeight() / 2);
			}
			setFirstButtonMargins(10, 10);
			setSecondButtonMargins(10, 10);
			this.containerLayout.post(new PopupPositionUpdater(this, keypadTop));
		}
		this.headerLayout.setBackgroundResource(this.activity.getResources().getIdentifier(StringDecoder.decode(""),
				NFilterTO.decode(""), this.packageName));

		// A caller-supplied background is made transparent here so that only the white rows show.
		if (this.backgroundColor != null) {
			this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		this.bannerLayout.setVisibility(View.GONE);
		this.topLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.topLayout.setBackgroundColor(Color.WHITE);
		this.bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.bottomLayout.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Hides the header and hint and lines the rows up horizontally, centred vertically. A single
	 * field loses its top and right margins and keeps 10 px on the left. In dual mode each field
	 * keeps only a 5 px gap toward the centre.
	 */
	public void applyHiddenLayout() {
		NFilterLOG.debug(StringDecoder.decode(""), NFilterTO.decode(""));
		this.headerLayout.setVisibility(View.GONE);
		if (this.hintView != null) {
			this.hintView.setVisibility(View.GONE);
		}
		this.topLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.topLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.bottomLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (!this.disabled) {
			setTopLayoutTopMargin(15);
			setButtonRowTopMargin(0);
			if (!this.dualEditMode) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.topLayout
						.getLayoutParams();
				layoutParams.topMargin = 15;
				this.topLayout.setLayoutParams(layoutParams);

				layoutParams = (LinearLayout.LayoutParams) this.primaryEditText.getLayoutParams();
				layoutParams.leftMargin = 10;
				layoutParams.rightMargin = 0;
				layoutParams.topMargin = 0;
				this.primaryEditText.setLayoutParams(layoutParams);

				layoutParams = (LinearLayout.LayoutParams) this.buttonRowLayout.getLayoutParams();
				layoutParams.topMargin = 0;
				this.buttonRowLayout.setLayoutParams(layoutParams);
			} else {
				applyEditLayout(this.primaryEditText, -1, 0, 0, 5);
				applyEditLayout(this.secondaryEditText, -1, 0, 5, 0);
				setIconTopMargin(this.iconView, 0);
			}
			setFirstButtonMargins(5, 5);
			setSecondButtonMargins(5, 5);
		}
	}

	/**
	 * Sizes the banner like applyWideLayout and uses fields 70 percent of maxHeight; for example,
	 * maxHeight 200 gives 140. fullWidthMode puts a 500 px gap on the field's right, and
	 * narrowMode puts it on the left. The button outer margins are 300 px and are swapped when
	 * mirrored.
	 */
	public void applyShortLayout(int maxHeight) {
		NFilterLOG.debug(NFilterTO.decode(""), StringDecoder.decode("") + maxHeight);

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
		this.topLayout.setOrientation(LinearLayout.VERTICAL);
		this.bottomLayout.setOrientation(this.dualEditMode ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		// fullWidthMode is checked first, so when both flags are set the narrowMode arrangement
		// never applies.
		if (this.fullWidthMode) {
			setImageMargins(NFilterTO.decode(""), 500, 1);
			applyEditLayout(this.primaryEditText, (int) (maxHeight * 0.7D), 0, 40, 500);
		} else if (this.narrowMode) {
			setImageMargins(StringDecoder.decode(""), 1, 500);
			applyEditLayout(this.primaryEditText, (int) (maxHeight * 0.7D), 0, 500, 40);
		} else if (!this.dualEditMode) {
			applyEditLayout(this.primaryEditText, (int) (maxHeight * 0.7D), 0, 200, 200);
		} else {
			int editHeight = (int) (maxHeight * 0.7D);
			applyEditLayout(this.primaryEditText, editHeight, 0, 200, 10);
			applyEditLayout(this.secondaryEditText, editHeight, 0, 10, 200);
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
