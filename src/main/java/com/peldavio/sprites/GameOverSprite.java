/*
 * Banner that starts just below the screen, horizontally centred, and rises on each OnDraw by 1.4×
 * the shared Config.VELOCIDAD. It moves faster when speed is high and has no stop, so it keeps
 * rising past the top. inicio puts it back at the start.
 */
package com.peldavio.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.peldavio.swifts.Config;
import com.peldavio.swifts.GameView;

public class GameOverSprite {
    public int x,y;
    private Bitmap bmp;
    private Config config;
    
    public GameOverSprite(GameView view,Bitmap bmp,Config config){
    	this.config=config;
        this.bmp=bmp;
        x=(int) ((config.DWIDTH/2.0f)-(bmp.getWidth()/2));
        // Starts a full bitmap height below DHEIGHT, so it is hidden at first.
        y=(int) (config.DHEIGHT+bmp.getHeight());
    }
    
    public void inicio(){
    	x=(int) ((config.DWIDTH/2.0f)-(bmp.getWidth()/2));
        y=(int) (config.DHEIGHT+bmp.getHeight());
    }
    
    private void update(){
    	// Example: VELOCIDAD 5 moves it up 7 px per frame.
    	y=(int)(y-config.VELOCIDAD*1.4);
    }

    public void OnDraw(Canvas canvas){
    	// Movement is tied to drawing, one step per frame.
    	update();
        Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        Rect dst = new Rect(x,y,x+bmp.getWidth(),y+bmp.getHeight());
        canvas.drawBitmap(bmp,src,dst,null);
    }
}
