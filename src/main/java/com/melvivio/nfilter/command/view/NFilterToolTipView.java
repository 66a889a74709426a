package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melvivio.nfilter.AppRestarter;
import com.melvivio.nfilter.FileStore;

/**
 * Draws up to three layers of bitmaps at coordinates set through its setters; all drawing happens
 * in dispatchDraw. The layers are a cached foreground/background pair framed with a 10 px inset, a
 * pair decoded from resourceId and bgResourceId, and a second pair at its own fakeX and fakeY
 * position. The resource layers are decoded, scaled, drawn and recycled on every pass.
 * dispatchDraw calls invalidate, so drawing repeats continuously. Sizes, positions and ids must be
 * set before a pass for it to use them, and a zero id turns the matching layer off.
 */
public class NFilterToolTipView extends View {
    private int bitmapWidth;
    private int bitmapHeight;
    private int resourceId;
    private Bitmap backgroundBitmap;
    private Bitmap foregroundBitmap;
    private int bgResourceId;
    private int x;
    private int y;
    private int fakeResourceId;
    private int fakeBgResourceId;
    private int fakeBitmapWidth;
    private int fakeBitmapHeight;
    private int resourceType;
    private int fakeResourceType;
    private int fakeX;
    private int fakeY;

    public NFilterToolTipView(Context context) {
        super(context);
        this.resourceType = 0;
        this.fakeResourceType = 0;
        this.loadResources(context);
    }

    private void loadResources(Context context) {
        // Looks up a drawable by name and type in the app's package and decodes it. The resource
        // must exist: decodeResource gives null otherwise, and getWidth would then throw.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier(FileStore.decodeString(""), AppRestarter.decode(""), context.getPackageName()));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();
    }

    public void dispatchDraw(Canvas canvas) {
        if (this.backgroundBitmap != null) {
            // The frame spans the full bitmap size at (x, y), and the inner rect is inset 10 px on
            // each side. A 200x100 size at (0, 0) gives 0,0,200,100 and 10,10,190,90.
            Rect frameRect = new Rect(x, y, this.bitmapWidth + this.x, this.bitmapHeight + this.y);
            Rect innerRect = new Rect(x + 10, this.y + 10, this.bitmapWidth - 10 + this.x, this.bitmapHeight - 10 + this.y);
            canvas.drawBitmap(this.foregroundBitmap, null, frameRect, null);
            canvas.drawBitmap(this.backgroundBitmap, null, innerRect, null);
        }
        // This layer runs only when both ids are positive.
        if ((resourceId > 0) && (bgResourceId > 0)) {
            Bitmap resourceBitmap = BitmapFactory.decodeResource(this.getResources(), this.resourceId);
            Bitmap tempBitmap = BitmapFactory.decodeResource(this.getResources(), this.bgResourceId);
            int bitmapWidth = this.bitmapWidth;
            int bitmapHeight = this.bitmapHeight;
            // The background is scaled to the width and the height minus 24, and the foreground to
            // a quarter of the height. Width 200 and height 120 give 200x96 and 200x30.
            Bitmap backgroundBitmap = Bitmap.createScaledBitmap(tempBitmap, bitmapWidth, bitmapHeight - 24, true);
            Bitmap foregroundBitmap = Bitmap.createScaledBitmap(resourceBitmap, bitmapWidth, (int) (bitmapHeight * 0.25d), true);
            // The bottom edge is bitmapHeight - 24 as an absolute coordinate, without y added.
            Rect backgroundRect = new Rect(x, y, this.bitmapWidth + this.x, this.bitmapHeight - 24);
            canvas.drawBitmap(backgroundBitmap, null, backgroundRect, null);
            // Type 1 draws only the top 65% of the scaled foreground, truncated: 30 px gives 19.
            // Both branches draw 5 px above y.
            if (this.resourceType == 1) {
                Bitmap croppedBitmap = Bitmap.createBitmap(foregroundBitmap, 0, 0, bitmapWidth, (int) (foregroundBitmap.getHeight() * 0.65d), null, true);
                Rect croppedRect = new Rect(x, y - 5, x + bitmapWidth, (y - 5) + croppedBitmap.getHeight());
                canvas.drawBitmap(croppedBitmap, null, croppedRect, null);
                croppedBitmap.recycle();
            } else {
                Rect foregroundRect = new Rect(x, y - 5, x + bitmapWidth, (y - 5) + foregroundBitmap.getHeight());
                canvas.drawBitmap(foregroundBitmap, null, foregroundRect, null);
            }
            // Every bitmap here is decoded anew on each pass, so all four are recycled to free
            // their pixel memory.
            resourceBitmap.recycle();
            tempBitmap.recycle();
            foregroundBitmap.recycle();
            backgroundBitmap.recycle();
        }

        // Only fakeResourceId is tested, so fakeBgResourceId must also name a valid drawable
        // whenever this layer is on.
        if (this.fakeResourceId > 0) {
            Bitmap fakeBitmap = BitmapFactory.decodeResource(this.getResources(), this.fakeResourceId);
            Bitmap fakeBgBitmap = BitmapFactory.decodeResource(this.getResources(), this.fakeBgResourceId);
            int w = this.bitmapWidth;
            // The foreground takes its size from the main bitmapWidth and a quarter of
            // bitmapHeight, while the background uses the fake width and height.
            int h = (int) (this.bitmapHeight * 0.25d);
            Bitmap fakeBackground = Bitmap.createScaledBitmap(fakeBgBitmap, this.fakeBitmapWidth, this.fakeBitmapHeight, true);
            Bitmap fakeForeground = Bitmap.createScaledBitmap(fakeBitmap, w, h, true);
            Rect fakeBgRect = new Rect(this.fakeX, this.fakeY, this.fakeBitmapWidth + this.fakeX, this.fakeBitmapHeight);
            canvas.drawBitmap(fakeBackground, null, fakeBgRect, null);
            if (this.fakeResourceType == 1) {
                // Type 1 keeps the top 65% of the scaled foreground, as in the main layer, but
                // here it is drawn at fakeY without the 5 px shift.
                int offset = (int) (fakeForeground.getHeight() * 0.65d);
                Bitmap fakeCut = Bitmap.createBitmap(fakeForeground, 0, 0, w, offset, null, true);
                Rect fakeCutRect = new Rect(this.fakeX, this.fakeY, this.fakeX + w, this.fakeY + fakeCut.getHeight());
                canvas.drawBitmap(fakeCut, null, fakeCutRect, null);
                fakeCut.recycle();
            } else {
                Rect fakeRect = new Rect(this.fakeX, this.fakeY, this.fakeX + w, this.fakeY + fakeForeground.getHeight());
                canvas.drawBitmap(fakeForeground, null, fakeRect, null);
            }

            fakeBitmap.recycle();
            fakeBgBitmap.recycle();
            fakeForeground.recycle();
            fakeBackground.recycle();
        }
        // Invalidating inside the draw call schedules the next frame, so the view keeps redrawing
        // and decoding for as long as it is shown.
        this.invalidate();
        super.dispatchDraw(canvas);
    }

