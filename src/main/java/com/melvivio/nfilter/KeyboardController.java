/*
 * Builds and rearranges an input panel inside a host Activity: it finds views by resource name,
 * applies colors, text sizes, icons and button images from its public fields, and resizes margins
 * for several display modes. Setup runs through its own handler: requestBind sends code 6, which
 * runs bindViews; bindViews sends code 7, which runs applyConfig; applyConfig ends by sending code
 * 5 to the host's handler, and code 8 makes the main layout visible. The public fields must be set
 * before binding, because bindViews looks up optional views only when their settings are present.
 * The layout methods expand, collapse, showEditor, updatePosition, layoutSmall and layoutWide use
 * the bound views and skip their margin and size changes while locked is true.
 */
package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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

@SuppressLint("NewApi")
public class KeyboardController implements MessageCallback {
	/**
	 * Host taken from the constructor's Context by a cast, so the constructor throws
	 * ClassCastException for a non-Activity context; every view lookup goes through it.
	 */
	private Activity activity = null;
	/**
	 * Package passed to every getIdentifier call, so each view, drawable and color lookup resolves
	 * against this package's resources.
	 */
	private String packageName = "";
	private RelativeLayout mainLayout;
	public ImageButton leftButton = null;
	public EditText editText = null;
	public ImageButton rightButton = null;
	public TextView labelView = null;
	private TextView captionView;
	/**
	 * Label text size in pixels, captured in bindViews before any change; layoutSmall scales it by
	 * 1.5, e.g. 32 px becomes 48 px.
	 */
	private float defaultTextSize = 0;
	public String captionText = null;
	public Bitmap bitmap;
	private LinearLayout backgroundLayout;
	private LinearLayout contentLayout = null;
	private LinearLayout panelLayout = null;
	private LinearLayout wrapLayout = null;
	public int containerId;
	private RelativeLayout tagLayout = null;
	/**
	 * Tag string of tagLayout, or empty when the view has no tag; hideMessage and showEditor
	 * compare it with fixed tags to decide whether to move margins.
	 */
	private String tagValue = "";
	private LinearLayout rowLayout = null;
	private ImageView iconView;
	private LinearLayout inputLayout = null;
	private LinearLayout iconBarLayout;
	private LinearLayout bitmapLayout;

	/**
	 * Top margin of inputLayout as laid out, captured at bind time so layoutSmall can double the
	 * original rather than an already changed value.
	 */
	private int defaultTopMargin = 0;
	
	public TextView messageView = null;
	public String messageText = null;
	public String messageColor = null;
	public int messageTextSize = 0;

	/**
	 * Built in the constructor around this controller; requestBind and bindViews send it the codes
	 * that handleMessage switches on.
	 */
	public Handler handler = null;
	/**
	 * When true, the layout methods leave margins and sizes as they are and change only
	 * visibility, orientation and colors.
	 */
	public boolean locked = false;
	public String labelColor = null;
	
	/**
	 * Color string for Color.parseColor; when non-empty at bind time the background image view is
	 * looked up, and applyConfig then hides that image and paints mainLayout with this color.
	 */
	public String backgroundColor = null;
	
	/**
	 * Color string for the container view; it is bound as backgroundLayout only when this is
	 * non-empty at bind time.
	 */
	public String panelColor = null;
	
	/**
	 * Separator-delimited icon settings; a non-empty value at bind time makes bindViews look up
	 * iconView and set its image from the first part right away.
	 */
	public String iconSpec = null;
	
	private boolean isLargeScreen;

	/**
	 * Label size applied with labelSizeUnit as the TypedValue unit; 0 leaves the label's size from
	 * the layout.
	 */
	public int labelSize = 0;
	public int labelSizeUnit = 0;
	/**
	 * Edit text size passed to setTextSize(float), which treats it as scaled pixels; 0 keeps the
	 * layout size.
	 */
	public int inputSize = 0;
	/**
	 * Edit height in pixels used by layoutEditText only when editSizeSpec is null; 0 lets the
	 * caller's height apply.
	 */
	public int fixedHeight = 0;
	public int inputGravity = Gravity.LEFT;
	public boolean editable = false;
	
