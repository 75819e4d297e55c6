/*
 * Adds nothing to Cocos2dxGLSurfaceView; its one constructor only passes the context up.
 */
package com.jalbefen.base;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class XYJGLSurfaceView extends Cocos2dxGLSurfaceView {

	public XYJGLSurfaceView(Context context) {
		super(context);
	}
}