    public int getBitmapHeight() {
        return this.bitmapHeight;
    }

    public int getBitmapWidth() {
        return this.bitmapWidth;
    }

    /**
     * Left empty because all drawing is done in dispatchDraw.
     */
    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void onFinishInflate() {
        // Makes the view clickable once inflated from XML.
        this.setClickable(true);
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        return super.onKeyDown(code, event);
    }

    /**
     * No children are positioned.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * AT_MOST yields fixed sizes of 20 for height and 100 for width, and EXACTLY uses the spec's
     * size. UNSPECIFIED takes the raw spec int, which equals its size because that mode's bits are
     * zero. Any mode left zero measures as 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = 0;
        int measureHeight = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.AT_MOST) {
            if (heightMode != MeasureSpec.UNSPECIFIED) {
                if (heightMode == MeasureSpec.EXACTLY) measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            } else measureHeight = heightMeasureSpec;
        } else measureHeight = 20;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.AT_MOST) {
            if (widthMode != MeasureSpec.UNSPECIFIED) {
                if (widthMode == MeasureSpec.EXACTLY) measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            } else measureWidth = widthMeasureSpec;
        } else measureWidth = 100;

        this.setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
    }

    public void setBgResourceID(int bgResourceId) {
        this.bgResourceId = bgResourceId;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public void setFakeBgResourceID(int fakeBgResourceId) {
        this.fakeBgResourceId = fakeBgResourceId;
    }

    public void setFakeBitmapHeight(int fakeBitmapHeight) {
        this.fakeBitmapHeight = fakeBitmapHeight;
    }

    public void setFakeBitmapWidth(int fakeBitmapWidth) {
        this.fakeBitmapWidth = fakeBitmapWidth;
    }

    public void setFakeResourceID(int fakeResourceId) {
        this.fakeResourceId = fakeResourceId;
    }

    public void setFakeResourceType(int fakeResourceType) {
        this.fakeResourceType = fakeResourceType;
    }

    public void setFakeX(int fakeX) {
        this.fakeX = fakeX;
    }

    public void setFakeY(int fakeY) {
        this.fakeY = fakeY;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    public void setResourceID(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * This int overload only stores the drawing origin; unlike View.setX(float), it does not move
     * the view.
     */
    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
