/*
 * Lays out and reconfigures an input screen made of an edit field or a row of digit fields,
 * optionally a second side-by-side field, two image buttons, a label, a message, an icon area and
 * nested linear layouts, all found by resource name in the given package. initViews must run
 * first: it resolves every view into the fields below, and each show, reset or update method then
 * only rewrites orientation, visibility, margins and sizes on those views. The show and update
 * methods keep per-mode margin presets and also fill in the button size strings on first use, and
 * those strings are read again by the two button layout helpers. Public fields set before
 * initViews choose colors, sizes, icons, multi-field mode and whether the fields take focus.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.lang.reflect.Method;

public class EditHost {
	private Activity activity = null;
	/**
	 * Resolved by initViews; once digit fields are in use it is hidden but still used by the
	 * layout methods.
	 */
	public EditText editText;
	/**
	 * Only looked up by initViews when sideBySide is true, so the side-by-side branches of the
	 * layout methods need sideBySide to stay unchanged after initViews.
	 */
	public EditText secondEditText = null;
	public ImageButton leftButton = null;
	public ImageButton rightButton = null;
	public TextView labelView = null;
	public String labelColor = null;
	public int labelTextSize = 0;
	/**
	 * Passed as the unit argument of TextView.setTextSize together with labelTextSize, so it takes
	 * a TypedValue unit constant.
	 */
	public int labelTextSizeUnit = 0;
	public TextView messageView = null;
	/**
	 * The message view is only looked up when this text is non-empty, which is why every other
	 * method checks messageView for null.
	 */
	public String messageText = null;
	public String messageColor = null;
	public int messageTextSize = 0;
	public String hintText = null;
	private RelativeLayout rootLayout = null;
	private LinearLayout contentLayout = null;
	private LinearLayout tagLayout = null;
	private LinearLayout wrapperLayout = null;
	private LinearLayout innerLayout = null;
	private LinearLayout outerLayout = null;
	private LinearLayout iconLayout = null;
	private LinearLayout lowerLayout = null;
	public boolean sideBySide = false;
	private ImageView secondaryImage = null;
	/**
	 * When true, most layout methods skip their field, button and margin changes and only touch
	 * orientation or visibility.
	 */
	public boolean hidden = false;
	public String backgroundColor = null;
	/**
	 * Split by initViews into up to five parts: icon drawable name, top and bottom margin, frame
	 * color, left button drawable and right button drawable.
	 */
	public String iconSpec = null;
	public boolean imageOnly = false;
	/**
	 * Swaps the left and right margin presets of both buttons in the show methods, mirroring the
	 * wide and narrow gaps.
	 */
	public boolean swapMargins;
	public boolean hasCustomImage = false;
	public Bitmap customImage = null;
	public EditText[] digitFields = null;
	public int inputTextSize = 0;
	/**
	 * Used as a raw pixel height with no conversion, and only when fieldSize is null.
	 */
	public int fieldHeight = 0;
	public int inputGravity = Gravity.LEFT;
	/**
	 * Non-empty selects the multi-field mode with multiFieldCount fields named prefix, separator,
	 * 0 to count-1; it takes precedence over multiFieldGroup.
	 */
	public String multiFieldPrefix = "";
	public int multiFieldCount = 0;
	public String multiFieldGroup = "";
	public int multiFieldGroupCount = 0;
	/**
	 * One-based positions, one per group field; initViews reads the first multiFieldGroupCount
	 * entries and subtracts 1 to build each view name.
	 */
	public int[] fieldIndices = null;
	public boolean keypadEnabled = false;
	/**
	 * Read from the tag layout's tag by initViews, with null turned into an empty string;
	 * showNarrow and applyVerticalOrientation compare it against a fixed value.
	 */
	private String layoutMode = "";
	/**
	 * new Handler() binds to the Looper of the constructing thread, so the host must be built on a
	 * thread that has one, normally the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds width and height joined by a separator, read back by applyLeftButtonLayout; null or
	 * empty means the show methods will build a default.
	 */
	public String leftButtonSize = null;
	public String rightButtonSize = null;
	/**
	 * Three parts after splitting: width, height and bottom margin, each converted to pixels; when
	 * set it overrides fieldHeight and any height argument.
	 */
	public String fieldSize = null;
	public int densityDpi = 0;
	/**
	 * Only applied in initViews when positive and the screen is classed as extra large.
	 */
	public int rootWidth = 0;
	public int rootRightMargin = 0;
	public int rootLeftMargin = 0;
	public int rootGravity = Gravity.CENTER_HORIZONTAL;
	private boolean isTablet = false;
	/**
	 * showCompact and showLowered use it as the icon area height only when it exceeds 100,
	 * otherwise 100 pixels.
	 */
	public int minHeight = 0;
	private String packageName = "";
	public boolean compactMode = false;
	public boolean alternateMode = false;

	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException; the
	 * activity is needed later for every findViewById lookup.
	 */
	public EditHost(Context context, String packageName) {
		this.activity = (Activity) context;
		this.packageName = packageName;

		// Screen density is read once here and later picks between the medium-density and
		// higher-density presets of the layout methods.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.densityDpi = metrics.densityDpi;

		// Only the size bits of screenLayout are compared, so only an extra-large screen counts as
		// a tablet for the rootWidth setting.
		int screenSize = context.getResources().getConfiguration().screenLayout;
		if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			this.isTablet = true;
		}
	}

	/**
	 * 버튼 크기가 정의되어있지 않으면(leftButtonSize, rightButtonSize) 기본값 적용
	 * 
	 * @param height
	 */
	private void ensureButtonSizes(int height) {
		// A null or empty size gets a default derived from the height: for a height of 150 the
		// pixel value is 100, converted by convertFromPixels and appended to the decoded prefix.
		if (this.leftButtonSize == null || this.leftButtonSize.equals("")) {
			this.leftButtonSize = StringDecoder.decode("") + (int) NFilterUtils.convertFromPixels((int) (height / 1.5), this.activity.getApplicationContext());
		}
		if (this.rightButtonSize == null || this.rightButtonSize.equals("")) {
			this.rightButtonSize = StringUnscrambler.unscramble("") + (int) NFilterUtils.convertFromPixels((int) (height / 1.5), this.activity.getApplicationContext());
		}
	}

	/**
	 * These static accessors hand out private fields to any code that holds an EditHost reference.
	 */
	public static Activity getActivity(EditHost editHost) {
		return editHost.activity;
	}

	public static Handler getHandler(EditHost editHost) {
		return editHost.handler;
	}

	public static LinearLayout getTagLayout(EditHost editHost) {
		return editHost.tagLayout;
	}

	public static RelativeLayout getRootLayout(EditHost editHost) {
		return editHost.rootLayout;
	}

	/**
	 * 아이콘 레이어 높이 설정
	 * 
	 * @param height
	 */
	private void setIconHeight(int height) {
		// In image-only mode the icon area is hidden by initViews, so its height is left alone.
		if (this.imageOnly) {
			return; // 이미지 전용 모드에서는 적용하지 않음
		}
		LinearLayout.LayoutParams iconLayoutParams = (LayoutParams) this.iconLayout.getLayoutParams();
		iconLayoutParams.height = height;
		this.iconLayout.setLayoutParams(iconLayoutParams);
	}

	/**
	 * 오른쪽 버튼 LayoutParams
	 * 
	 * @param leftMargin
	 *            : this.rightButton.leftMargin
	 * @param rightMargin
	 *            : this.rightButton.rightMargin
	 */
	private void applyRightButtonLayout(int leftMargin, int rightMargin) {
		// Unlike the other helpers, both margins are always overwritten here; -1 has no special
		// meaning.
		LinearLayout.LayoutParams rightButtonLayoutParams = (LayoutParams) this.rightButton.getLayoutParams();
		rightButtonLayoutParams.leftMargin = leftMargin;
		rightButtonLayoutParams.rightMargin = rightMargin;

		if (this.rightButtonSize != null) {
			NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + this.rightButtonSize);
			// The size string must split into at least two numeric parts: part 0 becomes the width
			// and part 1 the height after convertToPixels, and an empty part keeps the current
			// value; non-numeric text makes Integer.parseInt throw.
			String[] buttonSize = this.rightButtonSize.split(StringDecoder.decode(""));
			if (buttonSize[0] != null && !buttonSize[0].equals("")) {
				rightButtonLayoutParams.width = (int) NFilterUtils.convertToPixels(Integer.parseInt(buttonSize[0]),this.activity.getApplicationContext());
			}
			if (buttonSize[1] != null && !buttonSize[1].equals("")) {
				rightButtonLayoutParams.height = (int) NFilterUtils.convertToPixels(Integer.parseInt(buttonSize[1]),this.activity.getApplicationContext());
			}
		}
		this.rightButton.setLayoutParams(rightButtonLayoutParams);
	}

	/**
	 * 박스들의 여백 설정
	 * 
	 * @param topMargin
	 *            : this.innerLayout.topMargin
	 * @param leftMargin
	 *            : this.innerLayout.leftMargin
	 * @param rightMargin
	 *            : this.innerLayout.rightMargin
	 */
	private void setInnerLayoutMargins(int topMargin, int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams innerLayoutParams = (LayoutParams) this.innerLayout.getLayoutParams();
		// A value of -1 keeps the current margin, so callers can change only some sides.
		innerLayoutParams.topMargin = (topMargin == -1) ? innerLayoutParams.topMargin : topMargin;
		innerLayoutParams.leftMargin = (leftMargin == -1) ? innerLayoutParams.leftMargin : leftMargin;
		innerLayoutParams.rightMargin = (rightMargin == -1) ? innerLayoutParams.rightMargin : rightMargin;
		this.innerLayout.setLayoutParams(innerLayoutParams);
	}

	/**
	 * 입력창 간격, 사이즈 조절
	 * 삽입될 크기와 여백을 고려하기 위해 인자로 전달받으며 -1 이면 현재 값을 다시 적용한다.
	 * 
	 * @param field
	 *            : editText/secondEditText
	 * @param height
	 *            : field.height
	 * @param topMargin
	 *            : field.topMargin
	 * @param leftMargin
	 *            : field.leftMargin
	 * @param rightMargin
	 *            : field.rightMargin
	 */
	private void applyFieldLayout(EditText field, int height, int topMargin, int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams fieldLayoutParams = (LayoutParams) field.getLayoutParams();
		fieldLayoutParams.topMargin = (topMargin == -1) ? fieldLayoutParams.topMargin : topMargin;
		fieldLayoutParams.leftMargin = (leftMargin == -1) ? fieldLayoutParams.leftMargin : leftMargin;
		fieldLayoutParams.rightMargin = (rightMargin == -1) ? fieldLayoutParams.rightMargin : rightMargin;
		// Height is chosen in order: fieldSize first, then a non-zero fieldHeight, then the height
		// argument, where -1 keeps the current height. For fieldSize "200,60,10" with a comma
		// separator the field would get width 200, height 60 and bottom margin 10, each converted
		// to pixels.
		if (this.fieldSize != null) { // fieldSize 이 지정되어지면 이에 따라 별도로 설정
			NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + this.fieldSize);
			// fieldSize must split into at least three numeric parts, or indexing or parseInt
			// throws.
			String[] fieldSize = this.fieldSize.split(StringDecoder.decode(""));
			if (fieldSize[0] != null) {
				fieldLayoutParams.width = (int) NFilterUtils.convertToPixels(Integer.parseInt(fieldSize[0]), this.activity.getApplicationContext());
			}
			if (fieldSize[1] != null) {
				fieldLayoutParams.height = (int) NFilterUtils.convertToPixels(Integer.parseInt(fieldSize[1]), this.activity.getApplicationContext());
			}
			if (fieldSize[2] != null) {
				fieldLayoutParams.bottomMargin = (int) NFilterUtils.convertToPixels(Integer.parseInt(fieldSize[2]), this.activity.getApplicationContext());
			}
		} else if (this.fieldHeight != 0) { // 입력창 높이를 지정하도록 구성된 경우 해당값 사용
			fieldLayoutParams.height = this.fieldHeight;
		} else {
			fieldLayoutParams.height = (height == -1) ? fieldLayoutParams.height : height;
		}
		field.setLayoutParams(fieldLayoutParams);
	}

	/**
	 * 이미지 여백 설정
	 * 
	 * @param image
	 *            : secondaryImage
	 * @param topMargin
	 *            : image.topMargin
	 */
	private void setImageTopMargin(ImageView image, int topMargin) {
		LinearLayout.LayoutParams imageLayoutParams = (LayoutParams) image.getLayoutParams();
		// -1 keeps the current top margin, as in the other margin helpers.
		imageLayoutParams.topMargin = (topMargin == -1) ? imageLayoutParams.topMargin : topMargin;
		image.setLayoutParams(imageLayoutParams);
	}

	public static LinearLayout getContentLayout(EditHost editHost) {
		return editHost.contentLayout;
	}

	/**
	 * 왼쪽 버튼 LayoutParams
	 * 
	 * @param leftMargin
	 *            : this.leftButton.leftMargin
	 * @param rightMargin
	 *            : this.leftButton.rightMargin
	 */
	private void applyLeftButtonLayout(int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams leftButtonLayoutParams = (LayoutParams) this.leftButton.getLayoutParams();
		leftButtonLayoutParams.leftMargin = leftMargin;
		leftButtonLayoutParams.rightMargin = rightMargin;

		if (this.leftButtonSize != null) {
			NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + this.leftButtonSize);

			String[] buttonSize = this.leftButtonSize.split(StringUnscrambler.unscramble(""));
			if (buttonSize[0] != null && !buttonSize[0].equals("")) {
				leftButtonLayoutParams.width = (int) NFilterUtils.convertToPixels(Integer.parseInt(buttonSize[0]), this.activity.getApplicationContext());
			}
			if (buttonSize[1] != null && !buttonSize[1].equals("")) {
				leftButtonLayoutParams.height = (int) NFilterUtils.convertToPixels(Integer.parseInt(buttonSize[1]), this.activity.getApplicationContext());
			}
		}
		this.leftButton.setLayoutParams(leftButtonLayoutParams);
	}

	private void showResourceLayout(String tag, int leftMargin, int rightMargin) {
		// The layout is looked up by the given resource name in this package; a failed lookup only
		// logs the name and leaves everything unchanged.
		LinearLayout tagLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(tag,StringDecoder.decode(""),this.packageName));
		if (tagLayout != null) {
			LinearLayout.LayoutParams tagLayoutParams = (LayoutParams) tagLayout.getLayoutParams();
			// The margins are written into the view's existing params object, with -1 keeping the
			// current side, and the view is then made visible.
			tagLayoutParams.leftMargin = (leftMargin == -1) ? tagLayoutParams.leftMargin : leftMargin;
			tagLayoutParams.rightMargin = (rightMargin == -1) ? tagLayoutParams.rightMargin : rightMargin;
			tagLayout.setVisibility(View.VISIBLE);
		} else {
			NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + tag);
		}
	}

	private void setLowerTopMargin(int topMargin) {
		LinearLayout.LayoutParams lowerLayoutParams = (LayoutParams) this.lowerLayout.getLayoutParams();
		lowerLayoutParams.topMargin = (topMargin == -1) ? lowerLayoutParams.topMargin : topMargin;
		this.lowerLayout.setLayoutParams(lowerLayoutParams);
	}

	private void setLabelMargins(int topMargin, int bottomMargin) {
		LinearLayout.LayoutParams labelLayoutParams = (LayoutParams) this.labelView.getLayoutParams();
		// Both label margins are always overwritten; there is no -1 sentinel here.
		labelLayoutParams.topMargin = topMargin;
		labelLayoutParams.bottomMargin = bottomMargin;
		this.labelView.setLayoutParams(labelLayoutParams);
	}

	/**
	 * Expanded preset: the wrapper and message become visible, and with a height of 150 the lower
	 * layout gets a top margin of 30 and each field a height of 100 unless fieldSize or
	 * fieldHeight decide.
	 */
	public void showExpanded(int height) {
		NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + height);

		this.wrapperLayout.setVisibility(View.VISIBLE);

		if (this.messageView != null) {
			this.messageView.setVisibility(View.VISIBLE);
		}

		this.innerLayout.setOrientation(LinearLayout.VERTICAL);

		// Side-by-side mode keeps the outer layout horizontal so the two fields sit in one row;
		// otherwise the fields stack.
		if (!this.sideBySide) {
			this.outerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		if (!this.hidden) {
			setLowerTopMargin(height / 5);

			if (!this.sideBySide) {
				applyFieldLayout(this.editText, (int) (height / 1.5), 15, 40, 40);
			} else {
				applyFieldLayout(this.editText, (int) (height / 1.5), 15, 30, 5);
				applyFieldLayout(this.secondEditText, (int) (height / 1.5), 15, 5, 30);
				setImageTopMargin(this.secondaryImage, 10);
			}

			// Buttons get an 80 pixel margin on their outer side and 5 on the inner side, mirrored
			// when swapMargins is set.
			if (!this.swapMargins) {
				applyLeftButtonLayout(80, 5);
				applyRightButtonLayout(5, 80);
			} else {
				applyLeftButtonLayout(5, 80);
				applyRightButtonLayout(80, 5);
			}
			// Runs after both button layouts, so a default size built here is only applied by the
			// next call that lays out the buttons.
			ensureButtonSizes(height);
		}
	}

	/**
	 * Compact preset; the message is shown even when the host is hidden, and everything after the
	 * hidden check is skipped in that case.
	 */
	public void showCompact(int height) {
		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + height);

		if (this.messageView != null) {
			this.messageView.setVisibility(View.VISIBLE);
		}

		if (this.hidden) {
			return;
		}

		if (this.minHeight > 100) {
			setIconHeight(this.minHeight);
		} else {
			setIconHeight(100);
		}

		// For a height of 200 the side-by-side fields get 140 pixels, while the single-field
		// branch below uses half the height, 100.
		int editHeight = (int) (height * 0.7f);

		this.innerLayout.setOrientation(LinearLayout.VERTICAL);
		if (!this.sideBySide) {
			this.outerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		// Compact and alternate modes show an extra resource layout, with a 150 pixel left margin
		// at medium density and 300 otherwise, and keep the field's current height.
		if (this.compactMode || this.alternateMode) {
			showResourceLayout(StringUnscrambler.unscramble(""), (this.densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? 150 : 300, 20);
			applyFieldLayout(this.editText, -1, 0, 30, 290);
		} else if (this.sideBySide) {
			applyFieldLayout(this.editText, editHeight, 0, 100, 10);
			applyFieldLayout(this.secondEditText, editHeight, 0, 10, 100);
			setImageTopMargin(this.secondaryImage, 0);
		} else {
			applyFieldLayout(this.editText, (int) (height * 0.5), -1, 100, 100);
		}

		// The label size is multiplied from its current value, so each call above medium density
		// grows it by another factor of 1.5.
		if (this.densityDpi != DisplayMetrics.DENSITY_MEDIUM) {
			this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.labelView.getTextSize() * 1.5));
		}

		setLabelMargins(50, 50);

		if (this.densityDpi != DisplayMetrics.DENSITY_MEDIUM) {
			// Likewise the lower layout's current top margin is doubled on every call at higher
			// densities.
			setLowerTopMargin(((LinearLayout.LayoutParams) this.lowerLayout.getLayoutParams()).topMargin * 2);
			// measure(0, 0) passes UNSPECIFIED specs, so each button reports its natural size; the
			// default size string is that width plus half that height.
			this.leftButton.measure(0, 0);
			this.rightButton.measure(0, 0);
			if (this.leftButtonSize == null || this.leftButtonSize.equals("")) {
				this.leftButtonSize = this.leftButton.getMeasuredWidth() + StringDecoder.decode("") + this.leftButton.getMeasuredHeight() / 2;
			}
			if (this.rightButtonSize == null || this.rightButtonSize.equals("")) {
				this.rightButtonSize = this.rightButton.getMeasuredWidth() + StringUnscrambler.unscramble("") + this.rightButton.getMeasuredHeight() / 2;
			}
		}

		if (!this.swapMargins) {
			applyLeftButtonLayout(100, 10);
			applyRightButtonLayout(10, 100);
		} else {
			applyLeftButtonLayout(10, 100);
			applyRightButtonLayout(100, 10);
		}
	}

	/**
	 * Returns the views to the collapsed single-row arrangement: wrapper and message hidden, both
	 * layouts horizontal and centered vertically.
	 */
	public void resetLayout() {
		NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble(""));

		this.wrapperLayout.setVisibility(View.GONE);

		if (this.messageView != null) {
			this.messageView.setVisibility(View.GONE);
		}

		this.innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.innerLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.outerLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (!this.hidden) {
			// Only the top margin of the inner layout is set; -1 keeps its left and right margins.
			setInnerLayoutMargins(15, -1, -1);

			setLowerTopMargin(0);

			// The single-field branch writes the field's params directly instead of through
			// applyFieldLayout, so fieldSize and fieldHeight are not applied to its height here.
			if (!this.sideBySide) {
				LinearLayout.LayoutParams innerLayoutParams = (LayoutParams) this.innerLayout.getLayoutParams();
				innerLayoutParams.topMargin = 15;
				this.innerLayout.setLayoutParams(innerLayoutParams);

				LinearLayout.LayoutParams fieldLayoutParams = (LayoutParams) this.editText.getLayoutParams();
				fieldLayoutParams.leftMargin = 10;
				fieldLayoutParams.rightMargin = 0;
				fieldLayoutParams.topMargin = 0;
				this.editText.setLayoutParams(fieldLayoutParams);

				LinearLayout.LayoutParams lowerLayoutParams = (LayoutParams) this.lowerLayout.getLayoutParams();
				lowerLayoutParams.topMargin = 0;
				this.lowerLayout.setLayoutParams(lowerLayoutParams);
			} else {
				// Height -1 keeps each field's current height unless fieldSize or fieldHeight is
				// set, in which case those win.
				applyFieldLayout(this.editText, -1, 0, 0, 5);
				applyFieldLayout(this.secondEditText, -1, 0, 5, 0);
				setImageTopMargin(this.secondaryImage, 0);
			}
			// Both buttons get equal 5 pixel margins, so swapMargins has no effect in this layout.
			applyLeftButtonLayout(5, 5);
			applyRightButtonLayout(5, 5);
		}
	} // end of resetLayout()

	/**
	 * Lays the field and lower layout out for the position beside the keypad; keypadHeight is only
	 * logged, and keypadTop is handed to the posted LayoutUpdateTask.
	 */
	public void updatePosition(String orientation, int keypadHeight, final int keypadTop) {
		NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + keypadHeight);

		if (this.messageView != null) {
			this.messageView.setGravity(8);
		}

		if (!this.hidden) {
			LinearLayout.LayoutParams fieldLayoutParams = (LayoutParams) this.editText.getLayoutParams();
			fieldLayoutParams.topMargin = 10;
			// The bottom margins are 20 pixels when the orientation string matches a fixed value
			// and 10 otherwise.
			fieldLayoutParams.bottomMargin = (orientation.equals(StringDecoder.decode(""))) ? 20 : 10;
			fieldLayoutParams.weight = 1.0f;
			this.editText.setLayoutParams(fieldLayoutParams);

			LinearLayout.LayoutParams lowerLayoutParams = (LayoutParams) this.lowerLayout.getLayoutParams();
			lowerLayoutParams.topMargin = 10;
			lowerLayoutParams.bottomMargin = (orientation.equals(StringUnscrambler.unscramble(""))) ? 20 : 10;
			lowerLayoutParams.weight = 2.0f;
			this.lowerLayout.setLayoutParams(lowerLayoutParams);

			// The field is measured with unspecified specs so its natural height can seed default
			// button sizes: a measured height of 120 gives 120 at medium density and 60 at other
			// densities.
			this.editText.measure(0, 0);
			if (this.leftButtonSize == null || this.leftButtonSize.equals("")) {
				this.leftButtonSize = StringDecoder.decode("");
				this.leftButtonSize = this.leftButtonSize + ((this.densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? this.editText.getMeasuredHeight() : (this.editText.getMeasuredHeight() / 2));
			}
			if (this.rightButtonSize == null || this.rightButtonSize.equals("")) {
				this.rightButtonSize = StringUnscrambler.unscramble("");
				this.rightButtonSize = this.rightButtonSize + ((this.densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? this.editText.getMeasuredHeight() : (this.editText.getMeasuredHeight() / 2));
			}
			applyLeftButtonLayout(10, 10);
			applyRightButtonLayout(10, 10);

			// Posting to contentLayout runs the task later on the UI thread, after the parameter
			// changes above have been applied.
			this.contentLayout.post(new LayoutUpdateTask(this, keypadTop));
		}

		// The wrapper background and white layout backgrounds are applied even when hidden is
		// true.
		this.wrapperLayout.setBackgroundResource(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""), this.packageName));
		if (this.backgroundColor != null) {
			this.rootLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		this.iconLayout.setVisibility(View.GONE);
		this.innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.innerLayout.setBackgroundColor(Color.WHITE);
		this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.outerLayout.setBackgroundColor(Color.WHITE);
	} // end of updatePosition()

	/**
	 * Lowered preset; compact and alternate modes mirror each other with 40 and 500 pixel side
	 * margins, and a height of 100 gives fields 70 pixels tall unless fieldSize or fieldHeight
	 * decide.
	 */
	public void showLowered(int height) {
		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + height);

		if (this.messageView != null) {
			this.messageView.setGravity(8);
		}

		if (this.hidden) {
			return;
		}

		if (this.minHeight > 100) {
			setIconHeight(this.minHeight);
		} else {
			setIconHeight(100);
		}

		this.innerLayout.setOrientation(LinearLayout.VERTICAL);
		if (!this.sideBySide) {
			this.outerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}

		if (this.compactMode) {
			applyFieldLayout(this.editText, (int) (height * 0.7), 0, 40, 500);
		} else if (this.alternateMode) {
			applyFieldLayout(this.editText, (int) (height * 0.7), 0, 500, 40);
		} else if (this.sideBySide) {
			int editHeight = (int) (height * 0.7);
			applyFieldLayout(this.editText, editHeight, 0, 200, 10);
			applyFieldLayout(this.secondEditText, editHeight, 0, 10, 200);
			setImageTopMargin(this.secondaryImage, 0);
		} else {
			applyFieldLayout(this.editText, (int) (height * 0.7), 0, 200, 200);
		}

		setLabelMargins(25, 25);

		// Outer button margins are 300 pixels and inner ones 10, mirrored when swapMargins is set.
		if (!this.swapMargins) {
			applyLeftButtonLayout(300, 10);
			applyRightButtonLayout(10, 300);
		} else {
			applyLeftButtonLayout(10, 300);
			applyRightButtonLayout(300, 10);
		}
	}

	/**
	 * Resolves every view once and applies the public settings; a second call returns at the
	 * wrapper check, so settings changed afterwards are not reapplied. Every other public method
	 * dereferences views found here and must run after it.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initViews() {
		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode(""));

		if (this.wrapperLayout != null) {
			return;
		}

		this.rootLayout = (RelativeLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""),StringDecoder.decode(""),this.packageName));

		if (this.backgroundColor != null && !this.backgroundColor.equals("")) {
			LinearLayout inputLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""),
					StringDecoder.decode(""), this.packageName));
			LinearLayout.LayoutParams inputLayoutParams = (LayoutParams) inputLayout.getLayoutParams();
			inputLayoutParams.topMargin = 0;
			inputLayout.setLayoutParams(inputLayoutParams);
			this.rootLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
		}
		// The new params are FrameLayout params, so this branch relies on the root's parent being
		// a FrameLayout.
		if (this.rootWidth > 0 && isTablet) {
			FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(this.rootWidth,LayoutParams.MATCH_PARENT);
			rootLayoutParams.gravity = this.rootGravity;
			rootLayoutParams.leftMargin = this.rootLeftMargin;
			rootLayoutParams.rightMargin = this.rootRightMargin;
			this.rootLayout.setLayoutParams(rootLayoutParams);
		}

		this.tagLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		// The tag must be a String or null; null becomes an empty string before the mode
		// comparisons.
		this.layoutMode = StringUtils.emptyIfNull((String) this.tagLayout.getTag());
		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + layoutMode);

		this.contentLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		this.wrapperLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""),StringDecoder.decode(""),this.packageName));

		this.innerLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		this.outerLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		this.lowerLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		this.labelView = (TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		if (this.labelColor != null && !this.labelColor.equals("")) {
			this.labelView.setTextColor(Color.parseColor(this.labelColor));
		}

		// labelTextSizeUnit is used only together with a non-zero labelTextSize.
		if (this.labelTextSize != 0) {
			NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + this.labelTextSize);
			this.labelView.setTextSize(this.labelTextSizeUnit, this.labelTextSize);
		}

		if (this.messageText != null && !this.messageText.equals("")) {
			this.messageView = (TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));
			this.messageView.setText(this.messageText);
			this.messageView.setGravity(Gravity.CENTER);
			this.messageView.setVisibility(View.VISIBLE);

			if (this.messageColor != null && !this.messageColor.equals("")) {
				this.messageView.setTextColor(Color.parseColor(this.messageColor));
			}
			if (this.messageTextSize != 0) {
				this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.messageTextSize);
			}
		}

		this.editText = (EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""),this.packageName));

		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + this.multiFieldPrefix);

		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + this.multiFieldCount);

		LinearLayout fieldLayout = null;
		// Any lookup failure leaves fieldLayout null, which sends initialization to the
		// single-field branch.
		try {
			fieldLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""), StringDecoder.decode(""), this.packageName));
		} catch (Exception e) {}
		
		// Prefix mode: views named prefix, separator, 0 to multiFieldCount-1 fill digitFields, and
		// the single field is hidden.
		if (fieldLayout != null && this.multiFieldPrefix != null && !this.multiFieldPrefix.equals("")) {
			NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode(""));

			this.editText.setVisibility(View.GONE);
			fieldLayout.setVisibility(View.VISIBLE);

			((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(this.multiFieldPrefix, StringUnscrambler.unscramble(""), this.packageName))).setVisibility(View.VISIBLE);

			this.digitFields = new EditText[this.multiFieldCount];
			for (int i = 0; i < this.multiFieldCount; i++) {
				this.digitFields[i] = (EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(this.multiFieldPrefix + StringDecoder.decode("") + i,StringUnscrambler.unscramble(""), this.packageName));
			}
		} else if (fieldLayout != null && this.multiFieldGroup != null && !this.multiFieldGroup.equals("")) {
			NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + this.multiFieldGroup);

			this.editText.setVisibility(View.GONE);
			fieldLayout.setVisibility(View.VISIBLE);
			
			((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(this.multiFieldGroup, StringDecoder.decode(""), this.packageName))).setVisibility(View.VISIBLE);

			this.digitFields = new EditText[this.multiFieldGroupCount];
			for (int i2 = 0; i2 < this.multiFieldGroupCount; i2++) {
				NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + this.multiFieldGroup + StringUnscrambler.unscramble("") + (this.fieldIndices[i2] - 1));
				this.digitFields[i2] = (EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(this.multiFieldGroup + StringDecoder.decode("") + (this.fieldIndices[i2] - 1), StringUnscrambler.unscramble(""), this.packageName));
				this.digitFields[i2].setBackgroundResource(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""), this.packageName));
			}
		} else {
			NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
			if (fieldLayout != null) {
				fieldLayout.setVisibility(View.GONE);
			}
			this.editText.setVisibility(View.VISIBLE);

			// With keypadEnabled false the field neither takes focus nor accepts input type, so no
			// soft keyboard opens for it.
			if (!this.keypadEnabled) {
				NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + this.keypadEnabled);
				this.editText.setFocusable(false);
				this.editText.setInputType(InputType.TYPE_NULL);
			} else {
				NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + this.keypadEnabled);
				// With keypadEnabled true the field keeps focus, while a front-of-queue task and a
				// touch listener handle the soft keyboard and selection.
				this.editText.setFocusable(true);
				this.editText.setClickable(false);
				this.handler.postAtFrontOfQueue(new HideKeyboardTask2(this));
				this.editText.setOnTouchListener(new HideKeyboardTouchListener4(this));
				try {
					// Reflection checks whether a class found by name exposes a method with a
					// given name, keeping the last match; only then is the custom selection
					// callback installed, and a missing class is ignored.
					Class<?> targetClass = Class.forName(StringDecoder.decode(""));
					Method[] methodList = targetClass.getMethods();
					Method foundMethod = null;
					for (Method method : methodList) {
						if (method.getName().equals(StringUnscrambler.unscramble(""))) {
							NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
							foundMethod = method;
						}
					}
					if (foundMethod != null) {
						NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
						this.editText.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
					} else {
						Log.w(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
					}
				} catch (ClassNotFoundException e) {}
			}

			// Gravity and text size are only applied when changed from their defaults;
			// setTextSize(float) interprets the value as scaled pixels.
			if (this.inputGravity != Gravity.LEFT) {
				this.editText.setGravity(this.inputGravity);
			}
			if (this.inputTextSize != 0) {
				this.editText.setTextSize(this.inputTextSize);
			}
		}

		this.iconLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""), this.packageName)));

		String[] iconInfo = null;
		if (this.iconSpec != null && !this.iconSpec.equals("")) {
			NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + this.iconSpec);

			// Part 0 is a drawable name; part 1 is used as both top and bottom margin, and a
			// non-numeric value logs an error and keeps the old margins.
			iconInfo = this.iconSpec.split(StringDecoder.decode(""));
			NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode("") + iconInfo[0]);
			ImageView iconImage = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringUnscrambler.unscramble(""),StringDecoder.decode(""), this.packageName));
			iconImage.setVisibility(View.VISIBLE);
			this.iconLayout.setBackgroundDrawable(null);
			iconImage.setImageResource(this.activity.getResources().getIdentifier(iconInfo[0], StringUnscrambler.unscramble(""), this.packageName));
			if (iconInfo.length > 1) {
				NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + iconInfo[1]);

				NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + (iconInfo.length > 2 ? iconInfo[2] : ""));

				LinearLayout.LayoutParams iconLayoutParams = (LayoutParams) this.iconLayout.getLayoutParams();
				try {
					iconLayoutParams.topMargin = Integer.parseInt(iconInfo[1]);
					iconLayoutParams.bottomMargin = Integer.parseInt(iconInfo[1]);
				} catch (NumberFormatException e) {
					Log.e(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
				}
				this.iconLayout.setLayoutParams(iconLayoutParams);

				// A non-empty part 2 is parsed as a color for the frame layout; Color.parseColor
				// throws on an unparseable value.
				if (iconInfo.length > 2 && !iconInfo[2].equals("")) {
					LinearLayout iconFrame = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""),this.packageName));
					iconFrame.setVisibility(View.VISIBLE);
					iconFrame.setBackgroundColor(Color.parseColor(iconInfo[2]));
				}
			}
		} else if (this.imageOnly) {
			LinearLayout imageLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""),StringUnscrambler.unscramble(""), this.packageName));
			if (this.hasCustomImage && this.customImage != null) {
				((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""), this.packageName))).setImageBitmap(this.customImage);
			}
			imageLayout.setVisibility(View.VISIBLE);
			this.iconLayout.setVisibility(View.GONE);
		}

		if (this.hintText != null && !this.hintText.equals("")) {
			TextView hintView = (TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""),this.packageName));
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(this.hintText);
			this.iconLayout.setGravity(Gravity.CENTER);
		}

		this.leftButton = (ImageButton) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""),this.packageName));
		this.leftButton.setContentDescription(StringDecoder.decode(""));
		// Parts 3 and 4 name the button images, and the same name plus a suffix names each
		// background; any failure is swallowed and the default images stay.
		if (iconInfo != null && iconInfo.length > 3 && !iconInfo[3].equals("")) {
			try {
				this.leftButton.setImageResource(this.activity.getResources().getIdentifier(iconInfo[3], StringUnscrambler.unscramble(""), this.packageName));
				this.leftButton.setBackgroundResource(this.activity.getResources().getIdentifier(iconInfo[3] + StringDecoder.decode(""), StringUnscrambler.unscramble(""), this.packageName));
			} catch (Exception e) {}
		}

		this.rightButton = (ImageButton) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""),this.packageName));
		this.rightButton.setContentDescription(StringDecoder.decode(""));
		if (iconInfo != null && iconInfo.length > 4 && !iconInfo[4].equals("")) {
			try {
				this.rightButton.setImageResource(this.activity.getResources().getIdentifier(iconInfo[4], StringUnscrambler.unscramble(""), this.packageName));
				this.rightButton.setBackgroundResource(this.activity.getResources().getIdentifier(iconInfo[4] + StringDecoder.decode(""), StringUnscrambler.unscramble(""), this.packageName));
			} catch (Exception e) {}
		}

		// The second field is set up exactly like the first, with its own keyboard task, touch
		// listener and selection callback.
		if (this.sideBySide) {
			this.secondEditText = (EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""), StringUnscrambler.unscramble(""),this.packageName));
			if (this.inputGravity != Gravity.LEFT) {
				this.secondEditText.setGravity(this.inputGravity);
			}
			if (this.inputTextSize != 0) {
				this.secondEditText.setTextSize(this.inputTextSize);
			}
			this.secondEditText.setVisibility(View.VISIBLE);

			if (!this.keypadEnabled) {
				this.secondEditText.setFocusable(false);
				this.secondEditText.setInputType(InputType.TYPE_NULL);
			} else {
				this.secondEditText.setFocusable(true);
				this.secondEditText.setClickable(false);
				this.handler.postAtFrontOfQueue(new HideKeyboardRunnable2(this));
				this.secondEditText.setOnTouchListener(new HideKeyboardTouchListener5(this));

				try {
					Class<?> targetClass = Class.forName(StringDecoder.decode(""));
					Method[] methods = targetClass.getMethods();
					Method foundMethod = null;
					for (Method currMethod : methods) {
						if (currMethod.getName().equals(StringUnscrambler.unscramble(""))) {
							NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
							foundMethod = currMethod;
						}
					}
					if (foundMethod != null) {
						NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
						this.secondEditText.setCustomSelectionActionModeCallback(new SecondSelectionActionCallback(this));
					} else {
						Log.w(StringDecoder.decode(""), StringUnscrambler.unscramble(""));
					}
				} catch (ClassNotFoundException e) {}
			}
			
			this.secondaryImage = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(StringDecoder.decode(""),StringUnscrambler.unscramble(""), this.packageName));
			this.secondaryImage.setVisibility(View.VISIBLE);
		} else {
			// Outside side-by-side mode these views are hidden only if they were already assigned.
			if (this.secondEditText != null) {
				this.secondEditText.setVisibility(View.GONE);
			}
			if (this.secondaryImage != null) {
				this.secondaryImage.setVisibility(View.GONE);
			}
		}
	} // end of initViews

	/**
	 * Narrow preset: the icon area is hidden, button margins are 40 and 5, and the extra field
	 * margins are applied only when layoutMode matches a fixed value.
	 */
	public void showNarrow(int height) {
		NFilterLOG.log(StringDecoder.decode(""), StringUnscrambler.unscramble("") + height);

		this.iconLayout.setVisibility(View.GONE);
		if (this.messageView != null) {
			this.messageView.setGravity(Gravity.NO_GRAVITY);
		}
		this.innerLayout.setOrientation(LinearLayout.VERTICAL);

		if (!this.sideBySide) {
			this.outerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (!this.hidden) {

			if (!this.swapMargins) {
				applyLeftButtonLayout(40, 5);
				applyRightButtonLayout(5, 40);
			} else {
				applyLeftButtonLayout(5, 40);
				applyRightButtonLayout(40, 5);
			}
			ensureButtonSizes(height);
			
			if (this.layoutMode.equals(StringDecoder.decode(""))) {
				LinearLayout.LayoutParams fieldLayoutParams = (LayoutParams) this.editText.getLayoutParams();
				fieldLayoutParams.topMargin = 5;
				this.editText.setLayoutParams(fieldLayoutParams);
				
				LinearLayout.LayoutParams lowerLayoutParams = (LayoutParams) this.lowerLayout.getLayoutParams();
				lowerLayoutParams.topMargin = 5;
				this.lowerLayout.setLayoutParams(lowerLayoutParams);
				
				setLowerTopMargin(height / 5);
				
				if (!this.sideBySide) {
					applyFieldLayout(this.editText, (int) (height / 1.5), 15, 40,
							40);
				} else {
					applyFieldLayout(this.editText, (int) (height / 1.5), 15, 30, 5);
					applyFieldLayout(this.secondEditText, (int) (height / 1.5), 15, 5, 30);
					setImageTopMargin(this.secondaryImage, 10);
				}
			}
		}
	} // end of showNarrow()
	
	/**
	 * Switches to vertical stacking; the 2 pixel inner top margin is set only when not hidden and
	 * layoutMode matches a fixed value.
	 */
	public void applyVerticalOrientation() {
		NFilterLOG.log(StringUnscrambler.unscramble(""), StringDecoder.decode(""));
		
		if (this.messageView != null) {
			this.messageView.setGravity(8);
		}
		
		this.innerLayout.setOrientation(LinearLayout.VERTICAL);
		if (!this.sideBySide) {
			this.outerLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			this.outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
		
		if (!this.hidden && this.layoutMode.equals(StringUnscrambler.unscramble(""))) {
			LinearLayout.LayoutParams inputLayoutParams = (LayoutParams) this.innerLayout.getLayoutParams();
			inputLayoutParams.topMargin = 2;
			this.innerLayout.setLayoutParams(inputLayoutParams);
		}
		
	}

}
