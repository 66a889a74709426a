/*
 * Computes pixel sizes for a grid of cells from the screen or window size, density and orientation
 * of an Android Activity or Context. Each constructor resets every field, records whether to read
 * from the activity or the plain context, seeds width and height, then calls updateOrientation.
 * That call reads the current orientation, reloads the screen size unless customSize is set, and
 * records density and a screen-size layout name. No cell size exists until setGrid supplies column
 * and row counts. recalculate then derives unitSize from height, computedSize from width, and
 * halfUnitSize, and reload, refreshLayout and setOrientationMode repeat the
 * updateOrientation-then-recalculate sequence.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class DisplayLayout {

    /**
     * Set by the constructors that cast their context; when non-null it takes precedence over
     * context in every branch that reads resources, display metrics or screen size.
     */
    private Activity activity; 
    /**
     * Read only when activity is null. The fromActivity constructor leaves it null, so the
     * activity must then be set for updateOrientation to work.
     */
    private Context context; 
    
    /**
     * Pixel height used as the dividend in calcUnitSize. It is overwritten by loadScreenSize on
     * every updateOrientation unless customSize is true.
     */
    private int height; 
    /**
     * Pixel width used by calcCellWidth and calcCellSize. It is swapped with height by
     * adjustDimensions.
     */
    private int width; 

    private float density; 
    private int densityDpi; 

    /**
     * Height divided by columnCount, set by recalculate. It stays 0 until setGrid is called with
     * two non-zero counts.
     */
    private int unitSize; 
    private int halfUnitSize; 
    /**
     * Per-cell size from calcCellSize in landscape or calcCellWidth otherwise. It keeps its old
     * value when recalculate returns early.
     */
    private int computedSize; 
    
    /**
     * When true, updateOrientation skips loadScreenSize, so the width and height given to a
     * constructor or set by adjustDimensions survive a reload.
     */
    private boolean customSize; 
    /**
     * Set by logDisplayInfo only for the small, normal, large and xlarge screen-size classes.
     * Otherwise it keeps its previous value.
     */
    private String layoutName; 

    /**
     * When non-zero, loadScreenSize uses it instead of the measured screen height. Only the first
     * constructor sets it.
     */
    private int requestedHeight; 

    /**
     * Divides the width; setGrid stores its second argument here.
     */
    private int rowCount; 
    /**
     * Divides the height; setGrid stores its first argument here.
     */
    private int columnCount; 
    /**
     * Always reassigned to Configuration.ORIENTATION_LANDSCAPE by updateOrientation, and compared
     * against orientation in recalculate.
     */
    public int landscapeOrientation; 
    public int orientation;
    
    
    /**
     * Inset in dp; converted to pixels and subtracted once from each landscape cell in
     * calcCellSize.
     */
    private int insetDp = 10;

    
    /**
     * The context must be an Activity, since it is cast unconditionally and a ClassCastException
     * would otherwise follow. The height becomes requestedHeight, so loadScreenSize keeps it in
     * place of the screen height whenever it is non-zero.
     */
    public DisplayLayout(Context context, int height) {
        this.activity = null;
        this.context = null;
        this.height = 0;
        this.width = 0;
        this.density = 1.0f;
        this.densityDpi = 0;
        this.unitSize = 0;
        this.computedSize = 0;
        this.halfUnitSize = 0;
        this.customSize = false;
        this.layoutName = "";
        this.requestedHeight = 0;
        this.rowCount = 0;
        this.columnCount = 0;
        ViewUtils.decodeString("");
        String tag = FileStore.decodeString("");
        String message = ViewUtils.decodeString("");
        NFilterLOG.log(tag, message);
        // Both references point at the same object here, so the activity branches are the ones
        // taken later.
        this.activity = (Activity) context;
        this.context = context;
        this.requestedHeight = height;
        updateOrientation();
    }

    /**
     * With fromActivity true, the context must be an Activity and the width comes from the screen
     * width scaled by widthRatio and then doubled. With fromActivity false, the display metrics
     * give width and height and only context is set. If customSize is false, updateOrientation
     * replaces either result with loadScreenSize's values.
     */
    public DisplayLayout(Context context, boolean customSize, float widthRatio, boolean fromActivity) {
        this.activity = null;
        this.context = null;
        this.height = 0;
        this.width = 0;
        this.density = 1.0f;
        this.densityDpi = 0;
        this.unitSize = 0;
        this.computedSize = 0;
        this.halfUnitSize = 0;
        this.customSize = false;
        this.layoutName = "";
        this.requestedHeight = 0;
        this.rowCount = 0;
        this.columnCount = 0;
        FileStore.decodeString("");
        // The width and height appended here are still the reset zeros, because the real sizes are
        // assigned below.
        NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.width).append(ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(fromActivity).toString());
        if (fromActivity) {
            this.activity = (Activity) context;
            // customSize must be stored before scaleSize and updateOrientation run, because
            // updateOrientation reads it to decide whether to overwrite the sizes computed here.
            this.customSize = customSize;
            int[] scaledSize = scaleSize(widthRatio);
            // scaleSize returns {height, scaledWidth}. For example, a 1080-pixel-wide screen with
            // widthRatio 0.4 gives (int) 432.0 = 432, so width becomes 864.
            this.width = scaledSize[1] * 2;
            this.height = scaledSize[0];
        } else {
            // Raw resource display metrics, in pixels, for the given context.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.width = metrics.widthPixels;
            this.height = metrics.heightPixels;
            this.context = context;
            this.customSize = customSize;
        }
        updateOrientation();
    }

    /**
     * Reads everything from the screen. The context must be an Activity because of the cast.
     * requestedHeight stays 0, so loadScreenSize uses the measured height.
     */
    public DisplayLayout(Context context) {
        this.activity = null;
        this.context = null;
        this.height = 0;
        this.width = 0;
        this.density = 1.0f;
        this.densityDpi = 0;
        this.unitSize = 0;
        this.computedSize = 0;
        this.halfUnitSize = 0;
        this.customSize = false;
        this.layoutName = "";
        this.requestedHeight = 0;
        this.rowCount = 0;
        this.columnCount = 0;
        FileStore.decodeString("");
        String tag = ViewUtils.decodeString("");
        String message = FileStore.decodeString("");
        NFilterLOG.log(tag, message);
        this.activity = (Activity) context;
        this.context = context;
        updateOrientation();
    }

    /**
     * Explicit sizes are kept only when customSize is true. Otherwise updateOrientation
     * immediately replaces them with the screen size. The context must be an Activity because of
     * the cast.
     */
    public DisplayLayout(Context context, boolean customSize, int width, int height) {
        this.activity = null;
        this.context = null;
        this.height = 0;
        this.width = 0;
        this.density = 1.0f;
        this.densityDpi = 0;
        this.unitSize = 0;
        this.computedSize = 0;
        this.halfUnitSize = 0;
        this.customSize = false;
        this.layoutName = "";
        this.requestedHeight = 0;
        this.rowCount = 0;
        this.columnCount = 0;
        ViewUtils.decodeString("");
        NFilterLOG.log(FileStore.decodeString(""), ViewUtils.decodeString(""));
        this.activity = (Activity) context;
        this.context = context;
        this.customSize = customSize;
        this.height = height;
        this.width = width;
        updateOrientation();
    }

    /**
     * Portrait cell size: half the width split across rowCount cells. For example, width 1080 and
     * rowCount 10 give 540 / 10 = 54. The SDK category call's result is not used, and callers must
     * guarantee rowCount is non-zero, which recalculate does.
     */
    private int calcCellWidth() {
        NFilterUtils.getSdkCategory(Build.VERSION.SDK_INT);
        int widthPerHalf = this.width / 2;
        int finalWidth = widthPerHalf / this.rowCount;
        String str = ViewUtils.decodeString("");
        StringBuilder sb = new StringBuilder();
        String prefix = FileStore.decodeString("");
        sb.insert(0, prefix).append(finalWidth);
        NFilterLOG.log(str, sb.toString());
        return finalWidth;
    }

    /**
     * Refreshes orientation, size and density in that order. loadScreenSize must run before
     * logDisplayInfo so the logged height and width are the final ones.
     */
    private void updateOrientation() {
        NFilterLOG.log(ViewUtils.decodeString(""), FileStore.decodeString(""));
        this.landscapeOrientation = Configuration.ORIENTATION_LANDSCAPE;
        int currentOrientation = 0;
        if (this.activity != null) {
            // The activity's configuration is preferred. The context branch is taken only for the
            // fromActivity-false constructor.
            currentOrientation = this.activity.getResources().getConfiguration().orientation;
        } else {
            currentOrientation = this.context.getResources().getConfiguration().orientation;
        }
        this.orientation = currentOrientation;
        String orientationLabel = ViewUtils.decodeString("");
        
        StringBuilder orientationBuilder = new StringBuilder().insert(0, FileStore.decodeString(""));
        if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationBuilder.append(ViewUtils.decodeString(""));
        } else {
            orientationBuilder.append(FileStore.decodeString(""));
        }

        NFilterLOG.log(orientationLabel, orientationBuilder.toString());

        // Custom sizes are left alone; otherwise the width and height, including any swap made
        // earlier by adjustDimensions, are reloaded from the screen.
        if (!this.customSize) {
            loadScreenSize();
        }
        logDisplayInfo();
    }

    // Height per column, after dropping the remainder that does not divide evenly.
    private int calcUnitSize() {
        // For example, height 1000 and columnCount 3 give unit 333, remainder 1000 - 999 = 1 and
        // usableHeight 999, so the result is again 333. The value always equals integer height /
        // columnCount. columnCount must be non-zero, which recalculate checks first.
        int unit = this.height / this.columnCount;
        int remainder = this.height - (this.columnCount * unit);
        int usableHeight = this.height - remainder;
        int result = usableHeight / this.columnCount;

        String str = ViewUtils.decodeString("");
        StringBuilder unitTag = new StringBuilder().insert(0, FileStore.decodeString(""));
        unitTag.append(this.height);
        NFilterLOG.log(str, unitTag.toString());

        String remLabel = ViewUtils.decodeString("");
        StringBuilder remTag = new StringBuilder().insert(0, FileStore.decodeString(""));
        remTag.append(usableHeight);
        NFilterLOG.log(remLabel, remTag.toString());

        String remLabel2 = ViewUtils.decodeString("");
        StringBuilder remTag2 = new StringBuilder().insert(0, FileStore.decodeString(""));
        remTag2.append(remainder);
        NFilterLOG.log(remLabel2, remTag2.toString());

        String resultLabel = ViewUtils.decodeString("");
        StringBuilder resultTag = new StringBuilder().insert(0, FileStore.decodeString(""));
        resultTag.append(result);
        NFilterLOG.log(resultLabel, resultTag.toString());

        return result;
    }

    /**
     * Landscape cell size. The width to split is halved for SDK category 3 or when
     * NFilterUtils.useHalfWidth says so. Otherwise three times readResourceDimension is subtracted
     * from it. The share per row then loses the insetDp margin in pixels. For example, width 2000,
     * a 48-pixel dimension and rowCount 10 give (2000 - 144) / 10 = 185, and if dpToPx yields 20
     * the result is 165. With a narrow width the result can be zero or negative.
     */
    private int calcCellSize() {
		int adjustedWidth;
		int sideMargin = 0;
		NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
		NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.rowCount).append(FileStore.decodeString("")).append(this.width).toString());
		int scaleType = NFilterUtils.getSdkCategory(Build.VERSION.SDK_INT);
		// The activity and context branches make the same choice; they differ only in which object
		// is passed to useHalfWidth.
		if (this.activity != null) {
			if (scaleType != 3) {
				if (!NFilterUtils.useHalfWidth(this.activity)) {
					adjustedWidth = this.width - (this.readResourceDimension() * 3);
				} else {
					adjustedWidth = this.width / 2;
				}
			} else {
				adjustedWidth = this.width / 2;
			}
		} else {
			if (scaleType != 3) {
				if (!NFilterUtils.useHalfWidth(this.context)) {
					adjustedWidth = this.width - (this.readResourceDimension() * 3);
				} else {
					adjustedWidth = this.width / 2;
				}
			} else {
				adjustedWidth = this.width / 2;
			}
		}
		// Integer division drops any leftover pixels; callers guarantee rowCount is non-zero.
		int adjustedCellSize = adjustedWidth / this.rowCount;
		NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(adjustedCellSize).toString());
		if (this.activity != null) {
			// The cast truncates toward zero, so a fractional pixel inset such as 27.5 becomes 27.
			sideMargin = (int)NFilterUtils.dpToPx(this.insetDp, this.activity);
		} else {
			sideMargin = (int)NFilterUtils.dpToPx(this.insetDp, this.context);
		}
		return adjustedCellSize - sideMargin;
	}

    /**
     * NFilterUtils.getScreenSize is read as {height, width}: index 0 is the height and index 1 is
     * the width. A non-zero requestedHeight replaces only the height; the width always comes from
     * the screen.
     */
    private void loadScreenSize() {
		int width;
		int height;
		if (this.activity != null) {
			int[] displayMetrics = NFilterUtils.getScreenSize(this.activity);
			if (this.requestedHeight != 0) {
				height = this.requestedHeight;
			} else {
				height = displayMetrics[0];
			}
			this.height = height;
			width = displayMetrics[1];
			this.width = width;
		} else {
			int[] displayMetrics = NFilterUtils.getScreenSize(this.context);
			if (this.requestedHeight != 0) {
				height = this.requestedHeight;
			} else {
				height = displayMetrics[0];
			}
			this.height = height;
			width = displayMetrics[1];
			this.width = width;
		}
	}

    // Mode 1 puts the longer side into the width, mode 2 the shorter one.
    private void adjustDimensions(int mode) {
		String dimensionsLabel = ViewUtils.decodeString("");
		StringBuilder builder = new StringBuilder().insert(0, FileStore.decodeString(""));
		builder = builder.append(this.width);
		
		builder = builder.append(ViewUtils.decodeString(""));
		builder = builder.append(this.height);
		NFilterLOG.log(dimensionsLabel, builder.toString());
		
		switch (mode) {
		    case 1:
		        if (this.width <= this.height) {
		            int temp = this.width;
		            this.width = this.height;
		            this.height = temp;
		        }
		        String label1A = FileStore.decodeString("");
		        StringBuilder builder1A = new StringBuilder().insert(0, ViewUtils.decodeString(""));
		        builder1A = builder1A.append(this.width);
		        builder1A = builder1A.append(FileStore.decodeString(""));
		        builder1A = builder1A.append(this.height);
		        NFilterLOG.log(label1A, builder1A.toString());
		        break;
		    case 2:
		        if (this.width > this.height) {
		            int temp = this.width;
		            this.width = this.height;
		            this.height = temp;
		        }
		        String label2A = ViewUtils.decodeString("");
		        StringBuilder builder2A = new StringBuilder().insert(0, FileStore.decodeString(""));
		        builder2A = builder2A.append(this.width);
		        builder2A = builder2A.append(ViewUtils.decodeString(""));
		        builder2A = builder2A.append(this.height);
		        NFilterLOG.log(label2A, builder2A.toString());
		        break;
		}
		
		String dimensionsLabelB = FileStore.decodeString("");
		StringBuilder builderB = new StringBuilder().insert(0, ViewUtils.decodeString(""));
		builderB = builderB.append(this.width);
		
		builderB = builderB.append(FileStore.decodeString(""));
		builderB = builderB.append(this.height);
		NFilterLOG.log(dimensionsLabelB, builderB.toString());
	}

    /**
     * Returns {screen height, screen width times ratio}, with the product truncated by the int
     * cast. The activity is used when present, otherwise the context.
     */
    private int[] scaleSize(float ratio) {
        Context ctx = this.activity != null ? this.activity : this.context;
        int[] metrics = NFilterUtils.getScreenSize(ctx);
        int height = metrics[0];
        int width = (int) (metrics[1] * ratio);
        return new int[]{height, width};
    }

    /**
     * Derives every size from the current counts and dimensions. Returning early when either count
     * is zero avoids division by zero in calcUnitSize, calcCellWidth and calcCellSize, and leaves
     * unitSize, computedSize and halfUnitSize at their previous values.
     */
    private void recalculate() {
		if (this.columnCount == 0 || this.rowCount == 0) {
			return;
		}
		int unitSize = calcUnitSize();
		this.unitSize = unitSize;
		// Both arms of the SDK check below pick calcCellSize in landscape and calcCellWidth
		// otherwise. SDK category 3 only adds a log line with rowCount.
		int sdkVersion = NFilterUtils.getSdkCategory(Build.VERSION.SDK_INT);
		// Seeded with the old value, but every path through the branches below overwrites it.
		int baseSize = this.computedSize;
		if (sdkVersion != 3) {
			if (this.orientation == this.landscapeOrientation) {
				baseSize = calcCellSize();
			} else {
				baseSize = calcCellWidth();
			}
		} else {
			String kVersionLabel = FileStore.decodeString("");
			StringBuilder kVersionBuilder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
			kVersionBuilder.append(this.rowCount);
			NFilterLOG.log(kVersionLabel, kVersionBuilder.toString());
			if (this.orientation == this.landscapeOrientation) {
				baseSize = calcCellSize();
			} else {
				baseSize = calcCellWidth();
			}
		}
		this.computedSize = baseSize;
		String computedSizeLabel = FileStore.decodeString("");
		StringBuilder computedSizeBuilder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
		computedSizeBuilder.append(this.computedSize);
		NFilterLOG.log(computedSizeLabel, computedSizeBuilder.toString());
		// Integer halving drops odd pixels; for example, a unitSize of 333 gives 166.
		this.halfUnitSize = this.unitSize / 2;
	}

    /**
     * Looks up a dimension resource by name at runtime and returns its pixel size. getIdentifier
     * returns 0 when nothing matches, so a missing resource yields 0 and calcCellSize then
     * subtracts nothing.
     */
    private int readResourceDimension() {
        int widthValue;
        int resId = 0;
        if (this.activity != null) {
            // getDimensionPixelSize converts the dimension to whole pixels for the current
            // density.
            resId = this.activity.getResources().getIdentifier(FileStore.decodeString(""), ViewUtils.decodeString(""), FileStore.decodeString(""));
            widthValue = resId <= 0 ? 0 : this.activity.getResources().getDimensionPixelSize(resId);
        } else {
            resId = this.context.getResources().getIdentifier(ViewUtils.decodeString(""), FileStore.decodeString(""), ViewUtils.decodeString(""));
            widthValue = resId <= 0 ? 0 : this.context.getResources().getDimensionPixelSize(resId);
        }
        String widthTag = FileStore.decodeString("");
        StringBuilder widthBuilder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
        widthBuilder.append(widthValue);
        NFilterLOG.log(widthTag, widthBuilder.toString());
        return widthValue;
    }

    /**
     * Apart from logging, it has two effects: setting layoutName from the screen-size class, and
     * storing density and densityDpi. The activity branch reads metrics from the window manager's
     * default display; the context branch reads the resources' display metrics.
     */
    private void logDisplayInfo() {
        String screenLabel;
        StringBuilder builder;
        if (this.activity != null) {
            // Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size class from the
            // other bits packed into the same field.
            switch (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                // Undefined and unknown size classes only log, so layoutName is left as it was.
                case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                    screenLabel = ViewUtils.decodeString("");
                    builder = new StringBuilder().insert(0, FileStore.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(ViewUtils.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    screenLabel = FileStore.decodeString("");
                    builder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(FileStore.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
                    this.layoutName = FileStore.decodeString("");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    screenLabel = ViewUtils.decodeString("");
                    builder = new StringBuilder().insert(0, FileStore.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(ViewUtils.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
                    this.layoutName = FileStore.decodeString("");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    screenLabel = FileStore.decodeString("");
                    builder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(FileStore.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
                    this.layoutName = FileStore.decodeString("");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    screenLabel = ViewUtils.decodeString("");
                    builder = new StringBuilder().insert(0, FileStore.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(ViewUtils.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
                    this.layoutName = FileStore.decodeString("");
                    break;
                default:
                    screenLabel = FileStore.decodeString("");
                    builder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(FileStore.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, FileStore.decodeString("")).append(this.height).append(ViewUtils.decodeString("")).append(this.width).toString());
                    break;
            }
            // The activity path fills a fresh DisplayMetrics from the default display rather than
            // using the resource metrics, so density and densityDpi come from the display itself.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            this.densityDpi = displayMetrics.densityDpi;
            this.density = displayMetrics.density;
            // The density switch only logs; each of low, medium, high and any other value stores
            // nothing beyond the fields set just above.
            switch (this.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    String dpiTag = FileStore.decodeString("");
                    StringBuilder dpiBuilder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    dpiBuilder = dpiBuilder.append(String.valueOf(this.densityDpi));
                    dpiBuilder = dpiBuilder.append(FileStore.decodeString(""));
                    dpiBuilder = dpiBuilder.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTag, dpiBuilder.toString());
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    String dpiTag160 = ViewUtils.decodeString("");
                    StringBuilder dpiBuilder160 = new StringBuilder().insert(0, FileStore.decodeString(""));
                    dpiBuilder160 = dpiBuilder160.append(String.valueOf(this.densityDpi));
                    dpiBuilder160 = dpiBuilder160.append(ViewUtils.decodeString(""));
                    dpiBuilder160 = dpiBuilder160.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTag160, dpiBuilder160.toString());
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    String dpiTag240 = FileStore.decodeString("");
                    StringBuilder dpiBuilder240 = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    dpiBuilder240 = dpiBuilder240.append(String.valueOf(this.densityDpi));
                    dpiBuilder240 = dpiBuilder240.append(FileStore.decodeString(""));
                    dpiBuilder240 = dpiBuilder240.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTag240, dpiBuilder240.toString());
                    break;
                default:
                    String dpiTagDef = ViewUtils.decodeString("");
                    StringBuilder dpiBuilderDef = new StringBuilder().insert(0, FileStore.decodeString(""));
                    dpiBuilderDef = dpiBuilderDef.append(String.valueOf(this.densityDpi));
                    dpiBuilderDef = dpiBuilderDef.append(ViewUtils.decodeString(""));
                    dpiBuilderDef = dpiBuilderDef.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTagDef, dpiBuilderDef.toString());
                    break;
            }
        } else {
            DisplayMetrics displayMetrics2;
            // Same size-class mapping as the activity branch, but read from the plain context's
            // configuration.
            switch (this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                    screenLabel = FileStore.decodeString("");
                    builder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(FileStore.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(this.width).toString());
                    break;
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    screenLabel = ViewUtils.decodeString("");
                    builder = new StringBuilder().insert(0, FileStore.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(ViewUtils.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(this.width).toString());
                    this.layoutName = ViewUtils.decodeString("");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    screenLabel = FileStore.decodeString("");
                    builder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(FileStore.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(this.width).toString());
                    this.layoutName = ViewUtils.decodeString("");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    screenLabel = ViewUtils.decodeString("");
                    builder = new StringBuilder().insert(0, FileStore.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(ViewUtils.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(this.width).toString());
                    this.layoutName = ViewUtils.decodeString("");
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    screenLabel = FileStore.decodeString("");
                    builder = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(FileStore.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(this.width).toString());
                    this.layoutName = ViewUtils.decodeString("");
                    break;
                default:
                    screenLabel = ViewUtils.decodeString("");
                    builder = new StringBuilder().insert(0, FileStore.decodeString(""));
                    builder = builder.append(this.height);
                    builder = builder.append(ViewUtils.decodeString(""));
                    builder = builder.append(this.width);
                    NFilterLOG.log(screenLabel, builder.toString());
                    NFilterLOG.log(FileStore.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(this.height).append(FileStore.decodeString("")).append(this.width).toString());
                    break;
            }
            // Resource display metrics are the only source available without an activity.
            displayMetrics2 = this.context.getResources().getDisplayMetrics();
            this.densityDpi = displayMetrics2.densityDpi;
            this.density = displayMetrics2.density;
            switch (this.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    String dpiTag120 = ViewUtils.decodeString("");
                    StringBuilder dpiBuilder120 = new StringBuilder().insert(0, FileStore.decodeString(""));
                    dpiBuilder120 = dpiBuilder120.append(String.valueOf(this.densityDpi));
                    dpiBuilder120 = dpiBuilder120.append(ViewUtils.decodeString(""));
                    dpiBuilder120 = dpiBuilder120.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTag120, dpiBuilder120.toString());
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    String dpiTag160b = FileStore.decodeString("");
                    StringBuilder dpiBuilder160b = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    dpiBuilder160b = dpiBuilder160b.append(String.valueOf(this.densityDpi));
                    dpiBuilder160b = dpiBuilder160b.append(FileStore.decodeString(""));
                    dpiBuilder160b = dpiBuilder160b.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTag160b, dpiBuilder160b.toString());
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    String dpiTag240b = ViewUtils.decodeString("");
                    StringBuilder dpiBuilder240b = new StringBuilder().insert(0, FileStore.decodeString(""));
                    dpiBuilder240b = dpiBuilder240b.append(String.valueOf(this.densityDpi));
                    dpiBuilder240b = dpiBuilder240b.append(ViewUtils.decodeString(""));
                    dpiBuilder240b = dpiBuilder240b.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTag240b, dpiBuilder240b.toString());
                    break;
                default:
                    String dpiTagDef2 = FileStore.decodeString("");
                    StringBuilder dpiBuilderDef2 = new StringBuilder().insert(0, ViewUtils.decodeString(""));
                    dpiBuilderDef2 = dpiBuilderDef2.append(String.valueOf(this.densityDpi));
                    dpiBuilderDef2 = dpiBuilderDef2.append(FileStore.decodeString(""));
                    dpiBuilderDef2 = dpiBuilderDef2.append(String.valueOf(this.density));
                    NFilterLOG.log(dpiTagDef2, dpiBuilderDef2.toString());
                    break;
            }
        }
    }

    /**
     * Half of unitSize as of the last successful recalculate; 0 until then.
     */
    public int getHalfUnitSize() {
        return this.halfUnitSize;
    }

    /**
     * Current width in pixels, reflecting any swap by adjustDimensions or reload by
     * loadScreenSize.
     */
    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Height per column as of the last successful recalculate; 0 until setGrid gets two non-zero
     * counts.
     */
    public int getUnitSize() {
        return this.unitSize;
    }

    public String getLayoutName() {
        return this.layoutName;
    }

    /**
     * Must be called with non-zero counts before any size getter returns a useful value. cols
     * divides the height and rows divides the width.
     */
    public void setGrid(int cols, int rows) {
        this.columnCount = cols;
        this.rowCount = rows;
        recalculate();
    }

    /**
     * Re-reads orientation, screen size and density, then recomputes sizes with the existing
     * counts. Call it after a configuration change so the sizes follow the new orientation.
     */
    public void reload() {
		String tag = ViewUtils.decodeString("");
		String message = FileStore.decodeString("");
		NFilterLOG.log(tag, message);
		this.updateOrientation();
		this.recalculate();
	}

    /**
     * Runs the same sequence as reload; the message argument is not read.
     */
    public void refreshLayout(String message) {
        NFilterLOG.log(ViewUtils.decodeString(""), FileStore.decodeString(""));
        NFilterLOG.log(ViewUtils.decodeString(""), FileStore.decodeString(""));
        updateOrientation();
        recalculate();
    }

    /**
     * The swap has to come after updateOrientation. Otherwise loadScreenSize, which runs there
     * when customSize is false, would overwrite it with the unswapped screen size. Modes other
     * than 1 and 2 only refresh and recalculate, and label is not read.
     */
    public void setOrientationMode(String label, int mode) {
        NFilterLOG.log(ViewUtils.decodeString(""), FileStore.decodeString(""));
        NFilterLOG.log(ViewUtils.decodeString(""), FileStore.decodeString(""));
        updateOrientation();
        if (mode == 1) {
            adjustDimensions(1);
        } else if (mode == 2) {
            adjustDimensions(2);
        }
        recalculate();
    }

    public int getDensityDpi() {
        return this.densityDpi;
    }

    /**
     * Per-cell size from the last successful recalculate, in landscape or portrait form depending
     * on the orientation at that time.
     */
    public int getComputedSize() {
        return this.computedSize;
    }

    public void onSizeChanged(int size) {
	}
}