	/**
	 * Left button size as width and height in dp joined by a separator; computeSpecs,
	 * updatePosition and layoutSmall fill it only when it is null or empty.
	 */
	public String buttonSizeSpec = null;
	/**
	 * Right button size in the same width and height dp form as buttonSizeSpec, filled by the same
	 * methods when empty.
	 */
	public String textSizeSpec = null;
	/**
	 * Edit size as width, height and bottom margin in dp; when set it replaces both fixedHeight
	 * and the caller's height.
	 */
	public String editSizeSpec = null;
	
	/**
	 * densityDpi of the default display; medium density gets full measured heights and no label
	 * scaling in the layout methods.
	 */
	private int screenDensity = 0;
	
	/**
	 * Used only by applyConfig when panelWidth is positive on an extra-large screen, together with
	 * leftMarginPx.
	 */
	public int rightMarginPx;
	
	public int leftMarginPx;
	
	/**
	 * Width in pixels given to mainLayout on extra-large screens only; 0 keeps the layout's width.
	 */
	public int panelWidth = 0;
	public int panelGravity = Gravity.CENTER_HORIZONTAL;
	/**
	 * Floor of 100 px applies: values of 100 or less give wrapLayout a 100 px height.
	 */
	public int minHeight = 0;

	public boolean showBitmap = false;
	private ImageView bitmapView;
	/**
	 * Swaps the left and right button margins in every layout method, so the wide margin sits on
	 * the other side.
	 */
	public boolean mirrored = false;
	public boolean hasIcon = false;
	private ImageView backgroundImage;

	public KeyboardController(Context context, String packageName) {
		this.activity = ((Activity) context);
		this.packageName = packageName;
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenDensity = metrics.densityDpi;
		this.activity.getWindowManager().getDefaultDisplay().getHeight();
		if (this.screenDensity != DisplayMetrics.DENSITY_MEDIUM)
			getStatusBarHeight();
		this.isLargeScreen = false;
		
		// SCREENLAYOUT_SIZE_MASK keeps only the size bits, and only the extra-large size class
		// sets isLargeScreen; large screens stay false.
		int screenLayout = context.getResources().getConfiguration().screenLayout;
		if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			this.isLargeScreen = true;
		this.handler = new WeakHandler(this);
	}

