/*
 * Labels camera resolutions as width, "x", height; for example, a 1920 by 1080 size gives
 * "1920x1080". It accepts both the platform Camera.Size and the app's CameraSize, and any other
 * object gets an empty label.
 */
package com.valraren.common.ui.listview.adapter;

import android.hardware.Camera;

import com.valraren.common.model.CameraSize;

public class CameraSizeItemViewFactory extends BaseItemViewFactory {
	
	@Override
	public String getItemLabel( Object itemData ) {
		String label = "";
		if( itemData instanceof Camera.Size ){
			Camera.Size s = (Camera.Size)itemData;
			label = new StringBuilder( String.valueOf( s.width ) ).append("x").append( String.valueOf( s.height ) ).toString();
		}
		else if( itemData instanceof CameraSize ){
			CameraSize s = (CameraSize)itemData;
			label = new StringBuilder( String.valueOf( s.width ) ).append("x").append( String.valueOf( s.height ) ).toString();
		}
		return label;
	}

}
