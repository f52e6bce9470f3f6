/*
 * Static factories that each build and return a new, configured view animation (alpha, rotate,
 * translate, scale, a combined set) or a frame-by-frame drawable. Nothing is shared between calls;
 * callers start the returned object themselves. Pivot arguments are fractions of the view's own
 * size, so 0.5 means its centre. Where a repeat flag is given, true means `Animation.INFINITE`.
 */
package com.brinedor.speed.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	
	/**
	 * 透明度变化
	 */
	public static AlphaAnimation getAlpha(long pDuration) {
		// Fades in from 10 % opacity rather than fully invisible, using the default interpolator.
		AlphaAnimation o = new AlphaAnimation(0.1f, 1f);
		o.setDuration(pDuration);
		return o;
	}
	
	/**
	 * Fades from opaque to invisible. With isRepeat it loops forever, and reverse is used as
	 * the repeat mode (Animation.RESTART or Animation.REVERSE); otherwise reverse is ignored.
	 */
	public static Animation getAlphaAnimation(long pDuration, boolean isRepeat,int reverse) {

		AlphaAnimation o = new AlphaAnimation(1f, 0f);
		o.setDuration(pDuration);
		if(isRepeat){
			o.setRepeatCount(Animation.INFINITE);
			o.setRepeatMode(reverse);
		}
		o.setInterpolator(new LinearInterpolator());
		return o;
	}
	
	/**
	 * Single linear rotation with no repeat. `setFillAfter(false)` lets the view return to its
	 * starting angle when the animation ends.
	 */
	public static RotateAnimation getRotaAnim(float pStartDegree, float pDestDegree, float pPivotX, float pPivotY,
			long pDuration) {
		RotateAnimation o = new RotateAnimation(pStartDegree, pDestDegree, Animation.RELATIVE_TO_SELF, pPivotX,
				Animation.RELATIVE_TO_SELF, pPivotY);
		o.setDuration(pDuration);
		o.setInterpolator(new LinearInterpolator());
		o.setFillAfter(false);
		return o;
	}
	
	/**
	 * Like `getRotaAnim`, but with `isRepeat` it loops forever, and `mode` (`Animation.RESTART` or
	 * `Animation.REVERSE`) sets how each loop starts.
	 */
	public static RotateAnimation getRotateAnimation(float pStartDegree, float pDestDegree, float pPivotX, float pPivotY,
			long pDuration,boolean isRepeat,int mode) {
		RotateAnimation o = new RotateAnimation(pStartDegree, pDestDegree, Animation.RELATIVE_TO_SELF, pPivotX,
				Animation.RELATIVE_TO_SELF, pPivotY);
		o.setDuration(pDuration);
		if(isRepeat){
			o.setRepeatCount(Animation.INFINITE);
			o.setRepeatMode(mode);
		}
		o.setInterpolator(new LinearInterpolator());
		return o;
	}
	
	/**
	 * One linear full turn around the view's centre, repeated forever when `isRepeat` is true.
	 */
	public static Animation getCenterRotateAnimation(long duration,boolean isRepeat){
		LinearInterpolator LinerInterpolator = new LinearInterpolator();
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(duration);
		if(isRepeat){
			rotateAnimation.setRepeatCount(Animation.INFINITE);
		}
		rotateAnimation.setInterpolator(LinerInterpolator);
		return rotateAnimation;
	}
	
	/**
	 * The four floats are the from/to X offsets and from/to Y offsets, in pixels from the view's
	 * own position. When repeating it loops forever; otherwise `setFillAfter` keeps the view at
	 * the end offset.
	 */
	public static TranslateAnimation getTransAnim(float pStartX, float pDeltaX, float pStartY, float pDeltaY,
			long pDuration,boolean isRepeat) {
		TranslateAnimation o = new TranslateAnimation(pStartX, pDeltaX, pStartY, pDeltaY);
		o.setDuration(pDuration);
		o.setInterpolator(new LinearInterpolator());
		if(isRepeat){
			o.setRepeatCount(Animation.INFINITE);
		}else{
			o.setFillAfter(true);
		}  
		
	
		return o;
	}

	public static AnimationSet getTransRotAnim(float pStartX, float pDeltaX, float pStartY, float pDeltaY, 
											   float pStartDegree, float pDestDegree,float pPivotX, float pPivotY ) {
		// Passing true makes both children use the set's interpolator. No duration is set here; a
		// duration set on the returned set applies to both children.
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(pStartDegree, pDestDegree, Animation.RELATIVE_TO_SELF, pPivotX,
				Animation.RELATIVE_TO_SELF, pPivotY);
		TranslateAnimation translateAnimation = new TranslateAnimation(pStartX, pDeltaX, pStartY, pDeltaY);
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(translateAnimation);
		return animationSet;
	}
	
	/**
	 * 获取帧动画
	 */
    public static AnimationDrawable getFrameAnimation(Drawable[] frames,int[] durations) {
        // Frames and durations are paired by index, so `durations` needs at least as many entries
        // as `frames`. `setOneShot(false)` makes the drawable loop until stopped.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        animationDrawable.setOneShot(false);
        for (int i = 0; i < frames.length; i++) {
            animationDrawable.addFrame(frames[i], durations[i]);
		}
        return animationDrawable;
    }

	/**
	 * 设置心跳缩放动画
	 */
	public static Animation getHeartbeatAnimation(long pDuration) {
		// Repeat count 3 in `REVERSE` mode gives four passes: grow to 1.2×, shrink, grow, shrink.
		// The view therefore ends at normal size after 4 × `pDuration`.
		ScaleAnimation scaleAnimation=new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(pDuration);
		scaleAnimation.setRepeatCount(3);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		return scaleAnimation;
	}
	
	
	/**
	 * 获取右下到左上的动画
	 */
	public static TranslateAnimation getTAofRBtoLT(){
		// The view starts 320 px right and 480 px below its position and slides back to it in 400
		// ms.
		TranslateAnimation objectTAofRBtoLT = new TranslateAnimation(320, 0, 480, 0);
		objectTAofRBtoLT.setDuration(400);
		return objectTAofRBtoLT;
	}

	//资源从下往上漂浮动画
	public static Animation getUpTranslate (float to ,long duration,boolean isRepeat) {
		LinearInterpolator LinerInterpolator = new LinearInterpolator();
		// Moves from 230 px below the view's position to `to` px above it. For example, `to` = 100
		// covers 330 px upward. The animation begins after a 300 ms start offset.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 230,-to);
		translateAnimation.setDuration(duration);
		if(isRepeat){
			translateAnimation.setRepeatCount(Animation.INFINITE);
		}
		translateAnimation.setInterpolator(LinerInterpolator);
		translateAnimation.setStartOffset(300);
		return translateAnimation;

	}

}