	@android.annotation.SuppressLint({"NewApi"})
	@SuppressWarnings("deprecation")
	private void applyConfig() {
		NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode(""));
		// The panel stays hidden while it is being styled; showMainLayout, run on code 8, makes it
		// visible again.
		mainLayout.setVisibility(View.INVISIBLE);
		// backgroundImage is bound only for a non-empty backgroundColor, so parseColor here never
		// sees null; an unparsable color throws and handleMessage still sends code 5 to the host.
		if (this.backgroundImage != null) {
			this.backgroundImage.setVisibility(View.GONE);
			this.mainLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));
		}
		if(backgroundLayout != null)
			this.backgroundLayout.setBackgroundColor(Color.parseColor(this.panelColor));
		// Re-reads the tag at configure time, so a tag changed after binding is what hideMessage
		// and showEditor compare.
		this.tagValue = StringUtils.emptyIfNull((String) tagLayout.getTag());
		NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + this.tagValue);
		
		// Both conditions are needed: panelWidth 600 on an extra-large screen gives mainLayout 600
		// px width, full height, panelGravity and the two pixel margins.
		if ((this.panelWidth > 0) && (this.isLargeScreen)) {
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.panelWidth, FrameLayout.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = this.panelGravity;
			layoutParams.leftMargin = this.leftMarginPx;
			layoutParams.rightMargin = this.rightMarginPx;
			this.mainLayout.setLayoutParams(layoutParams);
		}
		if ((this.labelColor != null) && (!this.labelColor.equals(""))) {
			this.labelView.setTextColor(Color.parseColor(this.labelColor));
		}
		if (this.labelSize != 0) {
			NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + this.labelSize + AppRestarter.decode("") + this.labelSizeUnit);
			// labelSizeUnit is a TypedValue unit, e.g. COMPLEX_UNIT_DIP with labelSize 18 gives an
			// 18 dp label.
			this.labelView.setTextSize(this.labelSizeUnit,
					this.labelSize);
		}

		// messageView is non-null only when messageText was non-empty at bind time, so an empty
		// message leaves this block out.
		if (this.messageView != null) {
			this.messageView.setText(this.messageText);
			this.messageView.setVisibility(View.VISIBLE);

			if ((this.messageColor != null) && (!this.messageColor.equals(""))) {
				this.messageView.setTextColor(Color.parseColor(this.messageColor));
			}

			if (this.messageTextSize != 0) {
				this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.messageTextSize);
			}

		}

		String[] parts = null;
		// A non-editable field takes no focus and has input type TYPE_NULL, so the system keyboard
		// is not brought up for it.
		if(!editable){
			this.editText.setFocusable(false);
			this.editText.setInputType(InputType.TYPE_NULL);
			
		}else{
			NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + this.editable);
			editText.setCursorVisible(true);
			editText.setFocusable(true);
			editText.requestFocus();
			editText.setClickable(false);
			// postAtFrontOfQueue runs HideKeyboardTask5 ahead of any messages already waiting on
			// the handler.
			this.handler.postAtFrontOfQueue(new HideKeyboardTask5(this));

			editText.setOnTouchListener(new HideKeyboardTouchListener(this));

			// the selection callback is installed only when the looked-up method exists
			try {
				// The loop keeps the last method with the matching name instead of stopping at the
				// first; a missing class is caught and the field simply gets no selection
				// callback.
				Class<?> cls = Class.forName(NFilterTO.decode(""));
				Method[] methods = cls.getMethods();
				Method selectionMethod = null;
				for (Method m : methods) {
					if (m.getName().equals(AppRestarter.decode(""))) {
						NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode(""));
						selectionMethod = m;		
					}
				}
				if(selectionMethod != null){
					NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode(""));
					editText.setCustomSelectionActionModeCallback(new SelectionCallback(this));
				}else{
					Log.w(NFilterTO.decode(""), AppRestarter.decode(""));
				}
			} catch (ClassNotFoundException e) {
			}

		}
		// Left is the layout default, so only other gravities are applied.
		if (this.inputGravity != Gravity.LEFT) {
			this.editText.setGravity(this.inputGravity);
		}

		if (this.inputSize != 0) {
			this.editText.setTextSize(this.inputSize);
		}
		this.editText.invalidate();

		if ((this.iconSpec != null) && (!this.iconSpec.equals(""))) {
			NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + this.iconSpec);
			// parts: icon image, vertical margin, bar color, left button image, right button image
			parts = this.iconSpec.split(NFilterTO.decode(""));
			NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + parts[0]);
			this.iconView.setVisibility(View.VISIBLE);
			// Clearing wrapLayout's background leaves the icon image as the only visual in that
			// area.
			wrapLayout.setBackgroundResource(0);
			this.iconView.setImageResource(this.activity.getResources().getIdentifier(parts[0], AppRestarter.decode(""), this.packageName));
			if (parts.length > 1) {
				NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + parts[1]);
				NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + (parts.length > 2 ? parts[2] : ""));
				LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) wrapLayout.getLayoutParams();
				try {
					// The second part is a pixel margin set above and below wrapLayout, e.g. "12"
					// gives 12 px each; text that is not a number logs an error and keeps the
					// current margins.
					int margin = Integer.parseInt(parts[1]);
					wrapParams.topMargin = wrapParams.bottomMargin = margin;
				} catch (NumberFormatException nfe) {
					Log.e(NFilterTO.decode(""), AppRestarter.decode(""));
				}
				this.wrapLayout.setLayoutParams(wrapParams);
				
				// iconBarLayout was bound only under this same condition in bindViews, so the bar
				// is shown only when a third part with a color exists.
				if(parts.length > 2 && !parts[2].equals("")){
					iconBarLayout.setVisibility(View.VISIBLE);
					iconBarLayout.setBackgroundColor(Color.parseColor(parts[2]));
				}
			}
		}else if(this.hasIcon){
			if(this.showBitmap){
				if (bitmap != null) {
					try {
						bitmapView.setImageBitmap(bitmap);
					} catch(Exception e) {

					}
				} else {
					try {
						bitmapView.setBackgroundResource(this.activity.getResources().getIdentifier(NFilterTO.decode(""), AppRestarter.decode(""), this.packageName));
					} catch(Exception e) {
					
					}
				}
			}
			bitmapLayout.setVisibility(View.VISIBLE);
			wrapLayout.setVisibility(View.GONE);
		}

		if ((captionText != null) && !(captionText.equals(""))) {
			captionView.setVisibility(View.VISIBLE);
			captionView.setText(captionText);
			wrapLayout.setGravity(Gravity.CENTER);
		}

		// Content descriptions are always set; images change only when the icon spec had a fourth
		// part, since parts stays null when iconSpec is empty.
		leftButton.setContentDescription(NFilterTO.decode(""));
		if ((parts != null) && (parts.length > 3)
				&& (!parts[3].equals(""))) {
			try {
				leftButton.setImageResource(this.activity.getResources().getIdentifier(parts[3], AppRestarter.decode(""), this.packageName));
			} catch (Exception e) {
			}
			try {
				// A second drawable, named from the part plus a fixed suffix, becomes the button
				// background; a lookup that fails is ignored and the image set above stays.
				leftButton.setBackgroundResource(this.activity.getResources().getIdentifier(parts[3] + NFilterTO.decode(""), AppRestarter.decode(""), this.packageName));
			} catch (Exception e) {
			}
		}

		this.rightButton.setContentDescription(NFilterTO.decode(""));
		if ((parts != null) && (parts.length > 4)
				&& (!parts[4].equals(""))) {
			try {
				this.rightButton.setImageResource(this.activity.getResources().getIdentifier(parts[4], AppRestarter.decode(""), this.packageName));
			} catch (Exception e) {
			}
			try {
				this.rightButton.setBackgroundResource(this.activity.getResources().getIdentifier(parts[4] + NFilterTO.decode(""), AppRestarter.decode(""), this.packageName));
			} catch (Exception e) {
			}
		}
		
		
		// Tells the host activity with code 5 that configuration is done; if the activity is not
		// an NFilterChar the cast fails and the trace is only printed.
		try {
			((NFilterChar) this.activity).handler.sendEmptyMessage(5);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills only empty specs, so values set by the caller or earlier calls are kept; height 240
	 * gives (int)(240 / 1.2) = 200 px, converted to dp and appended to a fixed prefix.
	 */
	private void computeSpecs(int height) {
		if ((this.buttonSizeSpec == null) || (this.buttonSizeSpec.equals(""))) {
			this.buttonSizeSpec = (NFilterTO.decode("") + (int) NFilterUtils.pxToDp((int) (height / 1.2), this.activity.getApplicationContext()));
		}
		if ((this.textSizeSpec == null) || (this.textSizeSpec.equals(""))) {
			this.textSizeSpec = (AppRestarter.decode("") + (int) NFilterUtils.pxToDp((int) (height / 1.2), this.activity.getApplicationContext()));
		}
	}

	/**
	 * Looks up a dimension by name and returns its pixel size, or 0 when getIdentifier finds no
	 * such resource.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = this.activity.getResources().getIdentifier(NFilterTO.decode(""), AppRestarter.decode(""), NFilterTO.decode(""));
	    if (resourceId > 0) {
	            result = this.activity.getResources().getDimensionPixelSize(resourceId);
	    }
	    return result;
	}

	/**
	 * Static accessors that let other classes given a controller reach its private activity and
	 * bound layouts.
	 */
	public static Activity getActivity(KeyboardController controller) {
		return controller.activity;
	}

	public static LinearLayout getContentLayout(KeyboardController controller) {
		return controller.contentLayout;
	}

	public static RelativeLayout getMainLayout(KeyboardController controller) {
		return controller.mainLayout;
	}

	@SuppressWarnings("deprecation")
	private void layoutRightButton(int marginLeft, int marginRight) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rightButton.getLayoutParams();
		layoutParams.leftMargin = marginLeft;
		layoutParams.rightMargin = marginRight;
		NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + layoutParams.leftMargin + AppRestarter.decode("") + layoutParams.rightMargin);
		if (this.textSizeSpec != null) {
			NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + this.textSizeSpec);
			String[] parts = this.textSizeSpec.split(NFilterTO.decode(""));
			// With a spec such as "<sep>48", split yields an empty first part, so only the height
			// changes to 48 dp.
			if ((parts[0] != null) && (!parts[0].equals(""))) {
				layoutParams.width = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[0]), this.activity.getApplicationContext())));
			}
			if ((parts[1] != null) && (!parts[1].equals(""))) {
				layoutParams.height = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[1]), this.activity.getApplicationContext())));
			}
			
		}
		rightButton.setLayoutParams(layoutParams);
	}

	@SuppressWarnings("deprecation")
	private void layoutEditText(EditText editText, int height, int marginTop, int marginLeft,
			int marginRight) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
		int topMargin = marginTop == -1 ? layoutParams.topMargin : marginTop;
		layoutParams.topMargin = topMargin;
		int leftMargin = marginLeft == -1 ? layoutParams.leftMargin : marginLeft;
		layoutParams.leftMargin = leftMargin;
		int rightMargin = marginRight == -1 ? layoutParams.rightMargin : marginRight;
		layoutParams.rightMargin = rightMargin;
		if (this.editSizeSpec != null) {
			NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + this.editSizeSpec);
			String[] parts = this.editSizeSpec.split(NFilterTO.decode(""));
			if (parts[0] != null) {
				layoutParams.width = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[0]), this.activity.getApplicationContext())));
			}
			if (parts[1] != null) {
				layoutParams.height = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[1]), this.activity.getApplicationContext())));
			}
			if (parts[2] != null) {
				layoutParams.bottomMargin = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[2]), this.activity.getApplicationContext())));
			}
		} else {
			if (this.fixedHeight != 0) {
				layoutParams.height = this.fixedHeight;
			} else {
				int newHeight = height == -1 ? layoutParams.height : height;
				layoutParams.height = newHeight;
			}
		}
		editText.setLayoutParams(layoutParams);
	}

	@SuppressLint("NewApi")
	private void bindViews() {
		// A bound panelLayout means binding already ran, so later code 6 messages neither repeat
		// the lookups nor send code 7 again.
		if (this.panelLayout != null) {
			return;
		}
		this.mainLayout = ((RelativeLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		
		this.containerId = this.activity.getResources().getIdentifier(AppRestarter.decode(""),
				NFilterTO.decode(""), this.packageName);
		// Optional views are looked up only when their setting is present, so fields such as
		// backgroundImage, messageView or captionView stay null otherwise and applyConfig checks
		// or repeats the same conditions.
		if ((this.backgroundColor != null) && (!this.backgroundColor.equals(""))) {
			this.backgroundImage = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
			NFilterTO.decode(""), this.packageName)));
		}
		if ((this.panelColor != null) && (!this.panelColor.equals(""))) {
			this.backgroundLayout = ((LinearLayout) this.activity.findViewById(this.containerId));
		}
		this.tagLayout = ((RelativeLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
				NFilterTO.decode(""), this.packageName)));
		this.tagValue = StringUtils.emptyIfNull((String) this.tagLayout.getTag());
		this.contentLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		this.panelLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		this.rowLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		// Binds inputLayout and reads its parameters in one step so its original top margin can be
		// kept in defaultTopMargin.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (this.inputLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
				NFilterTO.decode(""), this.packageName))).getLayoutParams();
		this.defaultTopMargin = layoutParams.topMargin;
		this.labelView = ((TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		this.defaultTextSize = this.labelView.getTextSize();
		if ((this.messageText != null) && (!this.messageText.equals(""))) {
			this.messageView = ((TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
			NFilterTO.decode(""), this.packageName)));
		}
		this.editText = ((EditText) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		this.wrapLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		if ((this.iconSpec != null) && (!this.iconSpec.equals(""))) {
			String[] parts = this.iconSpec.split(AppRestarter.decode(""));
			this.iconView = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(NFilterTO.decode(""),
					AppRestarter.decode(""), this.packageName)));
			this.iconView.setImageResource(this.activity.getResources().getIdentifier(parts[0],
			NFilterTO.decode(""), this.packageName));
			
			if(parts.length > 2 && !parts[2].equals("")){
				this.iconBarLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
						NFilterTO.decode(""), this.packageName)));
			}
			
		} else if(hasIcon){
			bitmapLayout = ((LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
					NFilterTO.decode(""), this.packageName)));
			
			if(showBitmap){
				bitmapView = ((ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
						NFilterTO.decode(""), this.packageName)));
			}
			
		}
		
		if ((this.captionText != null) && !(this.captionText.equals(""))) {
			this.captionView = ((TextView) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
			NFilterTO.decode(""), this.packageName)));

		}
		this.leftButton = ((ImageButton) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		this.rightButton = ((ImageButton) this.activity.findViewById(this.activity.getResources().getIdentifier(AppRestarter.decode(""),
		NFilterTO.decode(""), this.packageName)));
		 		  
		// Configuration is sent through the handler rather than called directly, so applyConfig
		// runs after the current message finishes.
		this.handler.sendEmptyMessage(7);
	}

	@SuppressWarnings("deprecation")
	private void layoutLeftButton(int marginLeft, int marginRight) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.leftButton.getLayoutParams();
		layoutParams.leftMargin = marginLeft;
		layoutParams.rightMargin = marginRight;
		NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + layoutParams.leftMargin + NFilterTO.decode("") + layoutParams.rightMargin);
		if (this.buttonSizeSpec != null) {
			NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + this.buttonSizeSpec);
			String[] parts = this.buttonSizeSpec.split(AppRestarter.decode(""));
			if ((parts[0] != null) && (!parts[0].equals(""))) {
				layoutParams.width = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[0]), this.activity.getApplicationContext())));
			}
			if ((parts[1] != null) && (!parts[1].equals(""))) {
				layoutParams.height = ((int) (NFilterUtils.dpToPx(Integer.parseInt(parts[1]), this.activity.getApplicationContext())));
			}
			
		}
		leftButton.setLayoutParams(layoutParams);
	}

	@SuppressWarnings("deprecation")
	private void showMainLayout() {
		this.mainLayout.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("deprecation")
	private void setRowTopMargin(int topMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();
		int margin = topMargin == -1 ? layoutParams.topMargin : topMargin;
		layoutParams.topMargin = margin;
		this.inputLayout.setLayoutParams(layoutParams);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 6:
			try {
				bindViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				applyConfig();
			} catch (Exception e) {
				e.printStackTrace();
				((NFilterChar) this.activity).handler.sendEmptyMessage(5);
			}
			break;
		case 8:
			try {
				showMainLayout();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Switches the row to vertical and sizes from the given height, e.g. 300 gives inputLayout a
	 * 60 px top margin and the edit a 250 px height with 15 px top and 40 px sides; specs are
	 * filled before the buttons read them.
	 */
	public void expand(int height) {
		NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + height);
		this.panelLayout.setVisibility(View.VISIBLE);
		if(this.messageView != null){
			this.messageView.setVisibility(View.VISIBLE);
			this.messageView.setGravity(Gravity.CENTER);
		}
		this.rowLayout.setOrientation(LinearLayout.VERTICAL);
		if (!this.locked) {
			setRowTopMargin(height / 5);
			layoutEditText(this.editText, (int) (height / 1.2),
					15, 40, 40);
			computeSpecs(height);
			if(this.mirrored){
				layoutLeftButton(5, 80);
				layoutRightButton(80, 5);
			}else{
				layoutLeftButton(80, 5);
				layoutRightButton(5, 80);
			}
		}
	}

	/**
	 * Returns the row to horizontal with fixed pixel margins: 15 above the row, 10 left of the
	 * edit, and no top margin for the edit or inputLayout.
	 */
	public void collapse() {
		NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode(""));
		this.panelLayout.setVisibility(View.GONE);
		
		if(this.messageView != null)
			this.messageView.setVisibility(View.GONE);
		
		this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
		if (!this.locked) {
			LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) this.rowLayout.getLayoutParams();
			rowParams.topMargin = 15;
			this.rowLayout.setLayoutParams(rowParams);
			LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) this.editText.getLayoutParams();
			editParams.leftMargin = 10;
			editParams.rightMargin = 0;
			editParams.topMargin = 0;
			this.editText.setLayoutParams(editParams);
			LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();
			inputParams.topMargin = 0;
			this.inputLayout.setLayoutParams(inputParams);
		}
	}

	public void hideMessage() {
		NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode(""));
		if( this.messageView != null )
			this.messageView.setVisibility(View.GONE);
		// Only for one fixed tag value does the row move up to a 2 px top margin once the message
		// is hidden.
		if ((!this.locked) && (this.tagValue.equals(NFilterTO.decode("")))) {
			LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) this.rowLayout.getLayoutParams();
			rowParams.topMargin = 2;
			this.rowLayout.setLayoutParams(rowParams);
		}
	}

	/**
	 * Hides wrapLayout and gives the buttons 40 and 5 px margins; for one fixed tag the 5 px top
	 * margins set first are then overwritten, e.g. height 300 ends with inputLayout at 60 px and
	 * the edit at 15 px.
	 */
	public void showEditor(int height) {
		NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + height);
		this.wrapLayout.setVisibility(View.GONE);
		if(this.messageView != null){
			this.messageView.setVisibility(View.GONE);
		}
		if (!this.locked) {
			computeSpecs(height);
			if(this.mirrored){
				layoutLeftButton(5, 40);
				layoutRightButton(40, 5);
			}else{
				layoutLeftButton(40, 5);
				layoutRightButton(5, 40);					
			}
			
			LinearLayout.LayoutParams editParams;
			if (this.tagValue.equals(AppRestarter.decode(""))) {
				editParams = (LinearLayout.LayoutParams) this.editText.getLayoutParams();
				editParams.topMargin = 5;
				this.editText.setLayoutParams(editParams);
				LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();
				inputParams.topMargin = 5;
				this.inputLayout.setLayoutParams(inputParams);
				setRowTopMargin(height / 5);
				layoutEditText(this.editText, (int) (height / 1.2),
						15, 40, 40);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void updatePosition(String orientation, int keypadHeight, int keypadTop) {
		NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + keypadHeight);
		if(this.messageView != null)
			this.messageView.setVisibility(View.GONE);
		
		ImageView imageView = (ImageView) this.activity.findViewById(this.activity.getResources().getIdentifier(NFilterTO.decode(""), AppRestarter.decode(""), this.packageName));
		imageView.setVisibility(View.GONE);
		// A non-null backgroundColor, even an empty one, makes the main layout transparent here.
		if(this.backgroundColor != null){
			this.mainLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		if (!this.locked) {
			LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) this.editText.getLayoutParams();
			editParams.topMargin = 10;
			// One orientation string gives a 20 px bottom margin and any other 10 px, for both the
			// edit and inputLayout.
			editParams.bottomMargin = (orientation.equals(NFilterTO.decode("")) ? 20 : 10);
			editParams.weight = 1.0F;
			this.editText.setLayoutParams(editParams);
			LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams) this.inputLayout.getLayoutParams();
			inputParams.topMargin = 10;
			inputParams.bottomMargin = (orientation.equals(AppRestarter.decode("")) ? 20 : 10);
			inputParams.weight = 2.0F;
			this.inputLayout.setLayoutParams(inputParams);
			// measure(0, 0) uses unspecified limits so the edit reports its natural height for the
			// specs below.
			this.editText.measure(0, 0);
			if ((this.buttonSizeSpec == null) || (this.buttonSizeSpec.equals(""))) {
				this.buttonSizeSpec = NFilterTO.decode("");
				// Medium density uses the full measured height and other densities half, e.g. 96
				// px becomes 48 on a high-density screen.
				this.buttonSizeSpec = (this.buttonSizeSpec + (
					this.screenDensity == DisplayMetrics.DENSITY_MEDIUM?
							this.editText.getMeasuredHeight() :  this.editText.getMeasuredHeight() / 2));
			}
			if ((this.textSizeSpec == null) || (this.textSizeSpec.equals(""))) {
				this.textSizeSpec = AppRestarter.decode("");
				this.textSizeSpec = (this.textSizeSpec +
					(this.screenDensity == DisplayMetrics.DENSITY_MEDIUM?
						this.editText.getMeasuredHeight() :  this.editText.getMeasuredHeight() / 2));
			}
			layoutLeftButton(10, 10);
			layoutRightButton(10, 10);
			this.contentLayout.post(new ViewPositionTask(this, keypadTop));
		}
		this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.rowLayout.setBackgroundColor(Color.WHITE);
		this.rowLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.panelLayout.setBackgroundResource(this.activity.getResources().getIdentifier(NFilterTO.decode(""), AppRestarter.decode(""), this.packageName));
		this.wrapLayout.setVisibility(View.GONE);
	}


	@SuppressWarnings("deprecation")
	public void layoutSmall(int size) {
		NFilterLOG.log(NFilterTO.decode(""), AppRestarter.decode("") + size);
		if (this.locked) {
			return;
		}
		
		if( !this.hasIcon ){
			LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) this.wrapLayout.getLayoutParams();
			if (this.minHeight > 100) {
				wrapParams.height = this.minHeight;
			} else {
				wrapParams.height = 100;
			}
			this.wrapLayout.setLayoutParams(wrapParams);
		}
		
		int editSize = (int)(size * 0.7);
		
		layoutEditText(this.editText, editSize, -1, 100, 100);
		LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) this.labelView.getLayoutParams();
		labelParams.topMargin = 50;
		labelParams.bottomMargin = 50;
		this.labelView.setLayoutParams(labelParams);
		// Off medium density the label grows to 1.5 times its original size, inputLayout's top
		// margin doubles, and empty button specs come from each button's measured width and half
		// its measured height.
		if (this.screenDensity != DisplayMetrics.DENSITY_MEDIUM) {
            this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(this.defaultTextSize*1.5));
			setRowTopMargin(this.defaultTopMargin * 2);
			this.leftButton.measure(0, 0);
			this.rightButton.measure(0, 0);
			if ((this.buttonSizeSpec == null) || (this.buttonSizeSpec.equals(""))) {
				this.buttonSizeSpec = this.leftButton.getMeasuredWidth() + NFilterTO.decode("") + this.leftButton.getMeasuredHeight() / 2;
			}
			if ((this.textSizeSpec == null) || (this.textSizeSpec.equals(""))) {
				this.textSizeSpec = this.rightButton.getMeasuredWidth() + AppRestarter.decode("") + this.rightButton.getMeasuredHeight() / 2;
			}
		}
		if ( this.mirrored ) {
			layoutLeftButton(10, 100);
			layoutRightButton(100, 10);
		} else {
			layoutLeftButton(100, 10);
			layoutRightButton(10, 100);
		}
	}

	@android.annotation.SuppressLint({"NewApi"})
	@TargetApi(11)
	public void requestBind() {
		this.handler.sendEmptyMessage(6);
	}

	@SuppressWarnings("deprecation")
	public void layoutWide(int screenWidth) {
		NFilterLOG.log(AppRestarter.decode(""), NFilterTO.decode("") + screenWidth);
		if (this.locked) {
			return;
		}
		if (!this.hasIcon) {
			LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) this.wrapLayout.getLayoutParams();
			if (this.minHeight > 100) {
				wrapParams.height = this.minHeight;
			} else {
				wrapParams.height = 100;
			}
			this.wrapLayout.setLayoutParams(wrapParams);
		}
		
		int editSize = (int)(screenWidth * 0.7);
		
		layoutEditText(this.editText, editSize, -1, 200, 200);
		LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) this.labelView.getLayoutParams();
		labelParams.topMargin = 25;
		labelParams.bottomMargin = 25;
		this.labelView.setLayoutParams(labelParams);
		if ( this.mirrored ) {
			layoutLeftButton(10, 300);
			layoutRightButton(300, 10);
		} else {
			layoutLeftButton(300, 10);
			layoutRightButton(10, 300);
		}
		
	}

}
