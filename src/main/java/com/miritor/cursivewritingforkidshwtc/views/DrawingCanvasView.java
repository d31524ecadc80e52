package com.miritor.cursivewritingforkidshwtc.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger drawing surface. One-finger strokes build a Path that is shown live and drawn onto an
 * off-screen bitmap on lift; two-finger swipes turn pages.
 */
public class DrawingCanvasView extends View
{
    final MainScreen screen;

    private Canvas canvas = null;
    private Bitmap bitmap = null;
    private Path path = null;
    private Paint paint = null;
    private float lastX;
    private float lastY;

    public DrawingCanvasView(MainScreen screen, Context context)
    {
        super(context);
        
        this.screen = screen;
    }

    private void finishStroke() {
        // Ends the path at the last accepted point and draws it onto the bitmap. It is then reset
        // so onDraw stops showing it live. A path that a second finger reset draws nothing.
        if (path.isEmpty()) return;
        path.lineTo(lastX,lastY);
        canvas.drawPath(path, screen.paint);
        
        // Reset path object
         path.reset();
    }
    
    
    private void startStroke(float tX, float tY) {
        path.reset();
        path.moveTo(tX, tY);
        lastX = tX;
        lastY = tY;
    }
    
    private void extendStroke(float tX, float tY) {
        if (path.isEmpty()) return;
        float dx =  Math.abs(tX - lastX);
        float dy =  Math.abs(tY - lastY);
    
        // Moves under 4 px on both axes are skipped and leave lastX/lastY unchanged. The curve
        // ends at the midpoint: last (10,10) and touch (20,30) end at (15,20).
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX,lastY, (tX + lastX)/2, (tY + lastY)/2);
            lastX = tX;
            lastY = tY;
        }
    }
    
    public void resizeBitmap(int newWidth, int newHeight, int oldWidth, int oldHeight)
    {
        // Offsets use integer division and stay 0 when the view shrinks, so the old drawing is
        // then cropped at the right and bottom. Growth of 201 px gives an offset of 100.
        float dx = 0, dy = 0;

        // Offsets that center the old drawing
        if (newWidth > oldWidth)
            dx = (newWidth - oldWidth) / 2;

        if (newHeight > oldHeight)
            dy = (newHeight - oldHeight) / 2;

        if (oldWidth > 0 && oldHeight > 0)
        {
            // Copies the current drawing at the old size before the bitmap and canvas are
            // replaced.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, oldWidth, oldHeight, true);

            //Create a new bitmap (transparent)
            bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);

            //Copy the old bitmap to the new bitmap
            canvas = new Canvas(bitmap);

            canvas.drawBitmap(newBitmap, dx, dy, null);
        }
    }

    @Override
    protected void onDraw(Canvas tCanvas) {
       
        if (bitmap != null) {
         
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            
            tCanvas.drawBitmap(bitmap, 0, 0, paint);
            // The unfinished path is drawn on top of the bitmap with the shared stroke paint.
            tCanvas.drawPath(path, screen.paint);
        }
    }

    // Get the current drawing as a bitmap
    public Bitmap getBitmap()
    {
        return bitmap;
    }
    
    // Create the canvas object
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        
        // Create the initial canvas
        if (screen.needsInitialSize) {
            
            // Bitmap, path, paint and canvas are created once here. Clearing the flag sends later
            // size changes to the resize branch.
            if ((w > 0) && (h > 0)) {
                super.onSizeChanged(w, h, oldw, oldh);
                
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                
                path = new Path();
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setFilterBitmap(true);
                paint.setAntiAlias(true);
                
                screen.needsInitialSize = false;
                
                canvas = new Canvas(bitmap);
            }
        }
        else
        {
            //Resize the canvas image
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);
            
            // The old size comes from the screen's drawing area, not from oldw/oldh. Resizing
            // happens only if that area already matches the new orientation; otherwise the bitmap
            // stays as it is.
            int oldWidth = screen.paintContainer.getWidth();
            int oldHeight = screen.paintContainer.getHeight();

            //Landscape mode
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && oldWidth > oldHeight)
            {
                resizeBitmap(w, h, oldWidth, oldHeight);
            }
            //Portrait mode
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                    && oldHeight >= oldWidth)
            {
                resizeBitmap(w, h, oldWidth, oldHeight);
            }
            
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    
    @Override 
    public boolean onTouchEvent(MotionEvent event) {
     
        // With more than one pointer, touches turn pages instead of drawing, tracking the second
        // pointer's x.
        int pointerCount = event.getPointerCount();
        
        // Check for multi touch
        if(pointerCount > 1){
            switch(event.getActionMasked()){
            case MotionEvent.ACTION_POINTER_DOWN:
                screen.pointerStartX = (int) event.getX(1);
                // The stroke that the first finger began is dropped, so the finger left on the
                // screen after the swipe draws nothing until it is lifted.
                path.reset();
                break;
                
            case MotionEvent.ACTION_MOVE:
                screen.pointerCurrentX = (int) event.getX(1);
                
                int diff = screen.pointerStartX - screen.pointerCurrentX;            
                // A move beyond 150 px to the left clicks next, and to the right clicks previous.
                // The start x is kept, so further moves past the threshold click again.
                if(diff > 150){
                    // Show next page
                    screen.nextButton.performClick();
                }
                else if (diff < -150){
                    // Show previous page
                    screen.prevButton.performClick();
                }   
                
                break;
            case MotionEvent.ACTION_DOWN:
                screen.pointerStartX = (int) event.getX(1);
            }
        }
        
        else{
        
            float tX = event.getX();
            float tY = event.getY();
        
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                
                    // Start a new path
                    startStroke(tX, tY);
                    invalidate();
                    break;
                
                case MotionEvent.ACTION_UP:
                
                    // Draw the finished path onto the bitmap
                    finishStroke();
                    invalidate();
                    break;
                
                case MotionEvent.ACTION_MOVE:
                
                    // Add an extension to the current path object
                    extendStroke(tX, tY);
                    invalidate();
                    break;
                default:
                    break;
            }
        }
            
    // Consumes every event so move and up events keep arriving.
    return true;
    }
    
    /**
     * The shown bitmap changes, and finished strokes are drawn into it from then on.
     */
    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        canvas = new Canvas(bitmap);
    }
}
